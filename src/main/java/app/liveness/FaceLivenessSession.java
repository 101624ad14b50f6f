/*
 * Collects telemetry for one face liveness detection run on top of ActionRecorder. The constructor
 * records the detection level and the configured limits. Callers then feed in step starts,
 * exceptions, failure reasons, frame counts and timing costs, each kept as a keyed value or a
 * timestamped event. Fields such as startTime, detectionType and the cost figures are set from
 * outside and only read when recordDetectionStats or recordCosts runs, so they must be filled in
 * first. buildResult builds the final report and then empties the frame list and cache.
 */
package app.liveness;

import aai.liveness.Detector;
import aai.liveness.GuardianLivenessDetectionSDK;

import android.content.Context;

import intl.DetectionStep;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

import device.collect.ActionRecorderBase;

public final class FaceLivenessSession extends ActionRecorder {

    public JSONArray details;
    public HashMap cache;
    public final HashMap extras;
    public final Object lock;
    public Detector.DetectionType detectionType;

    public long startTime;
    public int pictureSize;

    public final AtomicInteger startCounter;
    public final AtomicInteger distantFaceCounter;
    public final AtomicInteger nearFaceCounter;
    public final AtomicInteger blinkCounter;

    public final AtomicInteger faceCounter;
    public final AtomicInteger stepCounter;
    public final AtomicInteger frameCounter;

    public int frameWidth;
    public int frameHeight;
    public String failedReason;

    public int detectionFrameCount = 0;
    public long lastTime;
    public boolean running = false;

    public ArrayList frames;
    public long timestamp = 0;
    public float modelAvgCost;
    public float compressAvgCost;
    public float frameAvgCost;
    public int compressMaxCost;
    public int compressMinCost;
    public int modelMaxCost;
    public int modelMinCost;

    public FaceLivenessSession(Context context) {
        super(context, "LIVENESS_DETECTION", "3.6.2");
        lock = new Object();
        GuardianLivenessDetectionSDK.DetectionLevel level;

        // When the bridge is not initialized, the level falls back to NORMAL. valueOf throws
        // IllegalArgumentException if the bridge returns a name that matches no DetectionLevel
        // constant.
        if (SdkBridge.isInitialized()) {
            level = GuardianLivenessDetectionSDK.DetectionLevel.valueOf(SdkBridge.getDetectionLevel());
        } else {
            level = GuardianLivenessDetectionSDK.DetectionLevel.NORMAL;
        }
        if (level != null) {
            putValue(level.name(), "detectionLevel");
        }

        startCounter = new AtomicInteger(0);
        distantFaceCounter = new AtomicInteger(0);
        nearFaceCounter = new AtomicInteger(0);
        blinkCounter = new AtomicInteger(0);
        faceCounter = new AtomicInteger(0);
        stepCounter = new AtomicInteger(0);
        frameCounter = new AtomicInteger(0);

        new AtomicInteger(0);

        extras = new HashMap();
        putValue(SdkConfig.actionTimeLimit, "action_time_limit");
        putValue(SdkConfig.prepareTimeLimit, "prepare_time_limit");
        putValue(SdkConfig.getResultPictureSize(), "result_picture_size");
        putValue(Boolean.FALSE, "record_video_switch");

    }

    @Override
    public final String getActionName() {
        // Returns the literal "error" here, and an empty detail below, so the recorder still has
        // values before the SDK bridge is initialized.
        return SdkBridge.isInitialized() ? SdkBridge.getActionName() : "error";
    }

    @Override
    public final String getActionDetail() {
        return SdkBridge.isInitialized() ? SdkBridge.getActionDetail() : "";
    }

    @Override
    public final String getVersion() {
        return "3.6.2";
    }

    public final void recordDetectionStats() {
        // Keys are prefixed with the lowercased detection type. With no type set, a run yields
        // prepare_detection_frame_count and prepare_duration. The duration is only meaningful once
        // startTime has been assigned.
        String type = getDetectionTypeName();
        putValue(detectionFrameCount, type + "_detection_frame_count");
        putValue(System.currentTimeMillis() - startTime, type + "_duration");
    }

    public final String getDetectionTypeName() {
        return detectionType != null ? detectionType.name().toLowerCase(Locale.ENGLISH) : "prepare";
    }

    /**
     * Each capture step keeps its own counter, so a second near-face attempt logs
     * near_face_capture_start_2. Any other step is ignored.
     */
    public final void onDetectionStep(DetectionStep step) {
        int counter;
        if (step == DetectionStep.DISTANT_FACE_CAPTURE) {
            counter = distantFaceCounter.incrementAndGet();
            logEvent(null, step.name().toLowerCase(Locale.ENGLISH) + "_start_" + counter);
        } else if (step == DetectionStep.NEAR_FACE_CAPTURE) {
            counter = nearFaceCounter.incrementAndGet();
            logEvent(null, step.name().toLowerCase(Locale.ENGLISH) + "_start_" + counter);
        } else if (step == DetectionStep.BLINK_DETECTION) {
            counter = blinkCounter.incrementAndGet();
            logEvent(null, step.name().toLowerCase(Locale.ENGLISH) + "_start_" + counter);
        }

    }

    public final void logEvent(Object value, String key) {
        // Holding lock serializes events sent to the bridge from different threads. A null value
        // is passed on as null rather than as the string "null".
        synchronized (lock) {
            SdkBridge.recordEvent(key, System.currentTimeMillis(), value == null ? null : value.toString());
        }
    }

    public final void recordException(Throwable t) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        try {
            t.printStackTrace(pw);
            // The random UUID suffix gives each exception its own key, so repeated failures are
            // stored separately. Any error while recording is swallowed, and the writer is closed
            // in every case.
            putValue(sw.toString(), "exception_" + UUID.randomUUID());
        } catch (Exception e) {
            //Ignore
        } finally {
            pw.close();
        }
    }

    /**
     * Copies the cost fields as they stand at call time, so fields never assigned are recorded as
     * zero.
     */
    public final void recordCosts() {
        putValue(modelMaxCost, "model_max_cost");
        putValue(modelMinCost, "model_min_cost");
        putValue(modelAvgCost, "model_avg_cost");
        putValue(compressMaxCost, "compress_max_cost");
        putValue(compressMinCost, "compress_min_cost");
        putValue(compressAvgCost, "compress_avg_cost");
        putValue(frameAvgCost, "frame_avg_cost");

    }

    public final JSONObject buildResult() {
        // The report is built first, so it reflects frames and cache before they are cleared. A
        // null report becomes an empty JSONObject, and in that case nothing is cleared.
        JSONObject result = super.buildReport(recordKey);
        if(result == null) return new JSONObject();
        try {
           if(frames != null) frames.clear();
           if(cache != null) cache.clear();
        } catch (Exception e) {
            //Ignore
        }
        return result;
    }

    /**
     * Stores the reason on the field and also records it under failed_reason; a later call
     * overwrites the field.
     */
    public final void setFailedReason(String reason) {
        this.failedReason = reason;
        putValue(reason, "failed_reason");
    }

    @Override
    public final JSONObject buildReport(JSONObject report) {
        throw null;
    }
}
