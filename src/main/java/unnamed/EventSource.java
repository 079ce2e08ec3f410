/*
 * A marker interface adding no members to DeferredResult; implementers are still DeferredResult
 * instances.
 */
package unnamed;

public interface EventSource extends DeferredResult {
}
