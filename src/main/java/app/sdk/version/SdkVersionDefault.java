/*
 * Zero-arity Kotlin lambda with no body; the int constructor ignores its argument.
 */
package app.sdk.version;

public final class SdkVersionDefault extends kotlin.jvm.internal.Lambda {
    public SdkVersionDefault() {
        super(0);
    }

    public SdkVersionDefault(int value) {
        super(0);
    }
}
