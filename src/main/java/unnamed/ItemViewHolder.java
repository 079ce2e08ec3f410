/*
 * RecyclerView holder whose constructor only passes the row view up; the image, three text fields
 * and layout stay null until other code assigns them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;

    public TextView title;

    public TextView subtitle;

    public TextView caption;

    public RelativeLayout layout;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
