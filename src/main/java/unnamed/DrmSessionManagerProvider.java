/*
 * DRM session provider that never opens a working DRM session. A format whose t field is null gets
 * no session and crypto type 0. Any other format gets crypto type 1 and an error-state session
 * carrying error code 6001 and an UnsupportedDrmException. setPlayer keeps no state.
 */
package unnamed;

import android.os.Looper;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

public final class DrmSessionManagerProvider implements DrmSessionProvider {
    @Override
    public final void setPlayer(Looper looper, PlayerIdentity playerIdentity) {
    }

    @Override
    public final DrmSessionHandle acquireSession(DrmEventDispatcher eventDispatcher, androidx.media3.common.b format) {
        // Null here means no session at all, distinct from the error session returned below.
        if (format.t == null) {
            return null;
        }
        return new ErrorStateSession(new DrmSession.DrmSessionException(6001, new UnsupportedDrmException()));
    }

    @Override
    public final int getCryptoType(androidx.media3.common.b format) {
        return format.t != null ? 1 : 0;
    }
}
