// Base of the list adapters that diff their items (androidx AsyncListDiffer): submit a new list,
// read items by position; dispatchPartialChanges runs after each list is committed.
package unnamed;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class DiffListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AsyncListDiffer<Object> differ;

    @SuppressWarnings("unchecked")
    protected DiffListAdapter(DiffUtil.ItemCallback<?> diff) {
        differ = new AsyncListDiffer<>(this, (DiffUtil.ItemCallback<Object>) diff);
        differ.addListListener(this::dispatchPartialChanges);
    }

    /** Called with the previous and the new list once a submitted list is in place. */
    public void dispatchPartialChanges(List oldList, List newList) {
    }

    @SuppressWarnings("unchecked")
    public void submitList(List list) {
        differ.submitList(list);
    }

    @SuppressWarnings("unchecked")
    public void submitList(List list, Runnable commitCallback) {
        differ.submitList(list, commitCallback);
    }

    public void submitItems(List list) {
        submitList(list);
    }

    public List<Object> getCurrentList() {
        return differ.getCurrentList();
    }

    public Object getItem(int position) {
        return differ.getCurrentList().get(position);
    }

    public Object itemAt(int position) {
        return getItem(position);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }
}
