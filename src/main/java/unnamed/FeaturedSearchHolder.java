// An event card row of the search list (MixedContentAdapter mode 2).
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FeaturedSearchHolder extends RecyclerView.ViewHolder {
    public FeaturedSearchHolder(View view) {
        super(view);
    }
}
