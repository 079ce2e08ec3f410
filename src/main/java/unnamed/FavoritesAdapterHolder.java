// Grid of the locally saved favourites (MovieFav): poster and title; a click opens the details
// screen of its type (MultiActionClickListener 1). New cells fade in the first time they appear.
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;
import com.belvevio.global.models.MovieFav;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Reuses SectionAdapter's CardHolder with the item_card_grid layout instead of a holder of its
 * own.
 */
public final class FavoritesAdapterHolder extends RecyclerView.Adapter<SectionAdapter.CardHolder> {
    public Context context;
    public List items = new ArrayList<>();
    /**
     * Highest position animated so far; starting at -1 lets position 0 fade in on its first bind.
     */
    public int lastPosition = -1;

    /**
     * Keeps the given list itself rather than a copy and redraws every row; a null list shows as
     * empty through getItemCount.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public SectionAdapter.CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SectionAdapter.CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(SectionAdapter.CardHolder holder, int position) {
        // Every element must be a MovieFav; any other type throws ClassCastException here.
        MovieFav item = (MovieFav) items.get(position);
        holder.title.setText(item.getTitle());
        // Cleared because a recycled holder may still show text from its previous row.
        holder.subtitle.setText("");
        String poster = item.getPosterUrl();
        // Without a poster URL the placeholder is set directly instead of asking Picasso to load
        // it.
        if (TextUtils.isEmpty(poster)) {
            holder.poster.setImageResource(R.drawable.poster_placeholder);
        } else {
            Picasso.get().load(poster).placeholder(R.drawable.poster_placeholder).fit().centerCrop().into(holder.poster);
        }
        holder.itemView.setOnClickListener(new MultiActionClickListener(1, this, item));
        // Example: the first show binds positions 0 to 5 and fades each in; scrolling back to 2
        // finds 2 <= lastPosition 5, so it appears without a fade.
        if (position > lastPosition) {
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(300L);
            holder.itemView.startAnimation(fade);
            lastPosition = position;
        }
    }
}
