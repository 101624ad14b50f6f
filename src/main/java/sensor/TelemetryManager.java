/*
 * A process-wide singleton that turns events, log entries and crashes into encoded records in
 * their stores, then submits uploads to a thread pool. initialize must succeed first: it validates
 * the configuration, installs the crash handler and returns the TraceSnapshot that the record
 * methods take. Each record method builds JSON through its store. It encodes the JSON with
 * AAITelemetryJNI only when the native library is loaded and otherwise saves null bytes. It then
 * calls triggerUpload. Failures inside providers are routed to reportCrash.
 */
package sensor;

import upload.UploadTask;

import logging.LogMessageSupplier;

import app.liveness.DetectorSettings;
import app.liveness.FileCleaner;

import config.TelemetryConfig;
import app.telemetry.TelemetryConstants;

import app.trace.EventSupplier;
import app.trace.TraceEntry;
import app.trace.TraceRecord;
import app.trace.TraceSnapshot;

import component.ComponentSupplier;

import crash.CrashHandler;

import store.CrashStore;
import store.DataStore;
import store.EventStore;
import store.FileUploader;
import store.LogStore;

import aai.telemetry.AAITelemetryJNI;
import aai.telemetry.enums.MonitorType;
import aai.telemetry.enums.PluginPlatform;

import android.text.TextUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class TelemetryManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile TelemetryManager instance;
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    public static boolean enabled;
    /**
     * One flag per upload type. Each flag is passed to the UploadTask of its type, and
     * triggerUpload checks it only for forced uploads.
     */
    public final AtomicBoolean logUploading = new AtomicBoolean(false);
    public final AtomicBoolean eventUploading = new AtomicBoolean(false);
    public final AtomicBoolean crashUploading = new AtomicBoolean(false);
    public TraceSnapshot eventConfig;
    public ComponentSupplier crashHandler;

    /**
     * Deletes the local file only when the upload returns true. A failed or throwing upload leaves
     * the file in place, and a null file does nothing.
     */
    public static void uploadFile(File file, MonitorType type) {
        HashMap headers = DetectorSettings.getHeaders();
        String token = FileCleaner.getToken();
        ConcurrentHashMap uploadCache = FileUploader.uploadCache;
        if (file != null) {
            try {
                if (FileUploader.upload(FileUploader.prepareFiles(new File[]{file}), type.urlType, headers, token)) {
                    file.delete();
                }
            } catch (Exception ignored) {
            }
        }
    }


    /**
     * Returns null if writing the trace fails. The writer is closed in finally on both paths.
     */
    public static String stackTraceToString(Throwable throwable) {
        StringWriter errors = new StringWriter();
        try {
            PrintWriter pw = new PrintWriter(errors);
            try {
                throwable.printStackTrace(pw);
                return errors.toString();
            } finally {
                pw.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A forced upload is skipped while one of the same type is marked in progress, and it needs at
     * least minFilesForUploadTrigger files. An unforced upload ignores the flag and needs just one
     * file. Example: with a threshold of 5 and 3 files, only an unforced call submits a task.
     */
    public final void triggerUpload(MonitorType type, boolean forceUpload) {
        AtomicBoolean flag;
        switch (type) {
            case LOG:
                flag = this.logUploading;
                break;
            case EVENT:
                flag = this.eventUploading;
                break;
            default:
                flag = this.crashUploading;
                break;
        }
        // 同类型上传进行中时不再重复提交
        if (forceUpload && flag.get()) {
            return;
        }
        int minCount = forceUpload ? type.minFilesForUploadTrigger : 1;
        File[] files = FileUploader.lookupFiles(type, null);
        if (files != null && files.length >= minCount) {
            UploadTask task = new UploadTask(this, flag, type);
            this.executor.submit(task);
        }
    }

    /**
     * The provider must return a TraceRecord. A null record stops before any upload. Store errors
     * are swallowed, but the upload is still triggered. Records with uploaded=false force the
     * upload.
     */
    public final void recordEvent(EventSupplier provider, TraceSnapshot config) {
        try {
            TraceRecord eventData = (TraceRecord) provider.get();
            if (eventData == null) {
                kotlin.reflect.y_2.R("eventData is null，不存储本次神策埋点");
                return;
            }
            DataStore storage = EventStore.getInstance();
            if (config != null) {
                try {
                    String tag = eventData.tag;
                    JSONObject jsonObject = EventStore.buildJson(eventData.extras, config);
                    String key = tag.toLowerCase();
                    String value = jsonObject.toString();
                    int state = TelemetryConstants.DEFAULT_STATE;
                    // byteArray stays null when the native library is not loaded, and save is
                    // still called with it.
                    byte[] byteArray = AAITelemetryJNI.loaded
                            ? AAITelemetryJNI.O0OO0oOo0o0(key, value, config.keyBytes, config.valueBytes, System.currentTimeMillis())
                            : null;
                    storage.save(tag.toLowerCase(), byteArray, null);
                } catch (Exception ignore) {
                }
            }
            this.triggerUpload(MonitorType.EVENT, !eventData.uploaded);
        } catch (Exception t) {
            this.reportCrash(t, config);
        }
    }

    /**
     * Writes an empty event and a thread-info log only the first time a tag appears, detected by a
     * missing timestamp in config. A forced event upload is triggered on every call. A null tag
     * skips both writes, and a non-null tag requires a non-null config.
     */
    public final void recordNamedEvent(String tag, TraceSnapshot config) {
        DataStore storage = EventStore.getInstance();
        boolean isNewTag = tag != null && config.getTimestamp(tag) == null;
        if (isNewTag) {
            config.markTimestamp(tag);
            HashMap dataMap = new HashMap<>();
            try {
                JSONObject jsonObject = EventStore.buildJson(dataMap, config);
                String key = tag.toLowerCase();
                String value = jsonObject.toString();
                int state = TelemetryConstants.DEFAULT_STATE;
                byte[] byteArray = AAITelemetryJNI.loaded
                        ? AAITelemetryJNI.O0OO0oOo0o0(key, value, config.keyBytes, config.valueBytes, System.currentTimeMillis())
                        : null;
                storage.save(tag.toLowerCase(), byteArray, null);
            } catch (Exception ignore) {
            }
        }
        this.triggerUpload(MonitorType.EVENT, true);
        DataStore detectStorage = LogStore.getInstance();
        if (isNewTag) {
            config.markTimestamp(tag);
            HashMap info = new HashMap<>();
            Thread currentThread = Thread.currentThread();
            info.put("thread_info", currentThread);
            try {
                JSONObject jsonData = LogStore.buildJson(info, config);
                String tagKey = tag.toLowerCase();
                String dataString = jsonData.toString();
                String sessionId = config.sessionId;
                int state = TelemetryConstants.DEFAULT_STATE;
                byte[] bytes = AAITelemetryJNI.loaded
                        ? AAITelemetryJNI.O0OO0oOo0o0oooo(tagKey, dataString, sessionId, System.currentTimeMillis(), null)
                        : null;
                // The log store key keeps the tag's original case, while the event store above
                // uses the lowercased tag.
                detectStorage.save(tag, bytes, null);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Same flow as recordEvent, but for TraceEntry data in LogStore, encoded with the snapshot's
     * sessionId. The store key keeps the tag's case.
     */
    public final void recordLog(EventSupplier provider, TraceSnapshot config) {
        try {
            TraceEntry logData = (TraceEntry) provider.get();
            if (logData == null) {
                kotlin.reflect.y_2.R("logData is null，不存储本次日志");
                return;
            }
            DataStore storage = LogStore.getInstance();
            if (config != null) {
                try {
                    String tag = logData.tag;
                    JSONObject jsonObject = LogStore.buildJson(logData.extras, config);
                    String key = tag.toLowerCase();
                    String value = jsonObject.toString();
                    String sessionId = config.sessionId;
                    int state = TelemetryConstants.DEFAULT_STATE;
                    byte[] bytes = AAITelemetryJNI.loaded
                            ? AAITelemetryJNI.O0OO0oOo0o0oooo(key, value, sessionId, System.currentTimeMillis(), null)
                            : null;
                    storage.save(tag, bytes, null);
                } catch (Exception ignore) {
                }
            }
            this.triggerUpload(MonitorType.LOG, !logData.uploaded);
        } catch (Exception t) {
            this.reportCrash(t, config);
        }
    }

    public final void recordLogMessage(String message, TraceSnapshot config) {
        // Wraps the text in a LogMessageSupplier with the fixed argument 2 and stores it through
        // recordLog.
        this.recordLog(new LogMessageSupplier(message, 2), config);
    }

    /**
     * Returns null and changes nothing if any of the eight fields is empty. On success it stores
     * the config for FileUploader and keeps the previous default uncaught-exception handler in
     * ComponentSupplier.defaultHandler before replacing it. On a second call, the handler
     * installed by the first call becomes the saved default.
     */
    public final TraceSnapshot initialize(TelemetryConfig config) {
        String endpoint = config.endpoint;
        String appId = config.appId;
        String deviceId = config.deviceId;
        String userId = config.userId;
        String appVersion = config.appVersion;
        String osVersion = config.osVersion;
        String manufacturer = config.manufacturer;
        String model = config.model;
        boolean isMissing = TextUtils.isEmpty(endpoint) ||
                TextUtils.isEmpty(appId) ||
                TextUtils.isEmpty(deviceId) ||
                TextUtils.isEmpty(userId) ||
                TextUtils.isEmpty(appVersion) ||
                TextUtils.isEmpty(osVersion) ||
                TextUtils.isEmpty(manufacturer) ||
                TextUtils.isEmpty(model);
        if (isMissing) {
            return null;
        }
        FileUploader.config = config;

        this.crashHandler = new ComponentSupplier(this, 28);
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        ComponentSupplier.defaultHandler = defaultHandler;
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this.crashHandler));

        try {
            // Recreated after a shutdown so a later initialize still has a usable scheduler.
            if (this.scheduler.isShutdown()) {
                this.scheduler = Executors.newScheduledThreadPool(1);
            }
            PluginPlatform platform = config.platform;
            (platform == null ? PluginPlatform.Standard : platform).name();
        } catch (Exception ignored) {
        }

        // The snapshot is built from appVersion alone and also kept as eventConfig.
        TraceSnapshot snapshot = new TraceSnapshot(appVersion);
        this.eventConfig = snapshot;
        return snapshot;
    }

    /**
     * Stores the stack trace at level "Warning" and forces a crash upload. Its own failures are
     * swallowed, so reporting never throws back into the record methods.
     */
    public final void reportCrash(Throwable t, TraceSnapshot config) {
        try {
            String stackTrace = stackTraceToString(t);
            CrashStore.getInstance().record(stackTrace, "Warning", config, null);
            this.triggerUpload(MonitorType.CRASH, true);
        } catch (Exception ignored) {
        }
    }

    public static TelemetryManager getInstance() {
        if (instance == null) {
            synchronized (TelemetryManager.class) {
                if (instance == null) {
                    instance = new TelemetryManager();
                }
            }
        }
        return instance;
    }
}
