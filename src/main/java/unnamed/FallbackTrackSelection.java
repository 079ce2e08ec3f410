/*
 * Track selection that keeps its current index until that track is excluded, and only then moves
 * to another track. It never reports selection data, and its reason is always 0.
 */
package unnamed;

import android.os.SystemClock;

import java.util.List;

public final class FallbackTrackSelection extends TrackSelectionBase {
    public int selectedIndex;

    public FallbackTrackSelection(MediaTrackGroup group, int[] tracks) {
        super(group, tracks);
    }

    @Override
    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public final Object getSelectionData() {
        return null;
    }

    @Override
    public final int getSelectionReason() {
        return 0;
    }

    @Override
    public final void updateSelection(long position, long buffered, long available, List queue, ChunkIterator[] iterators) {
        long now = SystemClock.elapsedRealtime();
        if (!isExcluded(this.selectedIndex, now)) {
            return;
        }
        // Fall back to the highest-index track that is not excluded
        for (int i = trackCount - 1; i >= 0; i--) {
            if (!isExcluded(i, now)) {
                this.selectedIndex = i;
                return;
            }
        }
        StateChecks.fail();
    }
}
