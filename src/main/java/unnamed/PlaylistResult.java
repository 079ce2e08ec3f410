/*
 * A loaded IPTV playlist and whether it is an older cached copy served after a failed download.
 */
package unnamed;

public final class PlaylistResult {
    public final ChannelPlaylist playlist;
    public final boolean fromCache;

    public PlaylistResult(ChannelPlaylist playlist, boolean fromCache) {
        this.playlist = playlist;
        this.fromCache = fromCache;
    }
}
