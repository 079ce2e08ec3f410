/*
 * Provides the MediaSessionHolder base with its session by delegating createMediaSession to
 * MediaSessions.create using the supplied context.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaSession;

public final class MediaSessionFactory extends MediaSessionHolder {
    @Override
    public final MediaSession createMediaSession(Context context) {
        return MediaSessions.create(context);
    }

    public MediaSessionFactory(Context context) {
        super(context);
    }
}
