/*
 * EventDeportActivity's back button (written from its caller): kind 0 closes the screen.
 */
package unnamed;

import android.view.View;

import com.belvevio.global.EventDeportActivity;

public final class EventClickListener implements View.OnClickListener {
    public final EventDeportActivity activity;
    public final int kind;

    public EventClickListener(EventDeportActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
