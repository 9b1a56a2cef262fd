/*
 * Static helpers that check runtime permissions and show two modal dialogs sized to 90% of
 * AppConstants.screenWidth. The static dialog field holds only the dialog from
 * showPermissionDialog, so hideDialog can close it from elsewhere. showConfirmDialog returns its
 * dialog to the caller instead and never touches the field. Both dialogs can be closed only
 * through their buttons, each of which dismisses the dialog and calls the caller's listener.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import res.LayoutIds;
import res.ViewIds;
import logging.Logger;

public abstract class PermissionDialogs {
    /**
     * Last dialog shown by showPermissionDialog, or null once hideDialog or one of its buttons has
     * cleared it.
     */
    private static Dialog dialog;

    /**
     * Returns the first permission not granted, in array order, or an empty string when all are
     * granted or the array is empty.
     */
    private static String findFirstDeniedPermission(Context context, String[] permissions){
        for (String permission : permissions) {
            if(ContextCompat.checkSelfPermission(context,permission)!= PackageManager.PERMISSION_GRANTED){
                return permission;
            }
        }
        return "";
    }
    public static boolean hasPermission(Context context, String permission){
        if(ContextCompat.checkSelfPermission(context,permission)!= PackageManager.PERMISSION_GRANTED){
            return  false;
        }
        return true;
    }
    //找出第一個未被允許的權限，判斷是否應該彈出解釋
    public static boolean shouldShowRationale(Activity activity, String[] permissions){
        String deniedPermission=findFirstDeniedPermission(activity,permissions);
        if(!TextUtils.isEmpty(deniedPermission)){
            if(activity.shouldShowRequestPermissionRationale(deniedPermission)){

                return true;
            }
        }

        return false;
    }
    /**
     * An empty array counts as fully granted and returns true.
     */
    public static boolean hasAllPermissions(Context context,String[] permissions){
        for (String per:permissions)
        {
            if(ContextCompat.checkSelfPermission(context,per)!=PackageManager.PERMISSION_GRANTED){
                return false;
            }

        }
        return true;
    }
    /**
     * Dismisses only a dialog that is still showing but clears the field either way, so a second
     * call does nothing; any exception thrown while dismissing is printed and swallowed.
     */
    public static void hideDialog(){
        try {
            if(dialog!=null&&dialog.isShowing()){
                dialog.dismiss();
            }
            Logger.log("hideDialogWhenDeniedPermission","dismiss");

            dialog=null;
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Both listeners are called unconditionally after the dialog is dismissed, so neither may be
     * null. The dialog is non-cancelable, which leaves the two buttons as the only way out.
     */
    public static Dialog showConfirmDialog(Activity activity, String message, View.OnClickListener listenerOk, View.OnClickListener listenerCancel)
    {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(LayoutIds.dialog_confirm);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();

        // Without a window, the dialog keeps its default size and background.
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;

            lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
            // Overrides the MATCH_PARENT width with 90% of AppConstants.screenWidth, e.g. 1080 gives
            // 1080 - 108 = 972.
            lp.width = AppConstants.screenWidth-AppConstants.screenWidth/10;
            window.setAttributes(lp);
        }
        AppCompatTextView btnOk = dialog.findViewById(ViewIds.confirm_ok);
        AppCompatTextView btnCancel = dialog.findViewById(ViewIds.confirm_cancel);
        AppCompatTextView messageView = dialog.findViewById(ViewIds.confirm_message);
        messageView.setText(message);
        dialog.setCancelable(false);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listenerOk.onClick(v);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listenerCancel.onClick(v);
            }
        });
        dialog.show();
        return dialog;
    }
    //申請Android權限
    public static void requestPermissions(Activity activity, String[] requestPermissions,int requestCode){
        ActivityCompat.requestPermissions(activity,requestPermissions,requestCode);

    }
    public static void showPermissionDialog(Activity activity, String title, String message, View.OnClickListener listenerOk, View.OnClickListener listenerCancel){
        // Overwrites the field without dismissing whatever it held, so an earlier dialog still on
        // screen can no longer be closed through hideDialog.
        dialog=new Dialog(activity);
        dialog.setContentView(LayoutIds.dialog_permission);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();

        if (window != null) {
            lp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The full-screen height stays, while the width is replaced by the same 90% as in
            // showConfirmDialog and the content is centred vertically.
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.width = AppConstants.screenWidth-AppConstants.screenWidth/10;
            lp.gravity = Gravity.CENTER_VERTICAL;
            window.setAttributes(lp);
        }
        CardView linearBackground = dialog.findViewById(ViewIds.permission_card);
        TextView btnOk = dialog.findViewById(ViewIds.permission_ok);
        TextView btnCancel = dialog.findViewById(ViewIds.permission_cancel);
        TextView titleView = dialog.findViewById(ViewIds.permission_title);
        TextView messageView = dialog.findViewById(ViewIds.permission_message);
        titleView.setText(title);
        messageView.setText(message);
        dialog.setCancelable(false);
        // The buttons close their own dialog; the static field is cleared only while it still
        // holds this one, so a dialog shown meanwhile stays open and reachable by hideDialog.
        Dialog shown = dialog;
        btnOk.setOnClickListener(v -> {
            shown.dismiss();
            if (dialog == shown) dialog = null;
            listenerOk.onClick(v);
        });
        // Cancel clears the field and calls its listener at once but dismisses only after 206 ms,
        // posted through a Handler on the clicking thread's looper, so the listener runs while the
        // dialog is still visible.
        btnCancel.setOnClickListener(v -> {
            // 延時動作
            new Handler().postDelayed(() -> {
                // 更新UI操作
                shown.dismiss();
            },206);
            if (dialog == shown) dialog = null;
            listenerCancel.onClick(v);
        });
        dialog.show();
    }

    // The names other screens call for the helpers above.

    public static boolean hasPermissions(Context context, String[] permissions) {
        // Forwards to hasAllPermissions; dismissDialog and showRationaleDialog below likewise only
        // forward.
        return hasAllPermissions(context, permissions);
    }

    public static void dismissDialog() {
        hideDialog();
    }

    public static void showRationaleDialog(Activity activity, String title, String message, View.OnClickListener listenerOk, View.OnClickListener listenerCancel) {
        showPermissionDialog(activity, title, message, listenerOk, listenerCancel);
    }

}
