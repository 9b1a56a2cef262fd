/*
 * Keeps one UTF-8 text value in a file under the app's files directory: save overwrites it, load
 * reads it back whole, clear deletes it, and I/O errors are printed rather than thrown.
 */
package ads;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The ad server's JSON, kept in the app's files folder under AppConstants.adDataFileName.
 * load returns "" when nothing is stored.
 */
public abstract class AdDataStore {

    private static File file(Context context) {
        return new File(context.getFilesDir(), AppConstants.adDataFileName);
    }

    public static void save(Context context, String json) {
        // Opening the stream truncates any earlier content, so each save replaces the whole value.
        try (FileOutputStream out = new FileOutputStream(file(context))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String load(Context context) {
        File file = file(context);
        if (!file.exists()) return "";
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            // A single read may return fewer bytes than asked, so this loops until the buffer is
            // full or the stream ends early.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void clear(Context context) {
        file(context).delete();
    }
}
