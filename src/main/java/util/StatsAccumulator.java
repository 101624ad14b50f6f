package util;

/** metrics.AverageStat under the name the detector's loop uses. */
public class StatsAccumulator extends metrics.AverageStat {
}
