package unnamed;

// Small UI tasks of TvDetailsActivity with one number: kind 0 scrolls the episode list to a position; kind 1 shows the loading
// panel with a text resource.
import android.view.View;

import com.belvevio.global.TvDetailsActivity;

public final class PositionTask implements Runnable {
    public final TvDetailsActivity activity;
    public final int value;
    public final int kind;

    public PositionTask(TvDetailsActivity activity, int value, int kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            if (activity.serverRecycler != null) activity.serverRecycler.scrollToPosition(value);
            return;
        }
        if (activity.loadingLayout != null) activity.loadingLayout.setVisibility(View.VISIBLE);
        if (activity.loadingText != null) {
            activity.loadingText.setVisibility(View.VISIBLE);
            activity.loadingText.setText(value);
        }
    }
}
