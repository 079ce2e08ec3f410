/*
 * Each invoke returns a new LayoutNode array sized to the stored factories, with every slot null.
 */
package unnamed;

public final class ArrayFactory implements BackInvokedListener {
    public final LayoutItem[] factories;

    public ArrayFactory(LayoutItem[] layoutItemArr) {
        this.factories = layoutItemArr;
    }

    @Override
    public final Object invoke() {
        return new LayoutNode[this.factories.length];
    }
}
