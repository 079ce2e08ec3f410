/*
 * Runs SplashScreenActivity under Robolectric, with a local BackendServer or with none, and checks
 * which screen or dialog follows from the server's configuration: main, login, migration, the
 * update dialog, or the error dialog after retries. It also holds settle and waitFor, which the
 * other test classes use to pump the main looper while background requests finish. Tests that
 * start a server keep it in the field, so the After method stops it and frees the port for the
 * next test.
 */
package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.backend.BackendServer;
import unnamed.AdAccess;
import unnamed.AdProvider;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    /**
     * Stays null in tests that run with no server, which stopServer checks for.
     */
    private BackendServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The server has to be listening before the activity is built, because setup runs the
     * activity's launch lifecycle at once.
     */
    private SplashScreenActivity startWithServer() throws Exception {
        server = new BackendServer().start(BackendServer.DEFAULT_PORT);
        return Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    }

    /**
     * Returns null when no activity was started; reading the intent consumes it, so a second call
     * sees the next one.
     */
    private static String nextScreen(SplashScreenActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Runs the main looper, letting background requests (which fail at once here) come back. */
    static void settle(long millis) throws InterruptedException {
        // Each pass counts 100 ms, so settle(1000) makes 11 passes (0 through 1000) and moves the
        // clock 1100 ms, while the real 20 ms sleep gives background threads time to post their
        // results.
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

    /** Runs the main looper (clock standing, or moving 100 ms a step) until the condition holds. */
    static void waitFor(java.util.function.BooleanSupplier condition, boolean moveClock) throws InterruptedException {
        // At most 600 passes; with moveClock each advances the clock 100 ms, so up to 60 seconds
        // of clock and at least 6 seconds of real sleep. It returns quietly at the limit, leaving
        // callers to assert.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            if (moveClock) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            } else {
                // With a standing clock only tasks already due run and delayed posts stay queued,
                // so a test can catch a state that a moving clock would pass through.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    @Test
    public void noServerRetriesTwiceThenShowsTheErrorDialog() throws InterruptedException {
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // With no server the first request fails; the clock stands still so the delayed retry has
        // not run yet when retryCount is read as 1.
        waitFor(() -> activity.retryCount == 1, false);
        assertEquals(1, activity.retryCount);
        assertEquals(null, ShadowDialog.getLatestDialog());
        // Moving the clock lets the remaining retry run; once it fails too, the error dialog
        // appears and retryCount is back to 0.
        waitFor(() -> ShadowDialog.getLatestDialog() != null, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.failed_to_communicate),
                ((TextView) dialog.findViewById(R.id.error_message)).getText().toString());
        assertEquals(0, activity.retryCount);
    }

    @Test
    public void configurationIsStoredThenMainOpensAfterTheDelay() throws Exception {
        SplashScreenActivity activity = startWithServer();
        // settle(1000) moves the clock 1100 ms: progress is complete by then but no screen has
        // started, so navigation waits for a further delay, covered by the 4000 ms settle.
        settle(1000);
        assertEquals(100, activity.progress);
        assertEquals(null, nextScreen(activity));
        // AdProvider reads back the configuration the splash screen stored, whose app name comes
        // from the server's data.
        assertEquals("Belvevio", new AdProvider(activity, 0).getConfig().getAppInfo().getAppName());
        settle(4000);
        assertEquals("com.belvevio.global.MainActivity", nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginRequiredOpensLogin() throws Exception {
        server = new BackendServer().start(BackendServer.DEFAULT_PORT);
        // The configuration is changed after the server starts but before the activity is built,
        // so the first request already sees it.
        server.config("app_config.mandatory_login", true);
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        settle(5000);
        assertEquals("com.belvevio.global.LoginActivity", nextScreen(activity));
    }

    @Test
    public void blockedConfigurationIsFetchedWithAdsOff() throws Exception {
        server = new BackendServer().start(BackendServer.DEFAULT_PORT);
        // With the configuration blocked, the app still reaches MainActivity, but with ads turned
        // off as read back through AdAccess.
        server.blockConfig(true);
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        settle(5000);
        assertEquals(false, AdAccess.isAdsEnabled(activity));
        assertEquals("com.belvevio.global.MainActivity", nextScreen(activity));
    }

    @Test
    public void newerVersionShowsTheUpdateDialogAndBlocksNavigation() throws Exception {
        server = new BackendServer().start(BackendServer.DEFAULT_PORT);
        // The test treats this version code as newer than the installed one; with is_skipable
        // false the dialog blocks navigation to any next screen.
        server.config("apk_version_info.version_code", "10008");
        server.config("apk_version_info.is_skipable", false);
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        settle(6000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.apk));
        assertEquals(null, nextScreen(activity));
        // Declining an update that cannot be skipped finishes the splash activity instead of
        // moving on.
        dialog.findViewById(R.id.bt_decline).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pendingMigrationOpensTheMigrationScreen() throws Exception {
        server = new BackendServer().start(BackendServer.DEFAULT_PORT);
        // The migration screen takes its title from the same apk_version_info block, passed on
        // through the intent the splash screen builds.
        server.config("apk_version_info.activate_migration", true);
        server.config("apk_version_info.titulo", "Nueva app");
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        settle(2000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MigrationActivity.class.getName(), next.getComponent().getClassName());
        // Built from the captured intent so that whatever the intent carries reaches the migration
        // screen.
        MigrationActivity migration = Robolectric.buildActivity(MigrationActivity.class, next).setup().get();
        assertEquals("Nueva app", ((TextView) migration.findViewById(R.id.appNameTextView)).getText().toString());
    }
}
