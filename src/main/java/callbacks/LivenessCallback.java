/*
 * Listener for a liveness run: it receives elapsed time, completion, warnings by WarnCode, and
 * failures with both failed type and detection type.
 */
package callbacks;

import aai.liveness.Detector;

/**
 * Callback that reports detection events.
 */
public interface LivenessCallback extends basecallbacks.BaseCallback {

    void onElapsed(long elapsedTime);

    void onComplete();
    void onWarning(Detector.WarnCode code);
    void onDetectionFailed(Detector.DetectionFailedType type, Detector.DetectionType dt);
}
