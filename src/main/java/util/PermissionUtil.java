/*
 * Wraps a few Context calls: one private SharedPreferences file for strings, ContextCompat for
 * permission checks and drawables, and whole-file reads from the app's files directory.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;

/** The SDK's preference, permission, resource and file helpers. */
public class PermissionUtil {
    static final String PREFS = "aai_liveness";

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getString sees the value even before it is on disk.
        prefs(context).edit().putString(key, value).apply();
    }

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /** The bytes of a file in filesDir, or null. */
    public static byte[] readFileBytes(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file's length up front; if the file shrinks while being
            // read, the loop stops at end of stream and the tail stays zero.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return data;
        } catch (Exception e) {
            // A missing or unreadable file, like any other failure, yields null instead of an
            // exception.
            return null;
        }
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
