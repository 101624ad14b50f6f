package app.liveness;

import java.util.Map;

import metrics.AverageStat;
import metrics.StageCostTracker;
import metrics.TimingStats;

import stats.StatsWindow;

/** The session's running costs: per detection stage, per pre-processed frame, between frames. */
public final class CostStats {
    /** Detection cost per stage name (the stage cost tracker's map). */
    public final Map<String, AverageStat> stageCosts;
    /** Pre-processing cost per frame (the session's timing window). */
    public final TimingStats compressCost;
    /** Milliseconds between camera frames. */
    public final AverageStat callbackInterval = new AverageStat();

    CostStats(StageCostTracker tracker, StatsWindow window) {
        this.stageCosts = tracker.costsByStage;
        this.compressCost = (TimingStats) window.collector;
    }
}
