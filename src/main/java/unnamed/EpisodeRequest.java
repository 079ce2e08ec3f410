// An episode request of the MagicStreams repository: the episode goes to the owner screen through
// SwitchTask 12 (dropped when a newer request was made), a failure to its onEpisodeError.
package unnamed;

import com.belvevio.global.magicstreams.MagicStreamsRepository$RepositoryError;
import com.belvevio.global.magicstreams.model.MagicStreamResponses;

public final class EpisodeRequest implements RepositoryCallback {
    public final OwnerCallback callback;
    public final int requestId;

    public EpisodeRequest(OwnerCallback callback, int requestId) {
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public void onSuccess(Object response) {
        new SwitchTask(callback, requestId, ((MagicStreamResponses.EpisodeResponse) response).data.item, 12).run();
    }

    @Override
    public void onError(MagicStreamsRepository$RepositoryError error) {
        fail(error);
    }

    public void fail(MagicStreamsRepository$RepositoryError error) {
        EpisodeScreen screen = (EpisodeScreen) callback.owner;
        if (screen.isCurrentRequest(requestId)) screen.showEpisodeError(error);
    }
}
