/*
 * Robolectric tests that run the adult section against the local backend server, with adult mode
 * turned on in its configuration before each test. Each test starts from the splash screen through
 * MainActivityTest.startFromSplash and then builds MainAdultActivity. The tests check the home
 * lists and the grids its buttons and genre rows open, the discover tab's genre overlay, the
 * settings switches, and the search entry points. Loads arrive asynchronously and clicks post
 * their work, so the tests poll with SplashScreenActivityTest.waitFor and drain the main looper.
 */
package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.fragments.AdultDiscoverFragment;
import com.belvevio.global.fragments.AdultGenreTabFragment;
import com.belvevio.global.fragments.AdultSettingsFragment;
import com.belvevio.global.fragments.AdultVideoGridFragment;
import com.belvevio.global.fragments.HomeAdultFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.CategoryItem;

/** J36: browsing the adult section against the stand-in's adult catalogue (3 videos, 2 genres). */
@RunWith(RobolectricTestRunner.class)
public class AdultBrowsingTest extends ReturningUserTest {
    @Before
    public void configure() throws Exception {
        server.config("app_config.adult_mode_active", true);
        server.config("app_config.adult_allowed", true);
    }

    /** The configuration stored by the start screen, then the adult shell (its entry is J35's test). */
    private ActivityController<MainAdultActivity> adultShell() throws Exception {
        MainActivity main = MainActivityTest.startFromSplash();
        return Robolectric.buildActivity(MainAdultActivity.class, new Intent(main, MainAdultActivity.class)).setup();
    }

    private static void click(RecyclerView list, int position) throws Exception {
        // The row may not be laid out yet, so the click waits until a holder exists at that
        // position. Idling the looper afterwards runs whatever the click posted.
        SplashScreenActivityTest.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, false);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the click opened, with its grid loaded. */
    private static AdultVideoGridFragment openGrid(Activity from) throws Exception {
        // Robolectric only records started intents. The test reads the recorded intent, checks its
        // target, and builds that screen itself from the same intent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(itemAdultActivity.class.getName(), next.getComponent().getClassName());
        itemAdultActivity list = Robolectric.buildActivity(itemAdultActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The grid is the fragment in fragment_container, and its movies list fills
        // asynchronously, so the test polls until the list is non-empty.
        AdultVideoGridFragment grid = (AdultVideoGridFragment) list.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        SplashScreenActivityTest.waitFor(() -> !grid.movies.isEmpty(), false);
        return grid;
    }

    /**
     * Joins ids with spaces in list order, for example "9001 9002 9003", so one assertion checks
     * both the contents and the order.
     */
    private static String ids(AdultVideoGridFragment grid) {
        StringBuilder out = new StringBuilder();
        for (CategoryItem item : grid.movies) out.append(item.getId()).append(' ');
        return out.toString().trim();
    }

    @Test
    public void homeShowsTheCatalogueAndItsSectionsOpenTheirGridsAndVideos() throws Exception {
        MainAdultActivity adult = adultShell().get();
        HomeAdultFragment home = (HomeAdultFragment) adult.homeFragment;
        // Only the genre lists are waited on; the popular, best and genre counts are then read
        // without further waiting.
        SplashScreenActivityTest.waitFor(() -> home.genreMovies.size() == 2, false);
        assertEquals(2, home.popularMovies.size());
        assertEquals(1, home.bestMovies.size());
        assertEquals(2, home.genres.size());

        home.moreRecentButton.performClick();
        AdultVideoGridFragment latest = openGrid(adult);
        assertEquals("9001 9002 9003", ids(latest));
        // Scrolling to the end asks for the next page (pages count from 0); there is none.
        latest.loadPage(latest.page + 1);
        // loadPage works asynchronously, and isLoading turning false marks its end. After that the
        // ids must be unchanged and hasMore must be false.
        SplashScreenActivityTest.waitFor(() -> !latest.isLoading, false);
        assertEquals("9001 9002 9003", ids(latest));
        assertEquals(false, latest.hasMore);
        home.moreBestButton.performClick();
        AdultVideoGridFragment best = openGrid(adult);
        assertEquals("best", best.mode);
        // The best grid expects a different order from the latest grid, with 9002 ahead of 9001.
        assertEquals("9002 9001 9003", ids(best));
        click(home.genreListRecycler, 0);
        // Genre row 0 opens a grid holding only 9001 and 9003 of the three videos.
        assertEquals("9001 9003", ids(openGrid(adult)));

        // A main-list row opens details directly, and the intent carries the row's id 9001 as the
        // string extra "id".
        click(home.mainRecycler, 0);
        Intent details = shadowOf(adult).getNextStartedActivity();
        assertEquals(DetailsAdultActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("9001", details.getStringExtra("id"));
    }

    @Test
    public void discoverGenreOpensItsGridAndSettingsSwitchesShapeTheHome() throws Exception {
        ActivityController<MainAdultActivity> controller = adultShell();
        MainAdultActivity adult = controller.get();
        BottomNavigationView nav = adult.findViewById(R.id.bottomify_nav_adult);
        nav.setSelectedItemId(R.id.navigation_adult_discover);
        shadowOf(Looper.getMainLooper()).idle();
        AdultDiscoverFragment discover = (AdultDiscoverFragment) adult.discoverFragment;
        // The genre tab is a child fragment found by the tag "f0", which exists only after the
        // discover fragment has built its pages, hence the wait.
        SplashScreenActivityTest.waitFor(() -> discover.getChildFragmentManager().findFragmentByTag("f0") != null, false);
        AdultGenreTabFragment genres = (AdultGenreTabFragment) discover.getChildFragmentManager().findFragmentByTag("f0");
        SplashScreenActivityTest.waitFor(() -> genres.adapter.getItemCount() == 2, false);
        // The second genre opens its grid inside the discover overlay rather than as a new
        // activity, so its mode and ids are read from the overlay fragment.
        click(genres.recycler, 1);
        assertEquals(View.VISIBLE, discover.discoverOverlay.getVisibility());
        Fragment overlay = discover.getChildFragmentManager().findFragmentById(R.id.adult_discover_overlay);
        AdultVideoGridFragment grid = (AdultVideoGridFragment) overlay;
        SplashScreenActivityTest.waitFor(() -> !grid.movies.isEmpty(), false);
        assertEquals("genre", grid.mode);
        assertEquals("9002 9003", ids(grid));
        // The grid's back button closes the overlay, as back does.
        grid.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing leaves the child back stack empty and hides the overlay container.
        assertEquals(0, discover.getChildFragmentManager().getBackStackEntryCount());
        assertEquals(View.GONE, discover.discoverOverlay.getVisibility());
        discover.searchButton.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(adult).getNextStartedActivity().getComponent().getClassName());

        nav.setSelectedItemId(R.id.navigation_adult_settings);
        shadowOf(Looper.getMainLooper()).idle();
        AdultSettingsFragment settings = (AdultSettingsFragment) adult.settingsFragment;
        assertTrue(settings.showTiktokSwitch.isChecked());
        settings.showTiktokSwitch.setChecked(false);
        settings.showSearchSwitch.setChecked(false);
        // The pause and resume cycle is the point where the home is expected to pick up the new
        // switch values. After it, both the card and the search bar must be gone.
        controller.pause().resume();
        HomeAdultFragment home = (HomeAdultFragment) adult.homeFragment;
        assertEquals(View.GONE, home.tiktokCard.getVisibility());
        assertEquals(View.GONE, home.searchBar.getVisibility());
    }

    @Test
    public void searchFromTheAdultSettingsNamesTheConfiguredProvider() throws Exception {
        // These server flags are set before the shell starts, so the settings search button is
        // expected to carry type anime and the configured provider as its source.
        server.config("app_config.hentai_enable", true);
        server.config("app_config.hentai_provider", "veohentai");
        MainAdultActivity adult = adultShell().get();
        ((BottomNavigationView) adult.findViewById(R.id.bottomify_nav_adult)).setSelectedItemId(R.id.navigation_adult_settings);
        shadowOf(Looper.getMainLooper()).idle();
        ((AdultSettingsFragment) adult.settingsFragment).searchButton.performClick();
        Intent search = shadowOf(adult).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("anime", search.getStringExtra("type"));
        assertEquals("veohentai", search.getStringExtra("source"));
    }

    @Test
    public void homeSearchBarOpensTheResultsForTheAdultSource() throws Exception {
        MainAdultActivity adult = adultShell().get();
        HomeAdultFragment home = (HomeAdultFragment) adult.homeFragment;
        // The padded text checks that the search bar trims its query: "  morena " must arrive as
        // "morena".
        home.searchBar.setText("  morena ");
        // Fires the keyboard's search action directly on the search bar.
        home.searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(adult).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("morena", results.getStringExtra("q"));
        assertEquals("adult", results.getStringExtra("type"));
        assertEquals("adult", results.getStringExtra("source"));
    }
}
