package unnamed;

/**
 * Results handed back to a screen: a plain result, and the server list's chosen server followed by
 * the end of the selection. Each implementer overrides the calls it takes.
 */
public interface ResultListener {
    default void onResult(Object result) {
    }

    default void onServerSelected(VideoItem item) {
    }

    default void onSelectionHandled() {
    }
}
