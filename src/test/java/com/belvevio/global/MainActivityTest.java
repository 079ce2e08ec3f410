/*
 * Tests the main shell reached through the start screen: tab switching with the bottom navigation,
 * the first-run terms dialog, and the exit prompt on back. startFromSplash is shared by the other
 * test classes. firstTime sets the "firstTime" flag in the "push" preferences before the shell
 * starts, and that flag decides whether the terms dialog appears.
 */
package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J3 and J7: the main shell's first-run terms dialog and its six tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BackendTest {
    /** Starts as the program does: the start screen stores the configuration, then opens the shell. */
    static MainActivity startFromSplash() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Polling with peek leaves the intent in place; the next line takes it, and the test fails
        // unless the start screen chose the main shell.
        SplashScreenActivityTest.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, true);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static void firstTime(boolean value) {
        // commit writes at once, so the flag is stored before the shell reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("push", Context.MODE_PRIVATE)
                .edit().putBoolean("firstTime", value).commit();
    }

    @Test
    public void tabsShowTheirFragments() throws Exception {
        firstTime(false);
        MainActivity activity = startFromSplash();
        SplashScreenActivityTest.settle(500);
        // The tags map tabs to fragments: "1" is home, "2" is discover, "5" is settings.
        assertEquals("1", activity.activeFragment.getTag());
        assertTrue(activity.homeFragment.isVisible());
        BottomNavigationView nav = activity.findViewById(R.id.bottomify_nav_2);
        nav.setSelectedItemId(R.id.navigation_discover);
        // Idling applies the fragment switch before the visibility checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", activity.activeFragment.getTag());
        assertTrue(activity.discoverFragment.isVisible());
        assertFalse(activity.homeFragment.isVisible());
        nav.setSelectedItemId(R.id.navigation_settings);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", activity.activeFragment.getTag());
    }

    @Test
    public void firstRunAsksForTheTermsAndAcceptingRemembersIt() throws Exception {
        firstTime(true);
        MainActivity activity = startFromSplash();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertNotNull(terms);
        assertTrue(terms.isShowing());
        terms.findViewById(R.id.bt_accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(terms.isShowing());
        // The default passed here is true, so reading false proves that accepting stored the flag.
        assertFalse(activity.getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("firstTime", true));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void decliningTheTermsClosesTheApp() throws Exception {
        firstTime(true);
        MainActivity activity = startFromSplash();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_decline).performClick();
        // Declining finishes the shell at once, without a further prompt.
        assertTrue(activity.isFinishing());
    }

    /** J7 back: the shell asks before leaving; "no" keeps it open, "yes" closes the app. */
    @Test
    public void backAsksBeforeLeaving() throws Exception {
        firstTime(false);
        MainActivity activity = startFromSplash();
        SplashScreenActivityTest.settle(500);
        activity.getOnBackPressedDispatcher().onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("¿Estás seguro de que quieres salir?",
                ((android.widget.TextView) exit.findViewById(R.id.snifertext)).getText().toString());
        exit.findViewById(R.id.bt_decline).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Each back press builds a new dialog, so the latest one is fetched again before pressing
        // accept.
        ShadowDialog.getLatestDialog().findViewById(R.id.aceptar).performClick();
        assertTrue(activity.isFinishing());
    }
}
