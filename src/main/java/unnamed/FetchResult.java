package unnamed;

// Outcome of a proxied fetch: the URL reached after redirects, the body, and whether the origin asked for a new token.
public final class FetchResult {
    public final int kind;
    public Object finalUrl;
    public Object body;
    public boolean needsRefresh;

    public FetchResult(int kind) {
        this.kind = kind;
    }
}
