/*
 * Popup helper bound to an AppCompatSpinner; it returns the given listener as its popup listener
 * and opens the spinner's popup on request.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatSpinner;

public final class SpinnerPopupHelper extends PopupHelperBase {
    public final AppCompatSpinner spinner;
    public final ya popupListener;

    public SpinnerPopupHelper(AppCompatSpinner spinner, AppCompatSpinner outer, ya listener) {
        super(outer);
        this.spinner = spinner;
        this.popupListener = listener;
    }

    @Override
    public final DismissableDialog getPopupListener() {
        return this.popupListener;
    }

    @Override
    public final boolean showPopupIfHidden() {
        AppCompatSpinner spinner = this.spinner;
        // mPopup is shown with the spinner's text direction and alignment only when the internal
        // popup is not already showing; the method returns true in both cases.
        if (spinner.getInternalPopup().isShowing()) {
            return true;
        }
        spinner.mPopup.show(spinner.getTextDirection(), spinner.getTextAlignment());
        return true;
    }
}
