package androidx.camera.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's own util under a minified name (not CameraX): JSON helpers, and the base of request
 * bodies (and of DetectConfig) with i() = the body's length in bytes.
 */
public abstract class a_2 {
    public abstract int i();

    /** Puts value under key; a null object or key, or a value JSON refuses, is skipped. */
    public static void r(JSONObject json, String key, Object value) {
        if (json == null || key == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    /** True when the string is neither null nor empty. */
    public static boolean m(String s) {
        return s != null && !s.isEmpty();
    }

    /**
     * A server answer as a ResultEntity: code, success and message of its JSON; an empty answer
     * is NO_RESPONSE and one that is not JSON is PARSE_ERROR (both unsuccessful).
     */
    public static aai.liveness.http.entity.ResultEntity p(String answer) {
        aai.liveness.http.entity.ResultEntity entity = new aai.liveness.http.entity.ResultEntity();
        if (!m(answer)) {
            entity.code = "NO_RESPONSE";
            entity.message = "no response";
            return entity;
        }
        try {
            JSONObject json = new JSONObject(answer);
            entity.code = json.optString("code", null);
            entity.success = json.optBoolean("success", "SUCCESS".equals(entity.code));
            entity.message = json.optString("message", null);
            Object data = json.opt("data");
            entity.data = data == null || data == JSONObject.NULL ? null : data.toString();
        } catch (JSONException e) {
            entity.code = "PARSE_ERROR";
            entity.message = answer;
        }
        return entity;
    }
}
