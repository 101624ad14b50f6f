/*
 * Background thread that turns one raw preview frame into a compressed image and saves it. It
 * takes the orientation from the camera session's context, converts the YUV bytes to a bitmap,
 * re-orients and compresses it using detector settings, and frees the decoded bitmap. It then
 * hands the bytes to the static save call and logs bk_img_upd against the collector's trace
 * target. FrameCollector starts one of these for the single frame it picks.
 */
package app.liveness;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;

import imaging.BitmapUtils;
import sensor.TelemetryManager;
import app.trace.TraceSnapshot;

public final class CaptureThread extends Thread {
    /**
     * The preview byte array exactly as the camera delivered it to onPreviewFrame.
     */
    public final byte[] frameData;
    public final FrameCollector owner;
    public final Camera.Size previewSize;

    public CaptureThread(FrameCollector frameCollector, byte[] bArr, Camera.Size size) {
        super();
        this.owner = frameCollector;
        this.frameData = bArr;
        this.previewSize = size;
    }

    @Override
    public final void run() {
        FrameCollector frameCollector = this.owner;
        Context context = ((CameraSession) frameCollector.camera).getContext();
        int displayOrientation;
        // An orientation is looked up only when the session's context is an Activity; any other
        // context uses 0.
        if (context instanceof Activity) {
            displayOrientation = kotlin.reflect.y_2.y((Activity) context, frameCollector.captureId);
        } else {
            displayOrientation = 0;
        }
        Camera.Size size = this.previewSize;
        int i = size.width;
        int i2 = size.height;
        Bitmap yuvToBitmap = BitmapUtils.yuvToBitmap(this.frameData, i, i2, displayOrientation, true, false);
        byte[] compress = BitmapUtils.compress(BitmapUtils.applyOrientation(yuvToBitmap, j3d20250528.getDisplayRotation()), DetectorSettings.getImageFormat(), j3d20250528.getCaptureQuality());
        // The compressed bytes are already held, so the decoded bitmap can be freed before saving.
        yuvToBitmap.recycle();
        j3d20250528.saveImage(compress);
        TelemetryManager.getInstance().recordLogMessage("bk_img_upd", (TraceSnapshot) frameCollector.eventTarget);
        super.run();
    }
}
