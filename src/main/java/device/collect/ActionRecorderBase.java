package device.collect;

import android.content.Context;

import org.json.JSONObject;

/**
 * Records one SDK action's values (value first, key second) into recordKey and builds its report.
 */
public abstract class ActionRecorderBase {
    public final Context context;
    public final String type;
    public final String version;
    /** The recorded values by key. */
    public final JSONObject recordKey = new JSONObject();
    public boolean active;
    public long startTime;

    public ActionRecorderBase(Context context, String type, String version) {
        this.context = context;
        this.type = type;
        this.version = version;
    }

    public abstract String getActionName();

    public abstract String getActionDetail();

    public abstract String getVersion();

    /** Stores value under key; a failing put is dropped. */
    public void putValue(Object value, String key) {
        synchronized (recordKey) {
            try {
                recordKey.put(key, value == null ? JSONObject.NULL : value);
            } catch (Exception ignored) {
            }
        }
    }

    /** The same as putValue. */
    public void put(Object value, String key) {
        putValue(value, key);
    }

    /** The auth outcome: its message and whether it passed. */
    public void setAuthResult(String message, boolean success) {
        putValue(success, "auth_success");
        putValue(message, "auth_message");
    }

    /**
     * The report: type, version, action name and detail, start time, duration and the values of
     * record (a copy). Null when record is null.
     */
    public JSONObject buildReport(JSONObject record) {
        if (record == null) {
            return null;
        }
        JSONObject report = new JSONObject();
        try {
            report.put("type", type);
            report.put("version", getVersion());
            report.put("action", getActionName());
            report.put("detail", getActionDetail());
            report.put("start_time", startTime);
            report.put("duration", startTime == 0 ? 0 : System.currentTimeMillis() - startTime);
            synchronized (recordKey) {
                report.put("values", new JSONObject(record.toString()));
            }
        } catch (Exception ignored) {
        }
        return report;
    }
}
