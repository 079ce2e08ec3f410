/*
 * ExoPlayer builders of PlayerActivity: live playback with the given renderers, VOD with the
 * default ones; defaults are the movie audio attributes (audio focus handled by the player).
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerBuilders {
    public static final AudioAttributes defaults = new AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build();

    private PlayerBuilders() {
    }

    public static ExoPlayer.Builder forLive(Context context, DefaultRenderersFactory renderers) {
        return new ExoPlayer.Builder(context, renderers);
    }

    public static ExoPlayer.Builder forDefault(Context context) {
        return new ExoPlayer.Builder(context, new DefaultRenderersFactory(context).setEnableDecoderFallback(true));
    }
}
