package unnamed;

/** Headers that the search service's client sends with every request. */
public final class Headers {
    public static String userAgent = "Belvevio/1.0.7 (Android)";
    public static String referer = "";

    private Headers() {
    }
}
