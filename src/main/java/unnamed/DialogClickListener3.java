/*
 * Click handler for a dialog's two choices on the TV details screen. Both choices record whether
 * the external player is wanted, then either start the only server directly or open the server
 * picker, and finally dismiss the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.belvevio.global.TvDetailsActivity;

import java.util.ArrayList;

public final class DialogClickListener3 implements View.OnClickListener {
    public final int mode;
    public final TvDetailsActivity activity;
    public final AlertDialog dialog;

    public DialogClickListener3(TvDetailsActivity activity, AlertDialog dialog, int mode) {
        this.mode     = mode;
        this.activity = activity;
        this.dialog   = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // Mode 0 selects the in-app player; with exactly one server, the current player is
            // released before playback starts.
            case 0:
                TvDetailsActivity act = this.activity;
                act.useExternalPlayer = false;
                ArrayList list = act.servers;
                // An empty server list also goes to the picker, so get(0) is reached only when
                // there is exactly one item.
                if (list.size() == 1) {
                    act.releasePlayer();
                    act.playServer((VideoItem) list.get(0));
                } else {
                    act.showServerDialog();
                }
                this.dialog.dismiss();
                break;
            // Any other mode selects the external player and skips the release step.
            default:
                TvDetailsActivity act2 = this.activity;
                act2.useExternalPlayer = true;
                ArrayList list2 = act2.servers;
                if (list2.size() == 1) {
                    act2.playServer((VideoItem) list2.get(0));
                } else {
                    act2.showServerDialog();
                }
                this.dialog.dismiss();
                break;
        }
    }
}
