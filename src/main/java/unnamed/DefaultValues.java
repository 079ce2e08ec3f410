/*
 * Holds zero defaults: the int 0 and a long packed by PackedValues from two zeros.
 */
package unnamed;

public abstract class DefaultValues {
   public static final int DEFAULT_INT = 0;
   public static final long DEFAULT_LONG = PackedValues.pack(0, 0);
}
