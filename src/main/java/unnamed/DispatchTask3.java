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

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belvevio.global.PluginsActivity;
import com.belvevio.global.SearchRealTimeActivity;
import com.belvevio.global.ShortsPlayerActivity;
import com.belvevio.global.SplashScreenActivity;
import com.belvevio.global.nav_fragments.ServersFragment;
import com.belvevio.global.network.model.config.AppConfig;
import com.belvevio.global.plugins.PluginCatalog;
import com.belvevio.global.search.history.SearchHistoryDao;
import com.belvevio.global.search.history.SearchHistoryEntry;
import com.google.android.datatransport.Priority;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.UnmodifiableListIterator;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Pm;
import com.tiktok.appevents.TTAppEventLogger;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.InitializationListener;
import com.unity3d.services.core.properties.SdkProperties;

import io.bidmachine.SessionManager;
import io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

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

   /**
    * For each channel update whose channelId is already loaded and whose alias is not, derives a
    * target URI for every track of that channel and registers the alias on the matching
    * ResourceEntry. It then takes the batch revision as the cache version and refreshes.
    */
   private final void mergeTrackUris() {
      ChannelUpdateBatch updates = (ChannelUpdateBatch)this.payload;
      LoaderHolder holder = (LoaderHolder)this.target;
      MenuEventHandler handler = (MenuEventHandler)((LiveTvLoader)holder.loader).menuHandler;
      handler.getClass();
      ClientCache cache = (ClientCache)handler.cache;
      // Guards the merge on cache.cacheKey before any cache state is read or changed.
      Preconditions2.checkState((boolean) cache.cacheKey);
      ImmutableList entries = (ImmutableList) (Object) updates.updates;
      HashSet loaded = cache.loadedNames;
      // Reads the immutable update list from index 0. The iterator cannot remove, so the batch
      // itself is never modified.
      UnmodifiableListIterator it = entries.listIterator(0);

      while (it.hasNext()) {
         ChannelUpdate update = (ChannelUpdate)it.next();
         String channelId = update.channelId;
         UriRewriteSpec source = update.source;
         String alias = update.alias;
         // Merges only when the source channel is known and the alias is new. An alias already in
         // loadedNames is skipped, so replaying the same batch adds nothing twice, and an update
         // for a channel that was never loaded is ignored.
         if (loaded.contains(channelId) && !loaded.contains(alias)) {
            // Two parallel lists are built: builder gets the rewritten URIs and originalBuilder
            // gets the URIs they came from. They are kept index-aligned, so position i in one
            // corresponds to position i in the other.
            UriListBuilder builder = new UriListBuilder(4);
            UriListBuilder originalBuilder = new UriListBuilder(4);
            ImmutableList variants = (ImmutableList) (Object) cache.variants;
            ImmutableMap overrides = (ImmutableMap) (Object) source.overrides;
            int size = variants.size();
            int i = 0;

            while (i < size) {
               Object o = variants.get(i);
               i++;
               VariantEntry variant = (VariantEntry)o;
               // Every variant must hold a URI for this channel. The getClass call below fails
               // fast with a NullPointerException if it is absent.
               Uri uri = (Uri)((Map) variant.uris).get(channelId);
               String key = (String) ((VariantSpec) variant.spec).key;
               uri.getClass();
               Uri targetUri;
               // An override for the variant's spec key takes precedence. Otherwise the original
               // URI is rewritten from the source spec through ClientCache.buildUri.
               if (overrides.containsKey(key)) {
                  targetUri = (Uri)overrides.get(key);
                  targetUri.getClass();
               } else {
                  targetUri = ((Uri.Builder) ClientCache.buildUri(uri, source)).build();
               }

               // A target is only added together with its original, which keeps the two lists the
               // same length.
               if (targetUri != null) {
                  builder.add(targetUri);
                  originalBuilder.add(uri);
               }
            }

            // Extends the same pair of builders over the audio, subtitle and caption entries, in
            // that order, after the variants.
            ClientCache.collectUris(update, cache.audioEntries, builder, originalBuilder);
            ClientCache.collectUris(update, cache.subtitleEntries, builder, originalBuilder);
            ClientCache.collectUris(update, cache.captionEntries, builder, originalBuilder);
            // The alias is marked as loaded before registration, so a later update in the same
            // batch with the same alias is skipped.
            loaded.add(alias);
            ResourceStore store = cache.store;
            ImmutableList targetUris = builder.build();
            ImmutableList originalUris = originalBuilder.build();
            HashMap resources = ((ResourceRegistry) store.registry).resources;
            // The lengths must match because index i1 is what links a target URI to the resource
            // of its original URI.
            Preconditions2.checkState(targetUris.size() == originalUris.size());

            for (int i1 = 0; i1 < targetUris.size(); i1++) {
               // Looks up the resource by its original URI. The getClass call below throws if an
               // original URI has no registered entry.
               ResourceEntry entry = (ResourceEntry)resources.get(originalUris.get(i1));
               entry.getClass();
               Uri uri = (Uri)targetUris.get(i1);
               // Records the alias's URI on the resource's source, then makes sure a subscription
               // exists for that URI. Either a new one is created for the alias, or the alias is
               // appended to the subscribers of the existing one.
               ((Map) entry.source.uris).put(alias, uri);
               HashMap subscribers = entry.subscribers;
               UriSubscription subscription = (UriSubscription)subscribers.get(uri);
               if (subscription == null) {
                  subscribers.put(uri, new UriSubscription(entry.owner, uri, alias));
               } else {
                  ((java.util.Collection) subscription.subscribers).add(alias);
               }

               // Indexes the same entry under the new URI as well, so the original and the aliased
               // URI both resolve to one ResourceEntry.
               resources.put(uri, entry);
            }
         }
      }

      // The version comes from the batch even when no update was merged, and refresh is always
      // called afterwards with the fixed constant argument.
      cache.version = updates.revision;
      cache.refresh(-9223372036854775807L);
   }

   @Override
   public final void run() {
      // Each case casts target and payload to its own types and then returns. The default branch
      // forwards any unlisted kind to TTAppEventLogger.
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
                                 PluginEndpoint previous = catalog.endpoints.get(id);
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
         case 1: {
            PluginLoader loader = (PluginLoader)this.target;
            String query = (String)this.payload;
            // Loads plugins for the given query string.
            loader.load(query);
            return;
         }
         case 2: {
            PluginsActivity activity = (PluginsActivity)this.target;
            PluginDescriptor descriptor = (PluginDescriptor)this.payload;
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
         case 3:
            Pm.a((Pm)this.target, (AdMetaInfo)this.payload);
            return;
         case 4:
            Pm.a((Pm)this.target, (String)this.payload);
            return;
         case 5:
            Pm.a((Pm)this.target, (HashMap)this.payload);
            return;
         case 6:
            Pm.a((Pm)this.target, (InMobiAdRequestStatus)this.payload);
            return;
         case 7:
            Pm.a((Pm)this.target, (com.inmobi.media.sm)this.payload);
            return;
         case 8:
            Pm.a((Pm)this.target, (com.inmobi.media.o2)this.payload);
            return;
         // Delivers one result to every registered callback, passing false as the second argument.
         case 9: {
            ListenerHub listeners = (ListenerHub)this.target;
            ResultValue result = (ResultValue)this.payload;
            // The whole delivery happens while holding listeners.lock. Code that also locks it
            // cannot change the callback list during delivery, and a slow callback delays every
            // other holder of the lock.
            synchronized (listeners.lock) {
               ArrayList items = listeners.callbacks;
               int size = items.size();
               int i = 0;

               while (i < size) {
                  Object o = items.get(i);
                  i++;
                  ((ResultListener)o).onResult(result, false);
               }

               return;
            }
         }
         // Binds the payload record to the target binder.
         case 10:
            ((DataBinder)this.target).bind((DataRecord)this.payload);
            return;
         // Passes the seek index payload to the target sink.
         case 11:
            ((RecordSink)this.target).accept((SeekIndex)this.payload);
            return;
         // Schedules an upload job, then releases the latch so that a thread waiting on it can
         // continue.
         case 12: {
            WorkScheduler worker = (WorkScheduler)this.target;
            CountDownLatch latch = (CountDownLatch)this.payload;

            try {
               ConfigHolder config = worker.transportConfig;
               Priority priority = Priority.HIGHEST;
               // The job comes from the transport config's context builder with HIGHEST priority
               // and is scheduled with argument 1.
               JobBuilder job = ((JobBuilder)config.contextBuilder).withPriority(priority);
               UploadRuntime.getInstance().uploader.schedule(job, 1);
            } catch (Exception e) {
               // Failures are ignored; the latch is released either way.
            }

            latch.countDown();
            return;
         }
         // Applies the payload typeface to the target field element.
         case 13:
            ((FieldElement)this.target).applyTypeface((Typeface)this.payload);
            return;
         // Kinds 14 and 15 pass an initialization listener and a string to two static
         // SdkProperties helpers.
         case 14:
            SdkProperties.c((InitializationListener)this.target, (String)this.payload);
            return;
         case 15:
            SdkProperties.b((IUnityAdsInitializationListener)this.target, (String)this.payload);
            return;
         // Clears the search history for one scope. A RuntimeException from the DAO is logged
         // rather than rethrown, so it does not escape run.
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
         case 18: {
            SearchRealTimeActivity activity = (SearchRealTimeActivity)this.target;
            List results = (ArrayList)this.payload;

            return;
         }
         // Opens the soft keyboard only if the fragment is ready and the field is still its
         // current search field and still has focus. A field that was replaced or lost focus
         // before this ran is left alone.
         case 19: {
            ServersFragment fragment = (ServersFragment)this.target;
            EditText field = (EditText)this.payload;
            if (fragment.isFragmentReady() && fragment.searchEditText == field && field.hasFocus()) {
               // getSystemService may return null, so that is checked before showSoftInput is
               // called with flag 1, which is InputMethodManager.SHOW_IMPLICIT.
               InputMethodManager systemService = (InputMethodManager)fragment.requireContext().getSystemService("input_method");
               if (systemService != null) {
                  systemService.showSoftInput(field, 1);
               }
            }

            return;
         }
         case 20: {
            ServersFragment fragment = (ServersFragment)this.target;
            Runnable retry = (Runnable)this.payload;
            return;
         }
         case 21:
            // Passes the context payload to a static SessionManager helper together with the
            // manager.
            SessionManager.a((SessionManager)this.target, (Context)this.payload);
            return;
         // Shows a status message on the splash screen, but only if the activity is alive and its
         // status view exists.
         case 26: {
            SplashScreenActivity activity = (SplashScreenActivity)this.target;
            String message = (String)this.payload;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
               TextView statusView = activity.statusText;
               if (statusView != null) {
                  statusView.setText(message);
               }
            }

            return;
         }
         // Applies a configuration from the API. It stores app and ad flags in preferences, sets
         // static runtime URLs and keys, and updates the home message, HLS refresh and adult mode.
         // It then either hands off to a StartupTask or moves to the ready state.
         case 27: {
            SplashScreenActivity activity = (SplashScreenActivity)this.target;
            ConfigPayload payloadConfig = (ConfigPayload)this.payload;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
               AppConfig3 appConfig = payloadConfig.getAppInfo();
               PreferenceStore prefs = activity.statusEditor;
               String appName = appConfig.getAppName();
               // Each value is put through the store's editor and committed before the next one,
               // so every write is persisted synchronously on its own.
               SharedPreferences.Editor editor = prefs.editor;
               editor.putString("APP_NAME", appName);
               editor.commit();
               prefs = activity.statusEditor;
               String appPackage = appConfig.getAppPackage();
               editor = prefs.editor;
               editor.putString("APP_PAQUETE_PLAYER", appPackage);
               editor.commit();
               prefs = activity.statusEditor;
               boolean appActive = appConfig.isAppActivate();
               editor = prefs.editor;
               editor.putBoolean("APP_ACTIVA", appActive);
               editor.commit();
               prefs = activity.statusEditor;
               boolean appForce = appConfig.isAppForce();
               editor = prefs.editor;
               editor.putBoolean("APP_OBLIGATORIA", appForce);
               editor.commit();
               // Without an ad config, the three native-ad flags are written as false instead of
               // keeping their previous values.
               AdConfig adConfig = payloadConfig.getAdConfig();
               prefs = activity.statusEditor;
               if (adConfig != null) {
                  Boolean trueValue = Boolean.TRUE;
                  // Boolean.TRUE.equals treats a null flag as false, so a missing field turns that
                  // native-ad placement off.
                  boolean nativeActive = trueValue.equals(adConfig.getNativeActive());
                  editor = prefs.editor;
                  editor.putBoolean("ADS_NATIVE_ACTIVE", nativeActive);
                  editor.commit();
                  prefs = activity.statusEditor;
                  boolean nativeHome = trueValue.equals(adConfig.getNativeHome());
                  editor = prefs.editor;
                  editor.putBoolean("ADS_NATIVE_HOME", nativeHome);
                  editor.commit();
                  prefs = activity.statusEditor;
                  boolean nativeDetails = trueValue.equals(adConfig.getNativeDetails());
                  editor = prefs.editor;
                  editor.putBoolean("ADS_NATIVE_DETAILS", nativeDetails);
                  editor.commit();
               } else {
                  editor = prefs.editor;
                  editor.putBoolean("ADS_NATIVE_ACTIVE", false);
                  editor.commit();
                  editor = activity.statusEditor.editor;
                  editor.putBoolean("ADS_NATIVE_HOME", false);
                  editor.commit();
                  editor = activity.statusEditor.editor;
                  editor.putBoolean("ADS_NATIVE_DETAILS", false);
                  editor.commit();
               }

               Context applicationContext = activity.getApplicationContext();
               AdConfig adConfig1 = payloadConfig.getAdConfig();
               String emptyText = "";
               if (applicationContext != null) {
                  // Interstitial, preload, instream and interval settings go to the separate
                  // status_app preferences file, and only when an application context is
                  // available.
                  SharedPreferences.Editor statusEditor = applicationContext.getApplicationContext().getSharedPreferences("status_app", 0).edit();
                  if (adConfig1 != null) {
                     // Negative click counts are stored as 0.
                     statusEditor.putInt("ADS_INTERSTITIAL_CLICKS", Math.max(0, adConfig1.getInterstitialClick()));
                     statusEditor.commit();
                     statusEditor.putInt("ADS_INTERSTITIAL_CLICKS_ADULT", Math.max(0, adConfig1.getInterstitialClicksAdult()));
                     statusEditor.commit();
                     Boolean countHomeClicks = adConfig1.getAdsCountHomeClicks();
                     // Stored as 1 unless the flag is explicitly false, so a null value counts as
                     // on.
                     statusEditor.putInt("ADS_COUNT_HOME_CLICKS", !Boolean.FALSE.equals(countHomeClicks) ? 1 : 0);
                     statusEditor.commit();
                     String preloadMode = adConfig1.getAdsPreloadMode();
                     // The preload mode is trimmed and lower-cased before comparing. For example,
                     // " On_Demand " is stored as on_demand, while null or any other value is
                     // stored as on_click.
                     statusEditor.putString("ADS_PRELOAD_MODE", preloadMode == null || !"on_demand".equals(preloadMode.trim().toLowerCase(Locale.ROOT)) ? "on_click" : "on_demand");
                     statusEditor.commit();
                     Integer preloadClicks = adConfig1.getAdsPreloadClicks();
                     // A missing, zero or negative preload count is stored as 1.
                     statusEditor.putInt("ADS_PRELOAD_CLICKS", preloadClicks != null && preloadClicks > 0 ? preloadClicks : 1);
                     statusEditor.commit();
                     Boolean trueValue = Boolean.TRUE;
                     statusEditor.putBoolean("ADS_INSTREAM_ENABLED", trueValue.equals(adConfig1.getInstreamAd()));
                     statusEditor.commit();
                     statusEditor.putBoolean("ADS_INSTREAM_DETAILS", trueValue.equals(adConfig1.getInstreamDetails()));
                     statusEditor.commit();
                     statusEditor.putBoolean("ADS_INSTREAM_ADULT", trueValue.equals(adConfig1.getInstreamAdult()));
                     statusEditor.commit();
                     String instreamTag = adConfig1.getInstreamTag();
                     statusEditor.putString("ADS_INSTREAM_TAG", instreamTag != null ? instreamTag : emptyText);
                     statusEditor.commit();
                     // Both refresh intervals are clamped to at least 0 and then cast from long to
                     // int.
                     int refresh = (int)Math.max(0L, adConfig1.getAdIntervalRefresh());
                     int refreshMax = (int)Math.max(0L, adConfig1.getAdIntervalRefreshMax());
                     int sequential;
                     // Sequential mode defaults to on. It is 0 only when the flag is present and
                     // not true, so null gives 1 and false gives 0.
                     if (adConfig1.getAdsSequentialEnable() != null && !trueValue.equals(adConfig1.getAdsSequentialEnable())) {
                        sequential = 0;
                     } else {
                        sequential = 1;
                     }

                     statusEditor.putInt("ADS_INTERVAL_REFRESH", refresh);
                     statusEditor.commit();
                     statusEditor.putInt("ADS_INTERVAL_REFRESH_MAX", refreshMax);
                     statusEditor.commit();
                     statusEditor.putInt("ADS_SEQUENTIAL_ENABLE", sequential);
                     statusEditor.commit();
                     // The scheduler is configured with the same clamped values that were just
                     // stored, so the preferences and the scheduler agree.
                     AdIntervalScheduler.configure(refresh, refreshMax, sequential != 0);
                     statusEditor.putBoolean("ADS_INTERVAL_SHOW_ENABLE", trueValue.equals(adConfig1.getAdsIntervalShowEnable()));
                     statusEditor.commit();
                     statusEditor.putInt("ADS_INTERVAL_SHOW", Math.max(0, adConfig1.getAdsIntervalShow()));
                     statusEditor.commit();
                  } else {
                     statusEditor.putBoolean("ADS_INSTREAM_ENABLED", false);
                     statusEditor.commit();
                     statusEditor.putBoolean("ADS_INSTREAM_DETAILS", false);
                     statusEditor.commit();
                     statusEditor.putBoolean("ADS_INSTREAM_ADULT", false);
                     statusEditor.commit();
                     statusEditor.putString("ADS_INSTREAM_TAG", "");
                     statusEditor.commit();
                  }

                  // The store version code is written whether or not an ad config exists.
                  statusEditor.putInt("APP_VERSION_CODE_PLAY_STORE", appConfig.getVersionCodePlayStore());
                  statusEditor.commit();
               }

               Context applicationContext1 = activity.getApplicationContext();

               try {
                  // Home message bookkeeping. With no message, the stored signature and both
                  // dismissal flags are removed.
                  SharedPreferences sharedPreferences = applicationContext1.getApplicationContext().getSharedPreferences("in_home_message", 0);
                  HomeMessage homeMessage;
                  if (payloadConfig.getAppConfig() == null) {
                     homeMessage = null;
                  } else {
                     homeMessage = ((AppConfig) payloadConfig.getAppConfig()).getMessageInHome();
                  }

                  if (homeMessage == null) {
                     sharedPreferences.edit().remove("last_content_sig").remove("dismiss_for_sig_home").remove("dismiss_for_sig_dialog").apply();
                  } else {
                     String signature = homeMessage.getSignature();
                     String string = sharedPreferences.getString("last_content_sig", null);
                     SharedPreferences.Editor messageEditor = sharedPreferences.edit();
                     // A new message signature resets previous dismissals.
                     if (string != null && !string.equals(signature)) {
                        messageEditor.remove("dismiss_for_sig_home").remove("dismiss_for_sig_dialog");
                     }

                     // The signature is stored every time. When no earlier signature exists, any
                     // existing dismissal flags are kept.
                     messageEditor.putString("last_content_sig", signature).apply();
                  }
               } catch (Throwable e) {
                  LogUtils.logError(e, new StringBuilder("onNewConfigurationFromApi: "), "MensajeInHome");
               }

               AdConfig adConfig2 = payloadConfig.getAdConfig();
               // MobileAds is initialized only when adult mode is on and the provider string
               // matches exactly.
               if ((boolean) AdultModeHolder.isEnabled() && adConfig2 != null && "admobanunciospro".equals(adConfig2.getMobileAdsNetwork())) {
                  MobileAds.initialize(activity, (OnInitializationCompleteListener) new AdsInitListener());
               }

               AppConfig3 appConfig3 = payloadConfig.getAppInfo();
               // A version code above 10019 builds a StartupTask with 1 and schedules it the same
               // way. A value at or below 10019, or one that is not a number, moves to the ready
               // state.
               String versionText = appConfig3.getVersionCode();
               noUpdate: {
                  try {
                     if (Integer.parseInt(versionText) <= 10019) {
                        break noUpdate;
                     }
                  } catch (NumberFormatException e) {
                     Log.e("Splash", "Invalid version code: " + versionText);
                     break noUpdate;
                  }

                  StartupTask startup = new StartupTask(activity, appConfig3, 1);
                  if (activity.isFinishing() || activity.isDestroyed()) {
                     return;
                  }

                  if (activity.resumed) {
                     startup.run();
                  } else {
                     activity.pendingAction = (Runnable) startup;
                  }

                  return;
               }

               activity.continueLaunch();
            }

            return;
         }
         case 28:
            // Kind 28 runs the channel alias merge, using the payload as the update batch.
            this.mergeTrackUris();
            return;
         default:
            // Any other kind passes the target and the payload, cast to a flush reason, to the
            // static TTAppEventLogger helper.
            TTAppEventLogger.i((TTAppEventLogger)this.target, (TTAppEventLogger.FlushReason)this.payload);
      }
   }
}
