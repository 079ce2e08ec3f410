/*
 * Builds each row in code as a vertical LinearLayout of image, progress bar and title; Holder
 * keeps those views, so binding does not look them up again. Binding reads one Episode from
 * visible and sets new click and long-click listeners each time, because rows are recycled.
 * visible gives the count and what is drawn. all, when given, only supplies the position and list
 * reported on a tap.
 */
package unnamed;

// Episodes of the selected season (or window) in TvDetailsActivity: still image, "E<number> · <title>" and the watched
// progress; mode 1 is the grid card, mode 0 the horizontal row. A tap reports the episode to the listener (with its position
// in the whole season list); a long press offers download and cast of the episode's stream, except in restricted mode.
import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public final class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.Holder> {
    public final Activity activity;
    public final List visible;
    public final List all;
    public final int mode;
    /**
     * Set after construction. While it is null, taps do nothing.
     */
    public EpisodeListener listener;

    public EpisodeAdapter(Activity activity, List visible, List all, int mode) {
        this.activity = activity;
        this.visible = visible;
        this.all = all;
        this.mode = mode;
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final ProgressBar progress;

        Holder(LinearLayout root, ImageView image, TextView title, ProgressBar progress) {
            super(root);
            this.image = image;
            this.title = title;
            this.progress = progress;
        }
    }

    /**
     * Converts dp to pixels with the screen density, truncated. For example, 160 dp at density
     * 2.75 is 440 px, and 4 dp at 1.5 is 6 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Grid cards (mode 1) fill their cell's width. Any other mode gets a fixed 160 dp width,
        // for a horizontal row.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(mode == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : dp(160),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp(4), dp(4), dp(4), dp(4));
        root.setLayoutParams(lp);
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(90)));
        // The horizontal style makes it a determinate bar, and max 100 matches the whole
        // percentage set in binding.
        ProgressBar progress = new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progress.setMax(100);
        root.addView(progress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(4)));
        TextView title = new TextView(parent.getContext());
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setTextColor(0xFFFFFFFF);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(root, image, title, progress);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Episode episode = (Episode) visible.get(position);
        // Number "3" and title "Pilot" give "E3 · Pilot". An empty number gives just "Pilot", and
        // a null title gives an empty rest.
        String number = TextUtils.isEmpty(episode.getNumber()) ? "" : "E" + episode.getNumber() + " · ";
        holder.title.setText(number + (episode.getTitle() == null ? "" : episode.getTitle()));
        if (!TextUtils.isEmpty(episode.getImageUrl())) {
            Picasso.get().load(episode.getImageUrl()).placeholder(R.drawable.poster_placeholder).into(holder.image);
        } else {
            // Setting the placeholder here also replaces a picture left in a recycled holder.
            holder.image.setImageResource(R.drawable.poster_placeholder);
        }
        int watched = Math.round(episode.getProgress());
        holder.progress.setProgress(watched);
        // 0 and 8 are View.VISIBLE and View.GONE.
        holder.progress.setVisibility(watched > 0 ? 0 : 8);
        holder.itemView.setOnClickListener(v -> {
            if (listener == null) return;
            // indexOf finds this exact object in the full list, since Episode does not override
            // equals. If visible shows items 10–19 of all, row 2 reports 12. A row missing from
            // all falls back to its visible position.
            int index = all == null ? position : all.indexOf(episode);
            listener.onEpisodeClick(episode.getEpisodeId(), episode, index < 0 ? position : index, all == null ? visible : all);
        });
        holder.itemView.setOnLongClickListener(v -> {
            // Returning false leaves the long press unconsumed in three cases: the activity is not
            // an ExternalPlayerListener, restricted mode is on, or the episode has no url.
            if (!(activity instanceof ExternalPlayerListener) || AdAccess.isRestricted() || TextUtils.isEmpty(episode.getUrl())) return false;
            ExternalPlayerListener external = (ExternalPlayerListener) activity;
            new AlertDialog.Builder(activity, R.style.AlertDialogStyle)
                    .setTitle(episode.getTitle())
                    .setItems(new CharSequence[]{"Descargar", "Transmitir"}, (d, which) -> {
                        // Row 0 is "Descargar" and any other row is "Transmitir". Both get the
                        // stream url and file type.
                        if (which == 0) external.onDownload(episode.getUrl(), episode.getType());
                        else external.onCast(episode.getUrl(), episode.getType());
                    })
                    .show();
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // A null visible list counts as empty.
        return visible == null ? 0 : visible.size();
    }
}
