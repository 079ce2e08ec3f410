/*
 * Posted to the main thread by PlaylistLoader.run: retires the loader from the repository and
 * hands its playlist or error to every listener still waiting on it. A loader that was cancelled
 * or replaced by a newer one for the same URL delivers nothing.
 */
package unnamed;

import com.belvevio.global.livetv.iptv.IptvException;
import com.belvevio.global.livetv.iptv.IptvPlaylistRepository;
import com.belvevio.global.livetv.iptv.PlaylistLoader;

import java.util.ArrayList;

public final class ResultDelivery implements Runnable {
    public final PlaylistLoader loader;
    public final ChannelPlaylist playlist;
    public final boolean stale;
    public final IptvException error;

    public ResultDelivery(PlaylistLoader loader, ChannelPlaylist playlist, boolean stale, IptvException error) {
        this.loader = loader;
        this.playlist = playlist;
        this.stale = stale;
        this.error = error;
    }

    @Override
    public void run() {
        IptvPlaylistRepository repository = loader.repository;
        if (repository.pendingTasks.get(loader.sourceUrl) != loader) {
            return;
        }
        repository.pendingTasks.remove(loader.sourceUrl);
        if (playlist != null && loader.generation == repository.generation) {
            repository.currentPlaylist = playlist;
        }
        ArrayList<IptvLoadListener> waiting = new ArrayList<>(loader.listeners);
        loader.listeners.clear();
        for (IptvLoadListener listener : waiting) {
            if (playlist != null) {
                listener.handleResult(playlist, stale);
            } else {
                listener.handleError(error);
            }
        }
    }
}
