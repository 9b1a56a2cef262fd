/*
 * Holds mutable static state that the rest of the app reads and writes: the screen size, storage
 * paths, preference key strings and two flags. The paths and the package list are built once, when
 * the class is first loaded. The package list calls BaseApplication.getInstance() at that moment,
 * so the application instance must already exist by then. Arrays.asList gives a fixed-size list,
 * so add and remove on it throw.
 */
package ads;

import android.os.Environment;

import com.sm.speedtester.application.BaseApplication;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public abstract class AppConstants {


    // screen width and height
    public static int screenWidth;
    /**
     * Both start at 0 until some code assigns them. Dialogs sizes its windows from screenWidth, so
     * it must be set before any dialog is shown.
     */
    public static int screenHeight;


    // directory of the app
    public static String appDirectory = Environment.getExternalStorageDirectory() + File.separator + "Photo Blender";
    // images directory of the app
    public static String imagesDirectory = appDirectory + File.separator + "Photo Blender Images";

    /**
     * The leading dot makes this folder hidden under the usual Unix naming convention.
     */
    public static String tempDirectory = appDirectory + File.separator + ".temp";

    public static String selectedPingKey = "SELECTED_PING";

    public static String lastAppVersionKey = "lastAppVersion";


    public static boolean appDataFileSent = false;
    public static String appDataFileSentKey = "appDataFileSent";


    static String adDataFileName = "adDataFile";


    // notification launched key
    public static String launchedFromNotifKey = "launchedFromNotif";
    public static boolean launchedFromNotif = false;


    // this app's package name followed by a fixed list of other package names
    public static final List safePackages = Arrays.asList(
            BaseApplication.getInstance().getPackageName(),
            "com.android.vending", "com.easyx.coolermaster",
            "com.netqin.aotkiller", "com.netqin.mobileguard", "com.netqin.mm",
            "com.zrgiu.antivirus", "com.netqin.ps", "com.nqmobile.battery",
            "com.picoo.newlynx", "com.picoo.antivirus", "com.nqmobile.antivirus20"
    );


}
