// Joins a base address and a path into the builder.
package unnamed;

public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static String build(StringBuilder builder, String base, String path) {
        builder.append(base).append(path);
        return builder.toString();
    }
}
