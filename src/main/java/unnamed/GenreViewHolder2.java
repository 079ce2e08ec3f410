/*
 * Holds one genre row and looks up its name label, item layout and image once, at construction.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;

public final class GenreViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView genreName;
    public final View itemLayout;
    public final ImageView image;

    public GenreViewHolder2(final View view) {
        super(view);
        this.genreName = (TextView) view.findViewById(R.id.genre_name_tv);
        this.itemLayout = view.findViewById(R.id.item_layout);
        // The image id is taken from the OneSignal R class, not the app's own R class; the
        // inflated layout must contain a view with that id.
        this.image = (ImageView) view.findViewById(com.onesignal.R.id.image);
    }
}
