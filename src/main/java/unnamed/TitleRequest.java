// A title (detail) request of the MagicStreams repository, answering a DetailCallback.
package unnamed;

import com.belvevio.global.magicstreams.MagicStreamsRepository$RepositoryError;
import com.belvevio.global.magicstreams.model.MagicStreamResponses;

public final class TitleRequest implements RepositoryCallback {
    public final DetailCallback callback;

    public TitleRequest(DetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        // The response must be a DetailResponse; any other type throws ClassCastException here.
        MagicStreamResponses.DetailData data = ((MagicStreamResponses.DetailResponse) response).data;
        // Passes the item with its episodes and seasons in one call, so the screen gets them
        // together.
        callback.updateEpisodes(data.item, data.getEpisodes(), data.getSeasons());
    }

    @Override
    public void onError(MagicStreamsRepository$RepositoryError error) {
        // Goes through fail so both error paths end in showError.
        fail(error);
    }

    public void fail(MagicStreamsRepository$RepositoryError error) {
        callback.showError(error);
    }
}
