// Stand-in for the native telemetry library's Java class aai.telemetry.AAITelemetryJNI (its .so
// and its encryption can't be had). Plain: the "encrypted" records it returns are the record as
// UTF-8 JSON text, and its keys are random bytes per session. Compiled with the main sources
// (pom: stubs/sdk).
package aai.telemetry;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

public class AAITelemetryJNI {
    /** True once the native library is loaded; the stand-in is always there. */
    public static boolean loaded = true;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static volatile String sessionId;

    /** Starts a session under this id. */
    public static void O0ooE(String id) {
        sessionId = id;
    }

    /** The session's key bytes. */
    public static byte[] O0() {
        return randomBytes();
    }

    /** The session's value bytes. */
    public static byte[] O0o() {
        return randomBytes();
    }

    /** An event record: {"type":"event","key","value","time"}. */
    public static byte[] O0OO0oOo0o0(String key, String value, byte[] keyBytes, byte[] valueBytes, long time) {
        return record("event", key, value, sessionId, time);
    }

    /** A log record: {"type":"log","key","value","session","time"}. */
    public static byte[] O0OO0oOo0o0oooo(String key, String value, String session, long time, Object extra) {
        return record("log", key, value, session, time);
    }

    private static byte[] record(String type, String key, String value, String session, long time) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("key", key);
            json.put("value", value);
            json.put("session", session);
            json.put("time", time);
        } catch (JSONException e) {
            return null;
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] randomBytes() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
