/*
 * A Runnable that does one maintenance step on a FrameHashCache. Mode 0 empties the hash-to-frames
 * map. Any other mode stores a snapshot of the per-hash counts, keyed by the cache's startTime.
 * Every failure is swallowed, so run never throws.
 */
package sensor;

import org.json.JSONObject;

public final class CacheTask implements Runnable {
    public final int mode;
    public final FrameHashCache cache;

    public CacheTask(FrameHashCache cache, int mode) {
        this.mode = mode;
        this.cache = cache;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // 模式 0 清空哈希表，其余模式保存当前计数快照
            case 0: {
                try {
                    this.cache.framesByHash.clear();
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            }
            default:
                FrameHashCache cache = this.cache;
                try {
                    String key = String.valueOf(cache.startTime);
                    // A snapshot is stored only when no entry exists for this startTime. Since
                    // startTime is fixed per cache, a second run here never replaces the first.
                    // totalsFromSnapshots, however, overwrites that entry.
                    if (!cache.snapshots.containsKey(key)) {
                        cache.snapshots.put(key, cache.snapshotCounts());
                    }

                    new JSONObject(cache.snapshots);
                } catch (Throwable ignored) {
                    // 静默失败
                }
        }
    }
}
