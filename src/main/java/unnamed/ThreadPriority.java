/*
 * Holds one int priority; the no-argument constructor uses -256.
 */
package unnamed;

public final class ThreadPriority extends PriorityHolder {
    public final int priority;

    public ThreadPriority(int priority) {
        this.priority = priority;
    }

    public ThreadPriority() {
        this(-256);
    }
}
