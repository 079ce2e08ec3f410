/*
 * Minimal view holder that only wraps its item view; TYPE_PLACEHOLDER names the view-type value 0.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public PlaceholderViewHolder(@NonNull View itemView) {
        super(itemView);
    }
    public static final int TYPE_PLACEHOLDER = 0;
}
