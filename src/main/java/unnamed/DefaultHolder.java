/*
 * Exposes one shared ValueWrapper, built around DefaultSource.INSTANCE, as a static constant.
 */
package unnamed;

public final class DefaultHolder {
    public static final ValueWrapper DEFAULT = new ValueWrapper(DefaultSource.INSTANCE);
}
