/*
 * Drives the application's AppOpenAdManager directly. With ads enabled, a load goes out, ends in
 * no fill once the looper runs, and backs off; a stored active subscription keeps it from loading
 * at all.
 */
package com.belvevio.global.utils.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.belvevio.global.utils.MyAppClass;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdProvider;
import unnamed.ApiParams;
import unnamed.PlanInfo;

/** J42: the application's app-open ad (MyAppClass loads it at start): no fill, or none at all for subscribers. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    private MyAppClass app;
    private AppOpenAdManager manager;

    @Before
    public void setUp() {
        // The cast holds because the tests' application class extends MyAppClass, and the manager
        // is the one that class built at start.
        app = (MyAppClass) RuntimeEnvironment.getApplication();
        manager = app.appOpenAdManager;
        // Clears any app-open backoff left by the start-up load or by an earlier test.
        AdsBackoffGate.onSuccess(AdsBackoffGate.Format.APP_OPEN);
        app.getSharedPreferences("status_app", Context.MODE_PRIVATE).edit().putBoolean("ADS_ENABLED", true).commit();
        ApiParams.remoteFlag = true;
    }

    @Test
    public void aStartWithAdsOnEndsInNoFillAndBacksOff() {
        manager.loadAd();
        // isLoadingAd is set before the request answers; the failure callback clears it only once
        // the main looper is idled.
        assertTrue(manager.isLoadingAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isLoadingAd);
        assertFalse(manager.isShowPending);
        assertTrue(AdsBackoffGate.remainingMs(AdsBackoffGate.Format.APP_OPEN) > 0);
    }

    @Test
    public void aSubscriberGetsNoAppOpenAd() {
        new AdProvider(app, 0).saveSubscription(new Gson().fromJson("{\"status\":\"active\"}", PlanInfo.class));
        manager.loadAd();
        // The subscription check ends loadAd before any request, so neither loading nor a backoff
        // follows.
        assertFalse(manager.isLoadingAd);
        assertEquals(0, AdsBackoffGate.remainingMs(AdsBackoffGate.Format.APP_OPEN));
    }
}
