/*
 * Receives the DVTokenClient initialisation result, reports it as a callback event with its code,
 * and forwards the result, code and current time to OoOoOoo.
 */
package app.liveness;

import com.datavisor.vangogh.face.DVTokenClient;

import callback.CallbackEvent;

public final class DvInitListener implements DVTokenClient.InitResultListener {
    public final DetectorSession detector;

    public final long startTime;

    public DvInitListener(DetectorSession detectorSession, long startTime) {
        this.detector = detectorSession;
        this.startTime = startTime;
    }

    @Override
    public final void onResult(String result, int code) {
        this.detector.report(new CallbackEvent(this, code, 3));
        j3d20250528.OoOoOoo(result, code, System.currentTimeMillis());
    }
}
