package metrics;

import java.util.concurrent.ConcurrentHashMap;

/** Detection cost per stage name (util.StatsAccumulator values, made on first use). */
public final class StageCostTracker {
    public final ConcurrentHashMap<String, AverageStat> costsByStage = new ConcurrentHashMap<>();
}
