/*
 * Robolectric tests of DetailsAdultActivity and AdultTikTokActivity, opened from an adult shell
 * with adult mode enabled on the server. Details screens are built with an "id" extra and checked
 * once their asynchronous load shows. A known id gives its title, one server entry and a favourite
 * that the favourites tab then lists, while an unknown id shows the report panel with no servers.
 * The feed test checks the web view's loaded address, the back button, and that a stored age of 16
 * makes the feed screen finish.
 */
package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belvevio.global.fragments.AdultFavoriteFragment;
import com.belvevio.global.fragments.HomeAdultFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;
import unnamed.AccessGuard;

/** J37 and J38: an adult video's details read from its page, and the short-video feed. */
@RunWith(RobolectricTestRunner.class)
public class AdultVideoScreensTest extends ReturningUserTest {
    @Before
    public void configure() throws Exception {
        server.config("app_config.adult_mode_active", true);
        server.config("app_config.adult_allowed", true);
    }

    private MainAdultActivity adultShell() throws Exception {
        MainActivity main = MainActivityTest.startFromSplash();
        return Robolectric.buildActivity(MainAdultActivity.class, new Intent(main, MainAdultActivity.class)).setup().get();
    }

    @Test
    public void detailsReadTheVideoPageAndItsFavouriteShowsInTheFavouritesTab() throws Exception {
        MainAdultActivity adult = adultShell();
        DetailsAdultActivity details = Robolectric.buildActivity(DetailsAdultActivity.class,
                new Intent(adult, DetailsAdultActivity.class).putExtra("id", "9002")).setup().get();
        // The title arrives asynchronously, so the test polls until the text view reads Video B
        // before checking the server entries.
        SplashScreenActivityTest.waitFor(() -> "Video B".contentEquals(details.titleText.getText()), false);
        assertEquals("Video B", details.titleText.getText().toString());
        assertEquals(1, details.serverItems.size());
        details.favoriteButton.performClick();

        ((BottomNavigationView) adult.findViewById(R.id.bottomify_nav_adult)).setSelectedItemId(R.id.navigation_adult_favorite);
        AdultFavoriteFragment favourites = (AdultFavoriteFragment) adult.favoriteFragment;
        // Calls onResume directly so the favourites tab rereads its favourites after the click
        // made on the details screen.
        favourites.onResume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, favourites.favorites.size());
    }

    @Test
    public void aVideoNeitherThePageNorTheDetailsServiceKnowsShowsTheReportPanel() throws Exception {
        MainAdultActivity adult = adultShell();
        DetailsAdultActivity details = Robolectric.buildActivity(DetailsAdultActivity.class,
                new Intent(adult, DetailsAdultActivity.class).putExtra("id", "9999")).setup().get();
        // For an id the server does not know, the only sign of completion is the report panel
        // becoming visible, and then no server entries may be listed.
        SplashScreenActivityTest.waitFor(() -> details.reportLayout.getVisibility() == android.view.View.VISIBLE, false);
        assertEquals(android.view.View.VISIBLE, details.reportLayout.getVisibility());
        assertEquals(0, details.serverItems.size());
    }

    @Test
    public void tiktokCardOpensTheFeedPageAndAnUnderAgeUserIsTurnedAway() throws Exception {
        MainAdultActivity adult = adultShell();
        ((HomeAdultFragment) adult.homeFragment).tiktokCard.performClick();
        Intent feed = shadowOf(adult).getNextStartedActivity();
        assertEquals(AdultTikTokActivity.class.getName(), feed.getComponent().getClassName());
        AdultTikTokActivity tiktok = Robolectric.buildActivity(AdultTikTokActivity.class, feed).setup().get();
        // The feed page is expected at /adult/tiktok/ on the local backend server at its default
        // port.
        assertEquals("http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/adult/tiktok/", shadowOf(tiktok.webView).getLastLoadedUrl());
        tiktok.findViewById(R.id.back_button).performClick();
        assertTrue(tiktok.isFinishing());

        // Reuses the same intent after storing age 16, so the second launch differs only in the
        // stored age and must finish during setup.
        AccessGuard.getPrefs(adult).edit().putInt("edad", 16).commit();
        AdultTikTokActivity refused = Robolectric.buildActivity(AdultTikTokActivity.class, feed).setup().get();
        assertTrue(refused.isFinishing());
    }
}
