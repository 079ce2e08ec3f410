/*
 * Category column of the live channel panel: the session's groups; a tap shows that group's
 * channels (loading them when they have not arrived yet).
 */
package unnamed;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;

import java.util.Collections;
import java.util.List;

public final class CategoryListAdapter extends RecyclerView.Adapter<ChannelListAdapter.Holder> {
    public final LiveTouchPanel panel;

    public CategoryListAdapter(LiveTouchPanel panel) {
        this.panel = panel;
    }

    /**
     * The groups are read from the panel's repository on every call; with no repository the list
     * is empty, so the column shows no rows.
     */
    public final List groups() {
        PluginSelector session = panel.repository;
        return session == null ? Collections.emptyList() : session.options;
    }

    @Override
    public int getItemCount() {
        // Because groups() is re-read here and in binding, the count follows whatever repository
        // the panel holds at the moment.
        return groups().size();
    }

    @Override
    public ChannelListAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are plain TextViews built in code and wrapped in ChannelListAdapter's Holder; the
        // height comes from the panel row dimension.
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                parent.getResources().getDimensionPixelSize(R.dimen.live_deco_panel_row_height)));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setTextColor(0xFFFFFFFF);
        text.setGravity(android.view.Gravity.CENTER_VERTICAL);
        return new ChannelListAdapter.Holder(text);
    }

    @Override
    public void onBindViewHolder(ChannelListAdapter.Holder holder, int position) {
        ChannelGroup group = (ChannelGroup) groups().get(position);
        TextView text = (TextView) holder.itemView;
        text.setText(group.name);
        // The current category gets a translucent white background (alpha 0x33), and every other
        // row is cleared to transparent, which recycled views need.
        text.setBackgroundColor(group.id.equals(panel.currentCategory) ? 0x33FFFFFF : 0);
        // A tap stores the group id, redraws all rows so the highlight moves, then rebuilds the
        // channel list and lets the panel load more channels if it needs to.
        text.setOnClickListener(v -> {
            panel.currentCategory = group.id;
            notifyDataSetChanged();
            panel.refreshChannels();
            panel.loadMoreIfNeeded();
        });
    }
}
