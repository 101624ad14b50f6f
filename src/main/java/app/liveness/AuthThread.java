/*
 * Runs one of two jobs against a shared DetectorSession, chosen by mode. Mode 0 authenticates and
 * then starts the detector. It reuses the result of O0OO0oOo000() when that is non-empty;
 * otherwise it builds a device-info JSON, sends an AUTH_CHECK request and parses the reply into a
 * ResultEntity. On success it creates the native handle, the YUV and preprocess queues and the
 * executor, and can start video recording. It then starts a LivenessWorker, submits mode-1
 * AuthThreads to the executor, and can initialise DVTokenClient. Each mode-1 instance loops while
 * the session is running, turning YUV frames into thumbnailed FrameSnapshots for the bounded
 * preprocessQueue.
 */
package app.liveness;

import aai.liveness.Detector;
import aai.liveness.Detector.WarnCode;
import aai.liveness.http.entity.ResultEntity;

import android.content.Context;
import android.content.res.AssetManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import com.datavisor.vangogh.face.DVTokenClient;

import camera.CameraManagerBase;
import device.collect.ActionRecorderBase;
import device.NetworkUtil;
import app.http.HttpResponse;
import metrics.TimingStats;
import report.ReportEvent;
import request.Request;
import request.RequestBuilder;
import sensor.CacheTask;
import sensor.FrameHashCache;
import sensor.TelemetryManager;
import stats.StatsWindow;
import text.StringUtil;
import app.trace.TraceSnapshot;
import util.DeviceHelper;
import util.PermissionUtil;

import intl.DataCategory;
import intl.FaceDetectionError;
import intl.FlowEvent;
import intl.ServiceType;
import intl.TraceEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

/**
 * Mode 0 runs the SDK authentication and detector start-up, mode 1 runs a camera image pre-processing worker.
 */
public final class AuthThread extends Thread {

    /**
     * Selects the job in run(): 0 runs authenticate(); any other value runs the frame loop.
     */
    public final int mode;
    /**
     * Session shared by every AuthThread, the LivenessWorker and the listeners; it carries the
     * queues, counters, recorder and the released and running flags.
     */
    public final DetectorSession detector;

    /**
     * Only mode 1 gets a thread name; a mode-0 thread keeps the default name.
     */
    public AuthThread(DetectorSession detectorSession, int mode) {
        super();
        this.mode = mode;
        this.detector = detectorSession;
        if (mode == 1) {
            setName("preprocess_camera_image");
        }
    }

    /**
     * Reports stages in a fixed order: INIT, AUTH_START, then AUTH_SUCCESS or AUTH_FAILED. The
     * success path also reports the native-init and worker stages. Callbacks come through
     * detector.onStage and onInitResult, so this runs on its own thread and may block in the
     * network request and the sleeps below.
     */
    private final void authenticate() {
        this.detector.onStage(DetectStage.INIT, null);
        this.detector.detectionType = Detector.DetectionType.BLINK;
        this.detector.trace(TraceEvent.auth_start);
        ActionRecorderBase actionRecorderBase = this.detector.recorder;
        // Marks the recorder active and stamps its start time before anything is recorded into it.
        actionRecorderBase.active = true;
        actionRecorderBase.startTime = System.currentTimeMillis();
        this.detector.onStage(DetectStage.AUTH_START, null);
        this.detector.recorder.put(Integer.valueOf(this.detector.cameraAngle), "camera_angle");
        kotlin.reflect.y_2.Q("auth checking");
        DetectionSoundController detectionSoundController = this.detector.soundController;
        if (detectionSoundController != null) {
            detectionSoundController.onAuthStart();
        }
        this.detector.flow(FlowEvent.AUTH_START);
        // Taken before the request so the event recorded after auth is tied to the trace state at
        // auth start.
        TraceSnapshot traceSnapshot = TraceSnapshot.copyOrSelf(this.detector.traceSnapshot);
        long authStartTime = System.currentTimeMillis();
        // A non-empty value skips the whole network path and leaves errorMessage null; an empty or
        // null value triggers the request below.
        String response = j3d20250528.O0OO0oOo000();
        String errorMessage;
        if (TextUtils.isEmpty(response)) {
            // Reads the "did" value that a successful auth stores further down, so it is only
            // present after an earlier success.
            String localDeviceId = PermissionUtil.getString(this.detector.context, "did");
            String locale = Locale.getDefault().toString();
            Context context = this.detector.context;
            JSONObject appInfo = new JSONObject();
            // Any exception escaping this block is reported as a crash, and the request is still
            // sent with whatever fields were added before the failure.
            try {
                androidx.camera.core.a_2.r(appInfo, SdkHelper.decode("109 97 110 117 102 97 99 116 117 114 101 114"), Build.MANUFACTURER);
                androidx.camera.core.a_2.r(appInfo, SdkHelper.decode("99 112 117 67 111 114 101 78 117 109 98 101 114"), DeviceHelper.getCpuCoreCount());
                androidx.camera.core.a_2.r(appInfo, SdkHelper.decode("104 97 114 100 119 97 114 101"), Build.HARDWARE);
                androidx.camera.core.a_2.r(appInfo, SdkHelper.decode("98 114 97 110 100"), Build.BRAND);
                androidx.camera.core.a_2.r(appInfo, SdkHelper.decode("99 112 117 65 66 73"), Build.CPU_ABI);
                androidx.camera.core.a_2.r(appInfo, SdkHelper.decode("99 112 117 65 66 73 50"), Build.CPU_ABI2);
                androidx.camera.core.a_2.r(appInfo, SdkHelper.decode("109 111 100 101 108"), Build.MODEL);
                androidx.camera.core.a_2.r(appInfo, SdkHelper.decode("115 99 114 101 101 110 87 105 100 116 104"), SdkHelper.getScreenSize(context).first);
                androidx.camera.core.a_2.r(appInfo, SdkHelper.decode("115 99 114 101 101 110 72 101 105 103 104 116"), SdkHelper.getScreenSize(context).second);
                androidx.camera.core.a_2.r(appInfo, SdkHelper.decode("100 105 115 107 84 111 116 97 108 83 105 122 101"), Environment.getDataDirectory().getTotalSpace());
                // Boot time is wall-clock time minus time since boot; for example, 1,000,000 ms
                // now and 400,000,000,000 ns elapsed gives 600,000.
                androidx.camera.core.a_2.r(appInfo, SdkHelper.decode("98 111 111 116 84 105 109 101"), System.currentTimeMillis() - (SystemClock.elapsedRealtimeNanos() / 1000000L));
                androidx.camera.core.a_2.r(appInfo, SdkHelper.decode("117 112 84 105 109 101"), SystemClock.uptimeMillis());
                String updateTimeKey = SdkHelper.decode("97 112 112 76 97 115 116 85 112 100 97 116 101 84 105 109 101");
                // Stays 0 when the package lookup throws, so the field is still sent.
                long lastUpdateTime = 0L;
                try {
                    lastUpdateTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
                } catch (Exception ignored) {
                }
                androidx.camera.core.a_2.r(appInfo, updateTimeKey, lastUpdateTime);
                String installTimeKey = SdkHelper.decode("97 112 112 73 110 115 116 97 108 108 84 105 109 101");
                long firstInstallTime = 0L;
                try {
                    firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
                } catch (Exception ignored) {
                }
                androidx.camera.core.a_2.r(appInfo, installTimeKey, firstInstallTime);
                String imeiKey = SdkHelper.decode("105 109 101 105 65 110 100 114 111 105 100");
                String imei = null;
                // A result of 0 is PackageManager.PERMISSION_GRANTED. Without the permission, or
                // if the call throws, imei stays null. API 26 and later use getImei; older
                // versions use getDeviceId.
                if (context != null && PermissionUtil.checkPermission(context, "android.permission.READ_PHONE_STATE") == 0) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        if (Build.VERSION.SDK_INT >= 26) {
                            imei = telephonyManager.getImei();
                        } else {
                            imei = telephonyManager.getDeviceId();
                        }
                    } catch (Exception ignored) {
                        imei = null;
                    }
                }
                androidx.camera.core.a_2.r(appInfo, imeiKey, imei);
                androidx.camera.core.a_2.r(appInfo, SdkHelper.decode("116 101 110 97 110 116 73 100"), context.getPackageName());
                androidx.camera.core.a_2.r(appInfo, SdkHelper.decode("108 111 99 97 108 68 101 118 105 99 101 73 100"), localDeviceId);
                androidx.camera.core.a_2.r(appInfo, SdkHelper.decode("119 105 102 105 77 97 99"), NetworkUtil.getWifiAddress(context));
                androidx.camera.core.a_2.r(appInfo, SdkHelper.decode("105 112 118 54 87 105 102 105 77 97 99"), NetworkUtil.getLocalAddress(context));
                androidx.camera.core.a_2.r(appInfo, SdkHelper.decode("105 112 118 54 77 111 98 105 108 101 77 97 99"), NetworkUtil.getMobileAddress(context));
                String androidIdKey = SdkHelper.decode("97 110 100 114 111 105 100 73 100");
                String androidId = null;
                try {
                    // Stays null if the settings lookup throws.
                    androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                } catch (Exception ignored) {
                }
                androidx.camera.core.a_2.r(appInfo, androidIdKey, androidId);
                androidx.camera.core.a_2.r(appInfo, SdkHelper.decode("97 112 112 73 100"), context.getPackageName());
                String versionKey = SdkHelper.decode("97 112 112 86 101 114 115 105 111 110");
                String versionName = null;
                try {
                    versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (Exception ignored) {
                }
                androidx.camera.core.a_2.r(appInfo, versionKey, versionName);
            } catch (Exception e) {
                TelemetryManager telemetryManager = TelemetryManager.getInstance();
                telemetryManager.reportCrash(e, telemetryManager.eventConfig);
            }
            // The body combines the locale, the JSON text of appInfo and the stored device id.
            String requestBody = j3d20250528.O0OO0oOo1(locale, appInfo.toString(), localDeviceId);
            ServiceType serviceType = ServiceType.AUTH_CHECK;
            TraceSnapshot requestSnapshot = this.detector.traceSnapshot;
            RequestBuilder requestBuilder = new RequestBuilder(21);
            requestBuilder.body = requestBody;
            // pair.first is the HttpResponse; its body replaces the empty response that led here.
            Pair pair = SdkHelper.request(serviceType, new Request(requestBuilder), requestSnapshot);
            response = ((HttpResponse) pair.first).body;
            // When this check on the body is false, the timing JSON is logged in indented form.
            // errorMessage becomes NETWORK_ERROR(httpCode) followed by failedMessage, or by
            // nothing if that is null.
            if (!androidx.camera.core.a_2.m(response)) {
                StringBuilder sb = new StringBuilder("Request Network Error:\n");
                String rawError = ((HttpResponse) pair.first).timing.toJson().toString();
                // Pretty-prints the error JSON by inserting line breaks and indentation
                String formattedError;
                // A null or empty timing string leaves formattedError null, and
                // StringBuilder.append then adds the text "null".
                if (rawError != null) {
                    StringBuilder pretty = new StringBuilder(rawError);
                    if (!rawError.equals("")) {
                        // offset counts the characters inserted so far, so index + offset maps a
                        // position in rawError to the same character in pretty. The bookkeeping
                        // assumes StringUtil.indent(n) yields n characters. Tracing {"a":1}: at
                        // '{' it inserts a newline plus 4 characters (offset 5, indent 4), and at
                        // '}' (index 6) it inserts a newline at 11 (offset 6, indent 0).
                        int offset = 0;
                        int indent = 0;
                        for (int index = 0; index < rawError.length(); index++) {
                            char charAt = rawError.charAt(index);
                            int nextIndent;
                            // After '{' or '[' a line break and deeper indent go after the
                            // bracket. Before '}' or ']' a line break at the shallower indent goes
                            // before the bracket. After ',' a line break at the current indent
                            // follows the comma.
                            if (charAt != '{' && charAt != '[') {
                                if (charAt == ',') {
                                    pretty.insert(index + offset + 1, "\n" + StringUtil.indent(indent));
                                    offset = indent + 1 + offset;
                                    continue;
                                }
                                if (charAt != '}' && charAt != ']') {
                                    continue;
                                }
                                nextIndent = indent - 4;
                                pretty.insert(index + offset, "\n" + StringUtil.indent(nextIndent));
                                indent -= 3;
                            } else {
                                nextIndent = indent + 4;
                                pretty.insert(index + offset + 1, "\n" + StringUtil.indent(nextIndent));
                                indent += 5;
                            }
                            offset = indent + offset;
                            indent = nextIndent;
                        }
                        formattedError = pretty.toString();
                    } else {
                        formattedError = null;
                    }
                } else {
                    formattedError = null;
                }
                kotlin.reflect.y_2.R(sb.append(formattedError).toString());
                String message = ((HttpResponse) pair.first).timing.failedMessage;
                errorMessage = new StringBuilder("NETWORK_ERROR(").append(((HttpResponse) pair.first).timing.httpCode).append(")")
                        .append(message == null ? "" : message).toString();
            } else {
                errorMessage = null;
            }
        } else {
            errorMessage = null;
        }
        // Line breaks are removed before parsing, so a multi-line body parses the same as a
        // one-line one.
        if (!TextUtils.isEmpty(response)) {
            response = response.replace("\n", "");
        }
        // Every later branch depends on this ResultEntity. Its NO_RESPONSE code is renamed
        // NETWORK_ERROR so failures report a single code.
        ResultEntity resultEntity = (ResultEntity) androidx.camera.core.a_2.p(response);
        if ("NO_RESPONSE".equals(resultEntity.code)) {
            resultEntity.code = "NETWORK_ERROR";
        }
        if (resultEntity.success) {
            // On success the response is passed on, and the value from O00000oo() is saved as
            // "did" for the next run.
            j3d20250528.O0OO0oOo2(response);
            PermissionUtil.putString(this.detector.context, "did", j3d20250528.O00000oo());
        }
        // The duration covers device-info collection and the request, or only the parse when the
        // earlier result was reused.
        long authDuration = System.currentTimeMillis() - authStartTime;
        TelemetryManager.getInstance().recordEvent(new ReportEvent(authDuration, resultEntity, 3), traceSnapshot);
        if (resultEntity.success) {
            int defaultValue = DetectorSettings.defaultValue;
            String.valueOf(j3d20250528.O0OOOoOooo() ? j3d20250528.OOoooOO() : false);
        }
        if (resultEntity.success) {
            this.detector.trace(TraceEvent.auth_success);
            this.detector.onStage(DetectStage.AUTH_SUCCESS, null);
            this.detector.recorder.setAuthResult(resultEntity.message, true);
            // The labelled block lets the pre-process submission loop stop early. Leaving it skips
            // the PRE_PROCESS_WORKER_STARTED stage, but the DV initialisation after the block
            // still runs.
            startup:
            {
                // If the session was released during auth, all native start-up is skipped; the DV
                // step below still runs.
                if (!this.detector.released) {
                    FrameHashCache frameHashCache = this.detector.frameHashCache;
                    int defaultValue2 = DetectorSettings.defaultValue;
                    int cacheCount;
                    // Values throughout this method come from calls gated by O0OOOoOooo(). When
                    // the gate is false, fixed fallbacks apply: a cache count of 0, queue sizes
                    // and thread counts of 2, no prepare wait, no recording and no DV config.
                    if (j3d20250528.O0OOOoOooo()) {
                        cacheCount = j3d20250528.OOo0ooOO0000ooo0();
                    } else {
                        cacheCount = 0;
                    }
                    frameHashCache.count = cacheCount;
                    // The cache task is queued only for a positive count.
                    if (cacheCount > 0) {
                        frameHashCache.executor.execute(new CacheTask(frameHashCache, 0));
                    }
                    this.detector.dispatch(new ReportBuilder(0, this.detector, j3d20250528.O0ooooo00o00ooOO0o00()));
                    kotlin.reflect.y_2.Q("sdk auth success");
                    this.detector.onStage(DetectStage.NATIVE_INIT_START, null);
                    AssetManager assetManager = this.detector.assetManager;
                    // Without an asset manager nothing further in the block runs: no native
                    // handle, no onInitResult, no worker.
                    if (assetManager != null) {
                        long nativeInitStart = System.currentTimeMillis();
                        this.detector.trace(TraceEvent.native_init_start);
                        DetectorSession detectorSession = this.detector;
                        // A handle of 0 means failure. When the gate is false the handle is forced
                        // to 0, so that case always ends in MODEL_ERROR.
                        detectorSession.nativeHandle = j3d20250528.O0OOOoOooo() ? j3d20250528.Oo0Oo(assetManager) : 0L;
                        this.detector.trace(TraceEvent.native_init_finish);
                        if (this.detector.nativeHandle == 0L) {
                            this.detector.onStage(DetectStage.NATIVE_INIT_FAILED, null);
                            this.detector.onInitResult(FaceDetectionError.MODEL_ERROR.toString(), "model error", false);
                            this.detector.report(new InitEventBuilder(nativeInitStart, 3));
                        } else {
                            this.detector.report(new InitEventBuilder(nativeInitStart, 2));
                            // The queues and the executor must exist before the worker and the
                            // mode-1 threads start, because both read them from the session.
                            this.detector.yuvQueue = new LinkedBlockingQueue(j3d20250528.O0OOOoOooo() ? j3d20250528.q2() : 2);
                            this.detector.preprocessQueue = new LinkedBlockingQueue(j3d20250528.O0OOOoOooo() ? j3d20250528.q1() : 2);
                            // The pool has one more thread than the number of mode-1 workers
                            // submitted below (t(), or 2 by default, so 3 threads).
                            this.detector.preprocessExecutor = Executors.newFixedThreadPool((j3d20250528.O0OOOoOooo() ? j3d20250528.t() : 2) + 1);
                            this.detector.onStage(DetectStage.NATIVE_INIT_SUCCESS, null);
                            this.detector.recorder.put(Integer.valueOf(j3d20250528.O0OOOoOooo() ? j3d20250528.t() : 2), "pre_process_thread_count");
                            this.detector.recorder.put(Integer.valueOf(j3d20250528.O0OOOoOooo() ? j3d20250528.q1() : 2), "pre_process_queue_max_size");
                            this.detector.recorder.put(Integer.valueOf(j3d20250528.O0OOOoOooo() ? j3d20250528.q2() : 2), "yuv_queue_max_size");
                            // Success is reported before the optional waits and before the worker
                            // starts.
                            this.detector.onInitResult("", "", true);
                            if (this.detector.prepareDelay != 0L) {
                                this.detector.onStage(DetectStage.WAIT_BEFORE_PREPARE, null);
                                // An interrupted or failed sleep is reported through onError, and
                                // start-up carries on.
                                try {
                                    Thread.sleep(this.detector.prepareDelay);
                                } catch (Throwable e) {
                                    this.detector.onStage(DetectStage.WAIT_BEFORE_PREPARE_ERROR, null);
                                    this.detector.onError(e);
                                }
                            }
                            int prepareWait = j3d20250528.O0OOOoOooo() ? j3d20250528.OoOOOoO() : 0;
                            if (prepareWait > 0) {
                                this.detector.logEvent("prepare_wait_start", null);
                                try {
                                    // Shows FACENOTCENTER during the wait. If the last code was
                                    // the same, warnRepeatCount goes up (for example 2 becomes 3);
                                    // if it was different, the count resets to 0; if there was no
                                    // last code, only the code is stored.
                                    DetectionSoundController warnController = this.detector.warnController;
                                    if (warnController != null) {
                                        Detector.WarnCode warnCode = Detector.WarnCode.FACENOTCENTER;
                                        Detector.WarnCode lastWarnCode = warnController.lastWarnCode;
                                        if (lastWarnCode == null) {
                                            warnController.lastWarnCode = warnCode;
                                        } else {
                                            if (warnCode == lastWarnCode) {
                                                warnController.warnRepeatCount++;
                                            } else {
                                                warnController.warnRepeatCount = 0;
                                            }
                                            warnController.lastWarnCode = warnCode;
                                        }
                                        warnController.showWarning(warnCode);
                                    }
                                    this.detector.trace(TraceEvent.wait_before_detection_start);
                                    Thread.sleep(prepareWait);
                                    this.detector.trace(TraceEvent.wait_before_detection_finish);
                                } catch (Throwable th) {
                                    this.detector.onError(th);
                                }
                                this.detector.logEvent("prepare_wait_finished", null);
                            }
                            // Checked again because the session may have been released during the
                            // sleeps.
                            if (!this.detector.released) {
                                DetectorSession detectorSession3 = this.detector;
                                // The worker is created only once. If one exists, recording and
                                // worker creation are skipped, but pre-process workers are still
                                // submitted.
                                if (detectorSession3.worker == null) {
                                    // getClass() throws NullPointerException when videoRecorder is
                                    // null, before recording or the worker is set up.
                                    detectorSession3.videoRecorder.getClass();
                                    ArrayList arrayList = DetectConfig.cachedFiles;
                                    if (j3d20250528.O0OOOoOooo() ? j3d20250528.OOOooOo0() : false) {
                                        try {
                                            Camera.Size previewSize = this.detector.cameraManager.getPreviewSize();
                                            CameraManagerBase cameraManager = this.detector.cameraManager;
                                            int frontCameraId = cameraManager.frontCameraId;
                                            // 360 for the front camera, 180 otherwise
                                            int rotation = ((frontCameraId != -1 && cameraManager.cameraId == frontCameraId) ? 360 : 180) - this.detector.cameraAngle;
                                            // Worked cases: the front camera at angle 270 gives
                                            // 90; a back camera at 270 gives -90, which wraps to
                                            // 270; the front camera at 0 gives 360, which becomes
                                            // 0.
                                            if (rotation < 0) {
                                                rotation += 360;
                                            }
                                            if (rotation == 360) {
                                                rotation = 0;
                                            }
                                            VideoRecorder videoRecorder = this.detector.videoRecorder;
                                            int width = previewSize.width;
                                            int height = previewSize.height;
                                            videoRecorder.width = width;
                                            videoRecorder.height = height;
                                            videoRecorder.rotation = rotation;
                                            // The file goes in the app files directory with a
                                            // millisecond timestamp in its name. The boolean from
                                            // start only decides whether the start is logged.
                                            if (videoRecorder.start(this.detector.context.getFilesDir() + File.separator + "aai_liveness_" + System.currentTimeMillis() + ".mp4")) {
                                                this.detector.logEvent("video_recorder_started", null);
                                            }
                                        } catch (Exception e) {
                                            this.detector.onError(e);
                                        }
                                    }
                                    try {
                                        DetectorSession detectorSession5 = this.detector;
                                        // running is set before the worker starts because the
                                        // worker and every mode-1 loop run only while it is true.
                                        detectorSession5.running = true;
                                        detectorSession5.worker = new LivenessWorker(this.detector);
                                        this.detector.worker.start();
                                        this.detector.trace(TraceEvent.start_detection_worker);
                                        this.detector.onStage(DetectStage.DETECTOR_STARTED, null);
                                    } catch (Throwable e) {
                                        this.detector.onStage(DetectStage.DETECTOR_START_ERROR, null);
                                        this.detector.onError(e);
                                    }
                                }
                                try {
                                    DetectorSession detectorSession6 = this.detector;
                                    // Submission stops as soon as the session is released or the
                                    // executor is shut down, including partway through the loop.
                                    if (!detectorSession6.released && !detectorSession6.preprocessExecutor.isShutdown()) {
                                        for (int index = 0; index < (j3d20250528.O0OOOoOooo() ? j3d20250528.t() : 2); index++) {
                                            DetectorSession detectorSession7 = this.detector;
                                            if (detectorSession7.released || detectorSession7.preprocessExecutor.isShutdown()) {
                                                break startup;
                                            }
                                            // Each submission is a new mode-1 AuthThread. The pool
                                            // runs it as a Runnable, which calls run() on a pool
                                            // thread.
                                            this.detector.preprocessExecutor.submit(new AuthThread(this.detector, 1));
                                        }
                                        this.detector.onStage(DetectStage.PRE_PROCESS_WORKER_STARTED, null);
                                    }
                                } catch (Throwable e) {
                                    this.detector.onStage(DetectStage.PRE_PROCESS_WORKER_START_ERROR, null);
                                    this.detector.onError(e);
                                }
                            }
                        }
                    }
                }
            }
            int defaultValue3 = DetectorSettings.defaultValue;
            String dvConfig;
            // DV setup is attempted only when this config string is non-empty.
            if (j3d20250528.O0OOOoOooo()) {
                dvConfig = j3d20250528.OoOoOooo(System.currentTimeMillis());
            } else {
                dvConfig = null;
            }
            if (!TextUtils.isEmpty(dvConfig)) {
                long dvInitStart = System.currentTimeMillis();
                try {
                    JSONObject dvJson = new JSONObject(dvConfig);
                    // getBoolean throws if "a" is missing, which sends control to the catch below.
                    // optString returns an empty string for a missing "b", "c" or "d".
                    if (dvJson.getBoolean("a")) {
                        this.detector.flow(FlowEvent.DV_INIT_START);
                        ArrayList arrayList2 = DetectConfig.cachedFiles;
                        DVTokenClient client = null;
                        try {
                            // If getInstance throws, client stays null; the outcome is logged as
                            // no_client and the report is still made.
                            client = DVTokenClient.getInstance(null);
                        } catch (Throwable ignored) {
                        }
                        this.detector.logEvent("dv_token_client_init", client == null ? "no_client" : "init_success");
                        this.detector.report(new ReportEvent(client, dvInitStart, 1));
                        if (client != null) {
                            DetectorSession detectorSession9 = this.detector;
                            client.setDVCustomDomain(dvJson.optString("d"));
                            long tokenInitStart = System.currentTimeMillis();
                            // The listener receives the session and the time just before
                            // initToken, and reports the result when the client calls back.
                            client.initToken(dvJson.optString("b"), dvJson.optString("c"), null, new DvInitListener(detectorSession9, tokenInitStart));
                        }
                    } else {
                        this.detector.report(new InitEventBuilder(dvInitStart, 1));
                        this.detector.logEvent("dv_token_client_init", "dfp_closed");
                    }
                } catch (Throwable e) {
                    this.detector.report(new ReportEvent(dvInitStart, e, 2));
                    this.detector.logEvent("dv_token_client_init", e.getMessage());
                    this.detector.onError(e);
                }
            }
        } else {
            // On failure a network errorMessage takes precedence over the server message. The raw
            // response is recorded, and string concatenation turns a null response into "null".
            this.detector.trace(TraceEvent.auth_failed);
            this.detector.onStage(DetectStage.AUTH_FAILED, null);
            ActionRecorderBase actionRecorderBase2 = this.detector.recorder;
            actionRecorderBase2.setAuthResult(errorMessage == null ? resultEntity.message : errorMessage, resultEntity.success);
            ActionRecorderBase actionRecorderBase3 = this.detector.recorder;
            actionRecorderBase3.put("" + response, "auth_failed_response");
            // onInitResult is called only when a sound controller exists; otherwise the failure is
            // only logged.
            if (this.detector.soundController != null) {
                this.detector.onInitResult(resultEntity.code, errorMessage == null ? resultEntity.message : errorMessage, false);
            } else {
                kotlin.reflect.y_2.Q(" sdk auth failed ");
            }
        }
    }

    @Override
    public final void run() {
        // Mode 0 runs authenticate() once. Every other mode runs the frame loop until running goes
        // false or something throws.
        switch (this.mode) {
            case 0:
                authenticate();
                return;
            default:
                // This Thread was built with no Runnable target, so Thread.run() does nothing
                // here.
                super.run();
                try {
                    ArrayList arrayList = DetectConfig.cachedFiles;
                    // sampleCount, totalTime and fps belong to this worker only; the counters on
                    // the session are shared by all workers.
                    AtomicLong sampleCount = new AtomicLong(0L);
                    long totalTime = 0L;
                    float fps = 0.0F;
                    while (this.detector.running) {
                        LinkedBlockingQueue yuvQueue = this.detector.yuvQueue;
                        if (yuvQueue != null) {
                            // The 30 ms timeout makes an idle worker check running again about
                            // every 30 ms instead of blocking forever.
                            YuvFrame frame = (YuvFrame) yuvQueue.poll(30L, TimeUnit.MILLISECONDS);
                            if (frame == null) {
                                this.detector.emptyPollCount.incrementAndGet();
                                continue;
                            }
                            long processStart = System.currentTimeMillis();
                            FrameSnapshot processed = new FrameSnapshot();
                            processed.frame = frame;
                            processed.timestamp = frame.createdAt;
                            processed.generateThumbnail();
                            // A frame whose thumbnail could not be produced is dropped before any
                            // statistics are updated.
                            if (processed.thumbnail == null) {
                                continue;
                            }
                            int elapsed = (int) (System.currentTimeMillis() - processStart);
                            // Running average rate; samples far off the current rate are skipped
                            if (totalTime > 9223372036854765807L) {
                                sampleCount.incrementAndGet();
                            } else if (elapsed >= 0 && (fps == 0.0F || Math.abs(1000.0F / elapsed - fps) < 10.0F * fps)) {
                                totalTime += (long) elapsed;
                                fps = 1000.0F / ((float) totalTime / sampleCount.incrementAndGet());
                            }
                            StatsWindow statsWindow = this.detector.timingStats;
                            // timingStats is shared by all workers, so recording into it holds the
                            // window lock.
                            synchronized (statsWindow.lock) {
                                ((TimingStats) statsWindow.collector).record(elapsed);
                            }
                            // The count is shared across workers through an atomic. compress_fps
                            // divides it by the seconds since compressStartTime, so 60 frames in
                            // 2000 ms gives 30.
                            int processedCount = this.detector.processedCount.incrementAndGet();
                            ActionRecorder recorder = this.detector.recorder;
                            if (processedCount != 0 && recorder.compressStartTime != 0L) {
                                recorder.put(processedCount / ((System.currentTimeMillis() - recorder.compressStartTime) / 1000.0F),
                                        "compress_fps");
                            }
                            FaceLivenessSession statsRecorder = this.detector.recorder;
                            int metric = processed.elapsedMillis;
                            int maxMetric = statsRecorder.compressMaxCost;
                            // Zero stands for "not yet set", so the first sample fills both the
                            // minimum and the maximum.
                            if (maxMetric < metric || maxMetric == 0) {
                                statsRecorder.compressMaxCost = metric;
                            }
                            int minMetric = statsRecorder.compressMinCost;
                            if (minMetric > metric || minMetric == 0) {
                                statsRecorder.compressMinCost = metric;
                            }
                            float avgMetric = statsRecorder.compressAvgCost;
                            // Running mean update avg += (x - avg) / n; for example, avg 10 with n
                            // 3 and x 16 gives 12.
                            statsRecorder.compressAvgCost = (metric - avgMetric) / processedCount + avgMetric;
                            if (DetectorSettings.isEnabled(DataCategory.RPT_FRAME)) {
                                // Frame hashes are recorded only while RPT_FRAME reporting is
                                // enabled.
                                this.detector.frameHashCache.recordFrameHash(frame);
                            }
                            LinkedBlockingQueue preprocessQueue = this.detector.preprocessQueue;
                            if (preprocessQueue != null) {
                                // Drops the oldest entry when the queue is full
                                if (preprocessQueue.size() == (j3d20250528.O0OOOoOooo() ? j3d20250528.q1() : 2)) {
                                    this.detector.droppedCount.incrementAndGet();
                                    this.detector.preprocessQueue.poll();
                                }
                                // The result of offer is not checked, so a frame that still finds
                                // the queue full is silently lost.
                                this.detector.preprocessQueue.offer(processed);
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Any throwable ends this worker's loop and is passed to onError; the other
                    // workers keep running.
                    this.detector.onError(e);
                }
                return;
        }
    }
}
