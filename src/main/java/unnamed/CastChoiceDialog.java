package unnamed;

// The details screens' "transmit" dialog: Chromecast (when a Cast device can be reached), DLNA / Smart TV, Web Video Caster, or
// play in the app; each choice goes to the screen's ApiCallback.
import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;

public final class CastChoiceDialog {
    private CastChoiceDialog() {
    }

    public static AlertDialog show(Activity activity, boolean castAvailable, boolean dlnaAvailable, ApiCallback callback) {
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Runnable> actions = new ArrayList<>();
        if (castAvailable) {
            labels.add("Chromecast");
            actions.add(callback::startPlayback);
        }
        if (dlnaAvailable) {
            labels.add("Smart TV (DLNA)");
            actions.add(callback::onPlayRequested);
        }
        labels.add("Web Video Caster");
        actions.add(callback::reportNoType);
        labels.add("Reproducir aquí");
        actions.add(callback::onStopRequested);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Transmitir")
                .setItems(labels.toArray(new String[0]), (d, which) -> actions.get(which).run())
                .create();
        dialog.show();
        return dialog;
    }
}
