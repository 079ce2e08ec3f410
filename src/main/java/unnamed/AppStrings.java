/*
 * Static copies of the app's string resource ids, letting code in this package name them without
 * importing R.
 */
package unnamed;

import com.belvevio.global.R;

/** The app R's string resources under the name the decompile gave them. */
public final class AppStrings {
    /**
     * Each field holds the same int id as its R.string entry; resolve it with getString on a
     * Context.
     */
    public static final int cinema_room_unavailable = R.string.cinema_room_unavailable;
    public static final int magic_ad_unavailable = R.string.magic_ad_unavailable;
    public static final int magic_watch_ad_unlock = R.string.magic_watch_ad_unlock;
    /**
     * The plugins_ group is kept together; a resource renamed or removed in the app must be
     * changed here too or this class stops compiling.
     */
    public static final int plugins_authorize = R.string.plugins_authorize;
    public static final int plugins_cancel = R.string.plugins_cancel;
    public static final int plugins_close = R.string.plugins_close;
    public static final int plugins_general = R.string.plugins_general;
    public static final int plugins_permissions = R.string.plugins_permissions;
    public static final int plugins_permissions_help = R.string.plugins_permissions_help;
    public static final int plugins_revoke = R.string.plugins_revoke;
    public static final int plugins_save = R.string.plugins_save;
    public static final int plugins_settings_caption = R.string.plugins_settings_caption;
    public static final int plugins_settings_empty = R.string.plugins_settings_empty;
    public static final int plugins_trust_title = R.string.plugins_trust_title;
    /**
     * The two splash status ids end the list.
     */
    public static final int splash_status_finalizing = R.string.splash_status_finalizing;
    public static final int splash_status_ready = R.string.splash_status_ready;
}
