/*
 * Holds lookup tables that turn enum constants into small case numbers, indexed by each constant's
 * ordinal. Four WarnCode constants get 1 to 4 and five DetectionStep constants get 1 to 5, while
 * every other constant reads 0. Both arrays are sized to their enum and filled once in the static
 * initializer when the class is first loaded.
 */
package app.liveness;

import aai.liveness.Detector;

import intl.DetectionStep;

// ============================================
// 枚举 switch 映射表
// ============================================
public abstract class ResultCodeMaps {

    public static final int[] $SwitchMap$aai$liveness$Detector$WarnCode = new int[Detector.WarnCode.values().length];
    public static final int[] $SwitchMap$intl$DetectionStep;

    static {
        // Each assignment sits in its own try, so a constant missing from the runtime enum raises
        // NoSuchFieldError, leaves only that slot at 0, and the remaining slots are still filled.
        try {
            $SwitchMap$aai$liveness$Detector$WarnCode[Detector.WarnCode.OK_ACTIONDONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$aai$liveness$Detector$WarnCode[Detector.WarnCode.FACEMISSING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$aai$liveness$Detector$WarnCode[Detector.WarnCode.WARN_MULTIPLEFACES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$aai$liveness$Detector$WarnCode[Detector.WarnCode.WARN_MOUTH_OCCLUSION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$intl$DetectionStep = new int[DetectionStep.values().length];
        try {
            $SwitchMap$intl$DetectionStep[DetectionStep.DISTANT_FACE_CALIBRATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$intl$DetectionStep[DetectionStep.DISTANT_FACE_CAPTURE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$intl$DetectionStep[DetectionStep.NEAR_FACE_CALIBRATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$intl$DetectionStep[DetectionStep.NEAR_FACE_CAPTURE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$intl$DetectionStep[DetectionStep.BLINK_DETECTION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
