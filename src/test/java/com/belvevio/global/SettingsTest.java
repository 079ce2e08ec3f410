/*
 * Drives the settings tab of MainActivity under Robolectric against the backend server from the
 * superclass, and checks each row by the intents, toasts, preferences and fragments it produces.
 * Each test starts the app through MainActivityTest.startFromSplash, then switches tabs with
 * openSettings before any SettingsFragment field is read. Results that arrive on the main looper
 * are drained with SplashScreenActivityTest.waitFor or an explicit idle before the assertions. The
 * terms test also builds TermsActivity by hand, once from the captured intent and once from an
 * intent with its own url and title extras.
 */
package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belvevio.global.fragments.SettingsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;


/** J27 the settings tab's rows and switches, J28 the terms page it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ReturningUserTest {
    /**
     * Idling the main looper after the item is selected lets the pending tab change run, so
     * activeFragment is the settings fragment when it is read; the cast throws if another fragment
     * is active.
     */
    private static SettingsFragment openSettings(MainActivity activity) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomify_nav_2)).setSelectedItemId(R.id.navigation_settings);
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsFragment) activity.activeFragment;
    }

    @Test
    public void rowsClearTheCacheSetTheSwitchesAndShare() throws Exception {
        // Something in the app cache (half a megabyte): the row shows its size.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "subs/episode.vtt");
        // FileOutputStream cannot create a missing parent directory, so the subs folder is made
        // first; mkdirs just returns false if it already exists.
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 512000 zero bytes is 500 × 1024, so the size is expected in kilobytes; only the KB
            // suffix is asserted, which leaves room for other cache content.
            out.write(new byte[512000]);
        }
        MainActivity activity = MainActivityTest.startFromSplash();
        SettingsFragment settings = openSettings(activity);
        // The subtitle is filled in after the fragment opens, so the test waits on its text;
        // waitFor gives up silently after its pass limit, which is why the same condition is
        // asserted next.
        SplashScreenActivityTest.waitFor(() -> settings.clearCacheSubtitle.getText().toString().endsWith("KB"), true);
        assertTrue(settings.clearCacheSubtitle.getText().toString().endsWith("KB"));

        // Clearing reports itself with a toast, so waiting for any toast text marks the clearing
        // as finished before the file's absence is checked.
        settings.clearCacheRow.performClick();
        SplashScreenActivityTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, true);
        assertFalse(cached.exists());
        assertEquals(activity.getString(R.string.settings_clear_cache_cleared), ShadowToast.getTextOfLatestToast());

        // Series optimized view: on by default, the switch stores the user's choice.
        assertTrue(settings.seriesOptimizedSwitch.isChecked());
        // The read below defaults to true, so a false result can only come from a stored value:
        // the click must have written the preference.
        settings.seriesOptimizedSwitch.performClick();
        assertFalse(activity.getSharedPreferences("status_app", Context.MODE_PRIVATE)
                .getBoolean("pref_large_season_episode_navigation_user_enabled", true));
        // The served configuration keeps adult mode off: no "show adult mode" row, no quick tile.
        assertEquals(View.GONE, settings.showAdultModeRow.getVisibility());
        assertEquals(View.GONE, settings.quickAdultMode.getVisibility());

        // Sharing goes through a chooser, so the real share intent is nested as EXTRA_INTENT
        // inside the intent that was started.
        settings.shareRow.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.share_body), share.getStringExtra(Intent.EXTRA_TEXT));

        // rows and screens are parallel arrays: the row at index i must start the activity at
        // index i, e.g. tvRow at index 2 opens TvLoginCodeActivity. getNextStartedActivity
        // consumes each intent, so each pass sees only the one its own click started.
        View[] rows = {settings.quickUpdates, settings.searchButton, settings.tvRow};
        Class<?>[] screens = {ItemMovieActivity.class, SearchRealTimeActivity.class, TvLoginCodeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // This row adds a child fragment tagged telegram_join rather than starting an activity;
        // the idle lets that transaction commit before the tag lookup.
        settings.telegramRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(settings.getChildFragmentManager().findFragmentByTag("telegram_join"));
    }

    /** With adult mode offered and allowed, its row shows; the switch turns the quick adult tile on and off. */
    @Test
    public void showAdultModeSwitchTogglesTheQuickTile() throws Exception {
        // Both flags are set before the app starts, because the configuration is fetched on the
        // way through the splash screen.
        server.config("app_config.adult_mode_active", true);
        server.config("app_config.adult_allowed", true);
        MainActivity activity = MainActivityTest.startFromSplash();
        SettingsFragment settings = openSettings(activity);
        assertEquals(View.VISIBLE, settings.showAdultModeRow.getVisibility());
        // New users start with it off (adult_mode_activate_new_users_default is false).
        assertFalse(settings.showAdultModeSwitch.isChecked());
        assertEquals(View.GONE, settings.quickAdultMode.getVisibility());
        // There is no looper idle between each click and its check, so the tile's visibility has
        // to change within the click itself.
        settings.showAdultModeSwitch.performClick();
        assertEquals(View.VISIBLE, settings.quickAdultMode.getVisibility());
        settings.showAdultModeSwitch.performClick();
        assertEquals(View.GONE, settings.quickAdultMode.getVisibility());
    }

    @Test
    public void termsRowOpensTheTermsPage() throws Exception {
        MainActivity activity = MainActivityTest.startFromSplash();
        openSettings(activity).termsRow.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TermsActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records started intents without launching them, so TermsActivity is built
        // from the captured intent to see what it loads.
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.terms_url), shadowOf(terms.webView).getLastLoadedUrl());
        assertEquals("Terms", terms.getSupportActionBar().getTitle());
        // The page it loads is there.
        java.net.HttpURLConnection loaded = (java.net.HttpURLConnection) new java.net.URL(shadowOf(terms.webView).getLastLoadedUrl()).openConnection();
        assertEquals(200, loaded.getResponseCode());
        assertTrue(terms.webView.getSettings().getJavaScriptEnabled());

        // Opened with a page of its own (a push's "web"), it shows that page under its title.
        Intent page = new Intent(activity, TermsActivity.class).putExtra("url", server.baseUrl() + "aviso.html").putExtra("title", "Aviso");
        TermsActivity web = Robolectric.buildActivity(TermsActivity.class, page).setup().get();
        assertEquals(server.baseUrl() + "aviso.html", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("Aviso", web.getSupportActionBar().getTitle());
    }
}
