/*
 * Provides four distinct instances of an otherwise empty BaseInstanceHolder subclass; reference
 * comparison tells them apart.
 */
package unnamed;

public final class FixedInstanceHolder extends BaseInstanceHolder {
    public static final FixedInstanceHolder INSTANCE = new FixedInstanceHolder();

    public static final FixedInstanceHolder SECONDARY = new FixedInstanceHolder();

    public static final FixedInstanceHolder TERTIARY = new FixedInstanceHolder();

    public static final FixedInstanceHolder QUATERNARY = new FixedInstanceHolder();
}
