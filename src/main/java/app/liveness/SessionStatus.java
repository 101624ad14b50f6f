package app.liveness;

/** Camera-frame counts of a session and the reason it ended. */
public final class SessionStatus {
    /** Frames the camera delivered. */
    public volatile int cameraFrameCount;
    /** Frames dropped before pre-processing (session not running, or the YUV queue full). */
    public volatile int discardedCameraFrames;
    public volatile String finalReason;
}
