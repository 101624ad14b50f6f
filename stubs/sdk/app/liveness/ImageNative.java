// Stand-in: the native engine bridge under its third name (see SdkBridge).
package app.liveness;

public abstract class ImageNative extends SdkBridge {
}
