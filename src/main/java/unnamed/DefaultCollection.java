/*
 * Builds an ordering-1 element set holding ModeElement(2), a PlainElement, then ModeElement(1), in
 * that order.
 */
package unnamed;

public final class DefaultCollection extends ElementSet {
    public DefaultCollection() {
        setOrdering(1);
        addElement(new ModeElement(2));
        addElement(new PlainElement());
        addElement(new ModeElement(1));
    }
}
