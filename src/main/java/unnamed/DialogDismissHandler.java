package unnamed;

// TvDetailsActivity's episode server dialog closed (kind 1): an episode still pending was not played, so it is dropped.
import android.content.DialogInterface;

import com.belvevio.global.TvDetailsActivity;

public final class DialogDismissHandler implements DialogInterface.OnDismissListener {
    public final TvDetailsActivity activity;
    public final int kind;

    public DialogDismissHandler(TvDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!activity.inPlayer) {
            activity.pendingEpisode = null;
            activity.pendingEpisodeIndex = -1;
        }
    }
}
