// Item comparison of the home card lists by kind: 0 continue-watching entries (same content id;
// same name, progress and episode), 1 and 2 live events (same id; same serialized fields).
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import com.belvevio.global.models.ContinueWatchingModel;

import java.util.Objects;

public final class HomeCardDiffCallback extends DiffUtil.ItemCallback<Object> {
    public final int kind;

    public HomeCardDiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        if (kind == 0) {
            return Objects.equals(((ContinueWatchingModel) oldItem).getId(), ((ContinueWatchingModel) newItem).getId());
        }
        return Objects.equals(((MatchInfo) oldItem).getMatchId(), ((MatchInfo) newItem).getMatchId());
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        if (kind == 0) {
            ContinueWatchingModel a = (ContinueWatchingModel) oldItem;
            ContinueWatchingModel b = (ContinueWatchingModel) newItem;
            return Objects.equals(a.getName(), b.getName()) && a.getProgress() == b.getProgress()
                    && Objects.equals(a.getEpisode(), b.getEpisode()) && Objects.equals(a.getTemporada(), b.getTemporada());
        }
        return HomeAdapter.serializeMatch((MatchInfo) oldItem).equals(HomeAdapter.serializeMatch((MatchInfo) newItem));
    }
}
