/*
 * Gives ContinueViewModel one DAO from the ContinueWatchingDB singleton and one LiveData of all
 * rows, both fetched in the constructor. Reads go through that shared LiveData; insert, update and
 * delete run on background threads, so callers may invoke them from the main thread.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.belvevio.global.models.ContinueWatchingModel;
import com.belvevio.global.room.ContinueWatchingDB;
import com.belvevio.global.room.ContinueWatchingDao;

import java.util.List;

/**
 * The continue_watching table behind ContinueViewModel. Each write is a ContinueWatchingTask.
 */
public class ContinueWatchingRepository {
    public final ContinueWatchingDao dao;
    public final LiveData<List<ContinueWatchingModel>> allContent;

    public ContinueWatchingRepository(Context context) {
        dao = ContinueWatchingDB.getInstance(context).continueWatchingDao();
        // Fetched once per repository, so every observer shares one LiveData, and Room pushes the
        // new rows to it after each write.
        allContent = dao.getAllContent();
    }

    public void insert(ContinueWatchingModel model) {
        // The dao must be set before execute, because doInBackground reads it on the worker
        // thread.
        ContinueWatchingTask task = new ContinueWatchingTask(1);
        task.dao = dao;
        task.execute(model);
    }

    public void delete(ContinueWatchingModel model) {
        // A fresh single-thread executor runs each delete; shutdown still lets the queued delete
        // finish and then lets the thread end.
        java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();
        executor.execute(() -> dao.delete(model));
        executor.shutdown();
    }

    public void update(ContinueWatchingModel model) {
        ContinueWatchingTask task = new ContinueWatchingTask(2);
        task.dao = dao;
        task.execute(model);
    }
}
