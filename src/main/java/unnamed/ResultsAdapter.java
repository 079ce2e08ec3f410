/*
 * Grid of search results of SearchResultActivity (written from its callers): poster and title of
 * each title; a tap opens its details screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;
import com.belvevio.global.network.model.CommonModel;

import java.util.List;

public final class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list: each bound entry is cast to CommonModel, so any other element type fails with
     * ClassCastException.
     */
    public List items;
    public Context context;
    public Object listener;
    /**
     * -1 means nothing picked yet. It is set on each accepted tap, before the details screen
     * opens.
     */
    public int selectedPosition = -1;
    /**
     * While false, taps do nothing. It starts false, so nothing opens until a caller sets it.
     */
    public boolean clickable;
    public int layoutType;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout. The holder is an empty anonymous subclass
        // because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_search_media, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommonModel item = (CommonModel) this.items.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.media_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.media_subtitle)).setText(item.getRelease());
        // The same drawable covers both the loading state and a failed image load.
        AppUtils2.loadImage(item.getThumbnailUrl()).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into((ImageView) view.findViewById(R.id.media_image));
        view.setOnClickListener(v -> {
            if (!this.clickable) {
                return;
            }
            // Read at click time, so it follows later moves of the row. It is -1 (NO_POSITION) if
            // the holder has been unbound.
            this.selectedPosition = holder.getBindingAdapterPosition();
            // "1" is a series; anything else opens as a movie.
            String type = "1".equals(item.getIsTvSeries()) ? "tvseries" : "movie";
            Intent intent = MapViews.createDetailsIntent(this.context, type, item.getVideoId(), null, null);
            this.context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return this.items == null ? 0 : this.items.size();
    }
}
