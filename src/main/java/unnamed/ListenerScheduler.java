/*
 * Combines value and structure encoding with listener attachment and scheduler access.
 */
package unnamed;

public interface ListenerScheduler extends ValueEncoder, StructureEncoder {
    void attachListener(JsonElementBase listener);

    SchedulerHandle getScheduler();
}
