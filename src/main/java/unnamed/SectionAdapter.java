// Grid or row of content cards (VideoItem): poster, title, and year/quality. The mode picks the
// card layout and what a click does: 1 grid (browse, favourites), 3 row (related, home sections),
// 2 adult genre rows (CategoryRow), 4 adult rows. Clicks go through DispatchClickListener.
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The same adapter also serves as the inner adapter of each genre row, created with mode 4.
 */
public final class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.CardHolder> {
    public final Context context;
    public final int mode;
    /**
     * May hold VideoItem or CategoryRow elements. A null list counts as empty.
     */
    public List items;

    public SectionAdapter(Context context, int mode, List items) {
        this.context = context;
        this.mode = mode;
        this.items = items;
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Mode 1 uses the grid card and mode 2 the genre row. Every other mode, including 3 and 4,
        // uses the row card.
        int layout = mode == 1 ? R.layout.item_card_grid : mode == 2 ? R.layout.item_adult_genre_row : R.layout.item_card_row;
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        // The element's type decides, not the mode, so a CategoryRow is bound as a nested row
        // wherever it appears.
        if (items.get(position) instanceof CategoryRow) {
            // Mode 2 (adult home): a genre's titled row of cards, each opening as the adult rows do.
            CategoryRow row = (CategoryRow) items.get(position);
            holder.title.setText(row.getTitle());
            RecyclerView cards = holder.itemView.findViewById(R.id.row_items);
            // Every bind creates a new horizontal layout manager and a new inner adapter for the
            // row's items.
            cards.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            cards.setAdapter(new SectionAdapter(context, 4, row.getItems()));
            return;
        }
        VideoItem item = (VideoItem) items.get(position);
        holder.title.setText(item.getTitle());
        String quality = item.getQuality();
        String year = item.getReleaseDate();
        // For example, year "2020" with quality "HD" gives "2020 · HD". Only "HD" gives "HD", only
        // "2020" gives "2020", and neither gives an empty text.
        holder.subtitle.setText(TextUtils.isEmpty(quality) ? (year == null ? "" : year)
                : TextUtils.isEmpty(year) ? quality : year + " · " + quality);
        String image = item.getImageUrl();
        // With no image URL the placeholder is set directly. Otherwise Picasso scales the image to
        // the view's size and crops it to fill.
        if (TextUtils.isEmpty(image)) {
            holder.poster.setImageResource(R.drawable.poster_placeholder);
        } else {
            Picasso.get().load(image).placeholder(R.drawable.poster_placeholder).fit().centerCrop().into(holder.poster);
        }
        // Click action by mode: 3 gives 21, 1 gives 2, and every other mode, including the inner
        // mode-4 rows, gives 22.
        int action = mode == 3 ? 21 : mode == 1 ? 2 : 22;
        holder.itemView.setOnClickListener(new DispatchClickListener(action, this, item));
    }

    public static final class CardHolder extends RecyclerView.ViewHolder {
        public final ImageView poster;
        public final TextView title;
        public final TextView subtitle;

        public CardHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.card_image);
            title = view.findViewById(R.id.card_title);
            subtitle = view.findViewById(R.id.card_subtitle);
        }
    }
}
