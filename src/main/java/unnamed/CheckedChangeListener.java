package unnamed;

import android.app.Activity;
import android.widget.CompoundButton;

import com.belvevio.global.DetailsSeriesActivity;
import com.belvevio.global.TvDetailsActivity;
import com.belvevio.global.fragments.HomeFragment;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

/**
 * One listener for several switches. kind picks the branch, and target must be the matching type
 * or the cast throws ClassCastException.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                Chip chip = (Chip) target;
                r22 internalListener = chip.j;
                if (internalListener != null) {
                    bv group = (bv) ((TypedWrapper) internalListener).target;
                    // Checking calls a and unchecking calls e. group.d() runs only when that call
                    // returns true.
                    if (isChecked ? group.a(chip) : group.e(chip, group.b)) {
                        group.d();
                    }
                }
                // The chip's own listener is notified after the group step, whatever the group
                // returned.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.i;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                    return;
                }
                return;
            case 1:
                DetailsSeriesActivity activity = (DetailsSeriesActivity) target;
                // While suppressToggleListener is set, changes made from code neither save the
                // preference nor rebuild navigation.
                if (activity.suppressToggleListener) {
                    return;
                }
                activity.getSharedPreferences("status_app", 0)
                        .edit()
                        .putBoolean("pref_large_season_episode_navigation_user_enabled", isChecked)
                        .apply();
                // With no episodes loaded, only the preference is saved. A selected index of -1
                // falls back to season 0. A fresh copy of the list is passed in.
                if (!activity.episodes.isEmpty()) {
                    int validIndex = activity.selectedSeasonIndex != -1 ? activity.selectedSeasonIndex : 0;
                    activity.setupEpisodeNavigation(validIndex, new ArrayList<>(activity.episodes));
                }
                return;
            // Stores the value together with a flag recording that the user changed this setting.
            // Both go into the application context's preferences.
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
                // Only switching on acts here. Switching off does nothing.
                if (isChecked) {
                    holder.parent.host.owner.onSwitchEnabled();
                }
                return;
            case 4:
                HomeFragment homeFragment = (HomeFragment) target;
                if (isChecked) {
                    homeFragment.requestAdultAccess();
                }
                return;
            // Any other kind is treated as TvDetailsActivity and mirrors kind 1, using that
            // activity's own flag and fields.
            default:
                TvDetailsActivity tvDetailsActivity = (TvDetailsActivity) target;
                if (tvDetailsActivity.suppressToggle) {
                    return;
                }
                tvDetailsActivity.getSharedPreferences("status_app", 0)
                        .edit()
                        .putBoolean("pref_large_season_episode_navigation_user_enabled", isChecked)
                        .apply();
                if (!tvDetailsActivity.episodes.isEmpty()) {
                    int chosen = tvDetailsActivity.selectedSeason != -1 ? tvDetailsActivity.selectedSeason : 0;
                    tvDetailsActivity.setupEpisodeNavigation(chosen, new ArrayList<>(tvDetailsActivity.episodes));
                }
                return;
        }
    }

    public CheckedChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
