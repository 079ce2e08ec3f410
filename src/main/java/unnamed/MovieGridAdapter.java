/*
 * RecyclerView adapter that shows MovieFav items as grid cells. onCreateViewHolder inflates the
 * cell layout and caches its views in a MovieViewHolder, and onBindViewHolder fills the title,
 * loads the poster through Picasso and wires a click that opens a details screen. Cells whose
 * position exceeds lastPosition fade in. items and context are public fields set from outside, and
 * items must be non-null before the adapter is asked for its count.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.models.MovieFav;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class MovieGridAdapter extends RecyclerView.Adapter {

    /**
     * Raw list expected to hold MovieFav objects. onBindViewHolder casts each element, so any
     * other type throws ClassCastException.
     */
    public ArrayList items;

    /**
     * Binding compares against this value. A cell fades in only when its position is strictly
     * greater.
     */
    public int lastPosition;
    public Context context;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Registers a listener each time the adapter is attached to a RecyclerView.
        recyclerView.addOnScrollListener(new GridScrollListener());
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder2, int i) {
        MovieViewHolder viewHolder = (MovieViewHolder) viewHolder2;
        // The holder's own binding position is used instead of the position argument. It is -1
        // (NO_POSITION) when the holder is no longer bound to this adapter.
        int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
        // A holder without a position is skipped and left showing whatever it held before.
        if (bindingAdapterPosition != -1) {
            MovieFav movieFav = (MovieFav) this.items.get(bindingAdapterPosition);
            viewHolder.name.setText(movieFav.getTitle());
            viewHolder.releaseDate.setVisibility(View.GONE);
            // The same placeholder covers both loading and failure. fit() waits for the ImageView
            // to be measured before resizing the poster.
            Picasso.get().load(movieFav.getPosterUrl()).placeholder(DrawableRes.poster_placeholder).error(DrawableRes.poster_placeholder).fit().into(viewHolder.image);
            // The lambda captures this item's MovieFav, so a recycled cell gets a new listener on
            // its next bind. The last two intent arguments are passed as null.
            viewHolder.parentLayout.setOnClickListener(v -> v.getContext().startActivity(MapViews.createDetailsIntent(v.getContext(), movieFav.getType(), movieFav.getId(), null, null)));
            View view = viewHolder.itemView;
            if (bindingAdapterPosition > this.lastPosition) {
                // One-second fade from fully transparent to opaque.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(1000L);
                view.startAnimation(alphaAnimation);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View itemView = LayoutInflater.from(context).inflate(LayoutRes.item_grid_image_albums, viewGroup, false);
        MovieViewHolder viewHolder = new MovieViewHolder(itemView);
        // Child views are looked up once here, so binding never calls findViewById.
        viewHolder.rootView = itemView;
        viewHolder.image = (ImageView) itemView.findViewById(IdRes.image);
        viewHolder.name = (TextView) itemView.findViewById(IdRes.name);
        viewHolder.releaseDate = (TextView) itemView.findViewById(IdRes.release_date_tv);
        viewHolder.parentLayout = (RelativeLayout) itemView.findViewById(IdRes.lyt_parent);
        return viewHolder;
    }

    /** One grid cell: poster, title, release date (hidden here) and the clickable frame. */
    public static final class MovieViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView image;
        public TextView name;
        public TextView releaseDate;
        public RelativeLayout parentLayout;

        public MovieViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Scroll listener attached with the adapter; the grid needs no scroll handling of its own. */
    public static final class GridScrollListener extends RecyclerView.OnScrollListener {
    }
}
