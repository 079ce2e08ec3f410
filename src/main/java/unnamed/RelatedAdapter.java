/*
 * Builds each card in code, with no layout file: a vertical LinearLayout 110dp wide holding a
 * 160dp poster and a title of up to two lines. onBindViewHolder fills the card from the VideoItem
 * at that position, loads the poster with Picasso, and wires a click that starts the intent
 * MapViews.createDetailsIntent builds from the item's type and id.
 */
package unnamed;

// Related titles row of TvDetailsActivity: poster and title per item; a tap opens that title's details screen.
import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public final class RelatedAdapter extends RecyclerView.Adapter<RelatedAdapter.Holder> {
    public final Activity activity;
    public final int kind;
    /**
     * A raw list that is cast to VideoItem on bind; a null list shows no cards, since getItemCount
     * returns 0.
     */
    public final List items;

    public RelatedAdapter(Activity activity, int kind, List items) {
        this.activity = activity;
        this.kind = kind;
        this.items = items;
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView poster;
        final TextView title;

        Holder(LinearLayout root, ImageView poster, TextView title) {
            super(root);
            this.poster = poster;
            this.title = title;
        }
    }

    /**
     * Converts density-independent pixels to pixels for the current display, e.g. 110dp is 220px
     * at density 2.0; the int cast drops any fraction.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(dp(110), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 4dp on every side, so neighbouring cards sit 8dp apart.
        lp.setMargins(dp(4), dp(4), dp(4), dp(4));
        root.setLayoutParams(lp);
        ImageView poster = new ImageView(parent.getContext());
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(poster, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(160)));
        TextView title = new TextView(parent.getContext());
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        // Opaque white, alpha 0xFF.
        title.setTextColor(0xFFFFFFFF);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(root, poster, title);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VideoItem item = (VideoItem) items.get(position);
        holder.title.setText(item.getTitle());
        // With a URL the placeholder shows while Picasso loads; without one the placeholder is set
        // directly, which also replaces a poster left in a recycled holder.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            Picasso.get().load(item.getImageUrl()).placeholder(R.drawable.poster_placeholder).into(holder.poster);
        } else {
            holder.poster.setImageResource(R.drawable.poster_placeholder);
        }
        holder.itemView.setOnClickListener(v -> {
            // The listener captures this item, so each rebind points the click at the new
            // position's title; the last two arguments go in as null.
            activity.startActivity(MapViews.createDetailsIntent(activity, item.getVideoType(), item.getId(), null, null));
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
