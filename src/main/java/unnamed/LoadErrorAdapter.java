/*
 * The single "could not load, tap to retry" row placed after the channels of a category whose
 * next page failed; shown is kept in step by LiveTouchPanel.updateEmptyState.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;

public final class LoadErrorAdapter extends RecyclerView.Adapter<ChannelListAdapter.Holder> {
    public final Runnable retry;
    public boolean shown;

    public LoadErrorAdapter(Runnable retry) {
        this.retry = retry;
    }

    @Override
    public int getItemCount() {
        return shown ? 1 : 0;
    }

    @Override
    public ChannelListAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                parent.getResources().getDimensionPixelSize(R.dimen.live_deco_panel_row_height)));
        text.setTextColor(0xFFFFB4AB);
        text.setText(R.string.live_tv_touch_load_error);
        text.setOnClickListener(v -> retry.run());
        return new ChannelListAdapter.Holder(text);
    }

    @Override
    public void onBindViewHolder(ChannelListAdapter.Holder holder, int position) {
    }
}
