package unnamed;

import java.io.Closeable;

/**
 * A readable byte stream that must be closed after use, through Closeable.
 */
public interface ByteSource extends Closeable {
    long read(Buffer2 sink, long byteCount) ;

    /** Returns the timeout for this source. */
    Timeout timeout();
}
