package unnamed;

import java.util.List;

/**
 * Results handed back to a screen: a plain result, and the server list's chosen server followed by
 * the end of the selection. Each implementer overrides the calls it takes.
 */
public interface ResultListener {
    default void onResult(Object result) {
    }

    /** A result handed on by a listener hub, with the hub's flag. */
    default void onResult(Object result, boolean flag) {
    }

    /** The results found for a key. */
    default void onResult(String key, List results) {
    }

    default void onServerSelected(VideoItem item) {
    }

    default void onSelectionHandled() {
    }
}
