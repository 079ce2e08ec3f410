/*
 * One registration in ListenerRegistry (written from its callers): kind 0 DeportFragment2, 1
 * PlayerActivity, other ServersFragment; TaskRunnable4 2 acts on it when the network comes back.
 */
package unnamed;

public final class ListenerEntry {
    public final Object target;
    public final int kind;
    /** Dispatch state when a set of entries is notified (SwitchTask opcode 10). */
    public Object listener;
    public final java.util.ArrayList<Integer> flags = new java.util.ArrayList<>();
    public boolean notified;
    public boolean released;

    public ListenerEntry(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
