/*
 * Checks the liveness screen's drawing and controls under Robolectric's native graphics, which
 * rasterizes real pixels so bitmap colours can be asserted. The mask test lays out a LivenessView
 * at 400 x 600 and draws its mask into a bitmap. It samples pixels outside, inside and on the
 * oval, then moves to the near-face step and checks that the oval widened. The sound test toggles
 * the switch and checks which raw prompt the player last played for each detection type. The
 * finish test drives the dialog's positive button and the cancel listener and checks the result
 * codes.
 */
package app.liveness;

import aai.liveness.Detector;
import aai.liveness.GuardianLivenessDetectionSDK;
import aai.liveness.activity.LivenessActivity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import app.liveness.listeners.FinishClickListener;
import app.liveness.listeners.FinishDialogListener;

import intl.DetectionStep;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import sound.SoundPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The liveness view draws the oval mask (and resizes it with the step); the sound switch
 * and the finish dialog's listeners of LivenessActivity work.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LivenessViewTest {

    @After
    public void tearDown() {
        SdkBridge.unload();
    }

    @Test
    public void viewDrawsTheOvalMaskAndFollowsTheStep() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LivenessView view = new LivenessView(activity);
        // Exact 400 x 600 measure and layout fix the mask's bounds, so the pixel coordinates
        // sampled below land in known regions.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 600);
        Bitmap bitmap = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        view.mask.draw(new Canvas(bitmap));
        // Outside the oval: the white mask; inside: clear; on the outline: the track colour.
        assertEquals(Color.WHITE, bitmap.getPixel(5, 5));
        // The point at x = 395 and mid-height lies beyond the oval's right side, so it is still
        // masked white.
        assertEquals(Color.WHITE, bitmap.getPixel(395, 300));
        assertEquals(0, Color.alpha(bitmap.getPixel(200, 300)));
        // At mid-height, x = 114 falls on the oval's outline for this 400-wide layout.
        assertEquals(Color.parseColor("#F5F5F5"), bitmap.getPixel(114, 300));

        view.a.onStageChanged(DetectionStep.NEAR_FACE_CALIBRATE);
        // Idling the main looper 400 ms runs the work the stage change posted before the mask is
        // read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0.15f, view.mask.ellipseXMin, 0.001f);
        Bitmap near = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        view.mask.draw(new Canvas(near));
        // The point at x = 80 lay outside the first oval, whose outline crossed x = 114, so being
        // clear now shows the oval grew wider.
        assertEquals(0, Color.alpha(near.getPixel(80, 300)));
    }

    @Test
    public void soundSwitchPlaysTheStepPromptAndMutes() {
        // A local address is enough here, because these tests assert no network answer.
        GuardianLivenessDetectionSDK.init(Robolectric.buildActivity(Activity.class).get().getApplication(), "http://127.0.0.1:9/");
        ActivityController<LivenessActivity> controller = Robolectric.buildActivity(LivenessActivity.class).setup();
        LivenessActivity activity = controller.get();
        // The detection type is set before the switch turns on, so the queued prompt is the BLINK
        // one.
        activity.session.detectionType = Detector.DetectionType.BLINK;
        assertEquals(View.GONE, activity.F.getVisibility());

        activity.soundSwitch.setChecked(true);
        assertEquals(View.VISIBLE, activity.F.getVisibility());
        SoundPlayer player = activity.B.a.soundPlayer;
        assertNotNull(player);
        assertTrue(player.enabled);
        // Turning sound on queues MSG_PLAY rather than playing at once; idling 1600 ms lets that
        // message run.
        assertTrue(player.handler.hasMessages(SoundPlayer.MSG_PLAY));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(2131558400, player.lastResId);
        assertEquals(com.dradedex.ghaorignal.R.raw.aai_blink, player.lastResId);

        // Switching to MOUTH, muting, then unmuting must queue the MOUTH prompt, a different raw
        // id from the blink one.
        activity.session.detectionType = Detector.DetectionType.MOUTH;
        activity.soundSwitch.setChecked(false);
        assertFalse(activity.B.a.soundEnabled);
        assertFalse(player.enabled);
        activity.soundSwitch.setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(2131558401, player.lastResId);
        // The activity is taken through pause, stop and destroy before tearDown unloads the SDK.
        controller.pause().stop().destroy();
    }

    @Test
    public void finishListenersCloseTheScreen() throws Exception {
        GuardianLivenessDetectionSDK.init(Robolectric.buildActivity(Activity.class).get().getApplication(), "http://127.0.0.1:9/");
        LivenessActivity done = Robolectric.buildActivity(LivenessActivity.class).setup().get();
        // A video file in the app's files directory that the positive button is expected to
        // delete.
        File video = new File(done.getFilesDir(), "aai_liveness_9.mp4");
        assertTrue(video.createNewFile());
        done.showFinishDialog("done", new FinishDialogListener(done, video.getPath()));
        android.app.AlertDialog dialog = done.finishDialog;
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the click; then the file is gone, the dialog is closed
        // and the activity finishes with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.exists());
        assertFalse(dialog.isShowing());
        assertTrue(done.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());

        LivenessActivity failed = Robolectric.buildActivity(LivenessActivity.class).setup().get();
        // The listener is called directly with a null dialog and still finishes the activity with
        // RESULT_CANCELED.
        new FinishClickListener(failed).onClick(null, 0);
        assertTrue(failed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(failed).getResultCode());
    }
}
