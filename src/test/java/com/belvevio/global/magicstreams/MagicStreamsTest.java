/*
 * Robolectric tests that run the MagicStreams browse fragments, repository and shorts player
 * against a local BackendServer, started on a free port before each test and stopped after it.
 * Each test first calls storeConfig, which saves an AdConfig3 pointed at that port, so the code
 * under test finds its endpoint in saved configuration rather than in anything the test passes in.
 * Loading happens off the main thread and results come back through the main looper, so waitFor
 * both sleeps and advances that looper until the awaited condition holds.
 */
package com.belvevio.global.magicstreams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belvevio.global.R;
import com.belvevio.global.ShortsPlayerActivity;
import com.belvevio.global.magicstreams.model.MagicStreamResponses;
import com.belvevio.global.magicstreams.model.MagicStreamSection;
import com.belvevio.global.nav_fragments.KDramaBrowseFragment;
import com.belvevio.global.nav_fragments.ShortsBrowseFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;
import unnamed.AdConfig3;
import unnamed.AdProvider;
import unnamed.Dispatcher2;
import unnamed.RepositoryCallback;

/** J10's K-Drama and Shorts tabs and the shorts player, on the stand-in's MagicStreams service. */
@RunWith(RobolectricTestRunner.class)
public class MagicStreamsTest {
    /**
     * A fresh server per test, so changes such as dropMagicSessions never reach another test.
     */
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; storeConfig reads it back through port().
        server = new BackendServer().start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stores the served configuration (with or without magic_config) as the splash screen does. */
    private void storeConfig(boolean withMagic) {
        // Works on a deep copy, so removing magic_config never alters what the server itself keeps
        // and serves.
        JsonObject config = server.config().deepCopy();
        // Only app_config.magic_config is removed; the rest of the configuration stays, so the tab
        // still starts and reaches its error state.
        if (!withMagic) config.getAsJsonObject("app_config").remove("magic_config");
        String json = config.toString().replace("{base}", "http://127.0.0.1:" + server.port());
        // Parsed with Gson into AdConfig3 and saved through AdProvider on the application context,
        // where the fragments and the repository read it.
        new AdProvider(RuntimeEnvironment.getApplication(), 0)
                .saveConfiguration(new Gson().fromJson(json, AdConfig3.class));
    }

    /**
     * Up to 500 rounds of a 10 ms real sleep plus 50 ms of main-looper time, about 5 s of wall
     * time; the final assert fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Advancing the paused looper's clock runs the callbacks that background loads have
            // posted, including delayed ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * setup() takes the host activity through create, start and resume, and commitNow attaches the
     * fragment at once, so its view exists when show returns and requireView works.
     */
    private static <T extends Fragment> T show(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void kdramaTabShowsTheRowsAndPagesARow() throws Exception {
        storeConfig(true);
        KDramaBrowseFragment fragment = show(new KDramaBrowseFragment());
        // The served home has three rows; waiting on the count avoids reading a half-filled list.
        waitFor(() -> fragment.sections.size() == 3);
        MagicStreamSection popular = (MagicStreamSection) fragment.sections.get(0);
        assertEquals("Populares", popular.getTitle());
        assertEquals(4, popular.getItems().size());
        // The first page holds 4 items and more remain, so a next-page request is allowed.
        assertTrue(popular.hasMore());
        new Dispatcher2(fragment, 0).loadMore(popular);
        // Waiting for pendingLoads to empty as well makes sure the load has finished its
        // bookkeeping before hasMore is read; 6 items means the second page added 2.
        waitFor(() -> popular.getItems().size() == 6 && fragment.pendingLoads.isEmpty());
        assertTrue(!popular.hasMore());
    }

    @Test
    public void anExpiredSessionIsOpenedAgain() throws Exception {
        storeConfig(true);
        MagicStreamsRepository repository = MagicStreamsRepository.fromContext(RuntimeEnvironment.getApplication());
        // A one-slot array, because the anonymous callback can only capture an effectively final
        // local; it holds either the response or the error.
        Object[] answer = new Object[1];
        RepositoryCallback callback = new RepositoryCallback() {
            @Override
            public void onSuccess(Object response) {
                answer[0] = response;
            }

            @Override
            public void onError(MagicStreamsRepository$RepositoryError error) {
                answer[0] = error;
            }
        };
        // The first load opens a session with the server.
        repository.loadHome(MagicStreamsRepository$CatalogKind.K_DRAMA, callback);
        waitFor(() -> answer[0] != null);
        // The server forgets its sessions, so the next load meets an expired one and must open a
        // new session to succeed.
        server.dropMagicSessions();
        answer[0] = null;
        repository.loadHome(MagicStreamsRepository$CatalogKind.SHORTS, callback);
        waitFor(() -> answer[0] != null);
        // If an error had arrived instead, the cast to HomeResponse would throw and fail the test.
        assertEquals("Acción", ((MagicStreamResponses.HomeResponse) answer[0]).data.getSections().get(2).title);
    }

    @Test
    public void withoutMagicConfigTheTabShowsTheError() throws Exception {
        storeConfig(false);
        ShortsBrowseFragment fragment = show(new ShortsBrowseFragment());
        View state = fragment.requireView().findViewById(R.id.magic_state);
        // The state view is hidden at first and becomes visible only once the tab has given up
        // loading.
        waitFor(() -> state.getVisibility() == View.VISIBLE);
        TextView title = state.findViewById(R.id.state_title);
        assertEquals("El catálogo no está disponible.", title.getText().toString());
    }

    @Test
    public void freeUserGetsThreeEpisodesAndNoAdMeansStillLocked() throws Exception {
        storeConfig(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortsPlayerActivity.class)
                .putExtra(ShortsPlayerActivity.EXTRA_ID, "sh1");
        ShortsPlayerActivity activity = Robolectric.buildActivity(ShortsPlayerActivity.class, intent).setup().get();
        // Eight episodes in all, of which a free user may watch 3.
        waitFor(() -> activity.episodes.size() == 8);
        assertEquals(3, activity.availableCount);
        // Index 3 is the fourth episode, the first one past the free ones, so the unlock menu
        // appears.
        activity.showEpisodeAt(3);
        assertEquals(View.VISIBLE, activity.menuView.getVisibility());
        // The server offers no ad, so unlocking ends in the toast and the count stays at 3.
        activity.findViewById(R.id.shorts_unlock).performClick();
        waitFor(() -> activity.getString(R.string.magic_ad_unavailable).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, activity.availableCount);
        activity.finish();
    }
}
