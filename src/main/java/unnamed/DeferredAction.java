package unnamed;

import com.belvevio.global.magicstreams.MagicStreamsRepository$ErrorKind;
import com.belvevio.global.magicstreams.MagicStreamsRepository$RepositoryError;

import java.io.Serializable;

/**
 * Runs one of several deferred actions, selected by actionType, on the given payload: 9 the
 * live channel panel's error row (drops the favourite category), 15-17 the MagicStreams requests
 * refused for a missing id. The kinds of other builds that nothing here creates are gone.
 */
public final class DeferredAction implements Runnable {

    public final Object payload;
    public final int actionType;

    public DeferredAction(Object payload, int actionType) {

        this.actionType = actionType;
        this.payload = payload;
    }

    public DeferredAction(Object payload, Serializable serializable, int actionType) {
        this.actionType = actionType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int index = 0;
        Object o = this.payload;
        switch (this.actionType) {
            case 9: {
                LiveTouchPanel panel = (LiveTouchPanel) o;
                panel.removeFavorite(panel.currentCategory);
                break;
            }
            case 15: {
                TitleRequest request = (TitleRequest) o;
                MagicStreamsRepository$RepositoryError magicStreamsRepository$RepositoryError = new MagicStreamsRepository$RepositoryError(MagicStreamsRepository$ErrorKind.INVALID_URL, "El t\u00edtulo no tiene un ID v\u00e1lido.", 0, null);
                request.fail(magicStreamsRepository$RepositoryError);
                break;
            }
            case 16: {
                SectionRequest request = (SectionRequest) o;
                MagicStreamsRepository$RepositoryError magicStreamsRepository$RepositoryError = new MagicStreamsRepository$RepositoryError(MagicStreamsRepository$ErrorKind.INVALID_URL, "La secci\u00f3n no tiene un filtro v\u00e1lido.", 0, null);
                request.fail(magicStreamsRepository$RepositoryError);
                break;
            }
            default: {
                EpisodeRequest request = (EpisodeRequest) o;
                MagicStreamsRepository$RepositoryError magicStreamsRepository$RepositoryError = new MagicStreamsRepository$RepositoryError(MagicStreamsRepository$ErrorKind.INVALID_URL, "El episodio no tiene un ID v\u00e1lido.", 0, null);
                request.fail(magicStreamsRepository$RepositoryError);
                break;
            }
        }
    }
}
