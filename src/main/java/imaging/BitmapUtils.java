package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

/**
 * The SDK's bitmap helpers used by YuvFrame.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Decodes the stream's bytes; null when they are not an image. */
    public static Bitmap decodeStream(ByteArrayOutputStream stream, BitmapFactory.Options options) {
        byte[] bytes = stream.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /** The centred square of the bitmap (the bitmap itself when it is square). */
    public static Bitmap centerCrop(Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        if (bitmap.getWidth() == bitmap.getHeight()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }

    /** Turned clockwise by degrees (the bitmap itself for a multiple of 360). */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Scaled to the looper side: its width becomes size, or size * percent when scaling is on and
     * percent lies in (0, 1); the height keeps the aspect ratio.
     */
    public static Bitmap scaleWithLooper(Bitmap bitmap, int size, boolean scaled, float percent) {
        int width = scaled && percent > 0f && percent < 1f ? Math.round(size * percent) : size;
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The retry count YuvFrame compares with DetectConfig.retryCount (both its branches are alike). */
    public static int getRetryLimit() {
        return 3;
    }
}
