// A screen that plays episodes requested one at a time, numbered so late answers can be dropped.
package unnamed;

import com.belvevio.global.magicstreams.MagicStreamsRepository$RepositoryError;
import com.belvevio.global.magicstreams.model.MagicEpisode;

public interface EpisodeScreen {
    boolean isCurrentRequest(int requestId);

    void showEpisode(int requestId, MagicEpisode episode);

    void showEpisodeError(MagicStreamsRepository$RepositoryError error);
}
