/*
 * RecyclerView row holder exposing five public TextView slots; the constructor only passes the row
 * view to the superclass, so callers assign each field before using it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView titleText;
    public TextView infoText;

    public TextView durationText;

    public TextView metaText;

    public DetailViewHolder(View itemView) {
        super(itemView);
    }
}
