/*
 * Routes the results of repository loads back into a ServersFragment and drops any result that is
 * stale, meaning the fragment is not ready or the stored requestId no longer matches the
 * fragment's current generation counter. A single instance acts as the error callback for either
 * the catalog load or the source load, chosen by kind. onSuccess handles a loaded provider config,
 * and onUpdate handles a catalog. Errors go to retryOnNetworkError first and are shown only when
 * no retry takes them over. On success, the sources policy may be saved under ErrorReporter3.lock
 * before the fragment rebuilds its sources or loads the selected one.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvevio.global.livetv.LiveTvProviderConfig;
import com.belvevio.global.livetv.LiveTvProviderRepository$RepositoryError;
import com.belvevio.global.livetv.LiveTvSources;
import com.belvevio.global.nav_fragments.ServersFragment;

public final class ServersFragmentCallback implements ErrorCallback {
   /**
    * 0 makes onError check sourceGeneration and clear pendingLoad, as onUpdate does. Any other
    * value makes it check loadGeneration and clear pendingSourceLoad, as onSuccess does.
    */
   public final int kind;
   public final ServersFragment serversFragment;
   /**
    * Holds the fragment's generation at request time. A response is applied only while it still
    * equals the current counter, so a newer request makes older responses no-ops.
    */
   public final int requestId;
   public final boolean notifyUser;

   public ServersFragmentCallback(ServersFragment fragment, int requestId, boolean notifyUser, int kind) {
      this.kind = kind;
      this.serversFragment = fragment;
      this.requestId = requestId;
      this.notifyUser = notifyUser;
   }

   @Override
   public final void onError(LiveTvProviderRepository$RepositoryError error) {
      int kind = this.kind;
      boolean notifyUser = this.notifyUser;
      int requestId = this.requestId;
      ServersFragment fragment = this.serversFragment;
      // kind 0 belongs to the catalog load, any other value to the source load
      switch (kind) {
      case 0:
         if (fragment.isFragmentReady() && requestId == fragment.sourceGeneration && fragment.isOriginalAvailable()) {
                     // The pending load is cleared before any retry starts, so a retry begins from
                     // a settled state.
                     fragment.pendingLoad = null;
                     // When retryOnNetworkError returns true it has taken the error over, so the
                     // chrome is left alone and no error is shown.
                     if (!fragment.retryOnNetworkError(error, new RetryCallback(this, notifyUser, 6))) {
                        fragment.updateParentChrome(false);
                        fragment.showRepositoryError(error);
                     }
                  }
         break;
      default:
         if (fragment.isFragmentReady() && requestId == fragment.loadGeneration && "original".equals(fragment.sourceId)) {
                     fragment.pendingSourceLoad = null;
                     if (!fragment.retryOnNetworkError(error, new RetryCallback(this, notifyUser, 7))) {
                        fragment.updateParentChrome(false);
                        fragment.showRepositoryError(error);
                     }
                  }
      }

   }

   // The config reply of another build's repository (nothing here delivers it as a callback).
   public void onSuccess(LiveTvProviderConfig config) {
               Object lock;
      // Uses the same staleness test as the non-zero branch of onError, including the requirement
      // that the "original" source is selected.
      if (this.serversFragment.isFragmentReady() && this.requestId == this.serversFragment.loadGeneration && "original".equals(this.serversFragment.sourceId)) {
         this.serversFragment.pendingSourceLoad = null;
         this.serversFragment.sourcesLoaded = true;
         this.serversFragment.restrictedBlocked = false;
         if (this.notifyUser && config.hasIptvSource()) {
            Context context = this.serversFragment.requireContext();
            LiveTvSources sources = config.toSources();
            String policyJson = sources.toJsonObject().toString();
            lock = ErrorReporter3.lock;
            // persist the new sources policy only when it differs from the cached one
            synchronized(lock) {
               ErrorReporter3.loadPolicy(context);
               // Writes only if loadPolicy left cached sources non-null and the JSON text differs.
               // A null cache or identical text leaves both memory and preferences unchanged.
               if (ErrorReporter3.sources != null && !policyJson.equals(ErrorReporter3.policyJson)) {
                  ErrorReporter3.sources = sources;
                  ErrorReporter3.policyJson = policyJson;
                          Context applicationContext = context.getApplicationContext();
                          // Falls back to the given context when no application context is
                          // returned.
                          Context appContext = applicationContext != null ? applicationContext : context;
                          SharedPreferences.Editor editor = appContext.getSharedPreferences("live_tv_sources_policy", 0).edit();
                          if (policyJson.isEmpty()) {
                             editor.remove("policy");
                          } else {
                             editor.putString("policy", policyJson);
                          }

                          // apply commits the edit to memory at once and writes it to disk in the
                          // background.
                          editor.apply();
               }
            }
         }

         Dispatcher2 sourcesState = this.serversFragment.sourcesState;
         LiveTvSources sources = ErrorReporter3.loadSources(this.serversFragment.requireContext());
         // If the stored sources differ from those held in sourcesState, the fragment rebuilds
         // from the new set and resets sourceReady. Otherwise, including when either side is null,
         // it goes straight on to load the selected source.
         if (sourcesState != null
                 && sources != null
                 && !sources.toJsonObject().equals(((LiveTvSources)sourcesState.target).toJsonObject())) {
            this.serversFragment.sourceReady = false;
            this.serversFragment.onSourcesLoaded(new Dispatcher2(sources, 27));
         } else {
            this.serversFragment.loadSelectedSource(this.notifyUser);
         }
      }

   }

   @Override
   public void onUpdate(ChannelGroupList channelGroupList) {
         ServersFragment fragment = this.serversFragment;
         // Applies the catalog only under the same sourceGeneration and readiness test as the kind
         // 0 error path. It also clears the error and restricted flags first, so a successful
         // catalog replaces any earlier error state.
         if (fragment.isFragmentReady() && requestId == fragment.sourceGeneration && fragment.isOriginalAvailable()) {
            fragment.pendingLoad = null;
            fragment.errorShown = false;
            fragment.restrictedBlocked = false;
            fragment.applyCatalog(channelGroupList, null, null);
         }

   }
}
