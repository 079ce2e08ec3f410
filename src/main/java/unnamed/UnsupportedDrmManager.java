/*
 * Session provider that handles no DRM: prepare does nothing. A format whose q is non-null gets
 * crypto type 1 and a TaggedDelegate around a DrmSessionException that wraps
 * UnsupportedDrmException. Any other format gets type 0 and null.
 */
package unnamed;

import android.os.Looper;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

public final class UnsupportedDrmManager implements DrmSessionProvider {
    @Override
    public final void prepare(Looper looper, PlayerIdentity identity) {}

    @Override
    public final TaggedDelegate acquireSession(DrmSessionContext context, androidx.media3.common.b format) {
        if (format.q == null) {
            return null;
        }
        return new TaggedDelegate(new DrmSession.DrmSessionException(new UnsupportedDrmException(), 6001), 10);
    }

    @Override
    public final int getCryptoType(androidx.media3.common.b format) {
        if (format.q != null) {
            return 1;
        }
        return 0;
    }
}
