/*
 * Keeps the ranges and one selected index, and redraws every chip whenever either changes. A tap
 * does not move the highlight here. It reports the chip's position to
 * DetailsObserver.onWindowSelected, and the caller must call setSelected to move it. Chips are
 * plain TextViews built in code, with no layout file.
 */
package unnamed;

// Window selector of a long season in TvDetailsActivity: one chip per episode range ("1 - 50"), the selected one highlighted;
// a tap shows that range.
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;

import java.util.ArrayList;
import java.util.List;

public final class EpisodeWindowAdapter extends RecyclerView.Adapter<EpisodeWindowAdapter.Holder> {
    public final DetailsObserver observer;
    public final ArrayList<EpisodeRange> items = new ArrayList<>();
    /**
     * -1 means no chip is highlighted, because no position equals it.
     */
    public int selected = -1;

    public EpisodeWindowAdapter(DetailsObserver observer) {
        this.observer = observer;
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView label;

        Holder(TextView label) {
            super(label);
            this.label = label;
        }
    }

    /**
     * A null list leaves the adapter empty. An element that is not an EpisodeRange throws
     * ClassCastException during the copy, after the old items were already cleared.
     */
    public void setItems(List ranges) {
        items.clear();
        if (ranges != null) {
            for (Object range : ranges) items.add((EpisodeRange) range);
        }
        notifyDataSetChanged();
    }

    public void setSelected(int index) {
        selected = index;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(parent.getContext());
        // 14dp converted to pixels. At density 2.0 that gives 28px of side padding, 14px of top
        // and bottom padding, and a 14px end margin.
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, parent.getResources().getDisplayMetrics());
        label.setPadding(h, h / 2, h, h / 2);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMarginEnd(h / 2);
        label.setLayoutParams(lp);
        label.setBackgroundResource(R.drawable.bg_chip_category);
        return new Holder(label);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.label.setText(items.get(position).label());
        boolean isSelected = position == selected;
        holder.label.setTextColor(isSelected ? Color.WHITE : Color.parseColor("#B3FFFFFF"));
        holder.label.setAlpha(isSelected ? 1.0F : 0.7F);
        // The position is read when the tap happens, not at bind time, so a chip that has moved
        // reports where it is now. It can be RecyclerView.NO_POSITION while the chip is not bound.
        holder.itemView.setOnClickListener(v -> observer.onWindowSelected(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
