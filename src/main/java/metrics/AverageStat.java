package metrics;

/** A running average of integer values (costs in ms). */
public class AverageStat {
    private long total;
    private int count;

    public synchronized void add(int value) {
        total += value;
        count++;
    }

    /** 0 before the first value. */
    public synchronized float average() {
        return count == 0 ? 0f : (float) total / count;
    }

    public synchronized int count() {
        return count;
    }
}
