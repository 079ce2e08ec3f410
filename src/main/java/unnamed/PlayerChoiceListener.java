package unnamed;

// Internal/external player choice of TvDetailsActivity's play dialog: kind 0 the app's player, kind 1 the configured external
// player; both then offer the server list.
import android.app.Dialog;
import android.view.View;

import com.belvevio.global.TvDetailsActivity;

public final class PlayerChoiceListener implements View.OnClickListener {
    public final TvDetailsActivity activity;
    public final Dialog dialog;
    public final int kind;

    public PlayerChoiceListener(TvDetailsActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        activity.useExternalPlayer = kind == 1;
        TvDetailsActivity.dismissDialog(dialog);
        if (activity.servers.size() == 1) {
            activity.playServer((VideoItem) activity.servers.get(0));
        } else {
            activity.showServerDialog();
        }
    }
}
