/*
 * Wraps an NV21 buffer (format 17) as a YuvImage carrying rotation and mirroring, and converts it
 * to bitmaps. When asked, toBitmap and toScaledBitmap try native YUV-to-RGB conversion first.
 * Otherwise they encode to JPEG, decode, rotate, center-crop and scale through BitmapUtils.
 * toJpegStream encodes the centered square crop fixed in the constructor and keeps one stream per
 * quality in a concurrent map, so FrameSnapshot and toBitmap share encodings.
 */
package app.liveness;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import imaging.BitmapUtils;

public final class YuvFrame extends YuvImage {
    /**
     * Keys are Integer quality values, and values are the finished JPEG streams.
     */
    public final ConcurrentHashMap cache;
    public final Rect cropRect;
    public final long createdAt;
    public final boolean mirrored;
    public final int rotation;
    public int sequence;

    public YuvFrame(byte[] bArr, int i, int i2, int i3, boolean z) {
        super(bArr, 17, i, i2, null);
        this.createdAt = System.currentTimeMillis();
        this.sequence = 0;
        this.cache = new ConcurrentHashMap();
        this.rotation = i3;
        this.mirrored = z;
        // Left offset of a centered square as tall as the frame: 1280x720 gives offset 280 and a
        // rect from 280 to 1000 across and 0 to 720 down. For frames taller than wide, the offset
        // is negative.
        int width = (getWidth() - getHeight()) / 2;
        this.cropRect = new Rect(width, 0, getHeight() + width, getHeight());
    }

    /**
     * i is the JPEG quality for the fallback, i2 is the edge of the square output, and z enables
     * the native attempt.
     */
    public final Bitmap toBitmap(int i, int i2, boolean z) {
        int i3;
        if (z) {
            // Room for an i2 by i2 ARGB image at 4 bytes per pixel; i2 = 300 gives 360000 bytes.
            byte[] bArr = new byte[i2 * i2 * 4];
            byte[] yuvData = getYuvData();
            int yuvFormat = getYuvFormat();
            int width = getWidth();
            int height = getHeight();
            int i4 = DetectorSettings.defaultValue;
            if (j3d20250528.isNativeAvailable()) {
                i3 = j3d20250528.convertYuvToRgb(yuvData, yuvFormat, width, height, bArr, i2, true, this.rotation);
            } else {
                i3 = -1;
            }
            Bitmap bitmap = null;
            // A native result of -1 means failure, and the fallback below then runs even though z
            // was true.
            if (i3 != -1) {
                bitmap = Bitmap.createBitmap(i2, i2, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(bArr));
            }
            if (bitmap != null) {
                return bitmap;
            }
        }
        ByteArrayOutputStream jpegStream = toJpegStream(i);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap decodeStream = BitmapUtils.decodeStream(jpegStream, options);
        // Mirrored frames rotate by rotation minus 180; for example, 90 becomes -90.
        Bitmap centerCrop = BitmapUtils.centerCrop(BitmapUtils.rotate(decodeStream, this.mirrored ? this.rotation - 180 : this.rotation));
        JSONObject extraParams = DetectorSettings.getExtraParams();
        boolean z2 = false;
        if (extraParams != null) {
            // optBoolean gives false when the key is absent.
            z2 = extraParams.optBoolean("looperScaleNearImage");
        }
        JSONObject extraParams2 = DetectorSettings.getExtraParams();
        // A missing extras object gives -1, while an absent key inside it gives NaN from
        // optDouble.
        return BitmapUtils.scaleWithLooper(centerCrop, i2, z2, extraParams2 != null ? (float) extraParams2.optDouble("looperScaleFarPercent") : -1.0f);
    }

    /**
     * The native path returns a bitmap i2 wide and getWidth*i2/getHeight tall; for example,
     * 1280x720 with i2 = 256 gives 256 by 455.
     */
    public final Bitmap toScaledBitmap(int i, int i2, boolean z) {
        int i3;
        Rect rect;
        if (z) {
            int width = (int) ((float) (getWidth() * i2) / getHeight());
            byte[] bArr = new byte[i2 * width * 4];
            byte[] yuvData = getYuvData();
            int yuvFormat = getYuvFormat();
            int width2 = getWidth();
            int height = getHeight();
            int i4 = DetectorSettings.defaultValue;
            if (j3d20250528.isNativeAvailable()) {
                i3 = j3d20250528.convertYuvToRgb(yuvData, yuvFormat, width2, height, bArr, i2, false, this.rotation);
            } else {
                i3 = -1;
            }
            Bitmap bitmap = null;
            if (i3 != -1) {
                bitmap = Bitmap.createBitmap(i2, width, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(bArr));
            }
            if (bitmap != null) {
                return bitmap;
            }
        }
        // Unlike toJpegStream, this encodes the full frame on every call and caches nothing.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        if (DetectConfig.retryCount == BitmapUtils.getRetryLimit()) {
            rect = new Rect(0, 0, getWidth(), getHeight());
        } else {
            rect = new Rect(0, 0, getWidth(), getHeight());
        }
        compressToJpeg(rect, i, byteArrayOutputStream);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap decodeStream = BitmapUtils.decodeStream(byteArrayOutputStream, options);
        Bitmap centerCrop = BitmapUtils.centerCrop(BitmapUtils.rotate(decodeStream, this.mirrored ? this.rotation - 180 : this.rotation));
        JSONObject extraParams = DetectorSettings.getExtraParams();
        boolean z2 = false;
        if (extraParams != null) {
            z2 = extraParams.optBoolean("looperScaleFarImage");
        }
        JSONObject extraParams2 = DetectorSettings.getExtraParams();
        Bitmap scaleWithLooper = BitmapUtils.scaleWithLooper(centerCrop, i2, z2, extraParams2 != null ? (float) extraParams2.optDouble("looperScaleNearPercent") : -1.0f);
        // The check avoids a second recycle if the crop was already freed during scaling.
        if (!centerCrop.isRecycled()) {
            centerCrop.recycle();
        }
        return scaleWithLooper;
    }

    public final ByteArrayOutputStream toJpegStream(int i) {
        // The int quality is boxed as an Integer key, matching the put below.
        ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) this.cache.get(i);
        if (byteArrayOutputStream != null) {
            return byteArrayOutputStream;
        }
        ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
        Rect rect = this.cropRect;
        // The constructor always sets cropRect, so the full-frame rect is only a fallback.
        if (rect == null) {
            rect = new Rect(0, 0, getWidth(), getHeight());
        }
        compressToJpeg(rect, i, byteArrayOutputStream2);
        // Every later caller at this quality receives this same stream object, so writing to it
        // changes the cached copy. Two threads that miss at the same moment both encode, and the
        // later put wins.
        this.cache.put(i, byteArrayOutputStream2);
        return byteArrayOutputStream2;
    }
}
