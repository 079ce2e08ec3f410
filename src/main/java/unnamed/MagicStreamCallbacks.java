// Receives the taps on MagicStreams item cards (MixedContentAdapter mode 1).
package unnamed;

import com.belvevio.global.magicstreams.model.MagicStreamItem;

public interface MagicStreamCallbacks {
    void onItemClick(MagicStreamItem item);
}
