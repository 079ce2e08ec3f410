/*
 * Channel rows of the live channel panel ("7  Channel name"); the playing channel is marked, and
 * a tap previews the channel in PlayerActivity, which tunes it after the usual short delay.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.PlayerActivity;
import com.belvevio.global.R;

import java.util.ArrayList;
import java.util.List;

public final class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.Holder> {
    public final LiveTouchPanel panel;
    /**
     * Rows of the chosen group, replaced as a whole by submitList.
     */
    public final ArrayList rows = new ArrayList();

    public ChannelListAdapter(LiveTouchPanel panel) {
        this.panel = panel;
        // Stable ids come from getItemId, the hash of each channel id, so views can follow a
        // channel across list swaps.
        setHasStableIds(true);
    }

    /**
     * Replaces every row and redraws all of them. committed then runs at once, since the swap is
     * synchronous; a null committed is skipped.
     */
    public final void submitList(List newRows, Runnable committed) {
        rows.clear();
        rows.addAll(newRows);
        notifyDataSetChanged();
        if (committed != null) committed.run();
    }

    /**
     * A row is selected when its channel id equals the repository's selectedId; with no
     * repository, no row is selected.
     */
    public final boolean isSelected(ChannelRow row) {
        PluginSelector session = panel.repository;
        return session != null && row.channel.id.equals(session.selectedId);
    }

    /** Redraws the row of the channel, matched by stream id when byStream is set, else by id. */
    public final void updateChannel(Channel channel, boolean byStream) {
        // Scans all rows, so every row matching the channel is redrawn, not only the first.
        for (int i = 0; i < rows.size(); i++) {
            Channel c = ((ChannelRow) rows.get(i)).channel;
            if (byStream ? c.streamId.equals(channel.streamId) : c.id.equals(channel.id)) notifyItemChanged(i);
        }
    }

    @Override
    public long getItemId(int position) {
        return ((ChannelRow) rows.get(position)).channel.id.hashCode();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                parent.getResources().getDimensionPixelSize(R.dimen.live_deco_panel_row_height)));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setTextColor(0xFFFFFFFF);
        text.setGravity(android.view.Gravity.CENTER_VERTICAL);
        text.setSingleLine(true);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ChannelRow row = (ChannelRow) rows.get(position);
        TextView text = (TextView) holder.itemView;
        // A number of 0 or less is hidden: number 7 shows "7  News", number 0 shows just "News".
        text.setText(row.number > 0 ? row.number + "  " + row.channel.name : row.channel.name);
        boolean selected = isSelected(row);
        text.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        // Bold text and the translucent background mark the playing channel; both are reset on the
        // other rows because views are recycled.
        text.setBackgroundColor(selected ? 0x33FFFFFF : 0);
        // A tap does not tune directly. It stores the channel as pendingTuneChannel, updates the
        // controls and restarts the 650 ms channelSwitchTask, so rapid taps tune only the last
        // channel.
        text.setOnClickListener(v -> {
            PluginSelector session = panel.repository;
            PlayerActivity activity = (PlayerActivity) panel.host.delegate;
            // With no repository or a finishing activity, the tap does nothing.
            if (session == null || activity.isFinishing()) return;
            activity.pendingTuneChannel = row.channel;
            activity.updateChannelControls(row.channel, panel.currentCategory);
            activity.mainHandler.removeCallbacks(activity.channelSwitchTask);
            activity.mainHandler.postDelayed(activity.channelSwitchTask, 650L);
            // The panel hides right after the tap, before the delayed tune runs.
            panel.hidePanel();
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(TextView view) {
            super(view);
        }
    }
}
