package sensor;

import android.content.Context;
import android.hardware.SensorEvent;

/**
 * startRecording resets the buffer. onSensorChanged also tracks the peak of values[1].
 */
public final class PeakSensorRecorder extends PreferenceManager {
    public float maxValue;
    public PeakSensorRecorder(Context context, int sensorType, String label, long timeOffset) {
        super(context, sensorType, label, timeOffset);
    }
    @Override
    public final void startRecording() {
        // 标记录制已开始
        recording = true;
        // 重置 buffer
        buffer = new StringBuilder();
        maxValue = Float.NEGATIVE_INFINITY;
        System.currentTimeMillis();
    }
    @Override
    public final void onSensorChanged(SensorEvent event) {
        super.onSensorChanged(event);
        // 更新 Y 轴最大值
        float yValue = event.values[1];
        // maxValue is reset to negative infinity at startRecording, so negative readings are tracked too.
        if (yValue > maxValue) {
            maxValue = yValue;
        }
    }
}
