package unnamed;

import com.belvevio.global.R;

/** The app R's drawable resources under the name the decompile gave them. */
public final class DrawableResources {
    public static final int ic_close = R.drawable.ic_close;
    public static final int ic_done = R.drawable.ic_done;
}
