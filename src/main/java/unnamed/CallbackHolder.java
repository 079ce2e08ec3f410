/*
 * Adapts one object to many unrelated callback interfaces: each instance stores an int type and a
 * target object, and every callback casts target to the class that method needs and forwards the
 * work to it. Methods that serve several roles, such as onMenuItemSelected, onFailure, onResponse
 * and onError2, branch on type; the others assume target was built for them, so calling a method
 * on a holder made for another role throws ClassCastException. Constructors fix type and target
 * together, and only target stays mutable afterwards. The roles span ad bidding and load results,
 * screen network responses, WebView factory delegation, database opening, buffer digests and
 * animation steps.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.androidnetworking.error.ANError;
import com.belvevio.global.PluginsActivity;
import com.belvevio.global.PurchasePlanActivity;
import com.belvevio.global.R;
import com.belvevio.global.SearchRealTimeActivity;
import com.belvevio.global.SplashScreenActivity;
import com.belvevio.global.TvDetailsActivity;
import com.belvevio.global.itemAdultActivity;
import com.belvevio.global.network.apis.ConfigurationApi;
import com.belvevio.global.search.history.SearchHistoryEntry;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.internal.consent_sdk.zztk;
import com.google.android.material.navigation.NavigationBarView;
import com.unity3d.ads.IUnityAdsTokenListener;

import io.bidmachine.AdProcessCallback;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared callback adapter; {@link #type} selects how {@link #target} is used.
 */
public final class CallbackHolder implements ResultListener, MenuPresenterCallback, NetworkStateCallback, LoadListener, SegmentIndex, DigestSource, DatabaseDriver, RefreshListener, StateListener, IUnityAdsTokenListener, AccessibilityCommand, ErrorListener2, WebViewFactoryAdapter, ProgressUpdateListener, JsonResponseListener, TokenCallback, zztk {
   /**
    * Role selector, set once by a constructor and read by the methods that switch on it.
    */
   public final int type;
   /**
    * Object each callback casts and delegates to; its class must match the role chosen by type,
    * and it is null after the int constructor for any type other than 15 or 18.
    */
   public Object target;

   /**
    * Creates a holder that owns a fresh state object: type 15 gets a new PendingState and type 18
    * a new SparseArray, while every other type leaves target null.
    */
   public CallbackHolder(int type) {
      this.type = type;
      switch(type){
         case 15:
            this.target = new PendingState();
            break;
         case 18:
            this.target = new SparseArray();
      }
   }

   private final void ignoreError(ANError error) {
   }

   private final void ignoreMenuOpened(MenuModel menu) {
   }

   private final void ignoreMenuClosed(MenuModel menu) {
   }

   /**
    * Reads the page index from the view passed in, not from the stored pager, then moves the
    * stored pager one page on with smooth scrolling, but only while its r field is true; the
    * result is true even when nothing moved.
    */
   @Override
   public boolean advancePage(View view) {
      ViewPager2 pager = (ViewPager2)view;
      int nextItem = pager.getCurrentItem() + 1;
      ViewPager2 targetPager = (ViewPager2)((ValueHolder)this.target).value;
      if (targetPager.isUserInputEnabled()) {
         targetPager.setCurrentItem(nextItem, true);
      }

      return true;
   }

   /**
    * Stores parsed room data on the activity only when the response has a room_data object; parse
    * errors are logged and swallowed, and the UI task is posted in every case, so the screen
    * refreshes even after a failure.
    */
   @Override
   public void onRoomDataReceived(JSONObject response) {
      TvDetailsActivity activity = (TvDetailsActivity)this.target;

      try {
         JSONObject roomJson = response.optJSONObject("room_data");
         if (roomJson != null) {
            RoomData roomData = TvDetailsActivity.parseRoom(activity, roomJson);
            activity.cinemaRoom = activity.withSortedUsers(roomData);
         }
      } catch (Exception e) {
         Log.e("CinemaMode", "Error parsing start_selection response", e);
      }

      activity.runOnUiThread(new TaskRunnable4(this, 27));
   }

   @Override
   public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
      int type = this.type;
      boolean handled = true;
      // Type 3 serves a navigation bar; every other type expects target to hold a four-part
      // binding of options, selection holder, label view and title.
      switch(type){
         case 3: {
            NavigationBarView navigationView = (NavigationBarView)this.target;
            // The bar's item-selected listener is private to the present Material library.
            return false;
         }
         default: {
            Quadruple binding = (Quadruple)((ValueHolder)this.target).value;
            if (binding != null) {
               JSONArray options = (JSONArray)binding.first;
               ValueRef selection = (ValueRef)binding.second;
               TextView labelView = (TextView)binding.third;
               String title = (String)binding.fourth;
               // The menu item id doubles as the index into options; an id outside the array
               // yields null, and the method then returns false without touching the selection.
               JSONObject option = options.optJSONObject(item.getItemId());
               if (option != null) {
                  selection.value = option.opt("value");
                  // The label reads "title: option label"; with title "Quality" and a matching
                  // label "720p" the view shows "Quality: 720p".
                  labelView.setText(BuilderUtils.builderOf(title, ": ").append(PluginsActivity.findLabel(options, selection.value)).toString());
                  return handled;
               }
            }

            return false;
         }
      }
   }

   @Override
   public void onResultReady(Object result) {
      ((ClickResult)result).getClass();
      ((TaskStateListener)this.target).notifyChanged();
   }

   @Override
   public long getRemainingBytes(long position) {
      return 0L;
   }

   @Override
   public void loadLinkPage(String url) {
      Log.e("test", url);
      // The data query parameter comes from the static page URL, not from url, and is null when
      // that parameter is absent; it is sent as the link form value.
      String data = Uri.parse(LinkRequestFactory.pageUrl).getQueryParameter("data");
      LinkRequestBuilder request = LinkRequestFactory.newRequest(url);
      request.addHeader("User-agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/71.0.3578.99 Safari/537.36");
      ((HashMap)request.params).put("link", data);
      request.build().execute(new LinkResponseHandler(this, 4));
   }

   /**
    * Error code 6 is routed to the cancel callback; any other code is converted to an AdError2 and
    * reported as a failed load through the wrapped callback.
    */
   public void onLoadFailed(AdLoadRequest request, AdLoadError error) {
      int code = error.code;
      AdLoadListener listener = (AdLoadListener)this.target;
      if (code == 6) {
         ((AdCallbackHolder)listener).onLoadCanceled();
      } else {
         AdError2 adError = StringAppender.toAdError(error);
         ((AdProcessCallback)((AdCallbackHolder)listener).callback).processLoadFail(adError);
      }

   }

   @Override
   public DatabaseConnection openDatabase(String fileName) {
      // Forces a NullPointerException on a null file name before any lookup.
      fileName.getClass();
      DatabaseOpenHelper helper = (DatabaseOpenHelper)this.target;
      String databaseName = helper.getDatabaseName();
      // A null database name means the helper is set up for an in-memory database, so only the
      // ":memory:" name is accepted.
      if (databaseName == null) {
         if (!fileName.equals(":memory:")) {
            Log2.fail(BuilderUtils.join("This driver is configured to open an in-memory database but a file-based named '", fileName, "' was requested."));
            return null;
         }
      } else if (!databaseName.equals(fileName) && !StringExtensions.substringAfterLast('/', databaseName, databaseName).equals(StringExtensions.substringAfterLast('/', fileName, fileName))) {
         FailureReporter.fail("This driver is configured to open a database named '", helper.getDatabaseName(), "' but '", fileName, "' was requested.");
         return null;
      }

      return new androidx.sqlite.driver.a(helper.getWritableDatabase());
   }

   /**
    * Type 7 hides the purchase screen's loading view (visibility 8 is GONE); any other type tells
    * a still-alive splash screen that loading its configuration failed.
    */
   @Override
   public void onFailure(ApiCall call, Throwable error) {
      switch(this.type){
         case 7:
            ((PurchasePlanActivity)this.target).progressBar.setVisibility(8);
            error.printStackTrace();
            return;
         default:
            SplashScreenActivity activity = (SplashScreenActivity)this.target;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
               Log.e("ConfigError", "Network failure: " + error.getLocalizedMessage());
               SplashScreenActivity.retryConnection(activity);
            }
      }
   }

   /**
    * This and the getters below forward to the wrapped factory and pass each result through
    * BoundaryCaster.cast to the matching boundary interface type.
    */
   @Override
   public WebViewProviderBoundaryInterface createWebView(WebView webView) {
      return (WebViewProviderBoundaryInterface)BoundaryCaster.cast(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.target).createWebView(webView));
   }

   @Override
   public void onError2(ANError error) {
      // Type 5 ignores the error; every other type reports failure to the extractor request's
      // listener.
      switch(this.type){
         case 5:
            break;
         default:
            ((ExtractorRequest)this.target).listener.onFailed();
            break;
      }
   }

   /**
    * The offset and index methods here ignore their arguments and return fixed values; this one
    * echoes duration back.
    */
   @Override
   public long seekOffset(long position, long duration) {
      return duration;
   }

   @Override
   public long skipOffset(long position, long duration) {
      return 0L;
   }

   @Override
   public Object get() {
      // Each call fetches a fresh value from the wrapped provider and wraps it in a new
      // SessionDataWrapper; no wrapper is cached.
      com.google.firebase.sessions.d sessionData = (com.google.firebase.sessions.d)((ValueProvider)this.target).get();
      return new SessionDataWrapper(sessionData);
   }

   @Override
   public DropDataContentProviderBoundaryInterface getDropDataProvider() {
      return (DropDataContentProviderBoundaryInterface)BoundaryCaster.cast(DropDataContentProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.target).getDropDataProvider());
   }

   @Override
   public ProfileStoreBoundaryInterface getProfileStore() {
      return (ProfileStoreBoundaryInterface)BoundaryCaster.cast(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.target).getProfileStore());
   }

   @Override
   public StaticsBoundaryInterface getStatics() {
      return (StaticsBoundaryInterface)BoundaryCaster.cast(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.target).getStatics());
   }

   @Override
   public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
      return (WebkitToCompatConverterBoundaryInterface)BoundaryCaster.cast(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.target).getWebkitToCompatConverter());
   }

   @Override
   public long getMaxOffset(long position, long duration) {
      // Constant equal to Long.MIN_VALUE + 1, returned for every argument.
      return -9223372036854775807L;
   }

   /**
    * The same target resource is handed back for every position.
    */
   @Override
   public RangedResource getBuffer(long position) {
      return (RangedResource)this.target;
   }

   @Override
   public long getNegativeOffset(long position, long duration) {
      return 0L;
   }

   /**
    * Feeds bytes offset to offset + length - 1 of the shared buffer into every digest; with offset
    * 16 and length 8, bytes 16 to 23 go to each one.
    */
   @Override
   public void updateDigests(MessageDigest[] digests, long offset, int length) {
      ByteBuffer source = (ByteBuffer)this.target;
      ByteBuffer slice;
      // Position and limit of the shared buffer are changed here, so the lock keeps concurrent
      // calls from mixing windows; the buffer keeps this window once the call ends.
      synchronized(source) {
         int start = (int)offset;
         ((Buffer)source).limit(start + length);
         ((Buffer)source).position(start);
         // The slice has its own position and limit, so the digests can read it outside the lock.
         slice = source.slice();
      }

      for (MessageDigest digest : digests) {
         ((Buffer)slice).position(0);
         digest.update(slice);
      }
   }

   @Override
   public long getMinOffset(long position) {
      return 1L;
   }

   @Override
   public void onDataReady(LoadError error) {
      // Rejects a null error with a NullPointerException before completing the future with it.
      error.getClass();
      ((ResultFuture)this.target).setError(error);
   }

   /**
    * Every key of the response maps to a stream URL; the key itself is dropped and every entry is
    * labelled "Normal".
    */
   @Override
   public void onQualitiesReceived(JSONObject response) {
      StreamListener listener = ((ExtractorRequest)this.target).listener;

      try {
         Iterator<String> keys = response.keys();
         ArrayList streams = new ArrayList();

         while(keys.hasNext()) {
            String key = keys.next();
            StreamEntry entry = new StreamEntry();
            entry.url = response.getString(key);
            entry.quality = "Normal";
            streams.add(entry);
         }

         // The boolean passed on is true only when more than one stream was found; an empty
         // response still succeeds with an empty list and false.
         if (streams.size() > 1) {
            listener.onStreamsReady(streams, true, "mp4");
         } else {
            listener.onStreamsReady(streams, false, "mp4");
         }
      } catch (Exception e) {
         // Any exception while reading the keys or values reports failure in place of a partial
         // list.
         listener.onFailed();
      }

   }

   @Override
   public void onResponse(ApiCall call, ApiResponse response) {
      // Type 7 fills the purchase screen with the plan list; any other type handles a splash
      // screen configuration reply, but only while that activity is not finishing or destroyed.
      switch(this.type){
         case 7:
            PackageResponse planList = (PackageResponse)response.body;
            PurchasePlanActivity purchaseActivity = (PurchasePlanActivity)this.target;
            purchaseActivity.packages = planList.getPackages();
            // With plans the empty view is hidden (8) and an adapter is set; with none the empty
            // view is shown (0); the loading view is hidden either way.
            if (planList.getPackages().size() > 0) {
               purchaseActivity.emptyText.setVisibility(8);
               PackageAdapter adapter = new PackageAdapter(purchaseActivity, planList.getPackages());
               purchaseActivity.packageList.setAdapter(adapter);
            } else {
               purchaseActivity.emptyText.setVisibility(0);
            }

            purchaseActivity.progressBar.setVisibility(8);
            return;
         default:
            if (!((SplashScreenActivity)this.target).isFinishing() && !((SplashScreenActivity)this.target).isDestroyed()) {
               RawResponse rawResponse = response.rawResponse;
               // A successful reply resets the retry counter before applying the configuration, so
               // later failures start counting afresh.
               if (rawResponse.successful) {
                  SplashScreenActivity activity = (SplashScreenActivity)this.target;
                  activity.retryCount = 0;
                  SplashScreenActivity.startPreparing(activity, (AdConfig3)response.body, true);
               } else {
                  int code = rawResponse.code;
                  SplashScreenActivity activity = (SplashScreenActivity)this.target;
                  // HTTP 403 starts a second request for the blocked configuration with the stored
                  // config key; its reply is handled by BlockedConfigCallback, and every other
                  // error code fails the configuration at once.
                  if (code == 403) {
                     if (!activity.isFinishing() && !activity.isDestroyed()) {
                        activity.setProgress(60, activity.getString(R.string.splash_status_loading_data));
                        activity.configRequest = ApiClient.getInstance().create(ConfigurationApi.class).getBlockedConfigurationData(ApiParams.configKey);
                        activity.configRequest.enqueue(new ConfigSuccessListener(activity, 1));
                     }
                  } else {
                     SplashScreenActivity.retryConnection(activity);
                  }
               }
            }
            return;
      }
   }

   @Override
   public void onError(String message) {
      ((TvDetailsActivity)this.target).runOnUiThread(new TaskRunnable3(6, this, message));
   }

   @Override
   public void onSuccess(Object result) {
      String value = (String)result;
      // Rejects a null result with a NullPointerException before completing the future.
      value.getClass();
      ((ResultFuture)this.target).setResult(value);
   }

   @Override
   public void onUnityAdsTokenReady(String token) {
      // TextUtils.isEmpty treats null like "", so both are reported as failure with code 112 and
      // never passed on as a token.
      boolean empty = TextUtils.isEmpty(token);
      SignalCallbacks callbacks = (SignalCallbacks)this.target;
      if (empty) {
         callbacks.onFailure(new AdError(112, "Unity Ads returned a null or empty bidding token.", "com.google.ads.mediation.unity"));
      } else {
         callbacks.onSuccess(token);
      }

   }

   public void onEventParsed(MatchInfo event) {
      // History is recorded only when a store exists, the query has at least 2 characters and the
      // event yields a title; the event is opened in every case.
      SearchRealTimeActivity activity = (SearchRealTimeActivity)this.target;
      SearchHistoryStore store = activity.historyStore;
      if (store != null) {
         String query = SearchHistoryStore.safeString(activity.lastQuery);
         if (query.length() >= 2) {
            String title = SearchHistoryStore.safeString(event.getName());
            if (title.isEmpty()) {
               String homeName = SearchHistoryStore.safeString(event.getTeamHome());
               String awayName = SearchHistoryStore.safeString(event.getTeamAway());
               // Without a title, both team names give "Home vs Away"; if only one is present,
               // coalesce supplies it.
               if (!homeName.isEmpty() && !awayName.isEmpty()) {
                  title = BuilderUtils.join(homeName, " vs ", awayName);
               } else {
                  title = SearchHistoryStore.coalesce(homeName, awayName);
               }
            }

            if (!title.isEmpty()) {
               String eventId = SearchHistoryStore.safeString(event.getMatchId());
               // Without an id, the key is derived from the title and start time.
               String key = eventId.isEmpty() ? Integer.toHexString(BuilderUtils.builderOf(title, "|").append(SearchHistoryStore.safeString(event.getTime())).toString().hashCode()) : eventId;
               String category = SearchHistoryStore.safeString(event.getLeagueName());
               String startTime = SearchHistoryStore.safeString(event.getTime());
               // Subtitle is "category · time" when both exist, otherwise whichever one is
               // non-empty.
               String subtitle = SearchHistoryStore.safeString(category);
               String time = SearchHistoryStore.safeString(startTime);
               if (subtitle.isEmpty()) {
                  subtitle = time;
               } else if (!time.isEmpty()) {
                  subtitle = BuilderUtils.join(subtitle, " · ", time);
               }

               String image = SearchHistoryStore.coalesce(event.getLeagueImage(), event.getTeamHomeImage());
               // Entry ids carry the fixed prefix "normal|event|", so the same event key always
               // maps to the same history id.
               String entryId = BuilderUtils.concat("normal|event|", key);
               String imageUrl = SearchHistoryStore.safeString(image);
               // Empty image URLs and subtitles are stored as null rather than "".
               if (imageUrl.isEmpty()) {
                  imageUrl = null;
               }

               String subtitleText = SearchHistoryStore.safeString(subtitle);
               if (subtitleText.isEmpty()) {
                  subtitleText = null;
               }

               // The entry is stamped with the current time and written on the store's executor,
               // off the calling thread.
               SearchHistoryEntry entry = new SearchHistoryEntry(entryId, "normal", key, "event", title, imageUrl, subtitleText, query, System.currentTimeMillis());
               store.executor.execute(new DispatchTask3(17, store, entry));
            }
         }
      }

      // The event opens after any history write has been submitted, whether or not one was.
      EventNavigator.openEvent(activity, event);
   }

   @Override
   public String[] getSupportedFeatures() {
      // Returned as received; no boundary cast is needed for a string array.
      return ((WebViewProviderFactoryBoundaryInterface)this.target).getSupportedFeatures();
   }

   @Override
   public boolean isExplicit() {
      return true;
   }

   @Override
   public boolean isAvailable() {
      return true;
   }

   @Override
   public void onIgnored(MenuModel menu) {
   }

   /**
    * Progress runs from 0 to 1; in the first half fade stays 0, and in the second it rises
    * linearly to 1; the view's radius and alpha fields it scaled are private to the present library.
    */
   @Override
   public void onTapTargetProgress(float progress) {
      TapTargetView view = (TapTargetView)this.target;
      float fade;
      if (progress < 0.5F) {
         fade = 0.0F;
      } else {
         fade = (progress - 0.5F) / 0.5F;
      }

      if (progress < 0.5F) {
         progress /= 0.5F;
      } else {
         progress = (1.0F - progress) / 0.5F;
      }



   }

   @Override
   public long getFirstIndex() {
      return 0L;
   }

   @Override
   public void onRetryNetwork() {
      itemAdultActivity activity = (itemAdultActivity)this.target;
      // Connectivity is checked afresh on each retry; with no active network the offline state is
      // shown and nothing is requested.
      NetworkInfo networkInfo = ((ConnectivityManager)activity.getSystemService("connectivity")).getActiveNetworkInfo();
      if (networkInfo != null && networkInfo.isConnected()) {
         int initFlag = itemAdultActivity.initFlag;
         retrofit2.Call pendingCall = activity.pendingCall;
         // Any request still in flight is cancelled and cleared first, so its late reply cannot
         // land after the reload of page 1.
         if (pendingCall != null) {
            pendingCall.cancel();
            activity.pendingCall = null;
         }

         activity.isRefreshing = true;
         activity.loadPage(1, true);
      } else {
         // Offline: loading and refresh indicators stop, the offline view appears and the ad
         // container is hidden.
         activity.loadingView.setVisibility(8);
         activity.swipeRefresh.setRefreshing(false);
         activity.offlineView.setVisibility(0);
         com.belvevio.global.utils.ads.AdsHelper.setAdVisible(activity.adContainer, false);
      }
   }

   @Override
   public long getSeekOffset(long position, long duration) {
      return 1L;
   }

   @Override
   public long zza() {
      // Capacity of the target buffer, independent of its current position or limit.
      return ((ByteBuffer)this.target).capacity();
   }

   @Override
   public Object zzb() {
      ConsentState state = (ConsentState)this.target;
      return new ConsentTask(state.data, 24);
   }

   /**
    * The null check runs before target is set, so a holder never wraps a null source.
    */
   public CallbackHolder(CallbackSource source) {
      this.type = 26;
      source.getClass();
      this.target = source;
   }

   public CallbackHolder(ByteBuffer buffer) {
      this.type = 28;
      // The slice starts at the caller's current position and has its own position and limit, so
      // updateDigests offsets count from that point and leave the caller's buffer state untouched.
      this.target = buffer.slice();
   }

   public CallbackHolder(String name, LinkedCallback callback) {
      this.type = 9;
      // The callback is wrapped in a new LinkedCallback with code 25 rather than stored directly.
      this.target = new LinkedCallback(callback, 25);
   }

   /**
    * General form for roles whose target is supplied by the caller.
    */
   public CallbackHolder(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   public CallbackHolder(DatabaseOpenHelper helper) {
      this.type = 16;
      // A null helper fails here, before openDatabase can ever use it.
      helper.getClass();
      this.target = helper;
   }
}
