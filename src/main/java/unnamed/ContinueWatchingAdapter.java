// Grid of continue-watching entries (ContinueWatchingModel): poster, name, episode label and the
// watched part as a progress bar. A click resumes the entry in its details screen (season and
// episode for series).
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;
import com.belvevio.global.models.ContinueWatchingModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The context is kept to start the details activity from a card click.
 */
public final class ContinueWatchingAdapter extends RecyclerView.Adapter<ContinueWatchingAdapter.Holder> {
    public final Context context;
    /**
     * A raw list cast to ContinueWatchingModel on bind; null shows an empty grid, and replacing it
     * needs an adapter notify before the grid changes.
     */
    public List items;

    public ContinueWatchingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_continue_watching, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ContinueWatchingModel item = (ContinueWatchingModel) items.get(position);
        holder.name.setText(item.getName());
        // Both season and episode must be non-empty: season "2" with episode "5" gives "T2 E5",
        // while only one of them gives a blank label and a click that passes neither.
        boolean episode = !TextUtils.isEmpty(item.getTemporada()) && !TextUtils.isEmpty(item.getEpisode());
        holder.label.setText(episode ? "T" + item.getTemporada() + " E" + item.getEpisode() : "");
        // The float progress is rounded to the nearest int, so 42.6 becomes 43; ProgressBar clamps
        // values outside its range.
        holder.progress.setProgress(Math.round(item.getProgress()));
        // The entry's image URL is preferred, with the poster as fallback; when both are empty the
        // placeholder is set without any Picasso load.
        String image = !TextUtils.isEmpty(item.getImgUrl()) ? item.getImgUrl() : item.getPoster();
        if (TextUtils.isEmpty(image)) {
            holder.image.setImageResource(R.drawable.poster_placeholder);
        } else {
            // fit() waits until the view is measured and scales the image to it; centerCrop fills
            // the cell and may trim the edges.
            Picasso.get().load(image).placeholder(R.drawable.poster_placeholder).fit().centerCrop().into(holder.image);
        }
        // Set again on each bind, so a recycled holder opens the item it now shows; the listener
        // captures that item and the episode flag.
        holder.itemView.setOnClickListener(v -> context.startActivity(MapViews.buildDetailsIntent(context,
                item.getType(), item.getIdContent(), episode ? item.getTemporada() : null, episode ? item.getEpisode() : null)));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;
        public final TextView label;
        public final ProgressBar progress;

        /**
         * Views are looked up once per holder, so binds do no findViewById.
         */
        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.cw_image);
            name = view.findViewById(R.id.cw_name);
            label = view.findViewById(R.id.cw_label);
            progress = view.findViewById(R.id.cw_progress);
        }
    }
}
