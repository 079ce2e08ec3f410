package unnamed;

import com.belvevio.global.R;

/** The app R's id resources under the name the decompile gave them. */
public final class CoreIds {
    public static final int tag_state_description = R.id.tag_state_description;
}
