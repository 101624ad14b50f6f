package app.liveness;

import aai.liveness.Detector;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import app.trace.EventSupplier;
import app.trace.TraceRecord;
import app.trace.TraceSnapshot;

import callbacks.LivenessCallback;

import camera.CameraManagerBase;
import camera.PreviewCallback;

import intl.FlowEvent;
import intl.TraceEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import metrics.StageCostTracker;
import metrics.TimingStats;

import org.json.JSONObject;

import sensor.FrameHashCache;
import sensor.TelemetryManager;

import stats.StatsWindow;

import util.StatsAccumulator;

/**
 * One liveness detection: its state, queues, counters and view, shared by the start-up thread
 * (AuthThread mode 0), the pre-processing workers (AuthThread mode 1) and the LivenessWorker. It
 * takes the camera's frames (as the camera wrapper's PreviewCallback) and reports to the
 * LivenessCallback.
 */
public final class DetectorSession implements PreviewCallback {
    public final Context context;
    public AssetManager assetManager;
    public int cameraAngle;
    public long prepareDelay;
    public volatile long nativeHandle;
    public volatile Detector.DetectionType detectionType;
    public volatile DetectStage stage = DetectStage.BEFORE_INIT;
    public volatile String riskInfo;
    public volatile boolean released;
    public volatile boolean running;
    public LivenessCallback callback;

    /** The session's recorder; recorder and sessionLog are the same object. */
    public final FaceLivenessSession recorder;
    public final FaceLivenessSession sessionLog;
    /** The session's telemetry context; traceSnapshot and sessionId are the same object. */
    public final TraceSnapshot traceSnapshot;
    public final TraceSnapshot sessionId;

    /**
     * The liveness view under the names its users give it. activeView is dropped when a failure
     * detaches the view; the others stay.
     */
    public volatile DetectionSoundController soundController;
    public volatile DetectionSoundController warnController;
    public volatile DetectionSoundController activeView;
    public volatile DetectionSoundController cameraView;

    public CameraManagerBase cameraManager;
    public final VideoRecorder videoRecorder = new VideoRecorder();
    public volatile LivenessWorker worker;
    public final FrameHashCache frameHashCache = new FrameHashCache();

    /** Camera frames waiting for pre-processing. */
    public volatile LinkedBlockingQueue yuvQueue;
    /** Pre-processed frames (FrameSnapshot) waiting for the detector. */
    public volatile LinkedBlockingQueue preprocessQueue;
    public volatile ExecutorService preprocessExecutor;

    /** Empty polls of the pre-processing workers (the same counter as preprocessThreadWaits). */
    public final AtomicInteger emptyPollCount = new AtomicInteger(0);
    public final AtomicInteger preprocessThreadWaits = emptyPollCount;
    /** Empty polls of the detector thread (the same counter as modelThreadWaits). */
    public final AtomicInteger emptyPolls = new AtomicInteger(0);
    public final AtomicInteger modelThreadWaits = emptyPolls;
    /** Frames pre-processed (the same counter as preprocessedFrames). */
    public final AtomicInteger processedCount = new AtomicInteger(0);
    public final AtomicInteger preprocessedFrames = processedCount;
    /** Frames detected (the same counter as detectedFrames). */
    public final AtomicInteger processedFrames = new AtomicInteger(0);
    public final AtomicInteger detectedFrames = processedFrames;
    /** Pre-processed frames dropped because the detector's queue was full. */
    public final AtomicInteger droppedCount = new AtomicInteger(0);

    public final StatsWindow timingStats = new StatsWindow();
    public final StatsAccumulator finalCostStats = new StatsAccumulator();
    public final StatsAccumulator prepareCostStats = new StatsAccumulator();
    public final StageCostTracker stageCostTracker = new StageCostTracker();
    public final FrameRateMonitor frameRateMonitor = new FrameRateMonitor();
    public final CostStats costStats;
    public final SessionStatus status = new SessionStatus();

    public volatile FrameSnapshot distantFrame;
    public volatile FrameSnapshot nearFrame;
    public volatile FrameSnapshot blinkFrame;

    final Handler mainHandler = new Handler(Looper.getMainLooper());
    long lastFrameTime;

    public DetectorSession(Context context) {
        this.context = context;
        FaceLivenessSession log = new FaceLivenessSession(context);
        this.recorder = log;
        this.sessionLog = log;
        TraceSnapshot telemetry = TelemetryManager.getInstance().eventConfig;
        TraceSnapshot snapshot = telemetry != null ? TraceSnapshot.copyOrSelf(telemetry) : new TraceSnapshot(UUID.randomUUID().toString());
        this.traceSnapshot = snapshot;
        this.sessionId = snapshot;
        this.costStats = new CostStats(stageCostTracker, timingStats);
        trace(TraceEvent.constructor_start);
        flow(FlowEvent.INIT);
        trace(TraceEvent.constructor_finish);
    }

    /** Makes view the session's liveness view under all its names. */
    public void attachView(DetectionSoundController view) {
        view.session = this;
        this.soundController = view;
        this.warnController = view;
        this.activeView = view;
        this.cameraView = view;
    }

    // ---- stages, traces and reports ----

    public void onStage(DetectStage stage, Object value) {
        this.stage = stage;
        sessionLog.logEvent(value, "stage_" + stage.name().toLowerCase(java.util.Locale.ENGLISH));
    }

    public void notifyStage(DetectStage stage, Object value) {
        onStage(stage, value);
    }

    public void trace(TraceEvent event) {
        sessionLog.logEvent(null, event.name());
        TelemetryManager.getInstance().recordLogMessage(event.name(), traceSnapshot);
    }

    public void flow(FlowEvent event) {
        TelemetryManager.getInstance().recordNamedEvent(event.name(), traceSnapshot);
    }

    public void recordFlow(FlowEvent event) {
        flow(event);
    }

    /**
     * Records what supplier builds: an event (TraceRecord) into the event store, anything else
     * (a TraceEntry) into the log store.
     */
    public void dispatch(EventSupplier supplier) {
        try {
            final Object data = supplier.get();
            EventSupplier built = () -> data;
            if (data instanceof TraceRecord) {
                TelemetryManager.getInstance().recordEvent(built, traceSnapshot);
            } else if (data != null) {
                TelemetryManager.getInstance().recordLog(built, traceSnapshot);
            }
        } catch (Throwable t) {
            onError(t);
        }
    }

    public void submit(EventSupplier supplier) {
        dispatch(supplier);
    }

    public void report(EventSupplier supplier) {
        dispatch(supplier);
    }

    public void logEvent(String key, String value) {
        sessionLog.logEvent(value, key);
    }

    public void logAction(String key, String value) {
        sessionLog.logEvent(value, key);
    }

    /**
     * The end of start-up: ready when ok, else the failure (code and message) goes to the
     * callback, on the main thread.
     */
    public void onInitResult(final String code, final String message, final boolean ok) {
        sessionLog.putValue(code, "init_code");
        sessionLog.putValue(message, "init_message");
        if (!ok) {
            status.finalReason = code;
        }
        final LivenessCallback target = callback;
        if (target == null) {
            return;
        }
        mainHandler.post(() -> {
            if (ok) {
                target.onReady();
            } else {
                target.onResult(code, message, false);
            }
        });
    }

    public void onError(Throwable t) {
        sessionLog.recordException(t);
        TelemetryManager.getInstance().reportCrash(t, traceSnapshot);
    }

    // ---- camera frames ----

    /** A camera frame: queued for pre-processing while the session runs, else dropped. */
    @Override
    public void onPreviewFrame(byte[] data, Camera.Size size) {
        status.cameraFrameCount++;
        long now = System.currentTimeMillis();
        if (lastFrameTime != 0) {
            costStats.callbackInterval.add((int) (now - lastFrameTime));
        }
        lastFrameTime = now;
        LinkedBlockingQueue queue = yuvQueue;
        if (!running || released || queue == null || data == null || size == null) {
            status.discardedCameraFrames++;
            return;
        }
        boolean front = cameraManager != null && cameraManager.frontCameraId != -1 && cameraManager.cameraId == cameraManager.frontCameraId;
        YuvFrame frame = new YuvFrame(data, size.width, size.height, cameraAngle, front);
        frame.sequence = status.cameraFrameCount;
        if (recorder.compressStartTime == 0L) {
            recorder.compressStartTime = now;
        }
        // The oldest frame gives way when the queue is full.
        if (queue.remainingCapacity() == 0) {
            queue.poll();
            status.discardedCameraFrames++;
        }
        queue.offer(frame);
    }

    @Override
    public void onCaptureFailed() {
        sessionLog.putValue(true, "camera_open_failed");
        trace(TraceEvent.open_camera_failed);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    // ---- release ----

    /**
     * Ends the session: stops the workers (each start-up step and loop checks released or
     * running), the camera and the video, and saves the session's report to filesDir for
     * UploadHelper.
     */
    public void release() {
        if (released) {
            return;
        }
        onStage(DetectStage.DETECTOR_RELEASE_START, null);
        released = true;
        running = false;
        ExecutorService executor = preprocessExecutor;
        if (executor != null) {
            executor.shutdownNow();
        }
        if (cameraManager != null) {
            try {
                cameraManager.stopPreview();
            } catch (Exception e) {
                onError(e);
            }
        }
        videoRecorder.stop();
        DetectionSoundController view = soundController;
        if (view != null) {
            view.stopTimer();
        }
        sessionLog.recordCosts();
        dispatch(new ResultInfoBuilder(this, 0));
        saveReport();
        onStage(DetectStage.DETECTOR_RELEASE_FINISHED, null);
    }

    /** Writes the session's report as a cached file ("aai_liveness_<time>" + the cache suffix). */
    void saveReport() {
        try {
            JSONObject report = sessionLog.buildResult();
            String suffix = SdkBridge.OOOOooOOOO();
            File file = new File(context.getFilesDir(), "aai_liveness_" + System.currentTimeMillis() + suffix);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(report.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            onError(e);
        }
    }
}
