/*
 * Media list of the search screen (written from SearchRealTimeActivity): poster, title and kind of
 * each title; a tap goes to listener.onItemClick with the backend model.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;
import com.belvevio.global.network.model.CommonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own list of Entry rows: setItems copies the given list and redraws every row. The
 * listener may be null or set after binding, because taps read it only when they happen.
 */
public final class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** One row: the backend model and what the row shows. */
    public static final class Entry {
        public final CommonModel model;
        public final String title;
        public final String subtitle;
        public final String imageUrl;

        public Entry(CommonModel model, String title, String subtitle, String imageUrl) {
            this.model = model;
            this.title = title;
            this.subtitle = subtitle;
            this.imageUrl = imageUrl;
        }
    }

    public final Context context;
    public final ArrayList<Entry> items = new ArrayList<>();
    public CategoryListener listener;

    public MediaAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list clears the rows. Later changes to the caller's list do not appear until setItems
     * is called again. Every element must be an Entry, or binding fails on the cast.
     */
    public void setItems(List items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        // Redraws all rows, with no item animations.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A bare anonymous ViewHolder, because onBindViewHolder looks up each view by id on every
        // bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_search_media, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Entry entry = this.items.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.media_title)).setText(entry.title);
        ((TextView) view.findViewById(R.id.media_subtitle)).setText(entry.subtitle);
        // The placeholder shows while loading and also replaces an image that fails to load.
        AppUtils2.loadImage(entry.imageUrl).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into((ImageView) view.findViewById(R.id.media_image));
        view.setOnClickListener(v -> {
            // Reads the listener at tap time; with none set, the tap does nothing.
            if (this.listener != null) {
                this.listener.onItemClick(entry.model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
