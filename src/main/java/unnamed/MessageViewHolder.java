/*
 * Row of a creator support chat message (written from ChatAdapter): sender/time line and text.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
    public TextView meta;
    public TextView body;

    public MessageViewHolder(View view) {
        super(view);
    }
}
