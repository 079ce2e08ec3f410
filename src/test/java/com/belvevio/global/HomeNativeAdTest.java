/*
 * Tests the home feed's native ad row with native ads switched on in the configuration. The first
 * test lets the ad request come back with no fill. It checks that the native backoff starts, no ad
 * is kept, movies still load, and the bound ad row is hidden. The second test saves an active
 * subscription between the start screen and the main shell, and checks that the feed then has no
 * ad row at all.
 */
package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.fragments.HomeFragment;
import com.belvevio.global.utils.ads.AdsBackoffGate;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import unnamed.AdProvider;
import unnamed.HomeAdapter;
import unnamed.PlanInfo;

/** J42: the home feed's native ad row (config native_home); the ad network answers no fill. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class HomeNativeAdTest extends ReturningUserTest {
    /**
     * View type the adapter gives the ad row; the subscriber test expects indexOfViewType to
     * return -1 when the feed holds no row of this type.
     */
    private static final int NATIVE_ROW = 10;
    @Before
    public void configure() throws Exception {
        server.config("ads_config.native_home", true);
        server.config("ads_config.ads_enable", "1");
        // Reporting a success for the native format first means a positive remainingMs seen later
        // can only come from this test's own empty ad request, not from an earlier test.
        AdsBackoffGate.onSuccess(AdsBackoffGate.Format.NATIVE);
    }

    @Test
    public void noFillCollapsesTheAdRowAndTheFeedShowsWithoutIt() throws Exception {
        MainActivity main = MainActivityTest.startFromSplash();
        HomeAdapter feed = ((HomeFragment) main.homeFragment).homeAdapter;
        assertTrue(feed.nativeAdsEnabled);
        // Both conditions must hold before asserting: the backoff has started, which marks the
        // failed ad request, and the movies have arrived.
        SplashScreenActivityTest.waitFor(() -> AdsBackoffGate.remainingMs(AdsBackoffGate.Format.NATIVE) > 0 && !feed.latestMovies.isEmpty(), false);
        assertTrue(AdsBackoffGate.remainingMs(AdsBackoffGate.Format.NATIVE) > 0);
        assertNull(feed.nativeAd);
        assertFalse(feed.latestMovies.isEmpty());
        // The row as the list binds it when it scrolls into view.
        RecyclerView list = ((HomeFragment) main.homeFragment).recyclerView;
        int row = feed.indexOfViewType(NATIVE_ROW);
        // The ad row is created and bound by hand, as the RecyclerView would do on scrolling,
        // because it need not be laid out on screen during the test.
        RecyclerView.ViewHolder holder = feed.createViewHolder(list, NATIVE_ROW);
        feed.bindViewHolder(holder, row);
        assertEquals(View.GONE, holder.itemView.getVisibility());
    }

    @Test
    public void aSubscriberGetsNoAdRow() throws Exception {
        SplashScreenActivity splash = org.robolectric.Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        SplashScreenActivityTest.waitFor(() -> org.robolectric.Shadows.shadowOf(splash).peekNextStartedActivity() != null, true);
        // The subscription is saved after the start screen has finished but before the shell is
        // built, so the shell reads it when it creates the feed.
        new AdProvider(splash, 0).saveSubscription(new Gson().fromJson("{\"status\":\"active\"}", PlanInfo.class));
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class,
                org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity()).setup().get();
        HomeAdapter feed = ((HomeFragment) main.homeFragment).homeAdapter;
        assertFalse(feed.nativeAdsEnabled);
        assertEquals(-1, feed.indexOfViewType(NATIVE_ROW));
    }
}
