/*
 * Two public int constants named for pooling-container tags; the class has no other behavior.
 */
package unnamed;

public abstract class PoolingTags {
    public static final int is_pooling_container_tag = 2131362877;
    public static final int pooling_container_listener_holder_tag = 2131363274;
}
