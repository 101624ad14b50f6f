/*
 * Runs the documented integration steps under Robolectric. It starts a LivenessServer with port 0,
 * initializes the SDK against its URL, and registers a callback that collects each onResult code.
 * It then builds LivenessActivity through its whole lifecycle. Afterwards the test waits for the
 * first result code, expects LICENSE_INVALID with an alert dialog showing, and tears down the
 * activity, the server and the SDK state in that order.
 */
package app.liveness;

import aai.liveness.Detector;
import aai.liveness.GuardianLivenessDetectionSDK;
import aai.liveness.activity.LivenessActivity;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import callbacks.LivenessCallback;

import java.util.ArrayList;
import java.util.List;

import liveness.LivenessServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The README's example, as written there: a caller starts LivenessActivity under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class LivenessReadmeExampleTest {

    @Test
    public void readmeExample() throws Exception {
        Application application = ApplicationProvider.getApplicationContext();
        // Only onResult adds to this list, so the wait below ends as soon as the first result code
        // arrives.
        List<String> results = new ArrayList<>();

        // README example start
        LivenessServer server = LivenessServer.start(0);      // the SDK's servers (stand-in)
        GuardianLivenessDetectionSDK.init(application, server.url());
        GuardianLivenessDetectionSDK.setLivenessCallback(new LivenessCallback() {
            @Override public void onResult(String code, String message, boolean success) { results.add(code); }
            @Override public void onReady() { }
            @Override public void onElapsed(long elapsedTime) { }
            @Override public void onComplete() { }
            @Override public void onWarning(Detector.WarnCode code) { }
            @Override public void onDetectionFailed(Detector.DetectionFailedType type, Detector.DetectionType detectionType) { }
        });
        // setup() drives create, start and resume, so the activity is fully running before the
        // test waits for the answer.
        LivenessActivity activity = Robolectric.buildActivity(LivenessActivity.class).setup().get();
        // README example end

        Frames.await("the auth answer", 10000, () -> !results.isEmpty());
        // Only the first code is checked, since later results could still be appended.
        assertEquals("LICENSE_INVALID", results.get(0));
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        activity.finish();
        server.stop();
        SdkBridge.unload();
    }
}
