/*
 * ConcurrentHashMap.compute function for PluginCatalog.touchedAt: role 0 stamps the entry with the
 * current time, role 1 removes it.
 */
package unnamed;

import java.util.function.BiFunction;

public final class ComputeRemover implements BiFunction<Object, Long, Long> {
    public final int role;

    public ComputeRemover(int role) {
        this.role = role;
    }

    @Override
    public Long apply(Object key, Long value) {
        return role == 0 ? Long.valueOf(System.currentTimeMillis()) : null;
    }
}
