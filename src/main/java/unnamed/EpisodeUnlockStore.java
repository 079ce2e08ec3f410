// How many episodes of each series a free user has unlocked (3 at first; each rewarded ad opens
// UNLOCK_STEP more), kept in the "magic_unlocks" preferences.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class EpisodeUnlockStore {
    public static final int UNLOCK_STEP = 3;
    public final SharedPreferences prefs;

    public EpisodeUnlockStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("magic_unlocks", Context.MODE_PRIVATE);
    }

    public static String unlockedCountKey(String seriesId) {
        return "unlocked_" + seriesId;
    }

    /** Opens UNLOCK_STEP more episodes after the ones open now; gives the new count. */
    public int unlockMore(String seriesId, int openNow) {
        int count = Math.max(3, openNow) + UNLOCK_STEP;
        prefs.edit().putInt(unlockedCountKey(seriesId), count).apply();
        return count;
    }
}
