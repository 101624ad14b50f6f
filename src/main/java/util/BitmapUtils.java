/*
 * Each method passes its arguments unchanged to imaging.BitmapUtils and returns its result:
 * toJpegBytes maps to compress and scaleForLooper to scaleWithLooper. The format argument, not the
 * method's name, picks the encoding.
 */
package util;

import android.graphics.Bitmap;

/** imaging.BitmapUtils under the name LivenessWorker uses, with the names it calls. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static Bitmap scale(Bitmap bitmap, int size) {
        return imaging.BitmapUtils.scale(bitmap, size);
    }

    public static byte[] toJpegBytes(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        return imaging.BitmapUtils.compress(bitmap, format, quality);
    }

    public static Bitmap scaleForLooper(Bitmap bitmap, int size, boolean scale, float percent) {
        return imaging.BitmapUtils.scaleWithLooper(bitmap, size, scale, percent);
    }
}
