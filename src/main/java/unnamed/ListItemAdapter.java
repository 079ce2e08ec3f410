// Grid of titled cards handing each click to its listener: the adult genre tab's genres (DispatchClickListener 0).
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose items list is filled from outside. Every row inflates layout_genre_item and shows
 * the item's title.
 */
public final class ListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Object listener;
    /**
     * Items must be VideoItem, since onBindViewHolder casts each one. Whoever edits the list must
     * notify the adapter for rows to change.
     */
    public final List items = new ArrayList<>();

    public ListItemAdapter(Object listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is used because RecyclerView.ViewHolder is abstract. The title
        // view is looked up again on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_genre_item, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoItem item = (VideoItem) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.genre_name_tv)).setText(item.getTitle());
        // A new listener per bind ties each click to the item now at this position, so a recycled
        // view never reports an older item.
        holder.itemView.setOnClickListener(new DispatchClickListener(0, this, item));
    }
}
