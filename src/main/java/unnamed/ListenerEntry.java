/*
 * One registration in ListenerRegistry (written from its callers): kind 0 DeportFragment2, 1
 * PlayerActivity, other ServersFragment; TaskRunnable4 2 acts on it when the network comes back.
 */
package unnamed;

public final class ListenerEntry {
    public final Object target;
    public final int kind;

    public ListenerEntry(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
