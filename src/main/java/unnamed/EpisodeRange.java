package unnamed;

// One window of a long season's episode list (positions start..end, both included).
public final class EpisodeRange {
    private final int start;
    private final int end;

    public EpisodeRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public boolean contains(int position) {
        return position >= start && position <= end;
    }

    public String label() {
        return (start + 1) + " - " + (end + 1);
    }
}
