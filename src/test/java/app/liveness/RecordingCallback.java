/*
 * Collects the SDK's callback calls as tagged strings in arrival order, such as "result:CODE:true"
 * or "failed:TYPE:DETECTION", while warnings go to a separate list and onElapsed records nothing.
 * Both lists are synchronized so tests can poll them while callbacks add from another thread.
 */
package app.liveness;

import aai.liveness.Detector;

import callbacks.LivenessCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Records what the liveness SDK reports to its callback, in order. */
final class RecordingCallback implements LivenessCallback {
    final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    final List<Detector.WarnCode> warnings = Collections.synchronizedList(new ArrayList<>());

    @Override public void onResult(String code, String message, boolean success) { calls.add("result:" + code + ":" + success); }
    @Override public void onReady() { calls.add("ready"); }
    @Override public void onElapsed(long elapsedTime) { }
    @Override public void onComplete() { calls.add("complete"); }
    @Override public void onWarning(Detector.WarnCode code) { warnings.add(code); }
    @Override public void onDetectionFailed(Detector.DetectionFailedType type, Detector.DetectionType detectionType) { calls.add("failed:" + type + ":" + detectionType); }
}
