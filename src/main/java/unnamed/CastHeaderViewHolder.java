/*
 * Holds the header row of a cast route list and looks up its name label once, when the holder is
 * created.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.mediarouter.R;

public final class CastHeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView headerName;

    public CastHeaderViewHolder(final View view) {
        super(view);
        this.headerName = (TextView)view.findViewById(R.id.mr_cast_header_name);
    }
}
