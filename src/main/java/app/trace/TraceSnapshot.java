/*
 * Captures a session id, two byte arrays fetched from AAITelemetryJNI and a start time, then
 * records the first time each tag is marked. getTimestamp and markTimestamp touch the timestamps
 * map only while holding lock. The copy constructor takes the source's lock while copying that
 * map.
 */
package app.trace;

import aai.telemetry.AAITelemetryJNI;

import java.util.HashMap;

/**
 * Session id, native byte data, a start time and first-seen timestamps per tag.
 */
public final class TraceSnapshot {

    public final String sessionId;

    public final byte[] keyBytes;

    public final byte[] valueBytes;

    public final HashMap<String, Long> timestamps;

    public final Long startTime;

    /** Guards timestamps. */
    public final Object lock = new Object();


    /**
     * Both byte arrays are cloned, so a copy does not share them with its source.
     */
    public TraceSnapshot(TraceSnapshot copy) {
        this.keyBytes = copy.keyBytes.clone();
        this.valueBytes = copy.valueBytes.clone();
        this.startTime = copy.startTime;
        this.sessionId = copy.sessionId;
        synchronized (copy.lock) {
            this.timestamps = new HashMap(copy.timestamps);
        }
    }

    /**
     * If copying throws, the same instance is returned instead; a null snapshot makes the copy
     * throw, so null comes back.
     */
    public static TraceSnapshot copyOrSelf(TraceSnapshot snapshot) {
        TraceSnapshot copy = null;
        try {
            copy = new TraceSnapshot(snapshot);
        } catch (Exception ignored) {
        }
        return copy != null ? copy : snapshot;
    }

    public final Long getTimestamp(String tag) {
        if (tag == null) return null;
        synchronized (lock) {
            return timestamps.get(tag);
        }
    }

    public final void markTimestamp(String tag) {
        if (tag == null) return;
        synchronized (lock) {
            // Only the first mark for a tag is kept; later calls leave its time unchanged.
            if (!timestamps.containsKey(tag)) {
                timestamps.put(tag, System.currentTimeMillis());
            }
        }
    }

      public TraceSnapshot(String sessionId) {
    AAITelemetryJNI.O0ooE(sessionId);
    this.sessionId = sessionId;
    this.keyBytes = AAITelemetryJNI.O0();
    this.valueBytes = AAITelemetryJNI.O0o();
    this.timestamps = new HashMap();
    this.startTime = System.currentTimeMillis();
  }
}
