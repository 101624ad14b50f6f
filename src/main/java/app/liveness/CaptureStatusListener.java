package app.liveness;

/** Told how the second-camera shot went: "capture_done" or "capture_failed". */
public interface CaptureStatusListener {
    void onStatus(String status);
}
