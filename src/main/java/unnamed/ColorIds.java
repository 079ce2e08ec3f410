package unnamed;

import com.belvevio.global.R;

/** The app R's color resources under the name the decompile gave them. */
public final class ColorIds {
    public static final int live_deco_text_secondary = R.color.live_deco_text_secondary;
}
