package metrics;

/**
 * A running average of integer costs (ms).
 */
public final class TimingStats {
    private long total;
    private int count;

    public synchronized void record(int value) {
        this.total += value;
        this.count++;
    }

    /** 0 before the first value. */
    public synchronized float average() {
        return this.count == 0 ? 0f : (float) this.total / this.count;
    }
}
