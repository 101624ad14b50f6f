/*
 * Mutable holder with public fields and no behaviour, grouping one detection outcome's result,
 * counters, config and error state.
 */
package app.liveness;

import aai.liveness.Detector;

import intl.DetectionStep;

import org.json.JSONObject;

public final class DetectOptions {
    public boolean isLive;
    public double score;
    public String sessionId;
    public int retryTimes;
    public int frameCount;
    public JSONObject jsonConfig;
    public DetectionStep lastError;
    public FaceInfo detectorInfo;
    public Detector.WarnCode warnCode;
    public boolean isValid;
}
