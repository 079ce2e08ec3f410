/*
 * Receives the outcome of an IPTV playlist load on the main thread.
 */
package unnamed;

import com.belvevio.global.livetv.iptv.IptvException;

public interface IptvLoadListener {
    void handleResult(ChannelPlaylist result, boolean stale);

    void handleError(IptvException error);
}
