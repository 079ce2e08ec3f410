/*
 * Holds three pieces of state: the season labels, a map from a row position to its watched
 * percentage, and the selected position. Each setter replaces its data and redraws the whole list.
 * Rows are TextViews built in code rather than inflated. A tap only reports the row's position to
 * DetailsObserver.onSeasonSelected; the highlight moves only when setSelected is called.
 */
package unnamed;

// Season selector of TvDetailsActivity: one chip per season ("Temporada N"), the selected one highlighted, with the season's
// watched share when known; a tap selects the season.
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SeasonAdapter extends RecyclerView.Adapter<SeasonAdapter.Holder> {
    public final DetailsObserver observer;
    public final ArrayList<String> seasons = new ArrayList<>();
    /**
     * Keys are 0-based row positions, not season numbers. Values are percentages shown after the
     * label.
     */
    public final HashMap<Integer, Integer> progress = new HashMap<>();
    /**
     * Not bounds-checked. An index outside the list leaves every row unhighlighted.
     */
    public int selected = 0;

    public SeasonAdapter(DetailsObserver observer) {
        this.observer = observer;
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView label;

        Holder(TextView label) {
            super(label);
            this.label = label;
        }
    }

    public void setSeasons(List<String> names) {
        seasons.clear();
        if (names != null) seasons.addAll(names);
        notifyDataSetChanged();
    }

    public void setSelected(int index) {
        selected = index;
        notifyDataSetChanged();
    }

    public void setProgress(HashMap<Integer, Integer> values) {
        progress.clear();
        if (values != null) progress.putAll(values);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(parent.getContext());
        // The 14dp padding is converted to pixels. On a screen with density 2.0 this gives h =
        // 28px, vertical padding 14px and an end margin of 14px.
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, parent.getResources().getDisplayMetrics());
        int v = h / 2;
        label.setPadding(h, v, h, v);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMarginEnd(h / 2);
        label.setLayoutParams(lp);
        label.setBackgroundResource(R.drawable.bg_chip_category);
        return new Holder(label);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Integer watched = progress.get(position);
        String text = seasons.get(position);
        // For example, "Temporada 2" with 40 in progress shows "Temporada 2 · 40%". A row without
        // an entry shows only its label.
        holder.label.setText(watched == null ? text : text + " · " + watched + "%");
        boolean isSelected = position == selected;
        // Unselected rows are dimmed twice, once by the 70% white text colour and again by the 0.7
        // view alpha.
        holder.label.setTextColor(isSelected ? Color.WHITE : Color.parseColor("#B3FFFFFF"));
        holder.label.setAlpha(isSelected ? 1.0F : 0.7F);
        // The position is read at tap time, so it stays correct after rows shift. For a row no
        // longer in the adapter it is RecyclerView.NO_POSITION, which is -1.
        holder.itemView.setOnClickListener(v -> observer.onSeasonSelected(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return seasons.size();
    }
}
