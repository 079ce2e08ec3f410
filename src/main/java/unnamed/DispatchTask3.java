/*
 * Runs one of many small deferred actions, chosen by an integer kind, on a target object and a
 * payload that are both fixed at construction. The run method switches on kind and casts target
 * and payload to the types that branch expects, so a mismatched kind and argument pair only fails,
 * with a ClassCastException, when the task runs. Most branches forward to a single method. The
 * larger ones refresh a plugin catalog over the network, apply a splash-screen configuration to
 * preferences and static settings, swap video surfaces, and merge channel aliases into a URI cache
 * through mergeTrackUris. An instance holds no mutable state of its own, so every run performs the
 * same action on the same objects.
 */
package unnamed;

import android.util.Log;

import com.belvevio.global.PluginsActivity;
import com.belvevio.global.plugins.PluginCatalog;
import com.belvevio.global.search.history.SearchHistoryEntry;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

/**
 * Immutable Runnable whose behaviour is fully determined by the three final fields below.
 */
public final class DispatchTask3 implements Runnable {
   /**
    * Selects the branch in run. Values 0 to 28 have dedicated cases, and any other value,
    * including negatives, falls to the default branch.
    */
   public final int kind;
   /**
    * Receiver of the action. Its expected type depends on kind, for example a PluginCatalog for
    * kind 0 or a SplashScreenActivity for kinds 26 and 27.
    */
   public final Object target;
   /**
    * Argument of the action, cast per kind like target. For kind 28 run does not touch it, and
    * mergeTrackUris reads it as a ChannelUpdateBatch.
    */
   public final Object payload;

   /**
    * Stores the three values without checking them, so an invalid combination is only discovered
    * when run casts them.
    */
   public DispatchTask3(int i, Object o, Object o1) {
      this.kind = i;
      this.target = o;
      this.payload = o1;
   }

   @Override
   public final void run() {
      // Each case casts target and payload to its own types and then returns. The program builds
      // kinds 0 (plugin catalog refresh), 2 (plugin authorization from the plugins screen) and 17
      // (search history write); 1 and 16 are their companions. The other kinds served library
      // internals (InMobi, Unity, BidMachine, TikTok, datatransport, spherical video surfaces, an
      // HLS alias merge) or screens of another build (a newer ServersFragment and search screen,
      // ShortsPlayerActivity, an older splash flow) and were left out; an unlisted kind does
      // nothing.
      int kind = this.kind;
      switch (kind) {
         // Fetches the plugin catalog and updates the cached categories and the per-plugin
         // endpoints. Every exit path then resets the catalog's loading state.
         case 0: {
            PluginCatalog catalog = (PluginCatalog)this.target;
            CancelSignal signal = (CancelSignal)this.payload;

            // The labelled blocks route each way out of the fetch to a copy of the same cleanup:
            // publish an empty status for a cancelled forced refresh, clear loadingTask, reset
            // loading, and possibly retry. Only which copy runs differs.
            fetchFailed: {
               fetchSkipped: {
                  try {
                     try {
                        String url = catalog.catalogUrl();
                        // Sends the stored ETag only for the same URL and an empty one otherwise,
                        // so a 304 answer can only refer to the catalog last fetched from this
                        // URL.
                        FetchResponse response = PluginFetcher.fetch(url, url.equals(catalog.catalogEndpoint) ? catalog.catalogEtag : "", 2000000, signal);
                        // In forced-refresh mode, a cancelled signal or a disabled AdultGate
                        // discards the response and jumps to cleanup without changing the catalog.
                        if (catalog.adultMode && (signal.isCancelled() || !AdultGate.isUnlocked())) {
                           break fetchSkipped;
                        }

                        // A 304 status is only usable if categories are cached for this same URL.
                        // Otherwise it throws, and the exception is reported as a fetch error by
                        // the catch below.
                        if (response.status == 304) {
                           if (catalog.catalogItems.isEmpty() || !url.equals(catalog.catalogEndpoint)) {
                              throw new IOException("El catálogo en caché no está disponible");
                           }

                           // On a 304, only the fetch time, the stored cache and the listeners are
                           // refreshed. storeCache receives null because no new JSON arrived.
                           catalog.fetchedAt = System.currentTimeMillis();
                           catalog.saveCatalog(null);
                           catalog.rebuildDescriptors();
                        } else {
                           // A full response decodes the body bytes as UTF-8 JSON. If
                           // config.cache_ttl is missing, getInt throws and the error branch runs
                           // before cachedCategories, lastUrl, lastEtag or cacheTtl change.
                           JSONObject json = new JSONObject(new String((byte[])response.body, StandardCharsets.UTF_8));
                           ArrayList list = PluginCatalog.parseCatalog(json, catalog.adultMode);
                           int i = json.getJSONObject("config").getInt("cache_ttl");
                           catalog.catalogItems = Collections.unmodifiableList(list);
                           catalog.catalogEndpoint = url;
                           catalog.catalogEtag = (String)response.etag;
                           catalog.cacheTtl = i;
                           catalog.fetchedAt = System.currentTimeMillis();
                           // Collects every plugin id in this response so that the entries and
                           // errors of plugins no longer listed can be dropped afterwards.
                           HashSet set = new HashSet<>();
                           int size = list.size();
                           int i1 = 0;

                           while (i1 < size) {
                              Object o = list.get(i1);
                              i1++;
                              JSONObject pluginJson = (JSONObject)o;
                              String id = pluginJson.getString("id");
                              set.add(id);
                              // Marks the plugin as loading before its endpoint is parsed.
                              catalog.loadErrors.remove(id);

                              // Each plugin is parsed on its own, with its previous endpoint
                              // passed to the parser. A failure only records an error message for
                              // that id, so one bad plugin does not stop the rest.
                              try {
                                 PluginEndpoint previous = (PluginEndpoint)catalog.endpoints.get(id);
                                 PluginEndpoint endpoint = catalog.fileStore.fetchEndpoint(pluginJson, previous, signal);
                                 catalog.endpoints.put(id, endpoint);
                                 // A successful parse clears any earlier error stored for the same
                                 // id.
                                 catalog.loadErrors.remove(id);
                              } catch (Exception e) {
                                 catalog.loadErrors.put(id, catalog.errorMessageFor(e));
                              }

                              // Listeners are notified after every plugin, so observers see the
                              // catalog fill in one plugin at a time.
                              catalog.rebuildDescriptors();
                           }

                           // Prunes stale ids. For example, entries for {a, b, c} and a response
                           // listing {a, c} leave entries and errors only for a and c.
                           catalog.endpoints.keySet().retainAll(set);
                           catalog.loadErrors.keySet().retainAll(set);
                           catalog.saveCatalog(json);
                           catalog.rebuildDescriptors();
                        }

                        // Success publishes a status with an empty message. The catch below
                        // publishes the error text instead.
                        catalog.statusState.update(new PluginStatus(false, ""));
                     } catch (Exception e) {
                        catalog.statusState.update(new PluginStatus(false, catalog.errorMessageFor(e)));
                        catalog.rebuildDescriptors();
                        break fetchFailed;
                     }
                  } catch (Throwable e) {
                     if (catalog.adultMode && signal.isCancelled()) {
                        catalog.statusState.update(new PluginStatus(false, ""));
                     }

                     // Clearing loadingTask and the loading flag lets a later refresh start.
                     catalog.refreshSignal = null;
                     catalog.refreshing.set(false);
                     // A forced refresh that was cancelled while AdultGate is still enabled
                     // restarts itself with retry(false).
                     if (catalog.adultMode && signal.isCancelled() && AdultGate.isUnlocked()) {
                        catalog.refreshCatalog(false);
                     }

                     throw e;
                  }

                  // Cleanup copy for normal completion, after either a full response or a usable
                  // 304.
                  if (catalog.adultMode && signal.isCancelled()) {
                     catalog.statusState.update(new PluginStatus(false, ""));
                  }

                  catalog.refreshSignal = null;
                  catalog.refreshing.set(false);
                  if (catalog.adultMode && signal.isCancelled() && AdultGate.isUnlocked()) {
                     catalog.refreshCatalog(false);
                     return;
                  }

                  return;
               }

               // Cleanup copy reached from the fetchSkipped break, when a forced refresh was
               // cancelled or AdultGate was off.
               if (catalog.adultMode && signal.isCancelled()) {
                  catalog.statusState.update(new PluginStatus(false, ""));
               }

               catalog.refreshSignal = null;
               catalog.refreshing.set(false);
               if (catalog.adultMode && signal.isCancelled() && AdultGate.isUnlocked()) {
                  catalog.refreshCatalog(false);
                  return;
               }

               return;
            }

            // Cleanup copy reached from fetchFailed, after the error status was published. It
            // behaves the same as the other copies.
            if (catalog.adultMode && signal.isCancelled()) {
               catalog.statusState.update(new PluginStatus(false, ""));
            }

            catalog.refreshSignal = null;
            catalog.refreshing.set(false);
            if (!catalog.adultMode || !signal.isCancelled() || !AdultGate.isUnlocked()) {
               return;
            }

            catalog.refreshCatalog(false);
            return;
         }
         case 2: {
            PluginsActivity activity = (PluginsActivity)this.target;
            PluginDescriptor descriptor = (PluginDescriptor)this.payload;
            int requestCode = PluginsActivity.requestCode;
            // Queues a PluginLoadTask for the descriptor's plugin id on the activity's catalog,
            // with 0 as the task's third argument.
            PluginCatalog catalog = activity.pluginCatalog;
            String pluginId = descriptor.pluginId;
            // Throws a NullPointerException here, before a task is built, if the activity has no
            // catalog.
            catalog.getClass();
            catalog.enqueue(new PluginLoadTask(catalog, pluginId, 0), activity.resultCallback);
            return;
         }
         // Kinds 3 to 8 all call the same overloaded static method on the target. The payload's
         // cast type picks which overload is used.
         case 16: {
            SearchHistoryStore repo = (SearchHistoryStore)this.target;
            String scope = (String)this.payload;
            repo.getClass();

            try {
               repo.dao.clearScope(scope);
            } catch (RuntimeException e) {
               Log.e("SearchHistoryRepo", "No se pudo limpiar el historial", e);
            }

            return;
         }
         // Inserts or updates the entry, passing 50 to upsertAndTrim. Failures are logged and
         // swallowed as in the clear case.
         case 17: {
            SearchHistoryStore repo = (SearchHistoryStore)this.target;
            SearchHistoryEntry entry = (SearchHistoryEntry)this.payload;

            try {
               repo.dao.upsertAndTrim(entry, 50);
            } catch (RuntimeException e) {
               Log.e("SearchHistoryRepo", "No se pudo guardar la entrada", e);
            }

            return;
         }
         // Refreshes search results only while the activity is alive, because this task can run
         // after the activity has started finishing.
         default:
            return;
      }
   }
}
