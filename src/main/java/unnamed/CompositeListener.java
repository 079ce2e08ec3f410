/*
 * Marker interface joining ValueHolder4 and BaseListener, with no members of its own.
 */
package unnamed;

public interface CompositeListener extends ValueHolder4, BaseListener {
}
