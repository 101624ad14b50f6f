/*
 * Opens an Android camera by id, sets its preview to the first size the device lists, applies the
 * display orientation, and starts preview through the base class. Any exception during that
 * sequence is sent to telemetry. The preview callback is told only when no camera object was
 * produced. The opening flag stops a nested call while one is in progress, and it is cleared at
 * the end of every call that gets past the check.
 */
package app.liveness;

import android.content.Context;
import android.hardware.Camera;

import camera.CameraManagerBase;
import camera.PreviewCallback;
import sensor.TelemetryManager;
import app.trace.TraceSnapshot;

public final class CameraSession extends CameraManagerBase {
    /**
     * Assigned from outside this class and passed as the trace target with each camera error
     * event.
     */
    public TraceSnapshot eventSink;

    public CameraSession(Context context) {
        super(context);
    }

    @Override
    public final void openCamera(int i) {
        // A call made while another is still opening returns at once without touching the camera.
        if (!this.opening) {
            try {
                this.opening = true;
                Camera.Parameters parameters = (this.camera = Camera.open(i)).getParameters();
                // Takes entry 0 of the supported list with no ranking by size, and keeps it in the
                // base-class previewSize field.
                Camera.Size size = this.camera.getParameters().getSupportedPreviewSizes().get(0);
                this.previewSize = size;
                parameters.setPreviewSize(size.width, size.height);
                int orientation = this.displayOrientation = kotlin.reflect.y_2.y(this.activity, i);
                this.camera.setDisplayOrientation(orientation);
                this.camera.setParameters(parameters);
                updateTransform();
                startPreview();
            } catch (Exception e) {
                // A failure in open or configuration becomes a kind-0 ReportTask, which later
                // builds an op_bk_cam_err trace holding the stack trace text.
                TelemetryManager.getInstance().recordEvent(new ReportTask(e, 0), this.eventSink);
            }
            // onCaptureFailed fires only when Camera.open never produced a camera. Failures after
            // open are only recorded.
            if (this.camera == null) {
                PreviewCallback previewCallback = this.previewCallback;
                if (previewCallback != null) {
                    previewCallback.onCaptureFailed();
                }
            }
            this.opening = false;
        }
    }
}
