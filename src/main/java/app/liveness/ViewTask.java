package app.liveness;

/** kind 0: tells the view, on its thread, that the detection is done. */
public final class ViewTask implements Runnable {
    public final DetectionSoundController view;
    public final int kind;

    public ViewTask(DetectionSoundController view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            view.onDetectionDone();
        }
    }
}
