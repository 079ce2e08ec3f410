// Switch listener by kind: 2 = SettingsActivity's notification switch (the "push" preference "status");
// 1 = HomeAdultFragment's top-bar adult-mode switch (shown on): turning it off leaves adult mode as back does.
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

public final class NotifySwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Object host;
    public final int kind;

    public NotifySwitchListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 1:
                // The adult shell's back (BackPressCallback kind 4): the exit confirmation, or finish.
                if (!checked) {
                    ((Fragment) host).requireActivity().getOnBackPressedDispatcher().onBackPressed();
                }
                return;
            case 2: {
                Context context = (Context) host;
                context.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean("status", checked).apply();
                return;
            }
            default:
        }
    }
}
