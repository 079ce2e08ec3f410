// Even spacing around the cells of a grid with the given number of columns.
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION (-1) for a view being removed or not yet bound; it gets no offsets.
        if (position < 0) return;
        int column = position % spanCount;
        // Example: spanCount 3, spacing 12: column 0 gets left 12, right 4; column 1 left 8, right
        // 8; column 2 left 4, right 12, so each inner gap and both edges are 12.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row gets top spacing; later rows are spaced by the bottom of the row
        // above.
        if (position < spanCount) outRect.top = spacing;
        outRect.bottom = spacing;
    }
}
