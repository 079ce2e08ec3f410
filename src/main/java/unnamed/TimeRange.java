/*
 * Immutable pair of start and end times as longs. Nothing checks their order.
 */
package unnamed;

public final class TimeRange {
    public final long endTime;
    public final long startTime;

    public TimeRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
