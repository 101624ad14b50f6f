/*
 * Runs one liveness detection on screen. onCreate lays out the view and builds a DetectorSession,
 * then wires it both ways to the liveness view and the camera, and only after that starts the
 * start-up thread; onDestroy dismisses any dialog and releases the session. Camera frames go to
 * the session as the camera's preview callback. The session's callback is a ReportBuilder wrapped
 * around a ScreenCallback, which sets the prompt text, passes each report on to the app's
 * callback, and opens the finish dialog on a failure or at the end.
 */
package aai.liveness.activity;

import aai.liveness.Detector;
import aai.liveness.GuardianLivenessDetectionSDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.liveness.AuthThread;
import app.liveness.DetectorSession;
import app.liveness.LivenessView;
import app.liveness.ReportBuilder;
import app.liveness.listeners.FinishClickListener;
import app.liveness.listeners.FinishDialogListener;
import app.liveness.listeners.SoundToggleListener;

import callbacks.LivenessCallback;

import camera.CameraManagerBase;

import com.dradedex.ghaorignal.R;

/**
 * The liveness screen: the camera preview under the oval mask, a prompt and a sound switch. It
 * starts a detection (the auth check, then the detector) and reports it to the callback set on
 * GuardianLivenessDetectionSDK; a failure or the end shows the finish dialog.
 */
public class LivenessActivity extends Activity {
    /** The liveness view. */
    public LivenessView B;
    /** The sound switch's hint, shown once sound is switched on. */
    public View F;
    /**
     * The prompt line: set to the ready or done text, a failure code, or the enum name of a
     * warning or failure.
     */
    public TextView tipView;
    public CompoundButton soundSwitch;
    public DetectorSession session;
    /**
     * The latest finish dialog, kept so onDestroy can dismiss it.
     */
    public AlertDialog finishDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aai_activity_liveness);
        B = findViewById(R.id.aai_liveness_view);
        F = findViewById(R.id.aai_sound_hint);
        tipView = findViewById(R.id.aai_tip);
        soundSwitch = findViewById(R.id.aai_sound_switch);
        soundSwitch.setOnCheckedChangeListener(new SoundToggleListener(this));

        session = new DetectorSession(this);
        session.assetManager = getAssets();
        // The app's callback is read once here, so a callback set on the SDK later does not reach
        // this screen; it may be null, which is why ScreenCallback checks caller before every
        // call.
        session.callback = new ReportBuilder(5, new ScreenCallback(GuardianLivenessDetectionSDK.getLivenessCallback()), false, session);
        session.attachView(B.a);

        CameraManagerBase camera = new CameraManagerBase(this);
        camera.previewCallback = session;
        session.cameraManager = camera;
        // Prefers the front camera: frontCameraId -1 means there is none, so camera 0 opens
        // instead; with a front camera at id 1, camera 1 opens.
        int cameraId = camera.frontCameraId != -1 ? camera.frontCameraId : 0;
        camera.openCamera(cameraId);
        B.a.previewSize = camera.previewSize;
        B.a.frontCameraId = camera.frontCameraId;
        // The session stamps this angle on every YuvFrame it queues, and the view is given the
        // same value.
        session.cameraAngle = camera.displayOrientation;
        B.a.cameraAngle = session.cameraAngle;

        // Started last, so the start-up thread finds the session's callback, view and camera
        // already set.
        new AuthThread(session, 0).start();
    }

    @Override
    protected void onDestroy() {
        if (finishDialog != null) {
            finishDialog.dismiss();
        }
        // A second call to release() returns at once, since it checks released first.
        session.release();
        super.onDestroy();
    }

    public void showFinishDialog(String message, DialogInterface.OnClickListener listener) {
        // No dialog is shown once the activity is finishing, for example for a failure reported
        // after the user left.
        if (isFinishing()) {
            return;
        }
        finishDialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.aai_finish, listener)
                .show();
    }

    /** Updates the screen, then passes each report on to the caller's callback. */
    final class ScreenCallback implements LivenessCallback {
        final LivenessCallback caller;

        ScreenCallback(LivenessCallback caller) {
            this.caller = caller;
        }

        @Override
        public void onReady() {
            tipView.setText(R.string.aai_ready);
            if (caller != null) {
                caller.onReady();
            }
        }

        @Override
        public void onResult(String code, String message, boolean success) {
            if (caller != null) {
                caller.onResult(code, message, success);
            }
            // A successful result only reaches the caller; a failed one also shows its code and
            // opens the finish dialog with its message.
            if (!success) {
                tipView.setText(code);
                showFinishDialog(message, new FinishClickListener(LivenessActivity.this));
            }
        }

        @Override
        public void onElapsed(long elapsedTime) {
            if (caller != null) {
                caller.onElapsed(elapsedTime);
            }
        }

        @Override
        public void onComplete() {
            tipView.setText(R.string.aai_done);
            if (caller != null) {
                caller.onComplete();
            }
            // The finish listener gets the path of the session's video recording.
            showFinishDialog(getString(R.string.aai_done), new FinishDialogListener(LivenessActivity.this, session.videoRecorder.path));
        }

        @Override
        public void onWarning(Detector.WarnCode code) {
            tipView.setText(code.name());
            if (caller != null) {
                caller.onWarning(code);
            }
        }

        @Override
        public void onDetectionFailed(Detector.DetectionFailedType type, Detector.DetectionType detectionType) {
            if (caller != null) {
                caller.onDetectionFailed(type, detectionType);
            }
            tipView.setText(type.name());
            showFinishDialog(type.name(), new FinishClickListener(LivenessActivity.this));
        }
    }
}
