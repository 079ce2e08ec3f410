package unnamed;

import com.belvevio.global.R;

/** The app R's id resources under the name the decompile gave them. */
public final class IdResources {
    public static final int icon = R.id.icon;
    public static final int message = R.id.message;
    public static final int parent_view = R.id.parent_view;
}
