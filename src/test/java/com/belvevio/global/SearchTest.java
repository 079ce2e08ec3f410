package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J23: live search from the home header, its empty query and genre shortcut; SearchActivity to its results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends BackendTest {
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        SplashScreenActivityTest.waitFor(condition, true);
    }

    @Test
    public void liveSearchFromTheHomeHeader() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean("firstTime", false).commit();
        MainActivity main = MainActivityTest.startFromSplash();
        waitFor(() -> main.findViewById(R.id.buscar) != null);
        main.findViewById(R.id.buscar).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchRealTimeActivity.class.getName(), opened.getComponent().getClassName());
        SearchRealTimeActivity search = Robolectric.buildActivity(SearchRealTimeActivity.class, opened).setup().get();

        // Idle: the featured titles (the stand-in's answer to an empty query) and the genre shortcuts.
        waitFor(() -> search.mediaAdapter.getItemCount() > 0);
        assertEquals(View.VISIBLE, search.genreSection.getVisibility());
        assertEquals(search.getString(R.string.search_featured_section_title), search.movieSectionTitle.getText().toString());
        int featured = search.mediaAdapter.getItemCount();

        search.searchBox.setText("tren");
        waitFor(() -> search.titleText.getText().toString().contains("tren") && search.mediaAdapter.getItemCount() != featured);
        assertEquals(1, search.mediaAdapter.getItemCount());
        assertEquals("El Último Tren", search.mediaItems.get(0).getTitle());
        assertEquals(View.GONE, search.genreSection.getVisibility());

        search.searchBox.setText("zzzz");
        waitFor(() -> search.stateLayout.getVisibility() == View.VISIBLE);
        assertEquals(search.getString(R.string.search_empty_state_title), search.emptyTitle.getText().toString());

        // Clearing the query goes back to the featured titles.
        search.searchBox.setText("");
        waitFor(() -> search.mediaAdapter.getItemCount() == featured);
        assertEquals(View.VISIBLE, search.resultsScroll.getVisibility());

        RecyclerView genres = search.genreList;
        assertTrue(genres.getAdapter().getItemCount() > 0);
        genres.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_layout).performClick();
        Intent genre = shadowOf(search).getNextStartedActivity();
        assertEquals(ItemMovieActivity.class.getName(), genre.getComponent().getClassName());
        assertEquals("genre", genre.getStringExtra("type"));
    }

    @Test
    public void searchActivityOpensTheResultsOfItsQuery() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.searchInput.setText("  ");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(search).getNextStartedActivity());

        search.searchInput.setText("frontera");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals("frontera", opened.getStringExtra("q"));
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, opened).setup().get();
        waitFor(() -> !results.items.isEmpty());
        assertEquals(1, results.items.size());
        assertEquals("Resultados para : frontera", ((TextView) results.findViewById(R.id.title_tv)).getText().toString());
    }
}
