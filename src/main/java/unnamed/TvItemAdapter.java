// Grid of live TV channels (VideoItem of type "tv"): logo and name; a click opens the channel's
// details (MultiActionClickListener 12, login first when the configuration requires it).
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public final class TvItemAdapter extends RecyclerView.Adapter<SectionAdapter.CardHolder> {
    public Context context;
    public List items;
    public int spanCount;
    /** Position of the item whose long-press menu is open; -1 for none. */
    public int mcaTypeIdx = -1;
    public boolean longClickEnabled;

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
        VideoItem item = (VideoItem) items.get(position);
        holder.title.setText(item.getTitle());
        holder.subtitle.setText("");
        if (TextUtils.isEmpty(item.getImageUrl())) {
            holder.poster.setImageResource(R.drawable.poster_placeholder);
        } else {
            Picasso.get().load(item.getImageUrl()).placeholder(R.drawable.poster_placeholder).fit().centerInside().into(holder.poster);
        }
        holder.itemView.setOnClickListener(new MultiActionClickListener(12, this, item));
    }
}
