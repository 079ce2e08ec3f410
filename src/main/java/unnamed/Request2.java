package unnamed;

// A parsed HTTP request head of the local proxies (LocalHeaderProxy, TokenRefreshProxy): method, path and lower-cased headers.
import java.util.LinkedHashMap;

public final class Request2 {
    public final int kind;
    public String method;
    public String path;
    public final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public Request2(int kind) {
        this.kind = kind;
    }
}
