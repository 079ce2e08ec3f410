package unnamed;

import com.belvevio.global.R;

/** The app R's plurals resources under the name the decompile gave them. */
public final class R_Plurals {
    public static final int servers_count = R.plurals.servers_count;
}
