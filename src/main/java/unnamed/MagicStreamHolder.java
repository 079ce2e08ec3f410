// The card of one MagicStreams item (layout item_magic_stream_content).
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;

/**
 * Caches the card's views so MixedContentAdapter can bind without repeated lookups. The adapter
 * field links the holder back to the MixedContentAdapter that created it.
 */
public final class MagicStreamHolder extends RecyclerView.ViewHolder {
    public final MixedContentAdapter adapter;
    public final View clickTarget;
    public final ImageView posterImage;
    public final TextView titleText;
    public final TextView typeText;
    public final TextView subtitleText;
    public final TextView scoreText;
    public final TextView detailText;
    public final TextView episodeCountText;

    public MagicStreamHolder(MixedContentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // findViewById returns null for an id the inflated layout lacks, so each id here must
        // exist in item_magic_stream_content. Taps attach to magic_card, not necessarily the whole
        // item view.
        clickTarget = view.findViewById(R.id.magic_card);
        posterImage = view.findViewById(R.id.magic_poster);
        titleText = view.findViewById(R.id.magic_title);
        typeText = view.findViewById(R.id.magic_type);
        subtitleText = view.findViewById(R.id.magic_subtitle);
        scoreText = view.findViewById(R.id.magic_score);
        detailText = view.findViewById(R.id.magic_detail);
        episodeCountText = view.findViewById(R.id.magic_episode_count);
    }
}
