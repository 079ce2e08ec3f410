/*
 * Holds format and timing state for a chunk stream: two ie queues, a long ring buffer, a pending
 * and a last format, and two timestamps. reset() zeroes the buffer positions, restores lastTimeUs
 * and collapses each queue to a single surviving entry rather than emptying it.
 */
package unnamed;

public final class ChunkTimeTracker {
    public i64 lastFormat;
    public long latestTimeUs;
    public final fr sink;
    public final r54 listener;
    public final fp0 timeCounter;
    public final ie sampleTimes;
    public final ie sizes;
    public final jw buffer;
    public i64 pendingFormat;
    public long lastTimeUs;

    public ChunkTimeTracker(fr sink, r54 listener) {
        this.sink = sink;
        this.listener = listener;
        this.timeCounter = new fp0();
        this.sampleTimes = new ie();
        this.sizes = new ie();
        jw newBuffer = new jw(0);
        // Capacity is rounded up to a power of two
        int capacity = 16;
        if (Integer.bitCount(16) != 1) {
            // bitCount(16) is 1, so capacity stays 16 and c becomes 15.
            capacity = Integer.highestOneBit(15) << 1;
        }
        newBuffer.a = 0;
        newBuffer.b = 0;
        newBuffer.d = new long[capacity];
        newBuffer.c = capacity - 1;
        this.buffer = newBuffer;
        this.pendingFormat = i64.e;
        // This value is Long.MIN_VALUE + 1, and reset() restores the same value.
        this.lastTimeUs = -9223372036854775807L;
    }

    public final void reset() {
        boolean z = true;
        jw buffer = this.buffer;
        buffer.a = 0;
        buffer.b = 0;
        this.lastTimeUs = -9223372036854775807L;
        ie sizes = this.sizes;
        if (sizes.h() > 0) {
            g32.g(sizes.h() > 0);
            // All entries but one are removed, and the last value e() returns is then re-added
            // under key 0L. The queue therefore ends with exactly one entry.
            while (sizes.h() > 1) {
                sizes.e();
            }
            Object value = sizes.e();
            value.getClass();
            sizes.a(0L, (Long) value);
        }
        i64 lastFormat = this.lastFormat;
        ie sampleTimes = this.sampleTimes;
        // Entries in sampleTimes are i64 formats. When no last format is held, the final entry e()
        // returns becomes lastFormat; otherwise sampleTimes.b() is called instead.
        if (lastFormat == null) {
            if (sampleTimes.h() > 0) {
                if (sampleTimes.h() <= 0) {
                    z = false;
                }
                g32.g(z);
                while (sampleTimes.h() > 1) {
                    sampleTimes.e();
                }
                Object format = sampleTimes.e();
                format.getClass();
                this.lastFormat = (i64) format;
                return;
            }
            return;
        }
        sampleTimes.b();
    }
}
