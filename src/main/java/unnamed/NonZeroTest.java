/*
 * Stateless predicate, shared through one instance, that accepts an int whose Log2.of result is
 * nonzero.
 */
package unnamed;

public final class NonZeroTest implements IndexPredicate {
    public static final NonZeroTest keyDigest = new NonZeroTest();

    private NonZeroTest() {}

    @Override
    public final boolean test(int digit) {
        return Log2.of(digit) != 0;
    }
}
