/*
 * Static facade over configuration getters. The primary methods each check O0OOOoOooo() and then
 * either read the inherited getter or fall back to a default. The later aliases (isEnabled,
 * getCompressFormat, getBitmapMode, getLooperConfig, getUrl) only forward to them, so changing a
 * primary method changes its alias too. Two getters parse JSON text, one into a header map and one
 * into a JSONObject.
 */
package app.liveness;

import android.graphics.Bitmap;

import intl.DataCategory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Each getter asks j3d20250528 only when O0OOOoOooo() is true. Otherwise it returns a fixed default.
 */
public abstract class DetectorSettings extends j3d20250528 {
    public static final int defaultValue = 0;

    public static boolean isFeatureEnabled() {
        if (j3d20250528.O0OOOoOooo()) {
            return j3d20250528.OoOOOoo();
        }
        return false;
    }

    // 浮点数配置
    public static float[] getFloatConfig() {
        if (j3d20250528.O0OOOoOooo()) {
            return j3d20250528.OOooooO0();
        }
        return null;
    }

    // 请求头构建
    public static HashMap getHeaders() {
        // Null both when the config check fails and when the JSON cannot be parsed; a partially
        // filled map is never returned.
        HashMap result = null;
        if (j3d20250528.O0OOOoOooo()) {
            String content = j3d20250528.oOoOoOo00o0();
            try {
                JSONObject jsonObject = new JSONObject(content);
                result = new HashMap();
                //  添加语言信息
                String locale = Locale.getDefault().toString();
                // The locale goes in first, e.g. "en_US", so a JSON key with the same name
                // overwrites it in the loop below.
                result.put("X-ADVAI-LOCALE", locale);
                //  添加其他头信息
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    Object key = iterator.next();
                    // Values keep their JSON types (strings, numbers, nested objects) and are not
                    // converted to strings.
                    Object value = jsonObject.get((String) key);
                    result.put((String) key, value);
                }
            } catch (Exception e) {
                // 解析失败则返回null
                result = null;
            }
        }
        return result;
    }

    // 未配置时返回100
    public static int getJpegQuality() {
        // An unqualified call to the same inherited check that the other getters use.
        if (O0OOOoOooo()) {
            return j3d20250528.OOoooOO0000();
        }
        return 100;
    }

    public static String getConfigString(String key) {
        String sdkValue = null;
        if (j3d20250528.O0OOOoOooo()) {
            sdkValue = j3d20250528.O0OO0oOo0o0o000(key);
        }
        return sdkValue;
    }

    public static JSONObject getExtraParams() {
        JSONObject jsonObject = null;
        if (j3d20250528.O0OOOoOooo()) {
            String json = j3d20250528.OoOOOoO00();
            // Parsing is tried only when a_2.m accepts the text; otherwise null is returned, the
            // same as on a parse error.
            if (androidx.camera.core.a_2.m(json)) {
                try {
                    // 尝试解析为JSONObject
                    jsonObject = new JSONObject(json);
                } catch (Exception e) {
                    // 解析失败则保持null
                }
            }
        }
        return jsonObject;
    }

    public static Bitmap.CompressFormat getImageFormat() {
        if (j3d20250528.O0OOOoOooo()) {
            // WEBP only when both checks pass; every other case gives JPEG.
            if (j3d20250528.OOoooOO000()) {
                return Bitmap.CompressFormat.WEBP;
            } else {
                return Bitmap.CompressFormat.JPEG;
            }
        } else {
            return Bitmap.CompressFormat.JPEG;
        }
    }

    public static boolean isNetworkEnabled(DataCategory category) {
        boolean enabled = true;
        if (j3d20250528.O0OOOoOooo()) {
            // With config available, the answer comes only from the lookup by enum name, so the
            // CRASH default below does not apply.
            return j3d20250528.OoOOOoO0O(category.name());
        }
        // Without config, every category is on except CRASH.
        if (category == DataCategory.CRASH) {
            enabled = false;
        }
        return enabled;
    }

    /** Whether data of this category is collected; the same switch as isNetworkEnabled. */
    public static boolean isEnabled(DataCategory category) {
        return isNetworkEnabled(category);
    }

    public static Bitmap.CompressFormat getCompressFormat() {
        return getImageFormat();
    }

    /** Whether bitmaps are made by the native converter; the same switch as isFeatureEnabled. */
    public static boolean getBitmapMode() {
        return isFeatureEnabled();
    }

    public static JSONObject getLooperConfig() {
        return getExtraParams();
    }

    /** The URL of a service, by its ServiceType name; null until the native config is loaded. */
    public static String getUrl(String serviceName) {
        return getConfigString(serviceName);
    }
}
