package com.belvevio.global;

import static com.belvevio.global.HomeFeedTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belvevio.global.fragments.HomeFragment;
import com.belvevio.global.nav_fragments.DiscoverFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** J10 the Discover tab's pages and J11 the browse grids, reached from the shell. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends ReturningUserTest {
    /**
     * Selecting the tab only queues the fragment switch; idling the main looper runs that queued
     * work so discoverFragment is set before it is cast and returned.
     */
    private static DiscoverFragment openDiscover(MainActivity activity) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomify_nav_2)).setSelectedItemId(R.id.navigation_discover);
        shadowOf(Looper.getMainLooper()).idle();
        return (DiscoverFragment) activity.discoverFragment;
    }

    /**
     * The page is switched without smooth scrolling, and its views appear only after its data
     * loads. So the helper polls until the expected text is found and returns that view, which
     * callers then click or assert is non-null.
     */
    private static View showPage(DiscoverFragment discover, int page, String text) throws Exception {
        discover.pager.setCurrentItem(page, false);
        SplashScreenActivityTest.waitFor(() -> findText(discover.pager, text) != null, true);
        return findText(discover.pager, text);
    }

    @Test
    public void discoverPagesShowGenresMoviesAndSeries() throws Exception {
        MainActivity activity = MainActivityTest.startFromSplash();
        DiscoverFragment discover = openDiscover(activity);
        // kdrama_enable and shorts_enable are on in the served configuration.
        assertEquals(5, discover.pagerAdapter.getItemCount());
        // Page 0 lists genres. Clicking one must start ItemMovieActivity with the genre's id "1"
        // and type "genre" as extras, which the grid then reads to pick its list.
        HomeFeedTest.clickable(showPage(discover, 0, "Acción")).performClick();
        Intent genre = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemMovieActivity.class.getName(), genre.getComponent().getClassName());
        assertEquals("1", genre.getStringExtra("id"));
        assertEquals("genre", genre.getStringExtra("type"));
        // Pages 1 to 4 are each identified by one title known to be in the served data.
        assertNotNull(showPage(discover, 1, "Rescate en la Montaña"));
        assertNotNull(showPage(discover, 2, "Vecinos"));
        assertNotNull(showPage(discover, 3, "Luna de Seúl"));
        assertNotNull(showPage(discover, 4, "La heredera oculta"));
    }

    @Test
    public void kdramaAndShortsTabsFollowTheConfiguration() throws Exception {
        // The configuration is changed before the app starts, so the splash screen's load picks it
        // up. Five pages, minus K-Drama (off) and minus Shorts (hidden when restricted), leaves 3.
        server.config("app_config.kdrama_enable", false);
        server.config("app_config.restrict_content", true);
        MainActivity activity = MainActivityTest.startFromSplash();
        DiscoverFragment discover = openDiscover(activity);
        // Shorts is enabled but hidden in restricted mode; K-Drama is off.
        assertEquals(3, discover.pagerAdapter.getItemCount());
    }

    /**
     * Robolectric only records the intents the shell starts, so each one is built into an activity
     * here and run through setup by hand.
     */
    private static <T extends android.app.Activity> T open(Intent intent, Class<T> type) throws Exception {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void gridsPageThroughTheCatalogueAndShowEmptyAndFailedStates() throws Exception {
        MainActivity activity = MainActivityTest.startFromSplash();
        HomeFragment home = HomeFeedTest.loadedHome(activity);
        home.recyclerView.findViewById(R.id.movies_activity).performClick();
        ItemMovieActivity movies = open(shadowOf(activity).getNextStartedActivity(), ItemMovieActivity.class);
        // The first page holds 4 items.
        SplashScreenActivityTest.waitFor(() -> movies.items.size() == 4, true);
        // Scrolling to the end of the first page (4 per page) loads the second.
        movies.recyclerView.scrollBy(0, 2000);
        // Going from 4 to 6 items means the second page held 2, and currentPage 2 confirms the
        // scroll moved the grid on to page two.
        SplashScreenActivityTest.waitFor(() -> movies.items.size() == 6, true);
        assertEquals(2, movies.currentPage);
        // The back button must finish the grid.
        movies.findViewById(R.id.back).performClick();
        assertTrue(movies.isFinishing());

        home.recyclerView.findViewById(R.id.series_activity).performClick();
        ItemSeriesActivity series = open(shadowOf(activity).getNextStartedActivity(), ItemSeriesActivity.class);
        SplashScreenActivityTest.waitFor(() -> series.items.size() == 2, true);
        assertNotNull(findText(series.recyclerView, "Frontera Norte"));
        series.findViewById(R.id.back).performClick();
        assertTrue(series.isFinishing());

        // A grid filtered by country gets id "3" and type "country" through the same two extras a
        // genre uses.
        Intent byCountry = new Intent(activity, ItemMovieActivity.class).putExtra("id", "3").putExtra("type", "country");
        ItemMovieActivity country = open(byCountry, ItemMovieActivity.class);
        SplashScreenActivityTest.waitFor(() -> country.items.size() == 2, true);
        assertNotNull(findText(country.recyclerView, "Final de Copa"));

        // Id 999 matches nothing in the served catalogue, so the grid must show its coordinator
        // layout with the no-items message instead of a list.
        Intent emptyGenre = new Intent(activity, ItemMovieActivity.class).putExtra("id", "999").putExtra("type", "genre");
        ItemMovieActivity empty = open(emptyGenre, ItemMovieActivity.class);
        SplashScreenActivityTest.waitFor(() -> empty.coordinatorLayout.getVisibility() == View.VISIBLE, true);
        assertNotNull(findText(empty.coordinatorLayout, activity.getString(R.string.no_item_found)));

        // The TV grid is given only a title extra.
        ItemTVActivity tv = open(new Intent(activity, ItemTVActivity.class).putExtra("title", "Tv"), ItemTVActivity.class);
        SplashScreenActivityTest.waitFor(() -> !tv.items.isEmpty(), true);
        assertTrue(tv.recyclerView.getAdapter().getItemCount() > 0);

        // With the server stopped, the next grid's request fails. It must show the fetch error
        // message and clear its loading flag.
        server.stop();
        ItemSeriesActivity failed = open(new Intent(activity, ItemSeriesActivity.class), ItemSeriesActivity.class);
        SplashScreenActivityTest.waitFor(() -> failed.coordinatorLayout.getVisibility() == View.VISIBLE, true);
        assertNotNull(findText(failed.coordinatorLayout, activity.getString(R.string.fetch_error)));
        assertFalse(failed.loading);
    }
}
