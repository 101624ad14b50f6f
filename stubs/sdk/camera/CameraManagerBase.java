// Stand-in for the liveness SDK's camera1 wrapper (it opens a camera, sizes and rotates the preview
// and passes preview frames on). Here it opens android.hardware.Camera by id (Robolectric's camera
// under tests) and passes on the frames it is given through deliverFrame: there is no sensor.
package camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;

public class CameraManagerBase {
    public final Context context;
    public final Activity activity;
    public boolean opening;
    public Camera camera;
    public Camera.Size previewSize;
    public int displayOrientation;
    public PreviewCallback previewCallback;
    public int frontCameraId = -1;
    public int cameraId = -1;
    public boolean previewing;

    public CameraManagerBase(Context context) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontCameraId = i;
            }
        }
    }

    public void openCamera(int id) {
        if (opening) {
            return;
        }
        opening = true;
        try {
            cameraId = id;
            camera = Camera.open(id);
            Camera.Parameters parameters = camera.getParameters();
            previewSize = parameters.getPreviewSize();
            startPreview();
        } catch (Exception e) {
            camera = null;
            if (previewCallback != null) {
                previewCallback.onCaptureFailed();
            }
        }
        opening = false;
    }

    public void updateTransform() {
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        previewing = false;
    }

    public Camera.Size getPreviewSize() {
        return previewSize;
    }

    public Context getContext() {
        return context;
    }

    /** One NV21 preview frame from the (absent) sensor, passed on as the camera would. */
    public void deliverFrame(byte[] nv21) {
        PreviewCallback callback = previewCallback;
        if (callback != null && previewing) {
            callback.onPreviewFrame(nv21, previewSize);
        }
    }
}
