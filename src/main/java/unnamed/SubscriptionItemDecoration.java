/*
 * Spacing between the subscription history rows (written from its callers): 8dp below each row.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SubscriptionItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SubscriptionItemDecoration(Context context) {
        this.spacing = Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = this.spacing;
    }
}
