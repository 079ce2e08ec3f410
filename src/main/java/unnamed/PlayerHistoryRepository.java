/*
 * Each public method wraps one DAO call in a task for the executor field, so a caller on the UI
 * thread returns before the database is touched. insert goes through the DAO's insertInfo.
 * savePosition and its alias updateProgress build the same model and go through updateInfo.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.belvevio.global.models.PlayerHistoryModel;
import com.belvevio.global.room.PlayerHistoryDB;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Playback positions in "Player_DB". The writes run in order on one background thread: insert
 * starts a title at position 0, savePosition and updateProgress store a later position.
 */
public class PlayerHistoryRepository {
    public final PlayerHistoryDB database;
    /**
     * With a single worker, an insert queued before a savePosition for the same id reaches the
     * database first.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public PlayerHistoryRepository(Context context) {
        database = Room.databaseBuilder(context, PlayerHistoryDB.class, "Player_DB").build();
    }

    public void insert(String mediaId) {
        executor.execute(() -> {
            PlayerHistoryModel playerHistoryModel = new PlayerHistoryModel();
            playerHistoryModel.setMediaID(mediaId);
            // Zero marks a fresh start; a later savePosition for the same id carries the real
            // position.
            playerHistoryModel.setMediaPosition(0L);
            database.playerHistoryDao().insertInfo(playerHistoryModel);
        });
    }

    public void savePosition(String mediaId, long position) {
        executor.execute(() -> {
            PlayerHistoryModel playerHistoryModel = new PlayerHistoryModel();
            playerHistoryModel.setMediaID(mediaId);
            playerHistoryModel.setMediaPosition(position);
            database.playerHistoryDao().updateInfo(playerHistoryModel);
        });
    }

    public void updateProgress(String mediaId, long position) {
        savePosition(mediaId, position);
    }
}
