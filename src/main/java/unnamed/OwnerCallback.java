// Carries the screen (owner) that a background request reports back to through SwitchTask.
package unnamed;

public final class OwnerCallback {
    public final Object owner;

    public OwnerCallback(Object owner) {
        this.owner = owner;
    }
}
