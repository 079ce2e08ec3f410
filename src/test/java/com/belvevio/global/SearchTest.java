/*
 * Covers the live search screen reached from the home header, and the plain SearchActivity that
 * opens a results screen. openSearchScreen starts the app as a returning user and taps the
 * header's search button. It checks that SearchRealTimeActivity was started and builds it from
 * that very intent, returning the controller so one test can drive the lifecycle. Typed queries
 * run after a typing pause and a server reply, so tests wait on adapter counts, compared against
 * the featured list shown for an empty query. The history test reads the search history store on
 * its own executor.
 */
package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.search.history.SearchHistoryEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.SearchTextWatcher;

/** J23: live search from the home header, its empty query and genre shortcut; SearchActivity to its results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends BackendTest {
    /**
     * Every wait in these tests passes true as the second argument of the shared waitFor.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        SplashScreenActivityTest.waitFor(condition, true);
    }

    /** The live search, opened by the home header's search button. */
    private static SearchRealTimeActivity openSearch() throws Exception {
        return openSearchScreen().get();
    }

    private static ActivityController<SearchRealTimeActivity> openSearchScreen() throws Exception {
        // firstTime set to false starts the app past the first-run terms.
        RuntimeEnvironment.getApplication().getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean("firstTime", false).commit();
        MainActivity main = MainActivityTest.startFromSplash();
        // The click waits until the header's search button exists in the view tree.
        waitFor(() -> main.findViewById(R.id.buscar) != null);
        main.findViewById(R.id.buscar).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchRealTimeActivity.class.getName(), opened.getComponent().getClassName());
        // Building from the started intent keeps whatever extras the header passed.
        return Robolectric.buildActivity(SearchRealTimeActivity.class, opened).setup();
    }

    @Test
    public void liveSearchFromTheHomeHeader() throws Exception {
        SearchRealTimeActivity search = openSearch();

        // Idle: the featured titles (the stand-in's answer to an empty query) and the genre shortcuts.
        waitFor(() -> search.mediaAdapter.getItemCount() > 0);
        assertEquals(View.VISIBLE, search.genreSection.getVisibility());
        assertEquals(search.getString(R.string.search_featured_section_title), search.movieSectionTitle.getText().toString());
        // The featured count is kept so the tests can tell when a query's results, or a cleared
        // query, have replaced the list.
        int featured = search.mediaAdapter.getItemCount();

        search.searchBox.setText("tren");
        // A count different from the featured count, together with the title naming "tren", shows
        // the adapter now holds the query's results.
        waitFor(() -> search.titleText.getText().toString().contains("tren") && search.mediaAdapter.getItemCount() != featured);
        assertEquals(1, search.mediaAdapter.getItemCount());
        assertEquals("El Último Tren", search.mediaItems.get(0).getTitle());
        assertEquals(View.GONE, search.genreSection.getVisibility());

        search.searchBox.setText("zzzz");
        // A query with no matches shows the state layout with the empty-state title.
        waitFor(() -> search.stateLayout.getVisibility() == View.VISIBLE);
        assertEquals(search.getString(R.string.search_empty_state_title), search.emptyTitle.getText().toString());

        // Clearing the query goes back to the featured titles.
        search.searchBox.setText("");
        waitFor(() -> search.mediaAdapter.getItemCount() == featured);
        assertEquals(View.VISIBLE, search.resultsScroll.getVisibility());

        RecyclerView genres = search.genreList;
        assertTrue(genres.getAdapter().getItemCount() > 0);
        // The first genre shortcut must open ItemMovieActivity with type "genre".
        genres.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_layout).performClick();
        Intent genre = shadowOf(search).getNextStartedActivity();
        assertEquals(ItemMovieActivity.class.getName(), genre.getComponent().getClassName());
        assertEquals("genre", genre.getStringExtra("type"));
    }

    /** A search cut short by leaving the screen runs again on coming back, instead of spinning on. */
    @Test
    public void aSearchStoppedByLeavingRunsAgainOnReturn() throws Exception {
        ActivityController<SearchRealTimeActivity> controller = openSearchScreen();
        SearchRealTimeActivity search = controller.get();
        waitFor(() -> search.mediaAdapter.getItemCount() > 0);
        // The first search is held at the server so that leaving the screen cuts it short.
        server.searchDelay(3_000);
        search.searchBox.setText("tren");
        // Advancing the main looper by the typing delay fires the pending search, which shows the
        // progress bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SearchTextWatcher.SEARCH_DELAY_MS));
        assertEquals(View.VISIBLE, search.contentProgressBar.getVisibility());
        controller.pause().stop();
        // The hold is removed before coming back, so the repeated search is answered without
        // delay.
        server.searchDelay(0);
        // On restart and resume, the search cut short must run again. It has to end with the
        // progress bar gone and the one result for "tren".
        controller.restart().resume();
        waitFor(() -> search.contentProgressBar.getVisibility() == View.GONE);
        assertEquals(1, search.mediaAdapter.getItemCount());
        assertEquals("El Último Tren", search.mediaItems.get(0).getTitle());
    }

    /** A trailing space typed within the typing pause keeps the pending search, which still runs. */
    @Test
    public void aTrailingSpaceWithinThePauseStillSearches() throws Exception {
        SearchRealTimeActivity search = openSearch();
        waitFor(() -> search.mediaAdapter.getItemCount() > 0);
        int featured = search.mediaAdapter.getItemCount();
        search.searchBox.setText("tren");
        // "tren " replaces "tren" within the typing pause, and the test expects the search to
        // still return the single "tren" result.
        search.searchBox.setText("tren ");
        waitFor(() -> search.titleText.getText().toString().contains("tren") && search.mediaAdapter.getItemCount() != featured);
        assertEquals(1, search.mediaAdapter.getItemCount());
        assertEquals("El Último Tren", search.mediaItems.get(0).getTitle());
    }

    /** A live event found by the query opens its first server and is written to the search history with that query. */
    @Test
    public void anEventFoundByTheQueryGoesToTheSearchHistory() throws Exception {
        SearchRealTimeActivity search = openSearch();
        waitFor(() -> search.mediaAdapter.getItemCount() > 0);
        search.searchBox.setText("tigres");
        // The row must also be bound to a view holder, because the click goes through its item
        // view.
        waitFor(() -> search.eventsAdapter.getItemCount() == 1 && search.eventsList.findViewHolderForAdapterPosition(0) != null);
        search.eventsList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent player = shadowOf(search).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Águilas vs Tigres", player.getStringExtra("videoName"));

        // Read on the history's own thread, after the write the tap queued there.
        java.util.List<SearchHistoryEntry> recent = search.historyStore.executor.submit(() -> search.historyStore.dao.getRecent("normal", 10)).get();
        assertEquals(1, recent.size());
        SearchHistoryEntry entry = recent.get(0);
        // The id joins three parts with "|": "normal", the same kind passed to getRecent, then the
        // item type "event", then the item's id.
        assertEquals("normal|event|e1", entry.getId());
        assertEquals("event", entry.getItemType());
        assertEquals("Águilas vs Tigres", entry.getTitle());
        assertEquals("Liga MX · 21:00", entry.getSubtitle());
        assertEquals("tigres", entry.getQuery());
    }

    @Test
    public void searchActivityOpensTheResultsOfItsQuery() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.searchInput.setText("  ");
        // A query of only spaces sent with the search action must start nothing.
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(search).getNextStartedActivity());

        search.searchInput.setText("frontera");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "frontera" is passed on as the "q" extra of the started intent.
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals("frontera", opened.getStringExtra("q"));
        // The results screen is built from that intent and loads its items for the query by
        // itself.
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, opened).setup().get();
        waitFor(() -> !results.items.isEmpty());
        assertEquals(1, results.items.size());
        // The title is the prefix "Resultados para : " followed by the query.
        assertEquals("Resultados para : frontera", ((TextView) results.findViewById(R.id.title_tv)).getText().toString());
    }
}
