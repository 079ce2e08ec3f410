// Pages of a banner slider (BannerItem): image and title; a tap opens what the banner points at
// (DispatchClickListener 19: browser, web page, adult section or details).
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
 * Reuses SectionAdapter.CardHolder's title, subtitle and poster views for the item_home_banner
 * layout.
 */
public final class BannerPagerAdapter extends RecyclerView.Adapter<SectionAdapter.CardHolder> {
    public final Context context;
    /**
     * The constructor keeps the caller's list itself rather than a copy. Only BannerItem entries
     * get bound, and any other entry is left untouched.
     */
    public final List items;

    public BannerPagerAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Redraws every page after the caller has changed the shared list.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SectionAdapter.CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SectionAdapter.CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(SectionAdapter.CardHolder holder, int position) {
        Object item = items.get(position);
        if (!(item instanceof BannerItem)) return;
        BannerItem banner = (BannerItem) item;
        holder.title.setText(banner.getTitle());
        holder.subtitle.setText(banner.getDescription());
        // Prefers the backdrop. For example, a backdrop of "" and an image_link of "x" loads x.
        String image = !TextUtils.isEmpty(banner.getBackdrop()) ? banner.getBackdrop() : banner.getImage();
        if (TextUtils.isEmpty(image)) {
            // When both are null or empty, the placeholder is set directly and no Picasso request
            // is made.
            holder.poster.setImageResource(R.drawable.poster_placeholder);
        } else {
            // fit and centerCrop scale the picture to the poster view's bounds, with the
            // placeholder shown while it loads.
            Picasso.get().load(image).placeholder(R.drawable.poster_placeholder).fit().centerCrop().into(holder.poster);
        }
        // A new listener is set on every bind, so a recycled holder opens the banner it now shows.
        holder.itemView.setOnClickListener(new DispatchClickListener(19, this, banner));
    }
}
