package app.liveness;

/** Tells the view, on its thread, how many ms the current step has left. */
public final class RemainingTimeTask implements Runnable {
    public final DetectionSoundController view;
    public final long remaining;

    public RemainingTimeTask(DetectionSoundController view, long remaining) {
        this.view = view;
        this.remaining = remaining;
    }

    @Override
    public void run() {
        view.onRemainingTime(remaining);
    }
}
