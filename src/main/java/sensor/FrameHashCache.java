/*
 * Finds repeated camera frames by hashing each frame's YUV bytes with SHA-256 and grouping frame
 * sequence numbers under the hex hash. recordFrameHash fills framesByHash. snapshotCounts reduces
 * that map to counts, which CacheTask and totalsFromSnapshots store in snapshots.
 * buildDuplicatesJson, totalsFromSnapshots and currentTotals read the data back. Every public
 * method swallows failures and returns an empty or -1 result instead of throwing.
 */
package sensor;

import android.util.Pair;

import app.liveness.YuvFrame;

import metrics.TimingStats;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public final class FrameHashCache {
    /**
     * Key: the 64-character hex SHA-256 of a frame. Value: a synchronized list of sequence numbers
     * in the order they were added.
     */
    public final ConcurrentHashMap<String, List<Integer>> framesByHash = new ConcurrentHashMap<>();
    /**
     * The outer key is a timestamp string. Every write shown here uses String.valueOf(startTime).
     * Inner maps hold hash-to-count pairs.
     */
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, Integer>> snapshots = new ConcurrentHashMap<>();
    /**
     * Collects the milliseconds each recordFrameHash call spends hashing and inserting.
     */
    public final TimingStats timer = new TimingStats();
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final long startTime = System.currentTimeMillis();
    /**
     * totalsFromSnapshots returns (0, 0) while this is 0 or less. Nothing in this class changes
     * it.
     */
    public int count;

    public FrameHashCache() {
    }

    /**
     * Each list's size is read once during iteration, so frames added concurrently may or may not
     * be counted.
     */
    public final ConcurrentHashMap<String, Integer> snapshotCounts() {
        ConcurrentHashMap<String, Integer> result = new ConcurrentHashMap<>();
        for (Map.Entry<String, List<Integer>> entry : this.framesByHash.entrySet()) {
            String hash = entry.getKey();
            int size = entry.getValue().size();
            result.put(hash, size);
        }
        return result;
    }

    /**
     * Emits one inner array for each hash that was seen more than once. When showAllDuplicates is
     * false, a run of consecutive sequence numbers collapses to its first member. For example, [3,
     * 4, 5, 9] becomes [3, 9], while [3, 4] becomes [3] and is dropped because fewer than two
     * remain.
     */
    public final JSONArray buildDuplicatesJson(boolean showAllDuplicates) {
        try {
            JSONArray result = new JSONArray();
            for (List<Integer> indices : this.framesByHash.values()) {
                if (indices.size() > 1) {
                    // 不显示全部时，跳过紧跟上一个保留序号的帧
                    ArrayList<Integer> filtered = new ArrayList<>();
                    // -2 makes the first index pass the idx > prev + 1 test whenever it is 0 or
                    // more.
                    int prev = -2;
                    // Iterating a Collections.synchronizedList must hold the list's own lock, or a
                    // concurrent add can throw ConcurrentModificationException.
                    synchronized (indices) {
                        for (int idx : indices) {
                            if (showAllDuplicates) {
                                filtered.add(idx);
                            } else if (idx > prev + 1) {
                                filtered.add(idx);
                                prev = idx;
                            }
                        }
                    }
                    if (filtered.size() > 1) {
                        result.put(new JSONArray(filtered));
                    }
                }
            }
            return result;
        } catch (Throwable ignored) {
            return new JSONArray();
        }
    }

    public final void recordFrameHash(YuvFrame frame) {
        try {
            long startMs = System.currentTimeMillis();
            byte[] hashBytes;
            try {
                // If the digest fails, the frame is dropped entirely: it is neither counted nor
                // timed.
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                byte[] data = frame.getYuvData();
                hashBytes = digest.digest(data);
            } catch (Throwable ignored) {
                return;
            }

            StringBuilder hexBuilder = new StringBuilder();
            // Each hash gets its own builder. Single-digit bytes get a leading '0'
            // (0x0A gives "0a"), so every hash is 64 hex chars.
            for (byte b : hashBytes) {
                String byteHex = Integer.toHexString(b & 0xFF);
                if (byteHex.length() == 1) {
                    hexBuilder.append('0');
                }
                hexBuilder.append(byteHex);
            }
            String hashKey = hexBuilder.toString();

            if (!this.framesByHash.containsKey(hashKey)) {
                // putIfAbsent keeps a racing thread's list from being replaced, so the get below
                // always returns the one list that stays in the map.
                this.framesByHash.putIfAbsent(hashKey, Collections.synchronizedList(new ArrayList<>()));
            }
            this.framesByHash.get(hashKey).add(frame.sequence);

            // The elapsed time covers hashing and insertion and is narrowed to an int for the
            // timer.
            long elapsed = System.currentTimeMillis() - startMs;
            this.timer.record((int) elapsed);
        } catch (Throwable ignored) {
        }
    }

    /**
     * First refreshes the startTime snapshot with the current counts, then sums over every stored
     * snapshot. The duplicate total includes every frame in a repeated group. Example: counts {a:
     * 3, b: 1} give (4, 3). It returns (-1, -1) on any failure.
     */
    public final Pair<Integer, Integer> totalsFromSnapshots() {
        if (this.count <= 0) {
            return Pair.create(0, 0);
        }
        try {
            ConcurrentHashMap<String, Integer> current = snapshotCounts();
            this.snapshots.put(String.valueOf(this.startTime), current);

            int totalFrames = 0;
            int duplicateFrames = 0;
            for (Map.Entry<String, ConcurrentHashMap<String, Integer>> snapshotEntry : this.snapshots.entrySet()) {
                ConcurrentHashMap<String, Integer> snapshot = snapshotEntry.getValue();
                int snapshotTotal = 0;
                int snapshotDrops = 0;
                for (Map.Entry<String, Integer> countEntry : snapshot.entrySet()) {
                    Integer count = countEntry.getValue();
                    if (count == null) continue;
                    snapshotTotal += count;
                    if (count > 1) {
                        snapshotDrops += count;
                    }
                }
                Pair<Integer, Integer> summary = Pair.create(snapshotTotal, snapshotDrops);
                totalFrames += summary.first;
                duplicateFrames += summary.second;
            }
            return Pair.create(totalFrames, duplicateFrames);
        } catch (Throwable ignored) {
            return Pair.create(-1, -1);
        }
    }

    /**
     * Same sums as totalsFromSnapshots, but read straight from the live map without writing a
     * snapshot. Example: lists of sizes 2, 1 and 1 give (4, 2).
     */
    public final Pair<Integer, Integer> currentTotals() {
        try {
            int totalFrames = 0;
            int droppedFrames = 0;
            for (List<Integer> indices : this.framesByHash.values()) {
                totalFrames += indices.size();
                if (indices.size() > 1) {
                    droppedFrames += indices.size();
                }
            }
            return Pair.create(totalFrames, droppedFrames);
        } catch (Throwable ignored) {
            return Pair.create(-1, -1);
        }
    }
}
