/*
 * Base class for sensor listeners that record readings as text. The constructor looks up the
 * device's default sensor of the requested type and registers for updates. Subclasses implement
 * onSensorChanged and push numbers through appendSample, which appends them to a shared buffer up
 * to maxSamples values.
 */
package sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Buffers sensor values as comma-separated text until the sample limit is reached.
 */
public abstract class SensorRecorder implements SensorEventListener {
    public String label = "sensor";
    public final SensorManager sensorManager;
    public Sensor sensor = null;
    /**
     * Counts values appended, not sensor events. A subclass that appends two values per event
     * reaches the limit of 512 after 256 events.
     */
    public int sampleCount;
    public int maxSamples = 512;
    public StringBuilder buffer;
    public Long lastTimestamp = null;
    /**
     * Formats with at most three decimals and '.' as the separator in every locale. For example,
     * 1.23456 gives "1.235" and 2.0 gives "2".
     */
    public final DecimalFormat formatter = new DecimalFormat("#.###", new DecimalFormatSymbols(Locale.ENGLISH));
    public long timeOffset = 0;

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Synchronized because sensor callbacks and readers of the buffer can run on different
     * threads. Every value, including the last, is followed by a comma.
     */
    public final synchronized void appendSample(float value) {
        // 已达上限，直接返回
        if (sampleCount >= maxSamples) {
            return;
        }
        // Created lazily so values can be appended before any subclass sets up the buffer.
        if (buffer == null) {
            buffer = new StringBuilder();
        }
        buffer.append(formatter.format(value)).append(",");
        sampleCount++;
    }

    public SensorRecorder(Context context, int sensorType, String label, long timeOffset) {
        this.label = label;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // sensor stays null when the device has no sensor of this type, and in that case no
        // listener is registered.
        Sensor sensor = this.sensorManager.getDefaultSensor(sensorType);
        this.sensor = sensor;
        // 注册监听器
        if (sensor != null) {
            try {
                // 100000 microseconds requests about 10 updates per second. If registration
                // throws, sensor is reset to null.
                this.sensorManager.registerListener(this, sensor, 100000);
            } catch (Exception e) {
                this.sensor = null;
            }
        }
        // Subclasses subtract this from each timestamp they record.
        this.timeOffset = timeOffset;
    }

}
