/*
 * Response body that reports a stored media type and length but has no readable bytes.
 */
package unnamed;

public final class ConvertedResponseBody extends HttpResponseBody {
    public final ContentMediaType mediaType;
    public final long length;

    public ConvertedResponseBody(ContentMediaType mediaType, long length) {
        this.mediaType = mediaType;
        this.length = length;
    }

    @Override // unnamed.HttpResponseBody
    public final long contentLength() {
        return this.length;
    }

    @Override // unnamed.HttpResponseBody
    public final ContentMediaType contentType() {
        return this.mediaType;
    }

    @Override // unnamed.HttpResponseBody
    public final ByteSource source() {
        // Any attempt to read the stream fails here, while contentLength and contentType stay
        // usable.
        throw new IllegalStateException("Cannot read raw response body of a converted body.");
    }
}
