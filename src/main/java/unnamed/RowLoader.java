/*
 * Base of the list adapters that diff their rows off the main thread (written from its callers):
 * differ holds the current list; setItems/submitList replace it.
 */
package unnamed;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class RowLoader extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AsyncListDiffer differ;

    public RowLoader(DiffUtil.ItemCallback diffCallback) {
        this.differ = new AsyncListDiffer(this, diffCallback);
    }

    public void setItems(List items) {
        this.differ.submitList(items);
    }

    public void submitList(List items) {
        this.differ.submitList(items);
    }

    public Object getItem(int position) {
        return this.differ.getCurrentList().get(position);
    }

    @Override
    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }
}
