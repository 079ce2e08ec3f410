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

    /** Logs prefix followed by the throwable's message as an error under tag. */
    public static void logError(StringBuilder prefix, Throwable t, String tag) {
        LogUtils.logError(prefix, t, tag);
    }

    /** The builder's text followed by first and second, e.g. a base path, a separator and a folder name. */
    public static String appendAll(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** A builder that starts with first. */
    public static StringBuilder builderOf(String first) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        return builder;
    }

    /** A builder that starts with first followed by second. */
    public static StringBuilder builderOf(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    /** The builder's text followed by the exception's message, e.g. "Network error: timeout" (DispatchTask 20). */
    public static String appendMessage(Exception e, StringBuilder sb) {
        sb.append(e.getMessage());
        return sb.toString();
    }

    /** first, second and third in one string, e.g. "Home", " vs ", "Away". */
    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    /** first followed by second, e.g. a fixed prefix and a key. */
    public static String concat(String first, String second) {
        return first + second;
    }
}
