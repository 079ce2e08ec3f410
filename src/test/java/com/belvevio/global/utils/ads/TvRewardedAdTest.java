package com.belvevio.global.utils.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.belvevio.global.R;
import com.belvevio.global.TvLoginCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.backend.BackendServer;
import unnamed.ApiParams;

/** J42: the rewarded ad that TV sign-in shows before asking for its code; the ad network answers no fill. */
@RunWith(RobolectricTestRunner.class)
public class TvRewardedAdTest {
    private BackendServer server;
    private ActivityController<TvLoginCodeActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(BackendServer.DEFAULT_PORT);
        ads(true);
        ApiParams.remoteFlag = true;
        AdsBackoffGate.onSuccess(AdsBackoffGate.Format.REWARDED);
    }

    @After
    public void stopServer() {
        // Leaving the screen drops its ad, so a request still open reports nothing afterwards.
        if (screen != null) screen.destroy();
        server.stop();
    }

    private static void ads(boolean on) {
        RuntimeEnvironment.getApplication().getSharedPreferences("status_app", 0).edit().putBoolean("ADS_ENABLED", on).commit();
    }

    /** The user asks for a code (the generate button goes through the rewarded ad). */
    private TvLoginCodeActivity askForCode() {
        screen = Robolectric.buildActivity(TvLoginCodeActivity.class).setup();
        screen.get().findViewById(R.id.generateButton).performClick();
        return screen.get();
    }

    /** No fill itself (the code follows, the backoff starts) is TvLoginCodeActivityTest's. */
    @Test
    public void withAdsOffTheCodeIsAskedWithoutAnAd() {
        ads(false);
        TvLoginCodeActivity activity = askForCode();
        assertFalse(activity.adController.isLoading);
        assertNull(activity.adController.currentAd);
    }

    @Test
    public void anAdNotAnsweredWithin8SecondsIsGivenUp() throws Exception {
        server.adDelay(10_000);
        TvLoginCodeActivity activity = askForCode();
        RewardedAdController controller = activity.adController;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7_900));
        assertTrue(controller.isLoading);
        assertEquals(View.VISIBLE, activity.loadingPanel.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(controller.isLoading);
        // Sign-in goes on without the ad: the code is asked for and shown.
        for (int i = 0; i < 200 && activity.codePanel.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, activity.codePanel.getVisibility());
    }
}
