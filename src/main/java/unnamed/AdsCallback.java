/*
 * Receives the live events for EventDeportActivity (written from its caller; kind 1): the events
 * fill the list, and an empty or failed load shows the no-events text.
 */
package unnamed;

import android.view.View;

import com.belvevio.global.EventDeportActivity;

import java.util.ArrayList;

public final class AdsCallback implements ItemsCallback2 {
    public final EventDeportActivity activity;
    public final int kind;

    public AdsCallback(EventDeportActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void setItems(ArrayList items) {
        EventDeportActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        activity.eventsAdapter.replaceItems(items);
        activity.noEventText.setVisibility(items == null || items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void clearItems() {
        setItems(null);
    }
}
