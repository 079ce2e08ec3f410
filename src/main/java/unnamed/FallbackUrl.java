/*
 * An entry of FallbackUrlRegistry: the URL to try next and the URL the fallback chain started from.
 */
package unnamed;

public final class FallbackUrl {
    public final String nextUrl;
    public final String originalUrl;

    public FallbackUrl(String nextUrl, String originalUrl) {
        this.nextUrl = nextUrl;
        this.originalUrl = originalUrl;
    }
}
