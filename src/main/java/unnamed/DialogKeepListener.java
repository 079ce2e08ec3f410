package unnamed;

// "Keep casting" in CastRemoteActivity's stop dialog: the dialog closes; when it was asked on back, the screen closes too and
// the device keeps playing.
import android.view.View;

import com.belvevio.global.CastRemoteActivity;

public final class DialogKeepListener implements View.OnClickListener {
    public final CastRemoteActivity activity;
    public final boolean closeScreen;

    public DialogKeepListener(CastRemoteActivity activity, boolean closeScreen) {
        this.activity = activity;
        this.closeScreen = closeScreen;
    }

    @Override
    public void onClick(View view) {
        activity.dismissConfirmDialog();
        if (closeScreen) {
            activity.closing = true;
            activity.finish();
        }
    }
}
