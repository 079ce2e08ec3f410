package unnamed;

// One LocalHeaderProxy registration: the real URL, a forced content type and the headers sent upstream.
import java.util.LinkedHashMap;

public final class ProxySession {
    public final String url;
    public final String contentType;
    public final LinkedHashMap<String, String> headers;

    public ProxySession(String url, String contentType, LinkedHashMap<String, String> headers) {
        this.url = url;
        this.contentType = contentType;
        this.headers = headers;
    }
}
