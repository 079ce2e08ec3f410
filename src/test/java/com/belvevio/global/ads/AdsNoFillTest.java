/*
 * Tests the app's ad callers with ads switched on by adsOn, which sets ADS_ENABLED in the
 * status_app preferences and sets ApiParams.remoteFlag. The native test starts a BackendServer on
 * its default port and creates a TaskHandle for an empty slot. It then polls until AdsBackoffGate
 * reports a native backoff and expects the slot to be hidden. The rewarded test checks that
 * isRewardedEnabled needs the ads switch on and no rewarded backoff running.
 */
package com.belvevio.global.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.belvevio.global.utils.ads.AdsBackoffGate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;
import unnamed.ApiParams;
import unnamed.TaskHandle;

/** J42: the app's ad callers under its ads rules; the Zenvovel ad server (stand-in) answers no fill. */
@RunWith(RobolectricTestRunner.class)
public class AdsNoFillTest {
    private BackendServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    private static void adsOn() {
        // Sets the stored switch and the remote flag together; the rewarded test later clears only
        // the stored switch to show that it alone can turn ads off.
        RuntimeEnvironment.getApplication().getSharedPreferences("status_app", 0).edit().putBoolean("ADS_ENABLED", true).commit();
        ApiParams.remoteFlag = true;
    }

    @Test
    public void nativeSlotAsksTheSdkAndTakesItsNoFillBranch() throws Exception {
        server = new BackendServer().start(BackendServer.DEFAULT_PORT);
        adsOn();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout slot = new FrameLayout(activity);
        TaskHandle handle = TaskHandle.create(activity, slot);
        // Polls up to 100 times at 50 ms each, about 5 s, idling the main looper each round so
        // callbacks posted there run; it stops as soon as a native backoff appears.
        for (int i = 0; i < 100 && AdsBackoffGate.remainingMs(AdsBackoffGate.Format.NATIVE) == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no fill starts the native backoff", AdsBackoffGate.remainingMs(AdsBackoffGate.Format.NATIVE) > 0);
        assertEquals(View.GONE, slot.getVisibility());
        handle.destroy();
    }

    @Test
    public void rewardedAdsStopWithAdsOffOrWhileBackingOff() {
        adsOn();
        AdsBackoffGate.onSuccess(AdsBackoffGate.Format.REWARDED);
        assertTrue(ApiParams.isRewardedEnabled());
        // A single failure is enough to start the backoff and disable rewarded ads.
        AdsBackoffGate.onFailure(AdsBackoffGate.Format.REWARDED);
        assertFalse(ApiParams.isRewardedEnabled());
        // Clears the backoff first, so the final false can only come from ADS_ENABLED being false.
        AdsBackoffGate.onSuccess(AdsBackoffGate.Format.REWARDED);
        RuntimeEnvironment.getApplication().getSharedPreferences("status_app", 0).edit().putBoolean("ADS_ENABLED", false).commit();
        assertFalse(ApiParams.isRewardedEnabled());
    }
}
