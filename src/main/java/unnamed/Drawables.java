package unnamed;

import com.belvevio.global.R;

/** The app R's drawable resources under the name the decompile gave them. */
public final class Drawables {
    public static final int outline_favorite_24 = R.drawable.outline_favorite_24;
    public static final int outline_favorite_border_24 = R.drawable.outline_favorite_border_24;
    public static final int twotone_live_tv_24 = R.drawable.twotone_live_tv_24;
}
