/*
 * Hooks notified when a support action mode starts or finishes, and asked to supply one for a
 * window.
 */
package unnamed;

public interface ActionModeCallbacks {
    void onSupportActionModeFinished(ActionModeHandle actionModeHandle);

    void onSupportActionModeStarted(ActionModeHandle actionModeHandle);

    ActionModeHandle onWindowStartingSupportActionMode(ActionModeCallbackSpec actionModeCallbackSpec);
}
