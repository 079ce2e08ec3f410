// Switch listener by kind: 2 = SettingsActivity's notification switch (the "push" preference "status").
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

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
            case 2: {
                Context context = (Context) host;
                context.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean("status", checked).apply();
                return;
            }
            default:
        }
    }
}
