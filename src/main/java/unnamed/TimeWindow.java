/*
 * Ties a Source to a start and an end time in final fields; no order between the two times is
 * enforced.
 */
package unnamed;

public final class TimeWindow {
    public final long endTime;
    public final Source source;
    public final long startTime;

    public TimeWindow(Source s, long startTime, long endTime) {
        this.source = s;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
