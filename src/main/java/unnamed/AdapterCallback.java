// Work a refresher asks of its adapter, by kind: 10 rebinds the live tags of every row (a partial
// bind with ScrollRefresher.PAYLOAD_TICK).
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterCallback implements Runnable {
    public final RecyclerView.Adapter adapter;
    public final int kind;

    public AdapterCallback(RecyclerView.Adapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 10 && adapter.getItemCount() > 0) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), ScrollRefresher.PAYLOAD_TICK);
        }
    }
}
