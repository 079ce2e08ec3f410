/*
 * State of one proxy session shared between threads: the key, base URL and headers are fixed,
 * while the current URL and validity flag are volatile so changes show on other threads.
 */
package unnamed;

// One TokenRefreshProxy session: refresh key, base manifest URL, current tokenised URL, headers and refresh bookkeeping.
import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class TokenSession {
    public final String refreshKey;
    public final String baseUrl;
    public volatile String currentUrl;
    public final LinkedHashMap<String, String> headers;
    public final ReentrantLock lock = new ReentrantLock();
    public int refreshCount;
    public long lastRefreshMillis;
    public volatile boolean tokenValid;

    public TokenSession(String refreshKey, String baseUrl, String currentUrl, LinkedHashMap<String, String> headers) {
        this.refreshKey = refreshKey;
        this.baseUrl = baseUrl;
        this.currentUrl = currentUrl;
        this.headers = headers;
        // A session starts valid only with a non-empty URL; null or "" starts it invalid.
        this.tokenValid = currentUrl != null && !currentUrl.isEmpty();
    }
}
