/*
 * Contract for a dialog that can be shown, dismissed, checked for visibility and asked for its
 * container.
 */
package unnamed;

public interface DismissableDialog {
    void dismiss();

    DialogContainer getContainer();

    boolean isShowing();

    void show();
}
