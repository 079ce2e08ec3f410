/*
 * Holds four integer resource identifiers for card view background and shadow colors; two are set
 * inline and two in the static initializer.
 */
package unnamed;

/**
 * Resource identifiers.
 */
public abstract class CardViewResources {
    public static final int cardview_dark_background;
    public static final int cardview_light_background;
    public static final int cardview_shadow_end_color = 2131099714;
    public static final int cardview_shadow_start_color = 2131099715;

    static {
        cardview_dark_background = 2131099712;
        cardview_light_background = 2131099713;
    }
}
