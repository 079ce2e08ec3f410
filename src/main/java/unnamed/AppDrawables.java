package unnamed;

import com.belvevio.global.R;

/** The app R's drawable resources under the name the decompile gave them. */
public final class AppDrawables {
    public static final int bg_glass_metric = R.drawable.bg_glass_metric;
    public static final int bg_header_icon_button = R.drawable.bg_header_icon_button;
    public static final int ic_close = R.drawable.ic_close;
}
