// A today's-event card of MixedContentAdapter mode 0.
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FeaturedEventHolder extends RecyclerView.ViewHolder {
    public final FeaturedEventViews views;

    public FeaturedEventHolder(View view) {
        super(view);
        // Resolves all card views once per holder, so a rebind never repeats findViewById.
        views = new FeaturedEventViews(view);
    }
}
