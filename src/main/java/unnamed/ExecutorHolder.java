/*
 * Lazily created pool shared by the live TV catalog loads (kind 25: two threads).
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    public final int kind;
    public final java.util.concurrent.ExecutorService executor;

    public ExecutorHolder(int kind) {
        this.kind = kind;
        ExecutorService pool = Executors.newFixedThreadPool(2, new NamedThreadFactory(kind));
        this.executor = pool;
    }
}
