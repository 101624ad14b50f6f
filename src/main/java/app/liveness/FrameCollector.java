/*
 * Preview callback that counts frames, logs each one, and captures a single frame in the
 * background. Each delivered frame increments frameCount and records a kind-1 ReportTask trace,
 * which is bk_img_cbk with the count. On the second frame it starts a CaptureThread and reports
 * capture_done to the status listener carried as the ReportTask payload. A camera open failure
 * reports capture_failed to that same listener. A second constructor reuses the same fields to
 * hold a Guava Ordering and an array of twice k slots.
 */
package app.liveness;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.google.common.collect.Ordering;

import camera.PreviewCallback;
import sensor.TelemetryManager;
import app.trace.TraceSnapshot;

public final class FrameCollector implements PreviewCallback {
    /**
     * Camera id, which CaptureThread passes to the orientation lookup.
     */
    public int captureId;
    /**
     * Declared as Object; the first constructor stores a CameraSession here, and CaptureThread
     * casts it back.
     */
    public Object camera;
    public int frameCount;
    public final Object eventTarget;
    public final Object reportTask;

    /**
     * Both status callbacks require the ReportTask's payload to be a CaptureStatusListener.
     */
    public FrameCollector(CameraSession cameraSession, ReportTask reportTask, TraceSnapshot traceSnapshot, int i) {
        this.camera = cameraSession;
        this.reportTask = reportTask;
        this.eventTarget = traceSnapshot;
        this.captureId = i;
        this.frameCount = 0;
    }

    @Override
    public final void onCaptureFailed() {
        ((CaptureStatusListener) ((ReportTask) this.reportTask).payload).onStatus("capture_failed");
    }

    @Override
    public final void onPreviewFrame(byte[] bArr, Camera.Size size) {
        this.frameCount++;
        TelemetryManager.getInstance().recordEvent(new ReportTask(this, 1), (TraceSnapshot) this.eventTarget);
        // Only the second delivered frame is captured
        if (this.frameCount == 2) {
            new CaptureThread(this, bArr, size).start();
            ((CaptureStatusListener) ((ReportTask) this.reportTask).payload).onStatus("capture_done");
        }
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * k must lie in 0..1073741823 so that 2*k fits in an int. For k = 10, eventTarget becomes a
     * 20-slot array, and checkedMultiply throws ArithmeticException on overflow.
     */
    public FrameCollector(Ordering i3Var, int i) {
        this.reportTask = i3Var;
        this.frameCount = i;
        com.google.common.base.Preconditions.checkArgument(i >= 0, "k (%s) must be >= 0", i);
        com.google.common.base.Preconditions.checkArgument(i <= 1073741823, "k (%s) must be <= Integer.MAX_VALUE / 2", i);
        long j = (long) i * 2;
        int i2 = (int) j;
        com.google.common.math.IntMath.checkedMultiply(i, 2);
        this.eventTarget = new Object[i2];
        this.captureId = 0;
        this.camera = null;
    }
}
