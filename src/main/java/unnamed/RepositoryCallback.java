// Receives a MagicStreams answer (one MagicStreamResponses type), or why it failed (main thread).
package unnamed;

import com.belvevio.global.magicstreams.MagicStreamsRepository$RepositoryError;

public interface RepositoryCallback {
    void onSuccess(Object response);

    void onError(MagicStreamsRepository$RepositoryError error);
}
