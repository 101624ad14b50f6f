// Stand-in for the liveness SDK's native bridge j3d20250528 (its .so and model can't be had), with
// only the members that the files in the build call so far. Its native library is not there:
// O0OOOoOooo() ("loaded and configured") is false, so every caller takes its own default, and
// the image conversion reports failure (-1). Compiled with the main sources (pom: stubs/sdk).
package app.liveness;

public class j3d20250528 {
    /** Native library loaded and configured. */
    public static boolean O0OOOoOooo() {
        return false;
    }

    /** Native YUV conversion available. */
    public static boolean isNativeAvailable() {
        return false;
    }

    /** YUV to RGBA into out; -1 means it failed. */
    public static int convertYuvToRgb(byte[] yuv, int format, int width, int height, byte[] out, int size, boolean square, int rotation) {
        return -1;
    }

    // Config getters: asked only while O0OOOoOooo() is true.

    public static boolean OoOOOoo() {
        return false;
    }

    public static float[] OOooooO0() {
        return null;
    }

    /** Headers JSON. */
    public static String oOoOoOo00o0() {
        return "{}";
    }

    /** JPEG quality. */
    public static int OOoooOO0000() {
        return 100;
    }

    /** A config string by key. */
    public static String O0OO0oOo0o0o000(String key) {
        return null;
    }

    /** Extra-params JSON. */
    public static String OoOOOoO00() {
        return null;
    }

    /** WEBP instead of JPEG. */
    public static boolean OOoooOO000() {
        return false;
    }

    /** A data category is enabled. */
    public static boolean OoOOOoO0O(String category) {
        return true;
    }

    /** Looper image side (0 = default). */
    public static int OOooooO() {
        return 0;
    }
}
