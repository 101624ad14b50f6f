package app.liveness;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Synthetic NV21 camera frames (640 x 480) for the liveness tests: a grey background and bright
 * oval faces with dark eyes and mouth, placed in the frame's centred 480 x 480 square (the part
 * the detector sees); plus waiting on background threads while the main looper runs.
 */
final class Frames {
    static final int W = 640;
    static final int H = 480;

    private Frames() {
    }

    /** A frame with one face: centre x and width as shares of the square; eyes/mouth as given. */
    static byte[] face(float centreX, float width, boolean eyesOpen, boolean mouthOpen) {
        byte[] frame = blank(60);
        drawFace(frame, centreX, width, eyesOpen, mouthOpen, 200);
        return frame;
    }

    static byte[] blank(int luma) {
        byte[] frame = new byte[W * H * 3 / 2];
        for (int i = 0; i < W * H; i++) {
            frame[i] = (byte) luma;
        }
        for (int i = W * H; i < frame.length; i++) {
            frame[i] = (byte) 128;
        }
        return frame;
    }

    /** Two faces side by side. */
    static byte[] twoFaces() {
        byte[] frame = blank(60);
        drawFace(frame, 0.28f, 0.3f, true, false, 200);
        drawFace(frame, 0.72f, 0.3f, true, false, 200);
        return frame;
    }

    /** A dim face on a near-black background. */
    static byte[] dark() {
        byte[] frame = blank(5);
        drawFace(frame, 0.5f, 0.3f, true, false, 140);
        return frame;
    }

    static void drawFace(byte[] frame, float centreX, float width, boolean eyesOpen, boolean mouthOpen, int luma) {
        int side = H;
        int x0 = (W - side) / 2;
        float cx = centreX * side;
        float cy = 0.5f * side;
        float rx = width * side / 2;
        float ry = Math.min(rx * 1.3f, side * 0.45f);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                float dx = (x - cx) / rx;
                float dy = (y - cy) / ry;
                if (dx * dx + dy * dy > 1f) {
                    continue;
                }
                int l = luma;
                float top = cy - ry;
                float fy = (y - top) / (2 * ry);
                float fx = (x - cx) / (2 * rx);
                // Eyes: two dark discs at 35% of the face height; mouth: a dark oval at 80%.
                if (eyesOpen && Math.abs(fy - 0.35f) < 0.05f && Math.abs(Math.abs(fx) - 0.18f) < 0.07f) {
                    l = 20;
                }
                if (mouthOpen && Math.abs(fy - 0.8f) < 0.05f && Math.abs(fx) < 0.12f) {
                    l = 20;
                }
                frame[y * W + x0 + x] = (byte) l;
            }
        }
    }

    /** Waits (running the main looper) until condition holds; fails after timeoutMs. */
    static void await(String what, long timeoutMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
