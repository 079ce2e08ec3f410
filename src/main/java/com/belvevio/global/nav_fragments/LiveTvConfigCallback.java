/*
 * Handles the reply to a Live TV provider configuration request. The reply is applied only while
 * the fragment is ready and loadGeneration still equals the captured generation. Both outcomes
 * clear pendingSourceLoad. An error shows an offline or configuration-error state and updates the
 * parent chrome. A result marks sources as loaded and passes them to onSourcesLoaded.
 */
package com.belvevio.global.nav_fragments;

import com.belvevio.global.R;
import com.belvevio.global.livetv.LiveTvProviderConfig;
import com.belvevio.global.livetv.LiveTvProviderRepository$RepositoryError;

import unnamed.Dispatcher2;

/*
 * Called when the Live TV provider configuration is loaded.
 * Handles the lifecycle of the "pending source load" operation, including success and failure cases.
 */


// The provider repository that delivers these replies (LiveTvProviderRepository) is not in this
// tree; unnamed.ResultCallback2 there is a FloatProperty callback, so none is implemented.
public final class LiveTvConfigCallback {

    public final int generation;
    public final ServersFragment fragment;

    public LiveTvConfigCallback(final ServersFragment serversFragment, final int generation) {
        this.fragment = serversFragment;
        this.generation = generation;
    }

    public void handleError(final LiveTvProviderRepository$RepositoryError error) {
        if (fragment.isFragmentReady()) {
            if (generation == fragment.loadGeneration) {
                fragment.pendingSourceLoad = null;
                if (fragment.isOfflineError(error)) {
                    fragment.showOffline(ServersFragment.StateAction.RETRY);
                } else {
                    fragment.showState(R.string.live_tv_native_error_title, R.string.plugins_live_config_error, false, true);
                }

                // Called after either error state so the parent chrome matches the non-content
                // screen.
                fragment.updateParentChrome(false);
            }
        }
    }

    public void handleResult(final LiveTvProviderConfig result) {
        if (fragment.isFragmentReady()) {
            if (generation == fragment.loadGeneration) {
                fragment.pendingSourceLoad = null;
                // sourcesLoaded is set before onSourcesLoaded runs, so that code already sees
                // sources as loaded.
                fragment.sourcesLoaded = true;
                fragment.onSourcesLoaded(new Dispatcher2(result.toSources(), 27));
            }
        }
    }



}
