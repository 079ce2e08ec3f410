package unnamed;

/**
 * Extends BaseListener, so it can be held wherever that type is accepted.
 */
public interface EventListener extends BaseListener {
    void onEvent(EventPayload2 payload);
}
