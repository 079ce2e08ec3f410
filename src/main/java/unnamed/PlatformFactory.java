/*
 * Static helpers that each construct one Android framework object, so callers reach these
 * constructors through a single class.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.session.MediaSession;
import android.view.SurfaceControl;
import android.view.WindowInsets;

public abstract class PlatformFactory {
    public static void noOp() {}

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static MediaSession createMediaSession(Context context) {
        // The session tag is fixed as CastMediaSession for every caller.
        return new MediaSession(context, "CastMediaSession", null);
    }

    public static SurfaceControl.Transaction createSurfaceTransaction() {
        return new SurfaceControl.Transaction();
    }

    public static WindowInsets.Builder createWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder createWindowInsetsBuilder(WindowInsets insets) {
        // Seeds the builder with a copy of the given insets; the no-argument overload starts from
        // empty insets.
        return new WindowInsets.Builder(insets);
    }
}
