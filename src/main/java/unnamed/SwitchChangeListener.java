package unnamed;

import android.widget.CompoundButton;

import androidx.lifecycle.Observer;

import com.belvevio.global.fragments.AdultSettingsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The adult settings' switches (kinds 0 to 6) stored in the adult-mode preferences; kind 7 observes
 * the continue-watching list and keeps its adult entries for the clear button.
 */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener, Observer {
    private static final String[] KEYS = {"require_password_on_entry", "show_exit_confirmation", "show_continue_watching",
            "show_search_bar", "show_tiktok_shortcut", "show_genres", "show_video_preview"};

    public final AdultSettingsFragment fragment;
    public final int kind;

    public SwitchChangeListener(AdultSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Switch states written by loadSettings are not user changes.
        if (fragment.updatingSwitches || fragment.getContext() == null) {
            return;
        }
        AccessGuard.getPrefs(fragment.getContext()).edit().putBoolean(KEYS[kind], checked).apply();
        if (kind == 0) {
            fragment.updatePinSummary();
        }
    }

    @Override
    public void onChanged(Object value) {
        fragment.continueItems = new ArrayList(AccessGuard.filter((List) value));
    }
}
