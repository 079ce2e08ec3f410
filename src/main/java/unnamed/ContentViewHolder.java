/*
 * Holds one RecyclerView row's item view together with the HomeAdapter passed in at construction.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ContentViewHolder extends RecyclerView.ViewHolder {

    public final HomeAdapter adapter;

    public ContentViewHolder(HomeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
