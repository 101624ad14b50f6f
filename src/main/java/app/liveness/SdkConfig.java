package app.liveness;

/** The detection's limits as reported: seconds per action and for the preparation, picture size. */
public abstract class SdkConfig {
    public static final long actionTimeLimit = DetectConfig.timeoutMillis / 1000;
    public static final long prepareTimeLimit = DetectConfig.maxWaitMillis / 1000;

    /** The side of the result picture: the looper image size. */
    public static int getResultPictureSize() {
        return DetectConfig.getTimeout();
    }
}
