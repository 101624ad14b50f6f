package app.liveness;

/** Counts ticks (detected frames) and gives the rate over the last whole second. */
public final class FrameRateMonitor {
    long windowStart;
    int windowTicks;
    /** Ticks in the last whole second. */
    public volatile int fps;
    public volatile int total;

    public synchronized void tick() {
        long now = System.currentTimeMillis();
        if (windowStart == 0) {
            windowStart = now;
        }
        if (now - windowStart >= 1000) {
            fps = windowTicks;
            windowTicks = 0;
            windowStart = now;
        }
        windowTicks++;
        total++;
    }
}
