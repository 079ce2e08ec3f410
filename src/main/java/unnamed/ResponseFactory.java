/*
 * Creates a MediaSource2 from a Timeline3 item; the visibility and event hooks are no-ops by
 * default, so implementers only need create.
 */
package unnamed;

public interface ResponseFactory {
    MediaSource2 create(Timeline3 item);

    default void onVisibilityChanged(final boolean b) {
    }

    default void onEvent(MultiFormatHelper event) {
    }
}
