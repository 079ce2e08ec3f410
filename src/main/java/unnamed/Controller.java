// Binding helpers of the event cards: league logo, status label and team crests.
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

public final class Controller {
    private Controller() {
    }

    /** The index of the named column; throws IllegalArgumentException when the cursor has none. */
    public static int getColumnIndexOrThrow(android.database.Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /** The league's logo, hidden when the event has none. */
    public static void bindLogo(ImageView view, MatchInfo item) {
        if (view == null) return;
        String logo = item.getLeagueImage();
        view.setVisibility(TextUtils.isEmpty(logo) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(logo)) HomeCardAdapter.loadImage(view, logo);
    }

    /** The same logo as a small icon beside the league name. */
    public static void bindLeagueLogo(ImageView view, MatchInfo item, Context context) {
        bindLogo(view, item);
    }

    /** The event's label: its featured label or custom note, or nothing. */
    public static String formatLabel(Context context, MatchInfo item) {
        if (!TextUtils.isEmpty(item.getFeaturedLabel())) return item.getFeaturedLabel().trim();
        return item.getCustomNote() != null ? item.getCustomNote().trim() : "";
    }

    public static void loadImage(ImageView view, String url) {
        HomeCardAdapter.loadImage(view, url);
    }
}
