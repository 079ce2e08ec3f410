/*
 * Robolectric tests that start the main shell from the splash screen and check its favourites tab,
 * the settings shortcuts to the server favourites list and to the history, and continue-watching
 * entries. The tab, openFromSettings and clickInHistory helpers let each test switch
 * bottom-navigation items, open a settings row as a real activity and click a history row by its
 * text. Local favourites are written through MediaHelper, a login is a saved AdProvider user, and
 * a continue-watching entry goes straight into the Room database. All tests talk to the `server`
 * backend inherited from the base class.
 */
package com.belvevio.global;

import static com.belvevio.global.HomeFeedTest.clickable;
import static com.belvevio.global.HomeFeedTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belvevio.global.fragments.HomeFragment;
import com.belvevio.global.models.ContinueWatchingModel;
import com.belvevio.global.nav_fragments.FavoriteFragment2;
import com.belvevio.global.room.ContinueWatchingDB;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdProvider;
import unnamed.MapViews;
import unnamed.MediaHelper;
import unnamed.UserProfile;

/** J24 favourites (tab 4 and the server list) and J25 history / continue watching. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesHistoryTest extends ReturningUserTest {
    /**
     * Selecting the item fires the navigation listener, and idling the main looper runs whatever
     * that selection posted, so callers see the new tab in place.
     */
    private static void tab(MainActivity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomify_nav_2)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric records a started activity without launching it, so the helper checks that the
     * recorded intent names the expected class and then builds and sets up that class from the
     * same intent.
     */
    private static <T extends android.app.Activity> T openFromSettings(MainActivity activity, int row, Class<T> type) {
        tab(activity, R.id.navigation_settings);
        activity.findViewById(row).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the history from the settings and clicks the entry that shows the text. */
    private static HistorialActivity clickInHistory(MainActivity activity, String text) throws Exception {
        HistorialActivity history = openFromSettings(activity, R.id.quick_history, HistorialActivity.class);
        // The history list fills asynchronously, so the helper waits for a row with the text.
        // clickable then climbs from the TextView to the ancestor that holds the click listener.
        SplashScreenActivityTest.waitFor(() -> findText(history.recyclerView, text) != null, true);
        clickable(findText(history.recyclerView, text)).performClick();
        return history;
    }

    @Test
    public void favouritesTabListsSavedTitlesAndServerListNeedsLogin() throws Exception {
        MainActivity activity = MainActivityTest.startFromSplash();
        tab(activity, R.id.navigation_favorite);
        FavoriteFragment2 local = (FavoriteFragment2) activity.favoriteFragment;
        // The short settle lets the first favourites load finish, so the empty check reads a
        // loaded list rather than one not yet filled.
        SplashScreenActivityTest.settle(300);
        assertTrue(local.items.isEmpty());

        // A details screen's favourite button saves the title locally; the tab shows it when shown again.
        MediaHelper.addFavourite(activity, "101", server.baseUrl() + "img/p.png", "Frontera Norte", "tvseries");
        // Leaving the tab and coming back is what makes it read the newly saved favourite; nothing
        // else refreshes it here.
        tab(activity, R.id.navigation_home);
        tab(activity, R.id.navigation_favorite);
        SplashScreenActivityTest.waitFor(() -> findText(local.getView(), "Frontera Norte") != null, true);
        clickable(findText(local.getView(), "Frontera Norte")).performClick();
        // A favourite saved with type "tvseries" opens TvDetailsActivity and carries its id "101"
        // as the "id" extra.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(TvDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("id"));

        // Settings' quick favourites: the server list asks for a login first without a user id.
        FavoritosActivity signedOut = openFromSettings(activity, R.id.quick_favorites, FavoritosActivity.class);
        // With no stored user id, the screen shows its coordinator layout with the login_first
        // text instead of the list.
        assertEquals(View.VISIBLE, signedOut.coordinatorLayout.getVisibility());
        assertNotNull(findText(signedOut.coordinatorLayout, activity.getString(R.string.login_first)));

        // Saving a profile with user_id "1" through AdProvider is enough for the second open to
        // ask the backend and wait for exactly three favourites.
        new AdProvider(activity, 0).saveUser(new Gson().fromJson("{\"user_id\":\"1\"}", UserProfile.class));
        FavoritosActivity signedIn = openFromSettings(activity, R.id.quick_favorites, FavoritosActivity.class);
        SplashScreenActivityTest.waitFor(() -> signedIn.favorites.size() == 3, true);
        assertNotNull(findText(signedIn.recyclerView, "La Boda de Mi Jefe"));
        signedIn.findViewById(R.id.back).performClick();
        assertTrue(signedIn.isFinishing());
    }

    /** A film watched in its details player resumes from the history in the film's details screen. */
    @Test
    public void watchedFilmOpensItsDetailsFromHistory() throws Exception {
        // The activity is built through an ActivityController rather than open(), so the test can
        // pause the same activity after playback and make it store where the film stopped.
        ActivityController<DetailsMovieActivity> film = Robolectric.buildActivity(DetailsMovieActivity.class,
                MapViews.buildDetailsIntent(RuntimeEnvironment.getApplication(), "movie", "1", null, null)).setup();
        SplashScreenActivityTest.waitFor(() -> !film.get().serverList.isEmpty(), false);
        DetailsMovieActivityTest.playFirstServer(film.get());
        // Leaving the player stores where the film stopped.
        film.pause();

        MainActivity activity = MainActivityTest.startFromSplash();
        HistorialActivity history = clickInHistory(activity, "El Último Tren");
        Intent resume = shadowOf(history).getNextStartedActivity();
        assertEquals(DetailsMovieActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals("1", resume.getStringExtra("id"));
    }

    @Test
    public void continueWatchingShowsOnHomeAndHistoryAndClears() throws Exception {
        MainActivity activity = MainActivityTest.startFromSplash();
        HomeFragment home = HomeFeedTest.loadedHome(activity);
        // The player stores where an episode stopped.
        ContinueWatchingModel watched = new ContinueWatchingModel("101-1-2", "Frontera Norte", null, 40f, 60000L,
                "2020", null, "101", "2", "1", "http://127.0.0.1:18089/media/101/1/2.m3u8", "tvseries", "tvseries");
        // Room refuses database access on the main thread by default, so the insert runs on its
        // own thread, and join makes sure the row exists before the home feed is checked.
        Thread writer = new Thread(() -> ContinueWatchingDB.getInstance(activity).continueWatchingDao().insertInfo(watched));
        writer.start();
        writer.join();
        // The home row gets a continue-watching card for it.
        assertNotNull(HomeFeedTest.scrollToText(home.recyclerView, "Retomar episodio"));

        // The episode row is labelled "T1 E2" from season "1" and episode "2", and it resumes with
        // those same values as the resume_season and resume_episode extras.
        HistorialActivity history = clickInHistory(activity, "T1 E2");
        Intent resume = shadowOf(history).getNextStartedActivity();
        assertEquals(TvDetailsActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals("1", resume.getStringExtra("resume_season"));
        assertEquals("2", resume.getStringExtra("resume_episode"));

        // Clearing goes through a confirmation dialog. Once it is accepted, the empty state
        // becomes visible, the adapter holds no items and the scroll view is gone.
        history.findViewById(R.id.btn_clear).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_accept).performClick();
        SplashScreenActivityTest.waitFor(() -> history.coordinatorLayout.getVisibility() == View.VISIBLE, true);
        assertNotNull(findText(history.coordinatorLayout, activity.getString(R.string.historial_empty_title)));
        assertEquals(0, history.adapter.getItemCount());
        assertEquals(View.GONE, history.nestedScrollView.getVisibility());
    }
}
