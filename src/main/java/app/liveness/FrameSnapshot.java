/*
 * Holds one captured frame with its face data and produces encoded images of it in several forms.
 * encode picks a pipeline by the DetectType ordinal: full or scaled bitmaps from YuvFrame, a
 * re-decoded and center-cropped JPEG, or the stored thumbnail pixels. generateThumbnail fills
 * thumbnail with 300x300 ARGB pixels and sets width and height, which encode's case 5 reads back,
 * so it must run before that case. Bitmaps created along each path are recycled after compression.
 */
package app.liveness;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import imaging.BitmapUtils;

public final class FrameSnapshot {
    public FaceInfo faceInfo;
    public YuvFrame frame;
    /**
     * Raw ARGB_8888 pixels at 4 bytes each, or null when neither conversion in generateThumbnail
     * produced data.
     */
    public byte[] thumbnail;
    public long timestamp;
    /**
     * Duration of the last generateThumbnail call in milliseconds, measured with the wall clock.
     */
    public int elapsedMillis = 0;
    public int width = 0;
    public int height = 0;

    /**
     * Switches on the enum ordinal, so reordering DetectType constants changes which branch runs.
     * Ordinals with no branch return null.
     */
    public final byte[] encode(DetectType pictureType) {
        int i;
        switch (pictureType.ordinal()) {
            case 0:
                Bitmap bitmap = this.frame.toBitmap(DetectorSettings.getJpegQuality(), DetectConfig.getTimeout(), DetectorSettings.isFeatureEnabled());
                byte[] compress2 = BitmapUtils.compress(bitmap, DetectorSettings.getImageFormat(), DetectorSettings.getJpegQuality());
                bitmap.recycle();
                return compress2;
            case 1:
                // Quality is 70 for JPEG and 50 for any other format, and 256 is passed as the
                // target size.
                int quality = 50;
                if (DetectorSettings.getImageFormat() == Bitmap.CompressFormat.JPEG) {
                    quality = 70;
                }
                Bitmap scaledBitmap = this.frame.toScaledBitmap(quality, 256, DetectorSettings.isFeatureEnabled());
                byte[] compress3 = BitmapUtils.compress(scaledBitmap, DetectorSettings.getImageFormat(), quality);
                scaledBitmap.recycle();
                return compress3;
            case 2:
                // Same scaled path with 300 as the target size and the configured quality.
                Bitmap scaledBitmap2 = this.frame.toScaledBitmap(DetectorSettings.getJpegQuality(), 300, DetectorSettings.isFeatureEnabled());
                byte[] compress4 = BitmapUtils.compress(scaledBitmap2, DetectorSettings.getImageFormat(), DetectorSettings.getJpegQuality());
                scaledBitmap2.recycle();
                return compress4;
            case 3:
                Bitmap bitmap2 = this.frame.toBitmap(DetectorSettings.getJpegQuality(), j3d20250528.isNativeAvailable() ? j3d20250528.getSensorOrientation() : 0, DetectorSettings.isFeatureEnabled());
                byte[] compress5 = BitmapUtils.compress(bitmap2, DetectorSettings.getImageFormat(), DetectorSettings.getJpegQuality());
                bitmap2.recycle();
                return compress5;
            case 4:
                // Reuses YuvFrame's cached JPEG for this quality, so repeated calls do not encode
                // again.
                ByteArrayOutputStream jpegStream = this.frame.toJpegStream(DetectorSettings.getJpegQuality());
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap decodeStream = BitmapUtils.decodeStream(jpegStream, options);
                YuvFrame yuvFrame = this.frame;
                // Mirrored frames rotate 180 degrees less; for example, rotation 270 becomes 90.
                if (yuvFrame.mirrored) {
                    i = yuvFrame.rotation - 180;
                } else {
                    i = yuvFrame.rotation;
                }
                Bitmap centerCrop = BitmapUtils.centerCrop(BitmapUtils.rotate(decodeStream, i));
                byte[] compress6 = BitmapUtils.compress(centerCrop, DetectorSettings.getImageFormat(), DetectorSettings.getJpegQuality());
                centerCrop.recycle();
                return compress6;
            case 5:
                int orientation = j3d20250528.getOrientation();
                // An orientation of 0 yields null with no image built.
                if (orientation == 0) {
                    return null;
                }
                // thumbnail must hold at least width*height*4 bytes, or copyPixelsFromBuffer
                // throws.
                Bitmap createBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
                createBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(this.thumbnail));
                Bitmap applyOrientation = BitmapUtils.applyOrientation(createBitmap, orientation);
                byte[] compress = BitmapUtils.compress(applyOrientation, DetectorSettings.getImageFormat(), 50);
                applyOrientation.recycle();
                return compress;
            case 6:
                ArrayList cachedFiles = DetectConfig.cachedFiles;
                throw null;
            default:
                return null;
        }
    }

    /**
     * width and height are set to 300 even when pixels ends up null.
     */
    public final void generateThumbnail() {
        byte[] pixels = null;
        long currentTimeMillis = System.currentTimeMillis();
        boolean featureEnabled = DetectorSettings.isFeatureEnabled();
        YuvFrame yuvFrame = this.frame;
        convert:
        {
            // Native conversion first; falls back to JPEG decoding when it is unavailable or fails
            if (featureEnabled) {
                byte[] bArr;
                if (!j3d20250528.isYuvEmpty(yuvFrame.getYuvData())) {
                    // 300*300*4 = 360000 bytes, one ARGB pixel per four bytes of a 300 by 300
                    // image.
                    bArr = new byte[300 * 300 * 4];
                    byte[] yuvData = yuvFrame.getYuvData();
                    int yuvFormat = yuvFrame.getYuvFormat();
                    int width = yuvFrame.getWidth();
                    int height = yuvFrame.getHeight();
                    // A result of -1, or native conversion being unavailable, discards the buffer
                    // and falls through to the JPEG path below.
                    if ((j3d20250528.isNativeAvailable() ? j3d20250528.convertYuvToRgb(yuvData, yuvFormat, width, height, bArr, 300, true, yuvFrame.rotation) : -1) == -1) {
                        bArr = null;
                    }
                } else {
                    bArr = null;
                }
                if (bArr != null) {
                    pixels = bArr;
                    break convert;
                }
            }
            // With empty YUV data, pixels stays null.
            if (!j3d20250528.isYuvEmpty(yuvFrame.getYuvData())) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // The sample size is the width divided by 300 and truncated, so a 1280x720 frame
                // gives 4. The JPEG covers only the centered 720-wide square, so it decodes at
                // about 180 wide.
                options.inSampleSize = (int) (yuvFrame.getWidth() / 300f);
                Bitmap decodeStream = BitmapUtils.decodeStream(yuvFrame.toJpegStream(80), options);
                Bitmap centerCrop = BitmapUtils.centerCrop(BitmapUtils.rotate(decodeStream, yuvFrame.mirrored ? yuvFrame.rotation - 180 : yuvFrame.rotation));
                Matrix matrix = new Matrix();
                // A uniform factor makes the square 300 wide; for example, 180 wide gives about
                // 1.67.
                float width2 = 300f / centerCrop.getWidth();
                matrix.setScale(width2, width2);
                Bitmap createBitmap2 = Bitmap.createBitmap(centerCrop, 0, 0, centerCrop.getWidth(), centerCrop.getHeight(), matrix, true);
                centerCrop.recycle();
                // For ARGB_8888, getByteCount is width*height*4, which matches the native path's
                // 360000 bytes when the result is exactly 300 square.
                ByteBuffer buffer = ByteBuffer.allocate(createBitmap2.getByteCount());
                createBitmap2.copyPixelsToBuffer(buffer);
                pixels = buffer.array();
                createBitmap2.recycle();
            }
        }
        this.thumbnail = pixels;
        this.width = 300;
        this.height = 300;
        this.elapsedMillis = (int) (System.currentTimeMillis() - currentTimeMillis);
    }
}
