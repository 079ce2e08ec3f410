/*
 * Listener of a live TV provider load (LiveTvProviderRepository): the catalog, or why it failed.
 * Called on the main thread.
 */
package unnamed;

import com.belvevio.global.livetv.LiveTvProviderRepository$RepositoryError;

public interface ErrorCallback {
    void onUpdate(ChannelGroupList catalog);

    void onError(LiveTvProviderRepository$RepositoryError error);
}
