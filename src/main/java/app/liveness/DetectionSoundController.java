package app.liveness;

import aai.liveness.Detector;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.TextureView;

import intl.DetectionStep;

import java.util.ArrayList;
import java.util.List;

import sound.SoundPlayer;
import sound.SoundPlayerHandler;

/**
 * The liveness view: the camera preview (a TextureView), its prompts and sounds. It shows the
 * detector's warnings, counts them, plays the step sounds, resizes the oval mask with the step and
 * passes the detection's outcome to the session's callback on the main thread.
 */
public class DetectionSoundController extends TextureView implements Camera.PreviewCallback {
    public volatile DetectorSession session;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** The last warning seen, how often it repeated, and when one was last shown. */
    public volatile Detector.WarnCode lastWarnCode;
    public volatile int warnRepeatCount;
    public volatile int repeatCount;
    public volatile long lastWarnTime;
    /** The warning shown before the current one, and how many were shown. */
    public volatile Detector.WarnCode lastCode;
    public volatile Detector.WarnCode shownCode;
    public volatile int warnCounter;

    public volatile Detector.DetectionType currentType;
    public Camera.Size previewSize;
    public List<String> previewSizeList = new ArrayList<>();
    public int frontCameraId = -1;
    public int backCameraId = -1;
    public int cameraAngle;

    public SoundPlayer soundPlayer;
    public boolean soundEnabled = true;
    /** The oval mask over the preview, when the view has one. */
    public EllipseMaskView maskView;
    volatile boolean timerStopped;
    /** Set once the detection's end has been handed to the callback, which hears of it once. */
    volatile boolean doneHandedOn;

    public DetectionSoundController(Context context) {
        super(context);
    }

    public DetectionSoundController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the view still belongs to a running, unreleased session. */
    public boolean isActive() {
        DetectorSession owner = session;
        return owner != null && !owner.released;
    }

    public void onAuthStart() {
        timerStopped = false;
        doneHandedOn = false;
        currentType = null;
    }

    /** Shows a warning: counts it, records the change, and tells the callback. */
    public void showWarning(final Detector.WarnCode code) {
        lastCode = shownCode;
        shownCode = code;
        warnCounter++;
        lastWarnTime = System.currentTimeMillis();
        DetectorSession owner = session;
        if (owner == null) {
            return;
        }
        owner.dispatch(new ReportBuilder(4, this, code));
        handler.post(() -> {
            DetectorSession current = session;
            if (current != null && current.callback != null) {
                current.callback.onWarning(code);
            }
        });
    }

    public void stopTimer() {
        timerStopped = true;
    }

    void onRemainingTime(long remaining) {
        DetectorSession owner = session;
        if (!timerStopped && owner != null && owner.callback != null) {
            owner.callback.onElapsed(remaining);
        }
    }

    void onDetectionDone() {
        DetectorSession owner = session;
        if (owner != null && owner.callback != null && !doneHandedOn) {
            doneHandedOn = true;
            owner.callback.onComplete();
        }
    }

    void onDetectionFailed(Detector.DetectionFailedType type) {
        stopTimer();
        DetectorSession owner = session;
        if (owner != null && owner.callback != null) {
            owner.callback.onDetectionFailed(type, owner.detectionType);
        }
    }

    /** A preview frame from android.hardware.Camera: handed to the session. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        DetectorSession owner = session;
        if (owner == null || data == null) {
            return;
        }
        Camera.Size size = previewSize;
        if (size == null && camera != null) {
            size = camera.getParameters().getPreviewSize();
        }
        owner.onPreviewFrame(data, size);
    }

    public Camera getCamera() {
        DetectorSession owner = session;
        return owner == null || owner.cameraManager == null ? null : owner.cameraManager.camera;
    }

    /** Plays the step sound the engine names (a raw resource), when sound is on. */
    public void playSound(String name) {
        if (name == null || !soundEnabled) {
            return;
        }
        int resId = getResources().getIdentifier(name, "raw", getContext().getPackageName());
        if (resId == 0) {
            return;
        }
        soundPlayer().play(resId, 0L);
    }

    /** The view's SoundPlayer, made on first use. */
    public SoundPlayer soundPlayer() {
        if (soundPlayer == null) {
            SoundPlayer created = new SoundPlayer();
            created.enabled = soundEnabled;
            created.context = getContext();
            created.mediaPlayer = new MediaPlayer();
            created.handler = new SoundPlayerHandler(created, Looper.getMainLooper());
            soundPlayer = created;
        }
        return soundPlayer;
    }

    /** The mask follows the step: a small oval for the distant steps, a large one after. */
    public void onStageChanged(DetectionStep step) {
        final EllipseMaskView mask = maskView;
        if (step == null || mask == null) {
            return;
        }
        final String oval;
        if (step == DetectionStep.DISTANT_FACE_CALIBRATE || step == DetectionStep.DISTANT_FACE_CAPTURE) {
            oval = "{\"ellipseXMin\":0.275,\"ellipseXMax\":0.725,\"ellipseYMax\":0.8}";
        } else {
            oval = "{\"ellipseXMin\":0.15,\"ellipseXMax\":0.85,\"ellipseYMax\":0.85}";
        }
        handler.post(() -> mask.animateEllipse(oval));
    }
}
