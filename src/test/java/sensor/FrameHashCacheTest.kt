package sensor

import app.liveness.YuvFrame
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** FrameHashCache counts frames whose YUV data repeats (a replayed video). */
@RunWith(RobolectricTestRunner::class)
class FrameHashCacheTest {

    private fun frame(fill: Int, sequence: Int): YuvFrame {
        // NV21, 4x2: 8 luma bytes and 4 chroma bytes
        val frame = YuvFrame(ByteArray(12) { (fill + it).toByte() }, 4, 2, 0, false)
        frame.sequence = sequence
        return frame
    }

    @Test
    fun countsRepeatedFrames() {
        val cache = FrameHashCache()
        listOf(frame(1, 0), frame(1, 1), frame(1, 2), frame(7, 3), frame(9, 4), frame(7, 5)).forEach(cache::recordFrameHash)

        assertEquals(android.util.Pair.create(6, 5), cache.currentTotals())
        val all = (0 until cache.buildDuplicatesJson(true).length()).map { cache.buildDuplicatesJson(true).getJSONArray(it).toString() }.toSet()
        assertEquals(setOf("[0,1,2]", "[3,5]"), all)
        // without showing all, a frame right after a kept one is left out
        val some = (0 until cache.buildDuplicatesJson(false).length()).map { cache.buildDuplicatesJson(false).getJSONArray(it).toString() }.toSet()
        assertEquals(setOf("[0,2]", "[3,5]"), some)

        // the totals over snapshots wait for a count, then take the current one
        assertEquals(android.util.Pair.create(0, 0), cache.totalsFromSnapshots())
        cache.count = 1
        assertEquals(android.util.Pair.create(6, 5), cache.totalsFromSnapshots())
        CacheTask(cache, 0).run()
        assertEquals(android.util.Pair.create(0, 0), cache.currentTotals())
    }
}
