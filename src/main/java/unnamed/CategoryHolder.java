package unnamed;

// A category chip of a category row: clicks go to the row's listener (a CategoryListener).
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryHolder extends RecyclerView.ViewHolder {
    public final Row parent;

    public CategoryHolder(View itemView, Row parent) {
        super(itemView);
        this.parent = parent;
    }

    /** The row the chip belongs to. */
    public static final class Row {
        public Object listener;
    }
}
