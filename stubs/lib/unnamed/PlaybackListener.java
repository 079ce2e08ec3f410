/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface PlaybackListener {
    default void onIsPlayingChanged(boolean isPlaying) {}
    default void onPlayWhenReadyChanged(boolean isPlayWhenReady, int i) {}
    default void onPlaybackStateChanged(int i) {}
    default void onPlayerError(androidx.media3.common.PlaybackException e) {}
}
