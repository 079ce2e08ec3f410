// A view pool shared by the home rows' inner lists, holding at most the given number of views.
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class SizedCache extends RecyclerView.RecycledViewPool {
    public void setLimit(int limit) {
        setMaxRecycledViews(0, limit);
    }
}
