package unnamed;

// DLNA picker (showDlnaPicker): a device was tapped. The search stops, the dialog closes and the
// callback casts to the device; fired keeps the dismiss listener from reporting a plain close too.
import android.app.Dialog;

import com.belvevio.global.utils.cast.dlna.DlnaDevice;

public final class SelectionCallback {
    public final boolean[] fired;
    public final SupportManager manager;
    public final Dialog dialog;
    public final DlnaPickerCallback callback;
    public final int kind;

    public SelectionCallback(boolean[] fired, SupportManager manager, Dialog dialog, DlnaPickerCallback callback, int kind) {
        this.fired = fired;
        this.manager = manager;
        this.dialog = dialog;
        this.callback = callback;
        this.kind = kind;
    }

    public void onDeviceSelected(DlnaDevice device) {
        if (fired[0]) {
            return;
        }
        fired[0] = true;
        manager.stop();
        try {
            dialog.dismiss();
        } catch (Throwable ignored) {
        }
        callback.castToDevice(device);
    }
}
