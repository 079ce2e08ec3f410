// Drops the focus that binding gives a genre cell once the list is dragged, so a focused cell does
// not pull the list back to it.
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GenreScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            View focused = recyclerView.findFocus();
            if (focused != null) focused.clearFocus();
        }
    }
}
