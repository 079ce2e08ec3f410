/*
 * Row of a comment reply (written from ChatAdapter): author, text and avatar.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class ReplyViewHolder extends RecyclerView.ViewHolder {
    public TextView v_author;
    public TextView v_description;
    public CircularImageView v_profile;
    public View v_parent;

    public ReplyViewHolder(View view) {
        super(view);
    }
}
