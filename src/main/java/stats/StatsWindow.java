package stats;

import metrics.TimingStats;

/** A TimingStats shared between threads: add to collector while holding lock. */
public final class StatsWindow {
    public final Object lock = new Object();
    public final Object collector = new TimingStats();
}
