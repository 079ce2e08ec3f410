// Diff of the shorts player's episode pages: the same episode by key, unchanged when its number,
// title and the cover behind it are the same.
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import com.belvevio.global.magicstreams.model.MagicEpisode;

import java.util.List;
import java.util.Objects;

/**
 * DiffUtil reads both lists by position only, so every element of both lists must be a
 * MagicEpisode or the casts below throw ClassCastException.
 */
public final class EpisodeDiffCallback extends DiffUtil.Callback {
    private final List oldList;
    private final List newList;
    private final String oldCover;
    private final String newCover;

    public EpisodeDiffCallback(List oldList, List newList, String oldCover, String newCover) {
        this.oldList = oldList;
        this.newList = newList;
        this.oldCover = oldCover;
        this.newCover = newCover;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Rows match by MagicEpisode.key alone, so an episode whose title or cover changed is
        // updated in place rather than removed and reinserted.
        return MagicEpisode.key((MagicEpisode) oldList.get(oldPosition)).equals(MagicEpisode.key((MagicEpisode) newList.get(newPosition)));
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        MagicEpisode a = (MagicEpisode) oldList.get(oldPosition);
        MagicEpisode b = (MagicEpisode) newList.get(newPosition);
        // The covers belong to the whole list, not to one row: if oldCover and newCover differ,
        // every matched row counts as changed and is rebound. Two null covers compare equal.
        return a.getEpisodeNumber() == b.getEpisodeNumber() && a.getTitle().equals(b.getTitle())
                && a.getThumbnailUrl().equals(b.getThumbnailUrl()) && Objects.equals(oldCover, newCover);
    }
}
