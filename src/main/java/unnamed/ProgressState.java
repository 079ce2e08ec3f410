/*
 * Immutable snapshot of a progress value, an active flag, start and end bounds and a finished
 * flag; nothing checks that progress lies within start and end.
 */
package unnamed;

public final class ProgressState {
    public final long progress;
    public final boolean active;
    public final long start;
    public final long end;
    public final boolean finished;

    public ProgressState(boolean active, long progress, long start, long end, boolean finished) {
        this.progress = progress;
        this.active = active;
        this.start = start;
        this.end = end;
        this.finished = finished;
    }
}
