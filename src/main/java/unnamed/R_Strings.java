/*
 * Re-exports string resource ids of the app's R class as constants with the same names, so code in
 * this package can hand them to getString, a Toast or a dialog builder. Each field holds only an
 * id; the text itself is resolved from the resources where the id is used, so it follows the
 * device's locale. Renaming or removing one of these string resources makes this class fail to
 * compile.
 */
package unnamed;

import com.belvevio.global.R;

/** The app R's string resources under the name the decompile gave them. */
public final class R_Strings {
    /**
     * Grouped only loosely by name prefix; the order of the fields has no effect.
     */
    public static final int adult_anime_favorites_empty = R.string.adult_anime_favorites_empty;
    public static final int adult_anime_top_title = R.string.adult_anime_top_title;
    public static final int adult_mode_best_title = R.string.adult_mode_best_title;
    public static final int adult_mode_favorites_empty = R.string.adult_mode_favorites_empty;
    public static final int adult_mode_latest_title = R.string.adult_mode_latest_title;
    public static final int continue_watching_content_description = R.string.continue_watching_content_description;
    public static final int continue_watching_progress_percent = R.string.continue_watching_progress_percent;
    public static final int event_without_servers = R.string.event_without_servers;
    public static final int featured_badge_default = R.string.featured_badge_default;
    public static final int featured_events_counter = R.string.featured_events_counter;
    public static final int genre = R.string.genre;
    public static final int cinema_selection_error = R.string.cinema_selection_error;
    public static final int cinema_playback_error = R.string.cinema_playback_error;
    public static final int cinema_loading_preparing = R.string.cinema_loading_preparing;
    public static final int live_tv_adult_title = R.string.live_tv_adult_title;
    public static final int live_tv_favorite_add = R.string.live_tv_favorite_add;
    public static final int live_tv_favorite_remove = R.string.live_tv_favorite_remove;
    public static final int live_tv_mobile_playback_error = R.string.live_tv_mobile_playback_error;
    public static final int live_tv_native_retry = R.string.live_tv_native_retry;
    public static final int live_tv_stage_channel_number = R.string.live_tv_stage_channel_number;
    public static final int live_tv_stage_error = R.string.live_tv_stage_error;
    public static final int live_tv_stage_no_signal = R.string.live_tv_stage_no_signal;
    public static final int live_tv_stage_playing = R.string.live_tv_stage_playing;
    public static final int no_item_found = R.string.no_item_found;
    /**
     * Like every field here, this is just the id, so comparing two of them compares resource ids,
     * not text.
     */
    public static final int cast_remote_status_error = R.string.cast_remote_status_error;
    public static final int cast_remote_status_playing = R.string.cast_remote_status_playing;
    public static final int fetch_error = R.string.fetch_error;
    public static final int plugins_servers_failed = R.string.plugins_servers_failed;
    public static final int something_went_wrong = R.string.something_went_wrong;
    public static final int state_subtitle_favorites = R.string.state_subtitle_favorites;
}
