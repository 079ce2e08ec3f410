/*
 * Immutable snapshot of a request's URI, headers, position, offset, length, flags and key, copied
 * field by field from a DataRequestBuilder. toBuilder() copies them back, so a variant can be
 * built without changing this instance.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class DataRequest {
    public static final AtomicLong idGenerator = new AtomicLong(0L);

    public final long position;
    public final RequestFlags flags;
    public final Uri uri;
    public final Map headers;
    public final long length;
    public final long offset;
    public final long key;

    public DataRequest(DataRequestBuilder builder) {
        this.position = builder.position;
        this.flags = builder.flags;
        this.uri = builder.uri;
        this.headers = builder.headers;
        this.length = builder.length;
        this.offset = builder.offset;
        this.key = builder.key;
    }

    public final DataRequestBuilder toBuilder() {
        DataRequestBuilder builder = new DataRequestBuilder();
        builder.position = this.position;
        builder.flags = this.flags;
        builder.uri = this.uri;
        // The headers map is shared by reference rather than copied, so changing the builder's map
        // also changes this request's headers.
        builder.headers = this.headers;
        builder.length = this.length;
        builder.offset = this.offset;
        builder.key = this.key;
        return builder;
    }
}
