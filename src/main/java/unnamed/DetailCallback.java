// The screen side of a title request: its episodes, or the error to show.
package unnamed;

import com.belvevio.global.magicstreams.MagicStreamsRepository$RepositoryError;
import com.belvevio.global.magicstreams.model.MagicStreamItem;

import java.util.List;

public interface DetailCallback {
    void updateEpisodes(MagicStreamItem item, List episodes, List seasons);

    void showError(MagicStreamsRepository$RepositoryError error);
}
