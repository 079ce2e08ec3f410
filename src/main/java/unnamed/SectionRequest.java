// A section (catalogue page) request that failed before it was sent.
package unnamed;

import com.belvevio.global.magicstreams.MagicStreamsRepository$RepositoryError;

public final class SectionRequest {
    public final StreamResultCallback callback;

    public SectionRequest(StreamResultCallback callback) {
        this.callback = callback;
    }

    public void fail(MagicStreamsRepository$RepositoryError error) {
        callback.onError(error);
    }
}
