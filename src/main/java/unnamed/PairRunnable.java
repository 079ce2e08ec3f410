package unnamed;

// Animation end steps of TvDetailsActivity: kind 19 closes the description panel (hides it, shows the player area, dismisses
// its dialog); kind 18 plays the chosen episode server; kind 21 runs the play step and fades the player back in.
import android.app.Dialog;
import android.view.View;

import com.belvevio.global.TvDetailsActivity;

public final class PairRunnable implements Runnable {
    public final int kind;
    public final TvDetailsActivity activity;
    public final Object value;

    public PairRunnable(int kind, TvDetailsActivity activity, Object value) {
        this.kind = kind;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 18:
                activity.playServer((VideoItem) value);
                return;
            case 19:
                if (activity.descriptionLayout != null) {
                    activity.descriptionLayout.setVisibility(View.GONE);
                    activity.descriptionLayout.setAlpha(1.0F);
                }
                if (activity.playLayout != null) activity.playLayout.setVisibility(View.VISIBLE);
                TvDetailsActivity.dismissDialog((Dialog) value);
                return;
            case 21:
                ((Runnable) value).run();
                if (activity.playerLayout != null) activity.playerLayout.animate().alpha(1.0F).setDuration(200L).start();
                return;
            default:
        }
    }
}
