/*
 * Work that PluginCatalog.enqueue runs on its pool; the result goes to the caller's ErrorCallback2,
 * null meaning failure.
 */
package unnamed;

public interface Task2 {
    Object runSearch(CancelSignal signal) throws Exception;
}
