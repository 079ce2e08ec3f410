package unnamed;

import android.content.Context;

import com.belvevio.global.room.EpisodeHistoryDB;
import com.belvevio.global.room.EpisodeHistoryDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The episode_history table behind EpisodeHistoryViewModel. Writes go to the one shared
 * executor as HistoryTasks, so they run in the order they were made.
 */
public class EpisodeHistoryRepository {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final EpisodeHistoryDao dao;

    public EpisodeHistoryRepository(Context context) {
        dao = EpisodeHistoryDB.getInstance(context).episodeHistoryDao();
    }
}
