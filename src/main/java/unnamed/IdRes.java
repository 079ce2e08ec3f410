package unnamed;

import com.belvevio.global.R;

/** The app R's id resources under the name the decompile gave them. */
public final class IdRes {
    public static final int image = R.id.image;
    public static final int lyt_parent = R.id.lyt_parent;
    public static final int name = R.id.name;
    public static final int release_date_tv = R.id.release_date_tv;
}
