// Whether the screen is narrow (under 360dp): the event cards then leave out their footer icons.
package unnamed;

import android.content.res.Resources;

public final class ResolutionPolicy {
    private ResolutionPolicy() {}

    public static boolean isCompact() {
        return Resources.getSystem().getConfiguration().screenWidthDp < 360;
    }
}
