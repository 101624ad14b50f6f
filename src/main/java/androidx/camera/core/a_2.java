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
}
