// "Decline" buttons of the blocked-app dialogs, by kind: 1 = EventDeportActivity closes (the app
// cannot be used while a sniffer is installed). HomeFragment's PIN dialog uses its own constructor.
package unnamed;

import android.app.Activity;
import android.view.View;

public final class DeclineClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DeclineClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            ((Activity) target).finishAffinity();
        }
    }
}
