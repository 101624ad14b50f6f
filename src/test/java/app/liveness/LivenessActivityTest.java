/*
 * Drives LivenessActivity under Robolectric against a local LivenessServer to check how a failed
 * auth check ends. In one test the server refuses; in the other the server was stopped before
 * init. Each test waits on the recording callback while the main looper runs. Then it checks the
 * callback's first call, the session's stage and the dialog shown.
 */
package app.liveness;

import aai.liveness.Detector;
import aai.liveness.GuardianLivenessDetectionSDK;
import aai.liveness.activity.LivenessActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import androidx.test.core.app.ApplicationProvider;

import liveness.LivenessServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A detection started from LivenessActivity with a LivenessCallback asks the auth server,
 * which refuses; it ends in the failure callback and the finish dialog, and the engine is never
 * opened.
 */
@RunWith(RobolectricTestRunner.class)
public class LivenessActivityTest {
    LivenessServer server;
    RecordingCallback callback;

    @Before
    public void setUp() throws Exception {
        // SdkBridge is cleared before and after each test so nothing recorded in one run leaks
        // into the next.
        SdkBridge.unload();
        server = LivenessServer.start(0);
        callback = new RecordingCallback();
    }

    @After
    public void tearDown() {
        server.stop();
        SdkBridge.unload();
    }

    @Test
    public void refusedAuthEndsInTheFailureCallbackAndTheFinishDialog() {
        Application app = ApplicationProvider.getApplicationContext();
        GuardianLivenessDetectionSDK.init(app, server.url());
        GuardianLivenessDetectionSDK.setLivenessCallback(callback);
        // setup takes the activity through create, start and resume; with no further call from the
        // test, the auth request follows from this.
        ActivityController<LivenessActivity> controller = Robolectric.buildActivity(LivenessActivity.class).setup();
        LivenessActivity activity = controller.get();

        // await polls every 5 ms, idling the main looper so posted callbacks run, and fails after
        // 10 s.
        Frames.await("the auth answer", 10000, () -> !callback.calls.isEmpty());
        // Callback calls are recorded as text, here the result code LICENSE_INVALID with false.
        assertEquals("result:LICENSE_INVALID:false", callback.calls.get(0));
        // The server saw one auth request, with the SDK's headers and the native request body.
        assertEquals(1, server.of("auth_check").size());
        assertTrue(server.of("auth_check").get(0).headers.containsKey("X-ADVAI-LOCALE"));
        assertFalse(server.of("auth_check").get(0).body.isEmpty());
        // Nothing behind the check ran.
        DetectorSession session = activity.session;
        assertEquals(DetectStage.AUTH_FAILED, session.stage);
        // A handle of 0 and a null worker and queue show that the native engine and the frame
        // pipeline were never set up.
        assertEquals(0L, session.nativeHandle);
        assertEquals(null, session.worker);
        assertEquals(null, session.yuvQueue);
        assertEquals(Detector.DetectionType.BLINK, session.detectionType);
        // The finish dialog shows the server's message; its button closes the screen.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("licence refused", shadowOf(dialog).getMessage().toString());
        assertEquals("LICENSE_INVALID", activity.tipView.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper lets work posted by the click run before isFinishing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Destroying the activity is what marks the session released.
        controller.pause().stop().destroy();
        assertTrue(session.released);
    }

    /** An unreachable server (no response) is reported as NETWORK_ERROR. */
    @Test
    public void unreachableAuthServerIsANetworkError() {
        Application app = ApplicationProvider.getApplicationContext();
        String url = server.url();
        // Stopping the server before init leaves a URL that refuses connections, so no HTTP answer
        // arrives and the result is NETWORK_ERROR.
        server.stop();
        GuardianLivenessDetectionSDK.init(app, url);
        GuardianLivenessDetectionSDK.setLivenessCallback(callback);
        LivenessActivity activity = Robolectric.buildActivity(LivenessActivity.class).setup().get();
        Frames.await("the auth failure", 10000, () -> !callback.calls.isEmpty());
        assertEquals("result:NETWORK_ERROR:false", callback.calls.get(0));
        assertEquals(DetectStage.AUTH_FAILED, activity.session.stage);
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
    }
}
