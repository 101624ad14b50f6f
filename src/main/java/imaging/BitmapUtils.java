package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

/**
 * The SDK's bitmap helpers: decode, convert, crop, rotate, scale and compress.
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

    public static Bitmap applyOrientation(Bitmap bitmap, int orientation) {
        return rotate(bitmap, orientation);
    }

    /** Scaled so that its longer side is size, keeping the aspect ratio. */
    public static Bitmap scale(Bitmap bitmap, int size) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float factor = (float) size / Math.max(width, height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * factor)), Math.max(1, Math.round(height * factor)), true);
    }

    public static byte[] compress(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return out.toByteArray();
    }

    /**
     * An NV21 frame as an ARGB bitmap, rotated by rotation; mirrored (left to right) when mirror
     * is set. front tells a front-camera frame, whose rotation is counted the other way.
     */
    public static Bitmap yuvToBitmap(byte[] nv21, int width, int height, int rotation, boolean front, boolean mirror) {
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int yy = nv21[y * width + x] & 0xff;
                int uv = width * height + (y / 2) * width + (x & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                int r = clamp(yy + (int) (1.402f * v));
                int g = clamp(yy - (int) (0.344f * u + 0.714f * v));
                int b = clamp(yy + (int) (1.772f * u));
                argb[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.postRotate(front ? (360 - rotation) % 360 : rotation);
        if (mirror) {
            matrix.postScale(-1f, 1f);
        }
        if (matrix.isIdentity()) {
            return bitmap;
        }
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        if (turned != bitmap) {
            bitmap.recycle();
        }
        return turned;
    }

    static int clamp(int c) {
        return c < 0 ? 0 : Math.min(255, c);
    }
}
