package app.liveness;

import aai.liveness.Detector;

/** kind 2: tells the view, on its thread, that the detection failed and why. */
public final class FailureTask implements Runnable {
    public final DetectionSoundController view;
    public final Detector.DetectionFailedType type;
    public final int kind;

    public FailureTask(DetectionSoundController view, Detector.DetectionFailedType type, int kind) {
        this.view = view;
        this.type = type;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            view.onDetectionFailed(type);
        }
    }
}
