/*
 * Answer of PluginFetcher: HTTP status, body bytes (empty on 304) and the ETag sent back.
 */
package unnamed;

public final class FetchResponse {
    public final int status;
    public final Object body;
    public final Object etag;

    public FetchResponse(int status, byte[] body, String etag) {
        this.status = status;
        this.body = body;
        this.etag = etag;
    }
}
