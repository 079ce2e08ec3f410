package unnamed;

import com.belvevio.global.R;

/** The app R's color resources under the name the decompile gave them. */
public final class ColorResources {
    public static final int green_500 = R.color.green_500;
    public static final int red_600 = R.color.red_600;
}
