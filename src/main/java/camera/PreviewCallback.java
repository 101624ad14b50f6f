package camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

/** What a camera wrapper tells its owner. */
public interface PreviewCallback {
    void onCaptureFailed();

    void onPreviewFrame(byte[] data, Camera.Size size);

    void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture);
}
