/*
 * A request description whose meaning depends on kind. Kind 20 (from M3uParser) is a DRM
 * request: the key system, the license server URL and the license request headers.
 */
package unnamed;

import java.util.Map;
import java.util.UUID;

public final class ParsedRequest {
    public final int kind;
    public final UUID scheme;
    public final String url;
    public final Map headers;

    public ParsedRequest(int kind, UUID scheme, String url, Map headers) {
        this.kind = kind;
        this.scheme = scheme;
        this.url = url;
        this.headers = headers;
    }
}
