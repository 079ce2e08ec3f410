// Close and cancel buttons of the home's PIN dialogs (kinds 0 and 2): the dialog closes and the
// adult switch that opened it is turned back off.
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.belvevio.global.fragments.HomeFragment;

public final class CloseClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final Dialog dialog;
    public final int kind;

    public CloseClickListener(HomeFragment fragment, Dialog dialog, int kind) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getContext() != null) fragment.hideKeyboard(dialog);
        dialog.dismiss();
        fragment.resetFirstSwitch();
    }
}
