package sensor;

import android.content.Context;
import android.hardware.SensorEvent;
import android.os.SystemClock;

/**
 * A multi-axis recorder: once recording, each reading appends its time (ms after timeOffset, as
 * SingleValueSensorRecorder computes it) and then every axis value.
 */
public class PreferenceManager extends SensorRecorder {
    public volatile boolean recording;

    public PreferenceManager(Context context, int sensorType, String label, long timeOffset) {
        super(context, sensorType, label, timeOffset);
    }

    public void startRecording() {
        this.recording = true;
        this.buffer = new StringBuilder();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!this.recording || event.values.length < 1) {
            return;
        }
        long detectOffset = (event.timestamp - SystemClock.elapsedRealtimeNanos()) / 1_000_000L;
        appendSample(System.currentTimeMillis() + detectOffset - this.timeOffset);
        for (float value : event.values) {
            appendSample(value);
        }
    }
}
