/*
 * Shows a list of video entries in a RecyclerView. Each row is inflated from item_adult_video and
 * bound with the entry's title and a Picasso-loaded image. It also gets a click listener that
 * opens DetailsAdultActivity with the entry's id as the "id" extra. The list is raw and may mix
 * CategoryItem and VideoItem objects, and binding reads id, title and image through whichever type
 * the element is.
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

import com.belvevio.global.DetailsAdultActivity;
import com.belvevio.global.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/** Grid of adult videos (CategoryItem or VideoItem); a tap opens DetailsAdultActivity with "id". */
public final class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {
    public final Context context;
    /**
     * Elements are read by position. Anything that is not a CategoryItem is cast to VideoItem when
     * bound.
     */
    public final List items;

    public VideoAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.name);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_adult_video, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object item = items.get(position);
        String id;
        String title;
        String image;
        if (item instanceof CategoryItem) {
            CategoryItem c = (CategoryItem) item;
            id = c.getId();
            title = c.getTitle();
            image = c.getImageUrl();
        } else {
            VideoItem v = (VideoItem) item;
            id = v.getId();
            title = v.getTitle();
            image = v.getImageUrl();
        }
        holder.title.setText(title);
        // A null or empty image URL sets the logo directly without calling Picasso. The same logo
        // is Picasso's placeholder while a real image loads.
        if (image != null && !image.isEmpty()) {
            Picasso.get().load(image).placeholder(R.drawable.logo_new).into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.logo_new);
        }
        // A new listener is set on every bind, so a recycled row opens the id of the item it now
        // shows rather than the one it held before.
        holder.itemView.setOnClickListener(new OpenDetails(context, id));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class OpenDetails implements View.OnClickListener {
        final Context context;
        final String id;

        OpenDetails(Context context, String id) {
            this.context = context;
            this.id = id;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, DetailsAdultActivity.class);
            intent.putExtra("id", id);
            context.startActivity(intent);
        }
    }
}
