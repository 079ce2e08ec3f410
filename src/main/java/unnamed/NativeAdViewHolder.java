// Home row holding a native ad; it collapses while there is no ad to show.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public final HomeAdapter adapter;
    public final ViewGroup adContainer;

    public NativeAdViewHolder(HomeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        adContainer = view.findViewById(R.id.native_ad_container);
        // Every new row starts collapsed until an ad is available.
        setAdVisible(false);
    }

    public void setAdVisible(boolean visible) {
        itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Visibility alone is not enough for a RecyclerView row, so the height is also forced to 0
        // when hidden and WRAP_CONTENT when shown.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Without layout params only the visibility changes.
        if (params != null) {
            params.height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            itemView.setLayoutParams(params);
        }
    }
}
