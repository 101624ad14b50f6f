package aai.liveness;

/**
 * The detector's public types: the action asked of the user, the per-frame warning the engine
 * reports, and the reason a detection failed.
 */
public final class Detector {

    private Detector() {
    }

    /** The action the user is asked to do; mInterValue is the value the native engine takes. */
    public enum DetectionType {
        BLINK(1),
        MOUTH(2),
        POS_YAW(3),
        DONE(0);

        public final int mInterValue;

        DetectionType(int interValue) {
            this.mInterValue = interValue;
        }
    }

    /** Per-frame codes; the engine names them by these constant names. */
    public enum WarnCode {
        OK,
        OK_ACTIONDONE,
        FACECAPTURE,
        FACEMISSING,
        ERROR_FACEMISSING,
        ERROR_MULTIPLEFACES,
        WARN_MULTIPLEFACES,
        PLEASE_BLINK,
        WARN_MOUTH_OCCLUSION,
        WARN_MOUTH_OCCLUSION_IN_MOTION,
        WARN_EYE_OCCLUSION,
        FACENOTCENTER,
        FACESMALL,
        FACELARGE,
        FACENOTFRONTAL,
        FACENOTSTILL,
        WARN_WEAKLIGHT,
        WARN_TOOLIGHT,
        WARN_FACE_BIAS_BOTTOM,
        WARN_FACE_BIAS_UP,
        WARN_FACE_BIAS_RIGHT,
        WARN_FACE_BIAS_LEFT,
        FACEINACTION,
        WARN_LARGE_YAW
    }

    public enum DetectionFailedType {
        FACEMISSING,
        TIMEOUT,
        MULTIPLEFACE,
        MUCHMOTION,
        WEAKLIGHT,
        STRONGLIGHT
    }
}
