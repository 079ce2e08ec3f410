/*
 * Checks AdsManager's interstitial pacing and the banner loader against an ad network that returns
 * no fill, reading each outcome from AdsBackoffGate's remaining wait. Every test starts with ads
 * enabled, an interstitial unit stored and an empty backoff. The gate and the click count are
 * shared across tests, so setUp resets them.
 */
package com.belvevio.global.utils.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdBannerLoader;
import unnamed.AdConfig3;
import unnamed.AdCooldownTracker;
import unnamed.AdProvider;
import unnamed.ApiParams;
import unnamed.PlanInfo;

/** J42: interstitial pacing (AdsManager) and banners; the stand-in answers no fill and the app backs off. */
@RunWith(RobolectricTestRunner.class)
public class AdsRulesTest {
    private static final AdsBackoffGate.Format FORMAT = AdsBackoffGate.Format.INTERSTITIAL;
    private Activity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = activity.getSharedPreferences("status_app", 0);
        prefs.edit().putBoolean("ADS_ENABLED", true).putString("ADMOB_INTERSTITIAL", "unit").commit();
        ApiParams.remoteFlag = true;
        AdCooldownTracker.configure(30, 300, false);
        // Clears any interstitial backoff that an earlier test left on the shared gate.
        AdsBackoffGate.onSuccess(FORMAT);
        // Every-1 pacing leaves AdsManager's shared click count at 0 for each test.
        clicks(1, 1);
        // The every-1 load made by clicks may itself fail and back off, so the gate is cleared
        // again.
        AdsBackoffGate.onSuccess(FORMAT);
    }

    /**
     * Stores the pacing (one load every `every` actions), makes count prepareAds calls, then idles
     * the main looper so the no-fill callbacks posted there run before the caller asserts.
     */
    private void clicks(int every, int count) {
        prefs.edit().putInt("ADS_INTERSTITIAL_CLICKS", every).commit();
        for (int i = 0; i < count; i++) {
            AdsManager.instance.prepareAds(activity, false);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everySecondActionLoadsAndNoFillStartsTheBackoff() {
        // With every set to 2, the first action only counts, so no request is made and no wait
        // starts; the second one loads, gets no fill and starts a wait of at most 30 s.
        clicks(2, 1);
        assertEquals(0, AdsBackoffGate.remainingMs(FORMAT));
        clicks(2, 1);
        long first = AdsBackoffGate.remainingMs(FORMAT);
        assertTrue(first > 0 && first <= 30_000);
        // A further failure doubles the wait; a success clears it.
        AdsBackoffGate.onFailure(FORMAT);
        assertTrue(AdsBackoffGate.remainingMs(FORMAT) > 30_000);
        AdsBackoffGate.onSuccess(FORMAT);
        assertEquals(0, AdsBackoffGate.remainingMs(FORMAT));
    }

    @Test
    public void bannerNoFillHidesItsContainer() {
        AdsBackoffGate.onSuccess(AdsBackoffGate.Format.BANNER);
        // Only a banner unit id is stored, which gives AdBannerLoader a unit to request.
        new AdProvider(activity, 0).saveConfiguration(new Gson().fromJson("{\"ads_config\":{\"admob_banner_ads_id\":\"b\"}}", AdConfig3.class));
        FrameLayout container = new FrameLayout(activity);
        AdBannerLoader.load(activity, container);
        // The ad view is added at once; the no-fill reply arrives only when the looper runs.
        assertEquals(1, container.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
        assertTrue(AdsBackoffGate.remainingMs(AdsBackoffGate.Format.BANNER) > 0);
    }

    @Test
    public void noLoadWhenAdsAreOff() {
        // With ads off no request is made, so no failure can start a backoff.
        prefs.edit().putBoolean("ADS_ENABLED", false).commit();
        clicks(1, 1);
        assertEquals(0, AdsBackoffGate.remainingMs(FORMAT));
    }

    @Test
    public void noLoadWithAnActiveSubscription() {
        // A stored active subscription also stops the request, so the wait stays at 0.
        new AdProvider(activity, 0).saveSubscription(new Gson().fromJson("{\"status\":\"active\"}", PlanInfo.class));
        clicks(1, 1);
        assertEquals(0, AdsBackoffGate.remainingMs(FORMAT));
    }
}
