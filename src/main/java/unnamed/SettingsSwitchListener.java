// Switches of SettingsFragment: 0 "show adult mode", 1 "series optimized view".
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import com.belvevio.global.fragments.SettingsFragment;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final int kind;

    public SettingsSwitchListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        Context context = fragment.getContext();
        // A detached fragment has no context, and the change is then not saved.
        if (context == null) return;
        // Kind 0 stores adult mode, then redraws the fragment's adult-mode views for the current
        // session. Any other kind writes the series navigation flag to the "status_app"
        // preferences; apply() writes it asynchronously.
        if (kind == 0) {
            AccessGuard.setAdultModeOn(context, checked);
            fragment.updateAdultModeViews(context, SettingsFragment.fetchSession(context));
            return;
        }
        context.getSharedPreferences("status_app", 0).edit()
                .putBoolean("pref_large_season_episode_navigation_user_enabled", checked).apply();
    }
}
