/*
 * Reacts to checked-state changes, with kind picking which type the target Object is cast to and
 * what follows. For TvDetailsActivity targets it stores the large season-episode navigation choice
 * and redraws the episodes. Another kind stores two mobile-only flags, and two home-screen kinds
 * request adult access only when switched on.
 */
package unnamed;

import android.app.Activity;
import android.widget.CompoundButton;

import com.belvevio.global.TvDetailsActivity;
import com.belvevio.global.fragments.HomeFragment;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    /**
     * Kinds 0 to 4 each have a case; any other value runs the same TvDetailsActivity code as kind
     * 1. The target must be the type its case casts to, or a ClassCastException is thrown.
     */
    public final int kind;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                // The cast is the only action, so a non-Chip target still fails here.
                Chip chip = (Chip) target;
                return;
            case 1:
                TvDetailsActivity activity = (TvDetailsActivity) target;
                // While ignoreToggle is set a change is neither saved nor redrawn, so the activity
                // can set the switch itself without side effects.
                if (activity.ignoreToggle) {
                    return;
                }
                activity.getSharedPreferences("status_app", 0)
                        .edit()
                        .putBoolean("pref_large_season_episode_navigation_user_enabled", isChecked)
                        .apply();
                if (!activity.episodes.isEmpty()) {
                    // A selectedSeason of -1 falls back to index 0, and episodes is copied into a
                    // new list so showSeasonEpisodes gets its own list.
                    int validIndex = activity.selectedSeason != -1 ? activity.selectedSeason : 0;
                    activity.showSeasonEpisodes(validIndex, new ArrayList<>(activity.episodes));
                }
                return;
            // Mode 0 is MODE_PRIVATE; user_only_mobile_touched is written true with every change,
            // recording that the user has changed the switch at least once.
            case 2:
                ((Activity) target).getApplicationContext()
                        .getSharedPreferences("hls_token_refresh", 0)
                        .edit()
                        .putBoolean("user_only_mobile_enabled", isChecked)
                        .putBoolean("user_only_mobile_touched", true)
                        .apply();
                return;
            case 3:
                HomeBannerHolder holder = (HomeBannerHolder) target;
                // Unchecking does nothing, so this switch only requests access and never withdraws
                // it.
                if (isChecked) {
                    holder.bannerAdapter.callbacks.fragment.requestAdultAccess();
                }
                return;
            case 4:
                HomeFragment homeFragment = (HomeFragment) target;
                if (isChecked) {
                    homeFragment.requestAdultAccess();
                }
                return;
            default:
                TvDetailsActivity tvDetailsActivity = (TvDetailsActivity) target;
                if (tvDetailsActivity.ignoreToggle) {
                    return;
                }
                tvDetailsActivity.getSharedPreferences("status_app", 0)
                        .edit()
                        .putBoolean("pref_large_season_episode_navigation_user_enabled", isChecked)
                        .apply();
                if (!tvDetailsActivity.episodes.isEmpty()) {
                    int chosen = tvDetailsActivity.selectedSeason != -1 ? tvDetailsActivity.selectedSeason : 0;
                    tvDetailsActivity.showSeasonEpisodes(chosen, new ArrayList<>(tvDetailsActivity.episodes));
                }
                return;
        }
    }

    public CheckedChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
