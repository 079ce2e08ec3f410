package unnamed;

import com.belvevio.global.R;

/** The app R's id resources under the name the decompile gave them. */
public final class MaterialIds {
    public static final int selection_type = R.id.selection_type;
}
