// A tap on a card of MixedContentAdapter, by kind: 13 opens the today's-event card's event
// (HomeCardNavigator, as the home event cards do).
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ClickForwarder implements View.OnClickListener {
    public final int kind;
    public final MixedContentAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ClickForwarder(int kind, MixedContentAdapter adapter, RecyclerView.ViewHolder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (kind == 13 && position != RecyclerView.NO_POSITION) {
            HomeCardNavigator.open(view.getContext(), (MatchInfo) adapter.itemAt(position));
        }
    }
}
