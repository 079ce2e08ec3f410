package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /** Runs the main looper, letting background requests (which fail at once here) come back. */
    static void settle(long millis) throws InterruptedException {
        for (long waited = 0; waited <= millis; waited += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void launcherShowsItsFirstScreen() {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        SplashScreenActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.logo));
        assertTrue(activity.progress >= 12);
        assertTrue(((TextView) activity.findViewById(R.id.status_text)).getText().length() > 0);
    }

    @Test
    public void noServerRetriesTwiceThenShowsTheErrorDialog() throws InterruptedException {
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        settle(1500);
        assertEquals(1, activity.retryCount);
        assertEquals(null, ShadowDialog.getLatestDialog());
        settle(8000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.failed_to_communicate),
                ((TextView) dialog.findViewById(R.id.error_message)).getText().toString());
        assertEquals(0, activity.retryCount);
    }
}
