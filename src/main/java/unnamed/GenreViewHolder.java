// A genre cell: its name and the clickable container.
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class GenreViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public View itemLayout;

    public GenreViewHolder(View view) {
        super(view);
    }
}
