/*
 * One request for the player identity used with a live TV provider config; future yields the
 * IdentityResult.
 */
package unnamed;

import com.belvevio.global.livetv.LiveTvProviderConfig;

import java.util.concurrent.Future;

public final class IdentityTask {
    public final LiveTvProviderConfig config;
    public volatile Future future;

    public IdentityTask(LiveTvProviderConfig config) {
        this.config = config;
    }
}
