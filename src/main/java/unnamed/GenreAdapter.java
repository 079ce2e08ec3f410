/*
 * A RecyclerView adapter that shows VideoItem titles as genre tiles. onCreateViewHolder inflates
 * one of two layouts, chosen by category, and stores the name TextView and the item layout in the
 * holder. onBindViewHolder sets the title and attaches a click listener that carries the item. It
 * also fades a tile in the first time a position beyond any already shown is bound.
 * lastAnimatedPosition is the only state kept across binds, and a scroll listener is added when
 * the adapter is attached.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;

import java.util.ArrayList;
import java.util.List;

public final class GenreAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final String category;
    /**
     * Each entry is cast to VideoItem at bind time. A null entry skips the title and click setup
     * but can still animate.
     */
    public final List items;
    public final String sectionType;
    /**
     * The highest position already faded in. It starts at -1 so that position 0 animates on its
     * first bind.
     */
    public int lastAnimatedPosition = -1;

    public GenreAdapter(Context context, ArrayList items, String category) {
        this.context = context;
        this.items = items;
        this.sectionType = "genre";
        this.category = category;
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // RecyclerView.Adapter
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new GenreScrollListener());
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GenreViewHolder genreViewHolder = (GenreViewHolder) viewHolder;
        // Uses the holder's binding position rather than i. A value of -1
        // (RecyclerView.NO_POSITION) means the holder is not bound here, and the method does
        // nothing.
        int bindingAdapterPosition = genreViewHolder.getBindingAdapterPosition();
        if (bindingAdapterPosition != -1) {
            VideoItem videoItem = (VideoItem) this.items.get(bindingAdapterPosition);
            if (videoItem != null) {
                genreViewHolder.itemLayout.requestFocus();
                genreViewHolder.nameText.setText(videoItem.getTitle());
                genreViewHolder.itemLayout.setOnClickListener(new IndexedClickListener(11, this, videoItem));
            }
            // Fade in items only the first time they scroll into view
            if (bindingAdapterPosition > this.lastAnimatedPosition) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(1000L);
                genreViewHolder.itemView.startAnimation(alphaAnimation);
                // Raising the mark stops repeat fades. For example, after positions 0, 1 and 2
                // have faded in, scrolling back and rebinding 1 shows no animation, because 1 is
                // not greater than 2.
                this.lastAnimatedPosition = bindingAdapterPosition;
            }
        }
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from;
        int i2;
        String str = this.category;
        // "home" and "adult" use the first layout and every other category uses the second. A null
        // category throws here.
        if (str.equals("home") || str.equals("adult")) {
            from = LayoutInflater.from(this.context);
            i2 = R.layout.layout_genre_item;
        } else {
            from = LayoutInflater.from(this.context);
            i2 = R.layout.layout_genre_item_2;
        }
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View inflate = from.inflate(i2, viewGroup, false);
        GenreViewHolder genreViewHolder = new GenreViewHolder(inflate);
        genreViewHolder.nameText = (TextView) inflate.findViewById(R.id.genre_name_tv);
        genreViewHolder.itemLayout = inflate.findViewById(R.id.item_layout);
        return genreViewHolder;
    }
}
