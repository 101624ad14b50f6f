package app.liveness;

import aai.liveness.Detector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The liveness activity's view: the camera preview with its prompts (a, the
 * DetectionSoundController) under the oval mask.
 */
public class LivenessView extends FrameLayout {
    public final DetectionSoundController a;
    public final EllipseMaskView mask;

    public LivenessView(Context context) {
        this(context, null);
    }

    public LivenessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = new DetectionSoundController(context);
        mask = new EllipseMaskView(context);
        a.maskView = mask;
        addView(a, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mask, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSoundPlayEnable(boolean enabled) {
        a.soundEnabled = enabled;
        if (a.soundPlayer != null) {
            a.soundPlayer.enabled = enabled;
        }
    }

    /** The action the user is asked for: the view's, else its session's. */
    public Detector.DetectionType getCurrentDetectionType() {
        if (a.currentType != null) {
            return a.currentType;
        }
        DetectorSession owner = a.session;
        return owner == null ? null : owner.detectionType;
    }
}
