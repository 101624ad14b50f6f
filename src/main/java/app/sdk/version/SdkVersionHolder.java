/*
 * Reads the platform's SDK_INT by reflection once, at class load, and keeps it in sdkInt. The
 * value is null when the class or field is missing, when the value isn't an Integer, or when it is
 * not positive.
 */
package app.sdk.version;

import org.jetbrains.annotations.NotNull;

public final class SdkVersionHolder {
    @NotNull
    public static final SdkVersionHolder instance = new SdkVersionHolder();

    public static final Integer sdkInt;

    static {
        Integer version = (Integer) run(() -> {
            // SDK_INT is a static field, so get takes null as its receiver.
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (value instanceof Integer) {
                return (Integer) value;
            }
            return null;
        });
        // Only a positive SDK level counts as a valid value
        sdkInt = version != null && version.intValue() > 0 ? version : null;
    }

    // Helper to emulate Kotlin's runCatching
    private static <T> T run(Executable<T> block) {
        try {
            return block.execute();
        } catch (Throwable t) {
            return null;
        }
    }

    @FunctionalInterface
    public interface Executable<T> {
        T execute() throws Throwable;
    }
}
