/*
 * Exercises the ad SDK's rewarded and banner ads, its event logger and its consent check inside
 * Robolectric, with a BackendServer on the default port started once for the class. Load results
 * arrive through listeners on the main thread, so each test records them in an AtomicReference.
 * await() then idles the main looper until one is set. The logger tests poll the server's recorded
 * requests or the logger's coroutine Job instead, because that work runs on background threads.
 */
package com.zenvovel.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import com.zenvovel.ads.banner.BannerAd;
import com.zenvovel.ads.consent.ConsentManager;
import com.zenvovel.ads.rewarded.RewardedAd;
import com.zenvovel.ads.rewarded.models.Reward;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import kotlinx.coroutines.Job;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.backend.BackendServer;

/** The SDK's ad requests go to the ad server setting; the stand-in there has no ads (no fill). */
@RunWith(RobolectricTestRunner.class)
public class ZenvovelNoFillTest {
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer().start(BackendServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Polls at most 400 times with 25 ms sleeps, about 10 s in all; on timeout it simply returns,
     * and the caller's assertion then fails on null.
     */
    private static void await(AtomicReference<?> result) throws InterruptedException {
        for (int i = 0; i < 400 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void rewardedAdReportsNoFillAndCannotBeShown() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<AdError> loadError = new AtomicReference<>();
        AtomicReference<AdError> showError = new AtomicReference<>();
        RewardedAd ad = new RewardedAd(activity, "unit-1");
        ad.setListener(new RewardedAd.Listener() {
            public void onRewardedClicked(RewardedAd a) {}
            public void onRewardedCompleted(RewardedAd a, Reward r) {}
            public void onRewardedDismissed(RewardedAd a) {}
            // Only the two failure callbacks record anything; the others stay empty because no ad
            // can load.
            public void onRewardedFailedToLoad(RewardedAd a, AdError e) { loadError.set(e); }
            public void onRewardedFailedToShow(RewardedAd a, AdError e) { showError.set(e); }
            public void onRewardedImpression(RewardedAd a) {}
            public void onRewardedLoaded(RewardedAd a) {}
            public void onRewardedRevenuePaid(RewardedAd a, RevenueData d) {}
            public void onRewardedShown(RewardedAd a) {}
        });
        ad.loadAd();
        await(loadError);
        assertEquals(AdError.NO_FILL, loadError.get());
        // After a no fill no ad is held, so the show below cannot succeed.
        assertFalse(ad.isAvailable());
        ad.showAd();
        // This is checked without waiting, because showAd with nothing loaded reports the failure
        // through onRewardedFailedToShow before it returns.
        assertEquals(AdError.NO_FILL, showError.get());
    }

    @Test
    public void bannerRequestsItsAdOnceAttachedAndStaysEmpty() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<AdError> loadError = new AtomicReference<>();
        BannerAd banner = new BannerAd(activity);
        banner.setAdUnitId("banner-1");
        banner.setListener(new BannerAd.Listener() {
            public void onBannerClicked(BannerAd a) {}
            public void onBannerFailedToLoad(BannerAd a, AdError e) { loadError.set(e); }
            public void onBannerImpression(BannerAd a) {}
            public void onBannerLoaded(BannerAd a) {}
            public void onBannerRevenuePaid(BannerAd a, RevenueData d) {}
        });
        // Attaching the banner to the window is what starts its request, so no load call is made
        // here.
        activity.setContentView(banner);
        await(loadError);
        assertEquals(AdError.NO_FILL, loadError.get());
        // A failed load adds no child views.
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void aTrackingFetchThatFailsOfflineDoesNotCrashTheApp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Throwable> uncaught = new AtomicReference<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // The logger's fetch runs off the test thread, so a crash there would reach only the
        // default handler; the handler is swapped here to record it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.set(e));
        try {
            // Nothing listens on port 1, so the fetch fails as it does offline.
            EventLogger.INSTANCE.logAdFailure(new AdResult(Collections.emptyList(), "offline-request", null,
                    "http://127.0.0.1:1/fail"), activity, null);
            // The logger's coroutine scope has a Job, and while any child of it is still running,
            // the failed fetch has not finished.
            Job logger = EventLogger.INSTANCE.getCoroutineContext().get(Job.Key);
            // Waits up to 200 × 25 ms, about 5 s.
            for (int i = 0; i < 200 && logger.getChildren().iterator().hasNext(); i++) Thread.sleep(25);
            assertFalse(logger.getChildren().iterator().hasNext());
        } finally {
            // The previous handler is restored before the assertion, so a failure here does not
            // leave the recorder in place for other tests.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        assertNull(uncaught.get());
    }

    @Test
    public void anImpressionIsPostedToTheImpressionEventUrl() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the request id and the impression URL are set, and the URL sits under the server's
        // base URL.
        AdResponse ad = new AdResponse("impression-request", null, null, null, null, null, null, null, null, null,
                null, server.baseUrl() + "impression", null, null, null);
        EventLogger.INSTANCE.logImpression(ad, activity, null, null);
        // The server records headers by request path without the leading slash, so this key shows
        // that the impression request arrived; it is polled for up to 5 s.
        for (int i = 0; i < 200 && !server.requestHeaders.containsKey("rest-api/impression"); i++) Thread.sleep(25);
        assertTrue(server.requestHeaders.containsKey("rest-api/impression"));
    }

    @Test
    public void consentWithdrawnInTheConsentPlatformStopsDataCollection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences cmp = PreferenceManager.getDefaultSharedPreferences(activity);
        // The IAB TCF values are kept in the default shared preferences, where the consent
        // platform writes them.
        cmp.edit().putString("IABTCF_TCString", "granted").putString("IABTCF_PurposeConsents", "1").commit();
        ConsentManager.requestIfRequired(activity);
        assertTrue(ConsentManager.canCollectData(activity));
        // requestIfRequired is not called again, so canCollectData has to read the stored values
        // each time it is asked.
        cmp.edit().putString("IABTCF_TCString", "withdrawn").putString("IABTCF_PurposeConsents", "0").commit();
        assertFalse(ConsentManager.canCollectData(activity));
    }
}
