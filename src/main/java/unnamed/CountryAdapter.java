// Grid of countries (CountryEntry): flag image and name; a click opens the country's movies
// (IndexedClickListener 12). New cells fade in when animationEnabled is set.
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Reuses SectionAdapter's CardHolder and the grid card layout. There is no constructor; the owner
 * sets the public fields, and items must be set before the adapter is used.
 */
public final class CountryAdapter extends RecyclerView.Adapter<SectionAdapter.CardHolder> {
    public Context context;
    public List items;
    public String filter;
    public int viewMode;
    /**
     * Starting at -1 lets position 0 animate. Each bind at a position beyond the highest one seen
     * raises it, so scrolling back up shows no fade.
     */
    public int lastPosition = -1;
    public boolean animationEnabled;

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
        CountryEntry country = (CountryEntry) items.get(position);
        holder.title.setText(country.getTitle());
        // Countries have no subtitle; clearing it keeps a card's text area empty whatever it held
        // before.
        holder.subtitle.setText("");
        if (TextUtils.isEmpty(country.getImageUrl())) {
            holder.poster.setImageResource(R.drawable.poster_placeholder);
        } else {
            // centerInside keeps the whole flag visible inside the cell instead of cropping it.
            Picasso.get().load(country.getImageUrl()).placeholder(R.drawable.poster_placeholder).fit().centerInside().into(holder.poster);
        }
        // A new listener on each bind carries this adapter and the country now shown.
        holder.itemView.setOnClickListener(new IndexedClickListener(12, this, country));
        // With positions 0 to 5 bound, lastPosition is 5; binding 3 again does not fade, and
        // binding 6 fades and sets it to 6.
        if (animationEnabled && position > lastPosition) {
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(300L);
            holder.itemView.startAnimation(fade);
            lastPosition = position;
        }
    }
}
