// Stand-in: the native engine bridge under its second name (see SdkBridge).
package app.liveness;

public abstract class j3d20250528 extends SdkBridge {
}
