package unnamed;

import com.belvevio.global.R;

/** The app R's layout resources under the name the decompile gave them. */
public final class LayoutResources {
    public static final int card_home_adult_continue_watching = R.layout.card_home_adult_continue_watching;
    public static final int card_home_view_historial = R.layout.card_home_view_historial;
    public static final int item_anime_poster = R.layout.item_anime_poster;
    public static final int item_home_featured_event = R.layout.item_home_featured_event;
    public static final int toast_icon_text = R.layout.toast_icon_text;
}
