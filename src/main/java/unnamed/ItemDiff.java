// Item comparison for the diffing adapters, by kind: 5 compares MagicStreams items by type and id
// (same item) and by what the card shows (same contents); other kinds compare with equals.
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import com.belvevio.global.magicstreams.model.MagicStreamItem;

import java.util.Objects;

public final class ItemDiff extends DiffUtil.ItemCallback<Object> {
    public final int kind;

    public ItemDiff(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        if (kind == 5) {
            MagicStreamItem a = (MagicStreamItem) oldItem;
            MagicStreamItem b = (MagicStreamItem) newItem;
            return a.getId().equals(b.getId()) && a.getType().equals(b.getType());
        }
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        if (kind == 5) {
            MagicStreamItem a = (MagicStreamItem) oldItem;
            MagicStreamItem b = (MagicStreamItem) newItem;
            return a.getTitle().equals(b.getTitle()) && a.getSubtitle().equals(b.getSubtitle())
                    && a.getDetail().equals(b.getDetail()) && Objects.equals(a.getScore(), b.getScore())
                    && a.getEpisodeCount() == b.getEpisodeCount() && a.getPosterUrl().equals(b.getPosterUrl());
        }
        return Objects.equals(oldItem, newItem);
    }
}
