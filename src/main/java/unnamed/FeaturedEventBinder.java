// Small binding steps of the today's-event cards: crests (Controller's image loading) and the
// live tag, shown from the event's start ("HH:mm", Europe/Amsterdam, as MediaUtils reads it) for
// LIVE_MINUTES.
package unnamed;

import android.view.View;
import android.widget.ImageView;

import java.util.Calendar;
import java.util.TimeZone;

public final class FeaturedEventBinder {
    public static final int LIVE_MINUTES = 120;

    private FeaturedEventBinder() {}

    public static void bindLiveTag(View tag, MatchInfo event) {
        if (tag != null) tag.setVisibility(isLive(event, System.currentTimeMillis()) ? View.VISIBLE : View.GONE);
    }

    public static boolean isLive(MatchInfo event, long now) {
        String time = event == null ? null : event.getTime();
        if (time == null || !time.trim().matches("\\d{1,2}:\\d{2}")) return false;
        String[] parts = time.trim().split(":");
        Calendar clock = Calendar.getInstance(TimeZone.getTimeZone("Europe/Amsterdam"));
        clock.setTimeInMillis(now);
        int minutes = clock.get(Calendar.HOUR_OF_DAY) * 60 + clock.get(Calendar.MINUTE)
                - (Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]));
        if (minutes < 0) minutes += 24 * 60;
        return minutes >= 0 && minutes < LIVE_MINUTES;
    }

    public static void clearLogo(ImageView view) {
        view.setImageDrawable(null);
    }

    /** A crest, or the placeholder when the event has none. */
    public static void loadLogo(ImageView view, String url, String name, int placeholder) {
        if (view == null) return;
        view.setContentDescription(name);
        if (url == null || url.trim().isEmpty()) view.setImageResource(placeholder);
        else Controller.loadImage(view, url);
    }
}
