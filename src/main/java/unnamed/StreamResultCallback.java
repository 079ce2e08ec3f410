// Receives one page of MagicStreams items, or why it could not be loaded (main thread).
package unnamed;

import com.belvevio.global.magicstreams.MagicStreamsRepository$RepositoryError;
import com.belvevio.global.magicstreams.model.MagicStreamResponses;

public interface StreamResultCallback {
    void onItems(MagicStreamResponses.ItemsPage page);

    void onError(MagicStreamsRepository$RepositoryError error);
}
