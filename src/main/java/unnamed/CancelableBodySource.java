/*
 * Declares a cancellable source exposing a body sink and byte source; cancel may throw
 * IOException.
 */
package unnamed;

import java.io.IOException;

public interface CancelableBodySource {
    void cancel() throws IOException;

    Sink getBody();

    ByteSource getSource();
}
