package unnamed;

import com.belvevio.global.R;

/** The app R's drawable resources under the name the decompile gave them. */
public final class R_Drawables {
    public static final int football_club = R.drawable.football_club;
    public static final int poster_placeholder = R.drawable.poster_placeholder;
}
