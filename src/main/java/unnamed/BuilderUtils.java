/*
 * Small arithmetic and StringBuilder helpers.
 */
package unnamed;

public final class BuilderUtils {
    private BuilderUtils() {
    }

    /** value * mul / div + add, e.g. a HashMap capacity for n entries at load factor 0.75. */
    public static int mulDivAdd(int value, int mul, int div, int add) {
        return value * mul / div + add;
    }

    /** A builder that starts with first followed by second. */
    public static StringBuilder builderOf(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }
}
