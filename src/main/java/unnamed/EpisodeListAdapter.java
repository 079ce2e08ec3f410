// The pages of the shorts player, one per episode: its cover, its label, a lock past the episodes
// open to the user, and the slot the player view moves into when the page is current.
package unnamed;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;
import com.belvevio.global.ShortsPlayerActivity;
import com.belvevio.global.magicstreams.model.MagicEpisode;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Each page is bound from items plus three values read from the activity: availableCount decides
 * the lock, bindPlayerSlot receives the page's player container, and endSpeedBoost ends a
 * long-press boost.
 */
public final class EpisodeListAdapter extends RecyclerView.Adapter<EpisodeListAdapter.PageHolder> {
    public final ShortsPlayerActivity activity;
    public final ArrayList items = new ArrayList();
    /**
     * Series cover used for any episode whose own thumbnail is empty. It may be null, and then the
     * placeholder shows.
     */
    public String coverUrl;

    public EpisodeListAdapter(ShortsPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PageHolder holder = new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shorts_episode, parent, false));
        // Taps play/pause and a long press plays at double speed until the finger lifts
        // (GestureListener 3); drags still page the ViewPager2.
        GestureDetector detector = new GestureDetector(parent.getContext(), new GestureListener(activity, 3));
        // One detector is created per holder and kept for the holder's lifetime, so a recycled
        // page reuses it.
        holder.itemView.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            // ACTION_CANCEL is included so the boost also ends when a parent takes over the
            // gesture mid-press, not only when the finger lifts.
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                activity.endSpeedBoost();
            }
            // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
            // this view, so the detector sees complete sequences.
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        MagicEpisode episode = (MagicEpisode) items.get(position);
        // An episode with an empty thumbnail falls back to coverUrl. If both are empty, or
        // coverUrl is null, the page gets the placeholder without a Picasso load.
        String cover = episode.getThumbnailUrl().isEmpty() ? coverUrl : episode.getThumbnailUrl();
        if (cover != null && !cover.isEmpty()) {
            Picasso.get().load(cover).placeholder(R.drawable.poster_placeholder).fit().centerCrop().into(holder.cover);
        } else {
            holder.cover.setImageResource(R.drawable.poster_placeholder);
        }
        String label = activity.getString(R.string.magic_episode_label, episode.getEpisodeNumber());
        // With title "Pilot" the text reads "<label> · Pilot". With an empty title only the
        // numbered label shows.
        holder.label.setText(episode.getTitle().isEmpty() ? label : label + " · " + episode.getTitle());
        // Positions are zero-based. With availableCount 3, pages 0–2 are open and page 3 onward
        // shows the lock.
        holder.lock.setVisibility(position >= activity.availableCount ? View.VISIBLE : View.GONE);
        activity.bindPlayerSlot(holder.playerSlot, position);
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView label;
        public final View lock;
        public final ViewGroup playerSlot;

        PageHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.shorts_page_cover);
            label = view.findViewById(R.id.shorts_page_label);
            lock = view.findViewById(R.id.shorts_page_lock);
            playerSlot = view.findViewById(R.id.shorts_page_player);
        }
    }
}
