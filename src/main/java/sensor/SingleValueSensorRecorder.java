/*
 * Records the first value of each sensor event as a timestamp-and-value pair. The timestamp is in
 * milliseconds and shifted by timeOffset, so each event adds two entries to the buffer.
 */
package sensor;

import android.content.Context;
import android.hardware.SensorEvent;
import android.os.SystemClock;

public final class SingleValueSensorRecorder extends SensorRecorder {
    public SingleValueSensorRecorder(Context context, int sensorType, String label, long timeOffset) {
        super(context, sensorType, label, timeOffset);
    }
    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.values.length < 1) {
            return;
        }
        long now = System.currentTimeMillis();
        // Treats event.timestamp as on the elapsed-realtime clock. The event's age in milliseconds
        // is added to the current wall-clock time. Example: an event 20 ms old gives detectOffset
        // = -20.
        long detectOffset = (event.timestamp - SystemClock.elapsedRealtimeNanos()) / 1_000_000L;
        appendSample(now + detectOffset - this.timeOffset);
        appendSample(event.values[0]);
    }
}
