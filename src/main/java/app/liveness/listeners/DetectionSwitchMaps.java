/*
 * Builds three lookup tables that turn Detector enum constants into fixed small case numbers, one
 * table each for DetectionFailedType, WarnCode and DetectionType. Each table is an int array
 * indexed by a constant's ordinal(). The static initializer fills the tables once, when the class
 * loads. Code that branches on a detector value reads table[value.ordinal()] and switches on the
 * result, so its cases stay correct even if the enum's order changes. Numbers start at 1 in the
 * listed order, so 0 marks a constant that has no case.
 */
package app.liveness.listeners;

import aai.liveness.Detector;

public abstract class DetectionSwitchMaps {
    /**
     * Sized from values().length, so it has one slot per DetectionFailedType constant; six
     * constants get 1 through 6 and any other keeps the default 0.
     */
    public static final int[] $SwitchMap$aai$liveness$Detector$DetectionFailedType = new int[Detector.DetectionFailedType.values().length];
    /**
     * Blank final assigned at the start of the WarnCode block in the static initializer, which
     * then fills 19 slots with 1 through 19.
     */
    public static final int[] $SwitchMap$aai$liveness$Detector$WarnCode;
    /**
     * Assigned last in the static initializer; only POS_YAW, MOUTH and BLINK get nonzero values, 1
     * to 3, and every other DetectionType slot reads 0.
     */
    public static final int[] $SwitchMap$aai$liveness$Detector$DetectionType;

    static {
        // Each assignment sits in its own try, so if the loaded Detector enum lacks this constant,
        // the NoSuchFieldError is swallowed, that slot stays 0, and the remaining entries and
        // tables are still filled.
        try {
            // Example: if FACEMISSING has ordinal 0, slot 0 becomes 1, so a lookup for FACEMISSING
            // yields case 1 wherever it sits in the enum.
            $SwitchMap$aai$liveness$Detector$DetectionFailedType[Detector.DetectionFailedType.FACEMISSING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$aai$liveness$Detector$DetectionFailedType[Detector.DetectionFailedType.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$aai$liveness$Detector$DetectionFailedType[Detector.DetectionFailedType.MULTIPLEFACE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$aai$liveness$Detector$DetectionFailedType[Detector.DetectionFailedType.MUCHMOTION.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$aai$liveness$Detector$DetectionFailedType[Detector.DetectionFailedType.WEAKLIGHT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$aai$liveness$Detector$DetectionFailedType[Detector.DetectionFailedType.STRONGLIGHT.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        // Sized only after the failed-type table is filled; a WarnCode constant with the same name
        // as a failed-type one, like FACEMISSING, lives in this separate array and gets its own
        // number.
        $SwitchMap$aai$liveness$Detector$WarnCode = new int[Detector.WarnCode.values().length];
        try {
            $SwitchMap$aai$liveness$Detector$WarnCode[Detector.WarnCode.FACEMISSING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$aai$liveness$Detector$WarnCode[Detector.WarnCode.FACESMALL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$aai$liveness$Detector$WarnCode[Detector.WarnCode.FACELARGE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$aai$liveness$Detector$WarnCode[Detector.WarnCode.FACENOTCENTER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$aai$liveness$Detector$WarnCode[Detector.WarnCode.FACENOTFRONTAL.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$aai$liveness$Detector$WarnCode[Detector.WarnCode.FACENOTSTILL.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$aai$liveness$Detector$WarnCode[Detector.WarnCode.FACECAPTURE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$aai$liveness$Detector$WarnCode[Detector.WarnCode.WARN_EYE_OCCLUSION.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$aai$liveness$Detector$WarnCode[Detector.WarnCode.WARN_MOUTH_OCCLUSION.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$aai$liveness$Detector$WarnCode[Detector.WarnCode.WARN_WEAKLIGHT.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$aai$liveness$Detector$WarnCode[Detector.WarnCode.WARN_TOOLIGHT.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$aai$liveness$Detector$WarnCode[Detector.WarnCode.WARN_FACE_BIAS_BOTTOM.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$aai$liveness$Detector$WarnCode[Detector.WarnCode.WARN_FACE_BIAS_UP.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$aai$liveness$Detector$WarnCode[Detector.WarnCode.WARN_FACE_BIAS_RIGHT.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$aai$liveness$Detector$WarnCode[Detector.WarnCode.WARN_FACE_BIAS_LEFT.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$aai$liveness$Detector$WarnCode[Detector.WarnCode.PLEASE_BLINK.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$aai$liveness$Detector$WarnCode[Detector.WarnCode.FACEINACTION.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$aai$liveness$Detector$WarnCode[Detector.WarnCode.WARN_LARGE_YAW.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$aai$liveness$Detector$WarnCode[Detector.WarnCode.WARN_MULTIPLEFACES.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$aai$liveness$Detector$DetectionType = new int[Detector.DetectionType.values().length];
        try {
            $SwitchMap$aai$liveness$Detector$DetectionType[Detector.DetectionType.POS_YAW.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$aai$liveness$Detector$DetectionType[Detector.DetectionType.MOUTH.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$aai$liveness$Detector$DetectionType[Detector.DetectionType.BLINK.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
