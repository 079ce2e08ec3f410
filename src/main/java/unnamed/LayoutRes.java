package unnamed;

import com.belvevio.global.R;

/** The app R's layout resources under the name the decompile gave them. */
public final class LayoutRes {
    public static final int item_grid_image_albums = R.layout.item_grid_image_albums;
}
