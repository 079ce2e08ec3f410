/*
 * Interface that adds no members to Marker; implementing it makes a type a Marker.
 */
package unnamed;

public interface ExtensibleMarker extends Marker {
}
