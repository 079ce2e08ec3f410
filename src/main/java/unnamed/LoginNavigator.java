// Horizontal row of content cards (VideoItem) for the weekly-picks and sports sheets; a click
// opens the details screen, or login first when the configuration requires it
// (MultiActionClickListener 22).
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Reuses SectionAdapter's CardHolder on the item_card_row layout. The items list is the caller's
 * own object, not a copy, and every element must be a VideoItem or binding fails on the cast.
 */
public final class LoginNavigator extends RecyclerView.Adapter<SectionAdapter.CardHolder> {
    public final Context context;
    public final List items;

    public LoginNavigator(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SectionAdapter.CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SectionAdapter.CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_row, parent, false));
    }

    @Override
    public void onBindViewHolder(SectionAdapter.CardHolder holder, int position) {
        VideoItem item = (VideoItem) items.get(position);
        holder.title.setText(item.getTitle());
        // A null date is set as an empty string, so a recycled holder does not keep the previous
        // card's subtitle.
        holder.subtitle.setText(item.getReleaseDate() == null ? "" : item.getReleaseDate());
        // A null or empty URL sets the placeholder directly without a load. Otherwise Picasso
        // shows the placeholder until the image arrives, then fits and centre-crops it to the
        // poster view.
        if (TextUtils.isEmpty(item.getImageUrl())) {
            holder.poster.setImageResource(R.drawable.poster_placeholder);
        } else {
            Picasso.get().load(item.getImageUrl()).placeholder(R.drawable.poster_placeholder).fit().centerCrop().into(holder.poster);
        }
        // A new listener on each bind carries this position's item, so a recycled card opens its
        // current item; action 22 chooses between details and login.
        holder.itemView.setOnClickListener(new MultiActionClickListener(22, this, item));
    }
}
