/*
 * Immutable record of a stored event: its numeric id, the TransportContext it belongs to and its
 * payload, with value equality over all three fields.
 */
package unnamed;

public final class PersistedEvent {
    public final EventPayload event;
    public final long eventId;
    public final TransportContext transportContext;

    public PersistedEvent(long eventId, TransportContext transportContext, EventPayload event) {
        this.eventId = eventId;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PersistedEvent) {
            PersistedEvent persistedEvent = (PersistedEvent) obj;
            if (this.eventId == persistedEvent.eventId && this.transportContext.equals(persistedEvent.transportContext) && this.event.equals(persistedEvent.event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long id = this.eventId;
        // Folds the 64-bit id into an int by xoring its two halves, then mixes in the context and
        // event hashes using the multiplier 1000003. For example, id 1 folds to 1, and 1 ^ 1000003
        // gives 1000002 before the first multiply. Equal objects share all three inputs, so they
        // get the same hash.
        return ((((int) (id ^ (id >>> 32))) ^ 1000003) * 1000003 ^ this.transportContext.hashCode()) * 1000003 ^ this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + this.eventId + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
