/*
 * Lookup table that turns a DetectType ordinal into a case number, FAR 1 through AUDIT 7 in the
 * order set here, so switch statements can branch on it.
 */
package app.liveness;

public abstract class DetectTypeMapping {
    public static final int[] $SwitchMap$app$liveness$DetectType = new int[DetectType.values().length];

    static {
        // Each entry has its own try, so if a constant is missing from DetectType at run time, its
        // NoSuchFieldError is skipped. The remaining slots are still filled, and any unset slot
        // stays 0.
        try {
            $SwitchMap$app$liveness$DetectType[DetectType.FAR.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$app$liveness$DetectType[DetectType.FAR_ORIGINAL_SIZE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {}
        try {
            $SwitchMap$app$liveness$DetectType[DetectType.NEAR.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {}
        try {
            $SwitchMap$app$liveness$DetectType[DetectType.BLINK.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {}
        try {
            $SwitchMap$app$liveness$DetectType[DetectType.ORIGINAL.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {}
        try {
            $SwitchMap$app$liveness$DetectType[DetectType.LOG_PICTURE.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {}
        try {
            $SwitchMap$app$liveness$DetectType[DetectType.AUDIT.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {}
    }
}
