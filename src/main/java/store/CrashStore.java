/*
 * Keeps crash records as files through the shared DataStore logic, with one instance for the whole
 * process. record passes the level, stack trace, session id and time with a JSON object to a_2.r.
 * It hands the object's text to AAITelemetryJNI.O0OO0oOo0o0oooo for bytes, then calls save with
 * the tag "crash".
 */
package store;

import aai.telemetry.AAITelemetryJNI;

import app.trace.TraceSnapshot;

import intl.LogFileType;

import java.io.File;

import org.json.JSONObject;

/** The crash records' store (LogFileType.CRASH). */
public final class CrashStore extends DataStore {
    private static final CrashStore INSTANCE = new CrashStore();

    private CrashStore() {
        super(LogFileType.CRASH);
    }

    public static CrashStore getInstance() {
        return INSTANCE;
    }

    /** Stores a stack trace at a level ("Warning", ...), in the session when there is one. */
    public void record(String trace, String level, TraceSnapshot config, File dir) {
        JSONObject json = new JSONObject();
        androidx.camera.core.a_2.r(json, "level", level);
        androidx.camera.core.a_2.r(json, "stack_trace", trace);
        String sessionId = config == null ? null : config.sessionId;
        androidx.camera.core.a_2.r(json, "session_id", sessionId);
        androidx.camera.core.a_2.r(json, "time", System.currentTimeMillis());
        // When the native library isn't loaded the bytes stay null, and save then writes no file,
        // so the crash is dropped instead of stored unconverted.
        byte[] bytes = AAITelemetryJNI.loaded
                ? AAITelemetryJNI.O0OO0oOo0o0oooo("crash", json.toString(), sessionId, System.currentTimeMillis(), null)
                : null;
        save("crash", bytes, dir);
    }
}
