/*
 * Receives stream events from an AudioTrack and passes them on to the host's current AudioPlayer.
 * Each handler first drops events from any other track. Data requests and tear-downs both raise
 * onBufferEmptying on the controller's playback callback, while presentation end only sets a flag
 * on the player.
 */
package unnamed;

import android.media.AudioTrack;

public final class AudioStreamCallback extends AudioTrack.StreamEventCallback {
    public final AudioHost host;

    public AudioStreamCallback(AudioHost audioHost) {
        this.host = audioHost;
    }

    @Override
    public final void onDataRequest(AudioTrack audioTrack, int size) {
        PlaybackCallback playbackCallback;
        if (audioTrack.equals(this.host.player.audioTrack)) {
            AudioPlayer audioPlayer = this.host.player;
            // Fires only when a sink listener is attached, the player is playing, and the
            // listener's owner, cast to PlaybackController, has a non-null playbackCallback;
            // otherwise the request is ignored.
            if (audioPlayer.sinkListener != null && audioPlayer.playing && (playbackCallback = ((PlaybackController) audioPlayer.sinkListener.owner).playbackCallback) != null) {
                playbackCallback.onBufferEmptying();
            }
        }
    }

    @Override
    public final void onPresentationEnded(AudioTrack audioTrack) {
        if (audioTrack.equals(this.host.player.audioTrack)) {
            // Only records the end here; no callback is made.
            this.host.player.presentationEnded = true;
        }
    }

    @Override
    public final void onTearDown(AudioTrack audioTrack) {
        PlaybackCallback playbackCallback;
        if (audioTrack.equals(this.host.player.audioTrack)) {
            AudioPlayer audioPlayer = this.host.player;
            // Uses the same conditions as onDataRequest, so a torn-down track is reported through
            // the same buffer-emptying callback.
            if (audioPlayer.sinkListener != null && audioPlayer.playing && (playbackCallback = ((PlaybackController) audioPlayer.sinkListener.owner).playbackCallback) != null) {
                playbackCallback.onBufferEmptying();
            }
        }
    }
}
