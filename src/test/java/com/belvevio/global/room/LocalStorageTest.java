/*
 * Exercises the app's Room stores: continue-watching through ContinueViewModel, episode progress
 * through EpisodeHistoryRepository, player positions in the database named "Player_DB", and search
 * history through SearchHistoryStore. Writes go onto executors, so each test waits for a task
 * behind them before checking. Reads run off the main thread, through offMain, a store's own
 * executor, or value(), which idles the main looper until a LiveData gives its first non-null
 * value.
 */
package com.belvevio.global.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import com.belvevio.global.models.ContinueWatchingModel;
import com.belvevio.global.models.EpiModel2;
import com.belvevio.global.search.history.SearchHistoryEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import unnamed.ContinueWatchingTask;
import unnamed.EpisodeHistoryRepository;
import unnamed.HistoryTask;
import unnamed.PlayerHistoryRepository;
import unnamed.SearchHistoryStore;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class LocalStorageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void continueWatchingSavesUpdatesAndClears() throws Exception {
        ContinueViewModel viewModel = new ContinueViewModel(app);
        viewModel.insert(content("7", 40f));
        viewModel.addEntry(content("9", 10f));
        viewModel.updateEntry(content("7", 80f));
        viewModel.update(content("5", 50f)); // no row for 5: nothing is written
        // AsyncTask.SERIAL_EXECUTOR runs tasks one at a time in order, so get() on this no-op task
        // returns only after every task queued before it.
        FutureTask<Void> drain = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(drain);
        drain.get();
        List<ContinueWatchingModel> all = value(viewModel.items);
        // Two rows, 7 and 9, because 5 was never inserted.
        assertEquals(2, all.size());
        ContinueWatchingDao dao = viewModel.repository.dao;
        // The later entry replaced the earlier one: 80, not 40.
        assertEquals(80f, offMain(() -> dao.getContent("7")).getProgress(), 0f);
        ContinueWatchingTask clear = new ContinueWatchingTask(0);
        clear.dao = dao;
        // get() waits for the clearing task, so the check that follows sees its result.
        clear.execute().get();
        assertNull(offMain(() -> dao.getContent("9")));
    }

    @Test
    public void episodeProgressIsKeptPerSeries() throws Exception {
        EpisodeHistoryRepository repository = new EpisodeHistoryViewModel(app).repository;
        EpisodeHistoryRepository.executor.execute(new HistoryTask(0, repository, episode("1|1", 30f, "s5")));
        EpisodeHistoryRepository.executor.execute(new HistoryTask(0, repository, episode("1|1", 70f, "s5")));
        EpisodeHistoryRepository.executor.submit(new HistoryTask(0, repository, episode("1|2", 20f, "s6"))).get();
        // Tag s5 holds one row: "1|1" written twice, the second write (70) replacing the first
        // (30); "1|2" sits under s6.
        List<EpiModel2> progress = value(repository.dao.getProgressByTag("s5"));
        assertEquals(1, progress.size());
        assertEquals("1|1", progress.get(0).getId());
        assertEquals(70f, progress.get(0).getProgress(), 0f);
        // Run on the repository's executor, so the delete happens off the main thread.
        EpisodeHistoryRepository.executor.submit(repository.dao::deleteAll).get();
        assertEquals(0, value(repository.dao.getAllHistory()).size());
    }

    @Test
    public void playerPositionsPersistInPlayerDb() throws Exception {
        PlayerHistoryRepository repository = new PlayerHistoryRepository(app);
        // Only a title inserted first is updated, so m1 ends at 9000 after 5000.
        repository.insert("m1");
        repository.savePosition("m1", 5000L);
        repository.updateProgress("m1", 9000L);
        repository.savePosition("m2", 100L); // only a started title is updated
        // The count runs on the repository's own executor; one row means m2 was never added.
        assertEquals(1, (int) repository.executor.submit(() -> repository.database.playerHistoryDao().getAllHistory().size()).get());
        // A new handle to the same "Player_DB" file, showing that the positions were saved to that
        // named database.
        PlayerHistoryDB reopened = Room.databaseBuilder(app, PlayerHistoryDB.class, "Player_DB").build();
        assertEquals(9000L, offMain(() -> reopened.playerHistoryDao().getHistory("m1")).getMediaPosition());
        assertNull(offMain(() -> reopened.playerHistoryDao().getHistory("m2")));
    }

    @Test
    public void searchHistoryKeepsNewestPerScope() throws Exception {
        SearchHistoryStore store = new SearchHistoryStore(app);
        for (int i = 0; i < 3; i++) {
            // The last argument rises with i, and getRecent lists the highest first.
            SearchHistoryEntry entry = new SearchHistoryEntry("normal|event|" + i, "normal", "" + i, "event", "T" + i, null, null, "ma", i);
            // Trimming to 2 per scope drops entry 0 when entry 2 arrives.
            store.executor.submit(() -> store.dao.upsertAndTrim(entry, 2)).get();
        }
        SearchHistoryEntry adult = new SearchHistoryEntry("adult|event|0", "adult", "0", "event", "A", null, null, "ma", 1);
        // The adult entry sits in its own scope and does not count against the normal scope's
        // limit of 2.
        store.executor.submit(() -> store.dao.upsertAndTrim(adult, 2)).get();
        List<SearchHistoryEntry> recent = offMain(() -> store.dao.getRecent("normal", 10));
        assertEquals("normal|event|2", recent.get(0).getId());
        assertEquals("normal|event|1", recent.get(1).getId());
        assertEquals(2, recent.size());
        // Clearing one scope leaves the other scope's entries in place.
        store.executor.submit(() -> store.dao.clearScope("normal")).get();
        assertEquals(0, offMain(() -> store.dao.getRecent("normal", 10)).size());
        assertEquals(1, offMain(() -> store.dao.getRecent("adult", 10)).size());
    }

    private static ContinueWatchingModel content(String id, float progress) {
        return new ContinueWatchingModel(id, "Title " + id, "img", progress, 1000L, "2024", "poster", id, "", "", "url", "movie", "");
    }

    private static EpiModel2 episode(String id, float progress, String tag) {
        EpiModel2 model = new EpiModel2();
        model.setId(id);
        model.setProgress(progress);
        model.setTag(tag);
        return model;
    }

    private static <T> T offMain(Callable<T> query) throws Exception {
        // Runs the query on a fresh background thread and blocks for its result; a failure comes
        // back wrapped by get().
        return Executors.newSingleThreadExecutor().submit(query).get();
    }

    /** The first value the LiveData delivers to an observer, Room computing it off the main thread. */
    private static <T> T value(LiveData<T> liveData) throws InterruptedException {
        Object[] box = new Object[1];
        liveData.observeForever(v -> box[0] = v);
        // Up to 500 rounds of 10 ms; if no value arrives the result is null, and the observer
        // stays registered.
        for (int i = 0; i < 500 && box[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (T) box[0];
    }
}
