package app.liveness;

import android.content.Context;

import device.collect.ActionRecorderBase;

/** An action recorder that also times the camera-frame compression (pre-processing). */
public abstract class ActionRecorder extends ActionRecorderBase {
    /** When the first camera frame was queued for pre-processing; 0 before. */
    public volatile long compressStartTime;

    public ActionRecorder(Context context, String type, String version) {
        super(context, type, version);
    }
}
