/*
 * Layout item that also exposes a single untyped value through getValue.
 */
package unnamed;

public interface ValueHolder4 extends LayoutItem {

    Object getValue();
}
