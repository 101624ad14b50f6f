/*
 * Runs face-liveness detection on a dedicated thread. It polls preprocessed frames from the
 * session queue, sends each to the native detector in detectFrame, and passes the parsed result
 * through recordResult, logResult, handleResult and dispatchStage. Those methods update the
 * warning display, keep the best distant, near and eye-closed frames, and roll captures back when
 * the detector returns to an earlier calibration stage. A FINAL stage makes buildFinalImages
 * encode the kept frames and stop the session, while a timeout goes to onDetectionFailed.
 * Cross-thread state lives on DetectorSession (running flag, kept frames, session log), and
 * per-frame statistics are appended under resultLock.
 */
package app.liveness;

import aai.liveness.Detector;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Pair;

import intl.DataCategory;
import intl.DetectionStep;
import intl.FlowEvent;
import intl.TraceEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import metrics.StageCostTracker;

import org.json.JSONArray;
import org.json.JSONObject;

import sensor.FrameHashCache;
import sensor.TelemetryManager;

import util.BitmapUtils;
import util.StatsAccumulator;

public final class LivenessWorker extends Thread {
    public final DetectorSession session;
    /**
     * Set once any result reports NEAR_FACE_CALIBRATE. A later DISTANT_FACE_CALIBRATE while it is
     * true triggers the full rollback in dispatchStage, and clearDistantFace resets it.
     */
    public volatile boolean nearCalibrated = false;
    /**
     * Flipped on the first non-null frame, so the first-frame stage notifications and the session
     * log timestamp fire only once per run.
     */
    public boolean started = false;
    /**
     * recordResult holds this lock while appending to frameLogs and the stats, and run holds it
     * while dispatching the final CaptureStatsBuilder.
     */
    public final Object resultLock = new Object();
    /**
     * Best face quality (or blink score) kept so far. A frame replaces the kept one only when
     * strictly higher. The clear methods reset the distant and near values to 0, but nothing in
     * this class resets maxBlinkScore.
     */
    public double maxDistantScore;
    public double maxNearScore;
    public double maxBlinkScore;
    /**
     * Counters bumped in dispatchStage, one per improved capture or per rollback of a kept frame.
     */
    public int distantCaptureCount;
    public int nearCaptureCount;
    public int distantRollbackCount;
    public int nearRollbackCount;
    public int blinkCaptureCount;
    /**
     * One entry per processed frame, holding "c" (snapshot elapsed ms) and "m" (detection cost
     * ms). It is recreated at each run start.
     */
    public JSONArray frameLogs;
    public StatsAccumulator costStats;
    public StatsAccumulator scoreStats;
    public final AtomicInteger stageCounter = new AtomicInteger(0);
    public final AtomicInteger sequenceCounter = new AtomicInteger(0);
    /**
     * False during the prepare phase. Once true, run uses timeoutMillis instead of maxWaitMillis,
     * routes costs to finalCostStats and posts remaining time, and onDetectionFailed names the
     * failure after the action.
     */
    public volatile boolean finalImagesBuilt;
    /**
     * Ordinal of the last non-null stage, compared by dispatchStage against the new stage to spot
     * transitions.
     */
    public volatile int currentStage;
    /**
     * Per-warning frame counts, excluding FACECAPTURE and OK; PLEASE_BLINK is counted under its
     * substituted code.
     */
    public final HashMap<Detector.WarnCode, Integer> warnCounts = new HashMap<>();
    /**
     * Reset on each OK_ACTIONDONE that moves on to another action, so the timeout check measures
     * time per action rather than per run.
     */
    public long startTime;

    public LivenessWorker(DetectorSession session) {
        super("liveness_worker");
        this.session = session;
    }

    @Override
    public final void run() {
        this.startTime = System.currentTimeMillis();
        // The action was chosen before the worker starts; its statistics are filed under its name,
        // its duration measured from here.
        session.sessionLog.detectionType = session.detectionType;
        session.sessionLog.startTime = startTime;
        this.frameLogs = new JSONArray();
        this.costStats = new StatsAccumulator();
        this.scoreStats = new StatsAccumulator();
        // The loop ends when another method clears running, when the action becomes DONE, or on
        // the timeout break. Any throwable from one iteration goes to onError and the loop keeps
        // going.
        while (session.running) {
            try {
                if (session.detectionType == Detector.DetectionType.DONE) {
                    break;
                }
                long frameStart = System.currentTimeMillis();
                // The 30 ms poll bound means the running flag is rechecked at least that often
                // even when no frames arrive; each empty poll is counted on the session.
                FrameSnapshot snapshot = (FrameSnapshot) session.preprocessQueue.poll(30L, TimeUnit.MILLISECONDS);
                if (snapshot == null) {
                    session.emptyPolls.incrementAndGet();
                    continue;
                }
                if (!started) {
                    started = true;
                    session.notifyStage(DetectStage.FIRST_FRAME_START_DETECT, null);
                    FaceLivenessSession livenessSession = session.sessionLog;
                    livenessSession.timestamp = System.currentTimeMillis();
                    session.notifyStage(DetectStage.PREPARE_START, null);
                }
                if (finalImagesBuilt) {
                    DetectionSoundController view = session.activeView;
                    if (view != null) {
                        // Milliseconds left before the final-phase timeout, for example startTime
                        // 10000, timeoutMillis 8000 and now 15000 give 3000.
                        long remaining = startTime + DetectConfig.timeoutMillis - System.currentTimeMillis();
                        if (view.isActive()) {
                            view.handler.post(new RemainingTimeTask(view, remaining));
                        }
                    }
                }
                // detectFrame stores the native call duration in frameCount, so the phase-specific
                // cost stats below receive milliseconds, not a frame count.
                DetectOptions result = detectFrame(snapshot);
                (finalImagesBuilt ? session.finalCostStats : session.prepareCostStats).add(result.frameCount);
                recordResult(result);
                // The processed-frame counter drives the FPS figure: for example 50 frames over
                // 2500 ms since the first-frame timestamp give 50 / 2.5 = 20 model_fps. A zero
                // timestamp means the first-frame block has not run, so no rate is written.
                int frameCount = session.processedFrames.incrementAndGet();
                logResult(snapshot, result);
                FaceLivenessSession livenessSession = session.sessionLog;
                if (frameCount != 0) {
                    if (livenessSession.timestamp != 0) {
                        livenessSession.putValue((float) frameCount / (((float) (System.currentTimeMillis() - livenessSession.timestamp)) / 1000), "model_fps");
                    }
                }
                int modelCost = result.frameCount;
                int frameCost = (int) (System.currentTimeMillis() - frameStart);
                // A stored 0 is treated as not yet set, so the first frame seeds both the maximum
                // and the minimum.
                if (livenessSession.modelMaxCost < modelCost || livenessSession.modelMaxCost == 0) {
                    livenessSession.modelMaxCost = modelCost;
                }
                if (livenessSession.modelMinCost > modelCost || livenessSession.modelMinCost == 0) {
                    livenessSession.modelMinCost = modelCost;
                }
                // running averages over all processed frames
                float processed = frameCount;
                // Incremental mean avg += (x - avg) / n, for example avg 20 after 3 frames and a
                // 4th cost of 28 give 20 + 8 / 4 = 22.
                livenessSession.modelAvgCost = (modelCost - livenessSession.modelAvgCost) / processed + livenessSession.modelAvgCost;
                livenessSession.frameAvgCost = (frameCost - livenessSession.frameAvgCost) / processed + livenessSession.frameAvgCost;
                // handleResult runs before dispatchStage, so an OK_ACTIONDONE has already switched
                // the action (or stopped the session) when capture handling runs for the same
                // frame.
                handleResult(result);
                dispatchStage(snapshot, result);
                StageCostTracker costTracker = session.stageCostTracker;
                DetectionStep resultStage = result.lastError;
                int stageCost = result.frameCount;
                // Per-stage costs are keyed by stage name. An accumulator is created the first
                // time a stage is seen and put back after each add; any failure here is ignored so
                // it cannot stop the frame loop.
                if (resultStage != null) {
                    ConcurrentHashMap costsByStage = (ConcurrentHashMap) costTracker.costsByStage;
                    try {
                        StatsAccumulator stageStats = (StatsAccumulator) costsByStage.get(resultStage.name());
                        if (stageStats == null) {
                            stageStats = new StatsAccumulator();
                        }
                        stageStats.add(stageCost);
                        costsByStage.put(resultStage.name(), stageStats);
                    } catch (Exception ignored) {
                    }
                }
                session.frameRateMonitor.tick();
                // The flag check makes the final images build only once, even if FINAL keeps
                // arriving.
                if (!finalImagesBuilt && result.lastError == DetectionStep.FINAL) {
                    buildFinalImages();
                }
                // The limit is maxWaitMillis while preparing and timeoutMillis after the final
                // images, both measured from startTime. The check is skipped once another step has
                // already cleared running.
                if (session.running)
                    if (System.currentTimeMillis() - startTime >= (finalImagesBuilt ? DetectConfig.timeoutMillis : DetectConfig.maxWaitMillis)) {
                        onDetectionFailed(Detector.DetectionFailedType.TIMEOUT);
                        break;
                    }
            } catch (Throwable throwable) {
                session.onError(throwable);
            }
        }
        JSONObject reportJson = null;
        // With RPT_FRAME enabled, frame-hash totals, duplicate lists and the average hash cost are
        // collected and stored under "rpt_result". An exception leaves whatever keys were written
        // so far, and when disabled ReportBuilder receives null.
        if (DetectorSettings.isEnabled(DataCategory.RPT_FRAME)) {
            FrameHashCache hashCache = this.session.frameHashCache;
            reportJson = new JSONObject();
            try {
                Pair totals = hashCache.currentTotals();
                androidx.camera.core.a_2.r(reportJson, "rpt_total_count", totals.first);
                androidx.camera.core.a_2.r(reportJson, "rpt_duplicate_count", totals.second);
                Pair appTotals = hashCache.totalsFromSnapshots();
                androidx.camera.core.a_2.r(reportJson, "rpt_total_count_app", appTotals.first);
                androidx.camera.core.a_2.r(reportJson, "rpt_duplicate_count_app", appTotals.second);
                androidx.camera.core.a_2.r(reportJson, "rpt_array", hashCache.buildDuplicatesJson(true));
                androidx.camera.core.a_2.r(reportJson, "rpt_loop_array", hashCache.buildDuplicatesJson(false));
                androidx.camera.core.a_2.r(reportJson, "rpt_sha256_avg_cost", hashCache.timer.average());
            } catch (Exception ignored) {
            }
            this.session.sessionLog.putValue(reportJson, "rpt_result");
        }
        this.session.dispatch(new ReportBuilder(2, this, reportJson));
        // Dispatched under the same lock recordResult uses for frameLogs and the stats.
        synchronized (this.resultLock) {
            this.session.dispatch(new CaptureStatsBuilder(this, 0));
        }
        this.session.dispatch(new LogReportBuilder(0));
    }

    /**
     * Runs the native detector on one frame and maps its JSON reply into DetectOptions. The native
     * call is made only when j3d20250528.O0OOOoOooo() returns true; otherwise the JSON string is
     * null. A null or malformed reply, or a failed read, lands in the catch, leaving every field
     * after that point as constructed. frameCount is still set, and retryTimes and the snapshot's
     * faceInfo are always filled.
     */
    public final DetectOptions detectFrame(FrameSnapshot snapshot) {
        long detectStart = System.currentTimeMillis();
        DetectorSession detectorSession = session;
        long sessionPtr = detectorSession.nativeHandle;
        byte[] yuvData = snapshot.thumbnail;
        int width = snapshot.width;
        int height = snapshot.height;
        // The current action's mInterValue is passed to the detector together with the thumbnail
        // bytes and size.
        int interOpPtr = detectorSession.detectionType.mInterValue;
        String detectResultJson = j3d20250528.O0OOOoOooo() ? j3d20250528.oO0ooO(sessionPtr, yuvData, width, height, interOpPtr) : null;

        DetectOptions result = new DetectOptions();
        // Holds the native call duration in milliseconds; run treats it as the model cost
        // throughout.
        result.frameCount = (int) (System.currentTimeMillis() - detectStart);
        try {
            JSONObject jsonConfig = new JSONObject(detectResultJson);
            result.jsonConfig = jsonConfig;
            String warnCodeStr = jsonConfig.getString("code");
            // A code name with no matching WarnCode makes valueOf throw. The inner catch leaves
            // warnCode unset while the rest of the parse continues.
            if (!TextUtils.isEmpty(warnCodeStr)) {
                try {
                    result.warnCode = Detector.WarnCode.valueOf(warnCodeStr);
                } catch (Exception e) {
                }
            }
            // Error variants are folded into their warning forms, so counters, display and logging
            // see a single code for a missing face and for multiple faces.
            if (result.warnCode == Detector.WarnCode.ERROR_FACEMISSING) {
                result.warnCode = Detector.WarnCode.FACEMISSING;
            }
            if (result.warnCode == Detector.WarnCode.ERROR_MULTIPLEFACES) {
                result.warnCode = Detector.WarnCode.WARN_MULTIPLEFACES;
            }
            // "curStage" becomes lastError, which the rest of this class treats as the current
            // stage. "nextStage" is only validated, but an unknown name still throws and skips all
            // the fields read after it.
            result.lastError = DetectionStep.valueOf(result.jsonConfig.getString("curStage"));
            DetectionStep.valueOf(result.jsonConfig.getString("nextStage"));
            String faceInfoStr = result.jsonConfig.getString("faceInfo");
            // An empty faceInfo string leaves detectorInfo null, which dispatchStage and logResult
            // check before reading faceQuality.
            if (!faceInfoStr.equals("")) {
                result.detectorInfo = FileCleaner.fromJson(new JSONObject(result.jsonConfig.getString("faceInfo")));
            }
            result.jsonConfig.optString("debugInfo", "No debug info found");
            // "snapshot" maps to isLive, and "snapshotName" maps to sessionId, defaulting to the
            // lowercased warn code name, such as "facemissing". "isEyeClosed" maps to isValid, and
            // "blinkCaptureScore" maps to score, defaulting to 0.0.
            result.isLive = result.jsonConfig.optBoolean("snapshot", false);
            result.jsonConfig.optBoolean("isFrontal");
            result.sessionId = result.jsonConfig.optString("snapshotName", String.valueOf(result.warnCode).toLowerCase(Locale.ENGLISH));
            result.isValid = result.jsonConfig.optBoolean("isEyeClosed");
            result.score = result.jsonConfig.optDouble("blinkCaptureScore", 0.0);
        } catch (Exception ignored) {
        }
        result.retryTimes = snapshot.elapsedMillis;
        // The face rectangle is kept on the snapshot so buildFinalImages can later crop around the
        // face in the distant frame.
        snapshot.faceInfo = result.detectorInfo;

        // The full YUV frame and the current time go to j3d20250528.oO0oOO. Only a non-empty reply
        // is forwarded to the camera view's onPreviewFrame, and the "wt_st" log message is
        // recorded.
        byte[] soundData = j3d20250528.oO0oOO(snapshot.frame.getYuvData(), System.currentTimeMillis());
        if (soundData != null && soundData.length > 0 && detectorSession.cameraView != null) {
            TelemetryManager.getInstance().recordLogMessage("wt_st", detectorSession.sessionId);
            DetectionSoundController soundController = detectorSession.cameraView;
            soundController.onPreviewFrame(soundData, soundController.getCamera());
        }

        return result;
    }

    public final void handleResult(DetectOptions result) {
        // During BLINK_DETECTION a plain OK is shown and counted as PLEASE_BLINK.
        Detector.WarnCode warn = result.lastError == DetectionStep.BLINK_DETECTION && result.warnCode == Detector.WarnCode.OK ? Detector.WarnCode.PLEASE_BLINK : result.warnCode;
        if (warn != Detector.WarnCode.FACECAPTURE && warn != Detector.WarnCode.OK) {
            warnCounts.put(warn, warnCounts.get(warn) == null ? 1 : warnCounts.get(warn) + 1);
        }
        DetectionSoundController controller = session.activeView;
        if (controller != null) {
            Detector.WarnCode lastWarn = controller.lastWarnCode;
            // The first warning ever is shown at once. After that a code is shown only when it has
            // repeated more often than its threshold and at least 300 ms have passed since
            // lastWarnTime. A change of code resets repeatCount to 0, so an ordinary code shows on
            // its 2nd consecutive frame, eye occlusion on its 5th, and mouth occlusion on its 7th.
            if (lastWarn == null) {
                controller.lastWarnCode = warn;
                controller.showWarning(warn);
            } else {
                if (warn == lastWarn) {
                    controller.repeatCount++;
                } else {
                    controller.repeatCount = 0;
                }
                controller.lastWarnCode = warn;
                // occlusion warnings must repeat for several frames before they are shown
                int threshold = warn == Detector.WarnCode.WARN_MOUTH_OCCLUSION_IN_MOTION ? 5
                        : warn == Detector.WarnCode.WARN_EYE_OCCLUSION ? 3 : 0;
                long sinceLastWarn = System.currentTimeMillis() - controller.lastWarnTime;
                if (controller.repeatCount > threshold && sinceLastWarn >= 300L) {
                    controller.showWarning(warn);
                }
            }
        }
        // Only OK_ACTIONDONE has further handling; a null code stops here.
        if (result.warnCode == null) {
            return;
        }
        switch (result.warnCode) {
            // Logs "<action>_finished" and switches the view and session to DONE. The session type
            // changes only when a view is present; without one the type stays, so the else branch
            // below restarts timing for it.
            case OK_ACTIONDONE:
                if (session.detectionType != null) {
                    session.logAction(session.detectionType.name().toLowerCase(Locale.ENGLISH) + "_finished", null);
                }
                DetectionSoundController view = session.activeView;
                if (view != null) {
                    Detector.DetectionType type = Detector.DetectionType.DONE;
                    try {
                        view.stopTimer();
                        view.handler.post(new ViewTask(view, 0));
                        view.currentType = type;
                    } catch (Exception e) {
                        DetectorSession owner = view.session;
                        if (owner != null) {
                            owner.onError(e);
                        }
                    }
                    session.detectionType = type;
                }
                FaceLivenessSession livenessSession = session.sessionLog;
                // Records the finished action's stats, resets the per-action frame count, and
                // appends its name to details, which is created on first use.
                livenessSession.recordDetectionStats();
                livenessSession.detectionFrameCount = 0;
                JSONArray detectionNames = livenessSession.details;
                if (detectionNames == null) {
                    livenessSession.details = new JSONArray();
                }
                livenessSession.details.put(livenessSession.getDetectionTypeName());
                livenessSession.detectionType = session.detectionType;
                // DONE marks success and clears running, which ends the run loop. Any other type
                // resets startTime and the log start, so the timeout counts from the new action's
                // start.
                if (livenessSession.detectionType == Detector.DetectionType.DONE) {
                    livenessSession.putValue(true, "sdk_detection_success");
                    session.running = false;
                    return;
                } else {
                    long now = startTime = System.currentTimeMillis();
                    livenessSession.startTime = now;
                    if (session.detectionType != null) {
                        session.logAction(session.detectionType.name().toLowerCase(Locale.ENGLISH) + "_start", null);
                    }
                    return;
                }
        }
    }

    /**
     * Appends one per-frame entry and feeds the cost and elapsed-time stats under resultLock. An
     * exception is handed to onError instead of escaping to the frame loop.
     */
    public final void recordResult(DetectOptions result) {
        try {
            synchronized (resultLock) {
                JSONObject json = new JSONObject();
                androidx.camera.core.a_2.r(json, "c", result.retryTimes);
                androidx.camera.core.a_2.r(json, "m", result.frameCount);
                frameLogs.put(json);
                costStats.add(result.frameCount);
                scoreStats.add(result.retryTimes);
            }
        } catch (Exception e) {
            session.onError(e);
        }
    }

    /**
     * Transitions are found by comparing the stored currentStage with this frame's stage. Distant
     * capture to near calibrate submits stats builder 1; near capture to FINAL or blink submits
     * builder 3; blink to FINAL submits builder 2. The first two can also pass a preview JPEG,
     * scaled and compressed with j3d20250528-supplied values, which is null when the view has no
     * bitmap.
     */
    public final void dispatchStage(FrameSnapshot snapshot, DetectOptions result) {
        DetectionStep stage = result.lastError;
        if (this.currentStage == DetectionStep.DISTANT_FACE_CAPTURE.ordinal() && stage == DetectionStep.NEAR_FACE_CALIBRATE) {
            session.submit(new CaptureStatsBuilder(this, 1));
            if (DetectorSettings.isEnabled(DataCategory.COLLECT_PREVIEW_IMAGE)) {
                Bitmap previewBitmap = session.cameraView.getBitmap();
                byte[] jpegData = previewBitmap != null ? BitmapUtils.toJpegBytes(BitmapUtils.scale(previewBitmap, j3d20250528.OOoooOO0000o0()), Bitmap.CompressFormat.JPEG, j3d20250528.OOo0ooOO0000o0()) : null;
                j3d20250528.Oo0O00O0000oooo(jpegData);
            }
        } else if (this.currentStage == DetectionStep.NEAR_FACE_CAPTURE.ordinal() && (stage == DetectionStep.FINAL || stage == DetectionStep.BLINK_DETECTION)) {
            session.submit(new CaptureStatsBuilder(this, 3));
            if (DetectorSettings.isEnabled(DataCategory.COLLECT_PREVIEW_IMAGE)) {
                Bitmap previewBitmap = session.cameraView.getBitmap();
                byte[] jpegData = previewBitmap != null ? BitmapUtils.toJpegBytes(BitmapUtils.scale(previewBitmap, j3d20250528.OOoooOO0000o0()), Bitmap.CompressFormat.JPEG, j3d20250528.OOo0ooOO0000o0()) : null;
                j3d20250528.Oo0O00Oo000oooo(jpegData);
            }
        } else if (this.currentStage == DetectionStep.BLINK_DETECTION.ordinal() && stage == DetectionStep.FINAL) {
            session.submit(new CaptureStatsBuilder(this, 2));
        }
        if (stage != null) {
            // trace events are keyed by the stage's ordinal
            switch (stage.ordinal()) {
                case 4:
                    session.trace(TraceEvent.distant_celebration);
                    break;
                case 5:
                    session.trace(TraceEvent.distant_capture);
                    break;
                case 6:
                    session.trace(TraceEvent.near_celebration);
                    break;
                case 7:
                    session.trace(TraceEvent.near_capture);
                    break;
                case 8:
                    session.trace(TraceEvent.blink_detection);
                    break;
                default:
                    break;
            }
            TelemetryManager.getInstance().recordNamedEvent(stage.name(), session.sessionId);
            // Updated only after the transition checks above, so the next frame compares against
            // this one; a null stage leaves the previous value.
            this.currentStage = result.lastError.ordinal();
        }
        DetectionSoundController controller = session.cameraView;
        if (controller != null) {
            // The camera view is told the stage on every frame, including null.
            controller.onStageChanged(stage);
        }

        if (stage == DetectionStep.NEAR_FACE_CALIBRATE) {
            nearCalibrated = true;
        }
        // A return to distant calibration after near calibration was reached wipes both kept
        // captures and logs a numbered rollback_to_distant_stage_N event. Because clearDistantFace
        // resets nearCalibrated and distantFrame, the next distant-calibrate frame takes neither
        // rollback branch.
        if (nearCalibrated && stage == DetectionStep.DISTANT_FACE_CALIBRATE) {
            session.dispatch(new ReportTask(result, 3));
            clearDistantFace("ROLL_BACK_" + result.warnCode);
            FaceLivenessSession livenessSession = session.sessionLog;
            livenessSession.logEvent(result.warnCode, "rollback_to_distant_stage_" + livenessSession.startCounter.incrementAndGet());
            return;
        }
        // Falling back to distant calibration while a distant frame is kept discards it and the
        // near frame, without the near-calibration flag having been set.
        if (stage == DetectionStep.DISTANT_FACE_CALIBRATE && session.distantFrame != null) {
            distantRollbackCount++;
            session.dispatch(new ImageUpdateEvent(this, result, 2));
            clearDistantFace(result.warnCode);
            return;
        }
        // Falling back to near calibration while a near frame is kept discards only the near
        // capture; the distant one stays.
        if (stage == DetectionStep.NEAR_FACE_CALIBRATE && session.nearFrame != null) {
            nearRollbackCount++;
            session.dispatch(new ImageUpdateEvent(this, result, 4));
            clearNearFace(result.warnCode);
            return;
        }
        // Eye-closed capture needs isValid, a capture or blink stage, and both j3d20250528 checks
        // true. A positive score above maxBlinkScore replaces blinkFrame; a non-positive score
        // only dispatches event 0. blinkCaptureCount grows only in BLINK_DETECTION, and captures
        // in other stages record the silent eye-closed telemetry event.
        if (result.isValid && (result.lastError == DetectionStep.NEAR_FACE_CAPTURE
                || result.lastError == DetectionStep.DISTANT_FACE_CAPTURE
                || result.lastError == DetectionStep.BLINK_DETECTION) && j3d20250528.O0OOOoOooo() && j3d20250528.OOooooOOo0oOo()) {
            if (result.score > 0) {
                if (result.score > maxBlinkScore) {
                    session.dispatch(new ImageUpdateEvent(this, result, 1));
                    if (result.lastError == DetectionStep.BLINK_DETECTION) {
                        blinkCaptureCount++;
                    }
                    maxBlinkScore = result.score;
                    session.blinkFrame = snapshot;
                    session.notifyStage(DetectStage.EYE_CLOSED_FACE_CAPTURED_CHANGED, maxBlinkScore);
                    session.sessionLog.putValue(stage, "eye_closed_captured_stage");
                    if (result.lastError != DetectionStep.BLINK_DETECTION) {
                        TelemetryManager.getInstance().recordNamedEvent(FlowEvent.SILENCE_EYE_CLOSED_FACE_CAPTURE.name(), session.sessionId);
                    }
                }
            } else {
                session.dispatch(new ImageUpdateEvent(this, result, 0));
            }
        }

        // A distant frame needs faceInfo and a positive quality. It replaces the kept frame only
        // when strictly better: with best 0.62, quality 0.70 is kept and 0.60 is dropped without
        // an event. A quality of 0 or less dispatches skip event 1. The first positive frame after
        // a clear logs the step.
        if (result.lastError == DetectionStep.DISTANT_FACE_CAPTURE) {
            if (result.detectorInfo == null) {
                return;
            }
            if (result.detectorInfo.faceQuality > 0.0f) {
                if (session.distantFrame == null) {
                    session.sessionLog.onDetectionStep(result.lastError);
                }
                if (result.detectorInfo.faceQuality > maxDistantScore) {
                    distantCaptureCount++;
                    session.dispatch(new ImageSkipEvent(this, result.detectorInfo.faceQuality, result, 0));
                    maxDistantScore = result.detectorInfo.faceQuality;
                    session.distantFrame = snapshot;
                    j3d20250528.o0o00(snapshot.timestamp);
                    session.notifyStage(DetectStage.DISTANT_FACE_CAPTURED_CHANGED, result.detectorInfo.faceQuality);
                }
            } else {
                session.dispatch(new ImageSkipEvent(this, result.detectorInfo.faceQuality, result, 1));
            }
        } else if (result.lastError == DetectionStep.NEAR_FACE_CAPTURE) {
            if (result.detectorInfo == null) {
                return;
            }
            // The outer test lets non-positive qualities through only to dispatch skip event 2. A
            // positive quality must beat maxNearScore to be kept; a lower one is dropped silently.
            if (result.detectorInfo.faceQuality > maxNearScore || result.detectorInfo.faceQuality <= 0.0f) {
                if (result.detectorInfo.faceQuality > 0.0f) {
                    nearCaptureCount++;
                    session.dispatch(new ImageUpdateEvent(this, result, 3));
                    if (session.nearFrame == null) {
                        session.sessionLog.onDetectionStep(result.lastError);
                    }
                    maxNearScore = result.detectorInfo.faceQuality;
                    session.nearFrame = snapshot;
                    j3d20250528.o0o0O(snapshot.timestamp);
                    session.notifyStage(DetectStage.NEAR_FACE_CAPTURED_CHANGED, result.detectorInfo.faceQuality);
                } else {
                    session.dispatch(new ImageSkipEvent(this, result.detectorInfo.faceQuality, result, 2));
                }
            }
        } else if (session.cameraView != null) {
            // Every stage other than the two capture stages, including null, plays the sound path
            // returned by j3d20250528.OoooolLi for the native handle.
            String soundPath = j3d20250528.OoooolLi(session.nativeHandle);
            session.cameraView.playSound(soundPath);
        }
    }

    /**
     * Both distantFrame and nearFrame are dereferenced here, so both must be kept before FINAL
     * arrives. Three JPEGs come from the distant frame (looper-scaled, full size and face crop),
     * then the distant, near and optional blink frames are encoded. Afterwards the method marks
     * success, clears running and switches the view to DONE in the same way as OK_ACTIONDONE.
     */
    public final void buildFinalImages() {
        session.trace(TraceEvent.build_final_images_start);
        System.currentTimeMillis();
        FrameSnapshot farSnapshot = session.distantFrame;
        int jpegQuality = DetectorSettings.getJpegQuality();
        YuvFrame frame = farSnapshot.frame;
        Bitmap fullBitmap = frame.toBitmap(jpegQuality, frame.getHeight(), DetectorSettings.getBitmapMode());
        byte[] cropBytes;
        // without face info the face crop is skipped
        if (farSnapshot.faceInfo != null) {
            try {
                RectF position = farSnapshot.faceInfo.position;
                // The face rectangle is in thumbnail coordinates and is scaled by bitmap/thumbnail
                // size. Crop center X is the rectangle center, the crop top is the face top, and
                // the square side is face height times 1.1. Example: a thumbnail of 640x480 and a
                // bitmap of 1920x1440, with a face from (120,100) to (320,300), give centerX 660,
                // top 300, side 660 and left 330.
                float centerX = ((position.right - position.left) / 2.0F + position.left) / farSnapshot.width * fullBitmap.getWidth();
                float centerY = farSnapshot.faceInfo.position.top / farSnapshot.height * fullBitmap.getHeight();
                float ratio = 1.1F;
                int cropSize = (int) ((farSnapshot.faceInfo.position.bottom - farSnapshot.faceInfo.position.top) / farSnapshot.height * fullBitmap.getHeight() * ratio);
                Bitmap cropBitmap;
                // The crop is taken only when smaller than both bitmap sides; otherwise the whole
                // bitmap is used. Height is trimmed at the bottom edge, and any region
                // createBitmap rejects throws into the catch, giving a null crop.
                if (cropSize < fullBitmap.getWidth() && cropSize < fullBitmap.getHeight()) {
                    int left = (int) (centerX - cropSize / 2);
                    int top = (int) centerY;
                    int height = cropSize;
                    if (top + cropSize > fullBitmap.getHeight()) {
                        height = fullBitmap.getHeight() - top;
                    }
                    cropBitmap = Bitmap.createBitmap(fullBitmap, left, top, cropSize, height);
                } else {
                    cropBitmap = fullBitmap;
                }
                //按照指定像素重新改变大小，压缩
                Bitmap scaledBitmap = BitmapUtils.scale(cropBitmap, 300);
                // Only a separate crop bitmap is recycled here, because fullBitmap is still needed
                // for the full and looper images.
                if (cropBitmap != fullBitmap) {
                    cropBitmap.recycle();
                }
                //接着转换字节数据
                cropBytes = BitmapUtils.toJpegBytes(scaledBitmap, DetectorSettings.getCompressFormat(), DetectorSettings.getJpegQuality());
                scaledBitmap.recycle();
            } catch (Exception e) {
                cropBytes = null;
            }
        } else {
            cropBytes = null;
        }
        byte[] fullBytes = BitmapUtils.toJpegBytes(fullBitmap, DetectorSettings.getCompressFormat(), DetectorSettings.getJpegQuality());

        // Looper scaling takes the DetectConfig.getTimeout() value and two looper-config options;
        // a null config yields false and -1.
        int n = DetectConfig.getTimeout();
        JSONObject detectionConfig = DetectorSettings.getLooperConfig();
        boolean scaleNear = detectionConfig != null && detectionConfig.optBoolean("looperScaleNearImage");
        detectionConfig = DetectorSettings.getLooperConfig();
        float scalePercent = detectionConfig != null ? ((float) detectionConfig.optDouble("looperScaleFarPercent")) : -1F;
        Bitmap looperBitmap = BitmapUtils.scaleForLooper(fullBitmap, n, scaleNear, scalePercent);
        byte[] looperBytes1 = BitmapUtils.toJpegBytes(looperBitmap, DetectorSettings.getCompressFormat(), DetectorSettings.getJpegQuality());
        looperBitmap.recycle();

        // fullBitmap is recycled only after its last use, by the full-size and looper encodings.
        if (!fullBitmap.isRecycled()) {
            fullBitmap.recycle();
        }
        byte[][] imageList = new byte[][]{
                looperBytes1,
                fullBytes,
                cropBytes
        };
        // The array holds looper, full, crop, but the call receives them as looper, crop, full.
        // The crop may be null.
        j3d20250528.Oo0Oo00O0000o(imageList[0], imageList[2], imageList[1]);
        j3d20250528.Ooo(session.distantFrame.encode(DetectType.FAR_ORIGINAL_SIZE));
        j3d20250528.Oo0Oo00O0000O(session.nearFrame.encode(DetectType.NEAR));

        if (session.blinkFrame != null) {
            j3d20250528.Oo0Oo00O000(session.blinkFrame.encode(DetectType.BLINK));
        }

        // Set before the run loop checks again, so no second build happens and a later failure is
        // labelled with the action name.
        finalImagesBuilt = true;
        session.trace(TraceEvent.build_final_images_finish);
        // prepare_duration spans from the first-frame timestamp to the end of the build.
        session.sessionLog.putValue(System.currentTimeMillis() - session.sessionLog.timestamp, "prepare_duration");
        session.recordFlow(FlowEvent.DETECTION_SUCCESS);
        session.notifyStage(DetectStage.PREPARE_FINISHED, null);

        if (DetectorSettings.isEnabled(DataCategory.RPT_FRAME)) {
            try {
                Pair totals = session.frameHashCache.currentTotals();
                FaceLivenessSession livenessSession = session.sessionLog;
                livenessSession.putValue((Integer) totals.first, "repeat_detect_sum_count");
                livenessSession.putValue((Integer) totals.second, "repeat_detect_repeat_count");
            } catch (Throwable throwable) {
                session.onError(throwable);
            }
        }

        session.sessionLog.putValue(true, "sdk_detection_success");
        session.running = false;
        DetectionSoundController view = session.activeView;
        if (view != null) {
            Detector.DetectionType type = Detector.DetectionType.DONE;
            try {
                view.stopTimer();
                view.handler.post(new ViewTask(view, 0));
                view.currentType = type;
            } catch (Exception e) {
                DetectorSession owner = view.session;
                if (owner != null) {
                    owner.onError(e);
                }
            }
            session.detectionType = type;
        }
    }

    /**
     * Records the failure name to telemetry and passes it to j3d20250528.O0ooooo00o00ooOo. The
     * reason is "prepare_<type>" before final images (for example "prepare_timeout") and "<action
     * name>_<type>" after, always lowercased.
     */
    public final void onDetectionFailed(Detector.DetectionFailedType errorType) {
        TelemetryManager.getInstance().recordLogMessage(errorType.name(), session.sessionId);
        j3d20250528.O0ooooo00o00ooOo(errorType.name());
        FaceLivenessSession livenessSession = session.sessionLog;
        boolean isFinal = finalImagesBuilt;
        j3d20250528.O0ooEoo0Co0();
        if (isFinal) {
            livenessSession.setFailedReason((livenessSession.getDetectionTypeName() + "_" + errorType.name()).toLowerCase(Locale.ENGLISH));
            livenessSession.recordDetectionStats();
        } else {
            livenessSession.setFailedReason(("prepare_" + errorType.name()).toLowerCase(Locale.ENGLISH));
            livenessSession.putValue((System.currentTimeMillis() - livenessSession.timestamp), "prepare_duration");
        }
        livenessSession.putValue(false, "sdk_detection_success");
        livenessSession.putValue(false, "final_success");
        livenessSession.detectionFrameCount = 0;
        // The failure task is posted only to an active view. The view is then detached from its
        // session, so later frames no longer update it, and clearing running ends the loop.
        DetectionSoundController view = session.activeView;
        if (view != null) {
            if (view.isActive()) {
                view.handler.post(new FailureTask(view, errorType, 2));
            }
            DetectorSession owner = view.session;
            if (owner != null) {
                owner.activeView = null;
            }
        }
        session.running = false;
    }

    public final void logResult(FrameSnapshot snapshot, DetectOptions result) {
        FaceLivenessSession livenessSession = session.sessionLog;
        boolean isFinal = finalImagesBuilt;
        // While preparing, each warn code is counted in cache under its lowercased name; for
        // example a second FACEMISSING stores "facemissing" → 2. A fresh cache starts the count at
        // 0.
        if (!isFinal && result.warnCode != null) {
            int count = 0;
            if (livenessSession.cache == null) {
                livenessSession.cache = new HashMap<>();
            } else if (livenessSession.cache.containsKey(result.warnCode.name().toLowerCase(Locale.ENGLISH))) {
                count = (Integer) livenessSession.cache.get(result.warnCode.name().toLowerCase(Locale.ENGLISH));
            }
            livenessSession.cache.put(result.warnCode.name().toLowerCase(Locale.ENGLISH), ++count);
        }
        if (result.jsonConfig == null) {
            return;
        }
        // When the reply carries a "log" string accepted by a_2.m, it is parsed, stamped with "t"
        // (ms since the first-frame timestamp), and appended to frames. Parse failures are
        // ignored.
        String log = result.jsonConfig.optString("log");
        if (androidx.camera.core.a_2.m(log)) {
            try {
                JSONObject logJson = new JSONObject(log);
                if (livenessSession.frames == null) {
                    livenessSession.frames = new ArrayList<>();
                }
                long duration = System.currentTimeMillis() - livenessSession.timestamp;
                logJson.put("t", duration);
                livenessSession.frames.add(logJson);
                livenessSession.detectionFrameCount++;
            } catch (Exception ignored) {
            }
        }
        // Snapshot logging needs isLive and a non-empty name. A new name is encoded at once (when
        // both j3d20250528 checks pass). A known name is re-encoded only when the stored quality
        // is lower: with 0.5 stored, 0.7 replaces it and 0.4 returns early.
        if (!result.isLive || TextUtils.isEmpty(result.sessionId)) {
            return;
        }
        if (livenessSession.extras.containsKey(result.sessionId)) {
            Float existingScore = (Float) livenessSession.extras.get(result.sessionId);
            if (existingScore == null || result.detectorInfo == null || !(existingScore < result.detectorInfo.faceQuality)) {
                return;
            }
            if (j3d20250528.O0OOOoOooo() && j3d20250528.OOoooOO()) {
                byte[] logBytes = snapshot.encode(DetectType.LOG_PICTURE);
                String logId = result.sessionId;
                if (logBytes != null && logId != null) {
                    j3d20250528.O0oooo0o(logBytes, logId);
                }
            }
        } else {
            if (j3d20250528.O0OOOoOooo() && j3d20250528.OOoooOO()) {
                byte[] logBytes = snapshot.encode(DetectType.LOG_PICTURE);
                String logId = result.sessionId;
                if (logBytes != null && logId != null) {
                    j3d20250528.O0oooo0o(logBytes, logId);
                }
            }

        }
        // The stored quality is updated only when face info exists; a name first seen without it
        // stays unrecorded.
        if (result.detectorInfo != null) {
            livenessSession.extras.put(result.sessionId, result.detectorInfo.faceQuality);
        }
    }

    /**
     * Resets the near-calibration flag and the distant capture, then always clears the near
     * capture too. The event key is numbered by its own counter: distant_face_cleared_1,
     * distant_face_cleared_2 and so on.
     */
    public final void clearDistantFace(Object description) {
        nearCalibrated = false;
        maxDistantScore = 0.0;
        session.distantFrame = null;
        FaceLivenessSession livenessSession = session.sessionLog;
        livenessSession.logEvent(description, "distant_face_cleared_" + livenessSession.stepCounter.incrementAndGet());
        clearNearFace(description);
    }

    /**
     * Clears only the near capture and its best score; the distant and eye-closed captures stay.
     * The event key is numbered by a separate counter.
     */
    public final void clearNearFace(Object description) {
        maxNearScore = 0.0;
        session.nearFrame = null;
        FaceLivenessSession livenessSession = session.sessionLog;
        livenessSession.logEvent(description, "near_face_cleared_" + livenessSession.frameCounter.incrementAndGet());
    }
}
