/*
 * Feeds Robolectric-built sensor events into the two recorder kinds and checks the comma-separated
 * text they buffer. Each reading is written as a time followed by its values, and the helpers
 * strip the times so that only values are compared. The single-value recorder buffers from its
 * first event and stops growing at maxSamples fields. The peak recorder keeps no buffer until
 * startRecording and also tracks a peak value.
 */
package sensor

import android.hardware.Sensor
import android.os.SystemClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** The sensor recorders write their readings as comma-separated text. */
@RunWith(RobolectricTestRunner::class)
class SensorRecorderTest {

    /**
     * The timestamp comes from the running elapsed-realtime clock, so the time each recorder
     * writes differs from run to run; this is why readings() drops it.
     */
    private fun event(type: Int, vararg values: Float) =
        SensorEventBuilder.newBuilder(ShadowSensor.newInstance(type), values).setTimestamp(SystemClock.elapsedRealtimeNanos()).build()

    /** Drops each reading's leading time, which the clock decides. */
    private fun readings(text: String, perReading: Int) =
        text.trimEnd(',').split(",").chunked(perReading + 1).map { it.drop(1) }

    @Test
    fun recordersWriteTheirReadingsAsText() {
        val context = RuntimeEnvironment.getApplication()
        val start = System.currentTimeMillis()

        val light = SingleValueSensorRecorder(context, Sensor.TYPE_LIGHT, "light", start)
        light.onSensorChanged(event(Sensor.TYPE_LIGHT, 12.34567f))
        light.onSensorChanged(event(Sensor.TYPE_LIGHT, 3f))
        // 12.34567 comes out as "12.346" and 3f as "3": values are written to three decimals, with
        // trailing zeros dropped.
        assertEquals(listOf(listOf("12.346"), listOf("3")), readings(light.buffer.toString(), 1))
        repeat(300) { light.onSensorChanged(event(Sensor.TYPE_LIGHT, 1f)) }
        // A full buffer ends on a whole reading: 256 times with their values, no time left alone.
        assertEquals(light.maxSamples, light.buffer.toString().trimEnd(',').split(",").size)

        val accel = PeakSensorRecorder(context, Sensor.TYPE_ACCELEROMETER, "acc", start)
        accel.onSensorChanged(event(Sensor.TYPE_ACCELEROMETER, 0f, 9f, 0f))
        assertNull(accel.buffer) // not recording yet
        accel.startRecording()
        accel.onSensorChanged(event(Sensor.TYPE_ACCELEROMETER, 1f, 2f, 3f))
        accel.onSensorChanged(event(Sensor.TYPE_ACCELEROMETER, 4f, -5f, 6.5f))
        assertEquals(listOf(listOf("1", "2", "3"), listOf("4", "-5", "6.5")), readings(accel.buffer.toString(), 3))
        // The asserted peak of 2 leaves out the 9 sent before startRecording.
        assertEquals(2f, accel.maxValue, 0f)
    }
}
