// Navigation helpers: the details screen for a content type, and the blocked network-capture app
// that restricted mode looks for.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.belvevio.global.DetailsMovieActivity;
import com.belvevio.global.R;
import com.belvevio.global.TvDetailsActivity;

public final class MapViews {
    private MapViews() {
    }

    /**
     * "movie" opens DetailsMovieActivity; "tv" (a channel) and "tvseries" open TvDetailsActivity
     * with the type as "vType" and, when given, the season and episode to resume.
     */
    public static Intent buildDetailsIntent(Context context, String type, String id, String season, String episode) {
        Intent intent;
        if ("movie".equals(type)) {
            intent = new Intent(context, DetailsMovieActivity.class);
        } else {
            intent = new Intent(context, TvDetailsActivity.class);
            intent.putExtra("vType", type);
            if (season != null) intent.putExtra("resume_season", season);
            if (episode != null) intent.putExtra("resume_episode", episode);
        }
        intent.putExtra("id", id);
        return intent;
    }

    public static Intent createDetailsIntent(Context context, String type, String id, String season, String episode) {
        return buildDetailsIntent(context, type, id, season, episode);
    }

    /** The first installed app of the blocked list (a setting), or null. */
    public static String findBlockedPackage(Context context) {
        PackageManager pm = context.getPackageManager();
        for (String name : context.getResources().getStringArray(R.array.restricted_mode_blocked_packages)) {
            try {
                pm.getPackageInfo(name, 0);
                return name;
            } catch (PackageManager.NameNotFoundException notInstalled) {
                // next
            }
        }
        return null;
    }
}
