package unnamed;

import android.os.AsyncTask;

import com.belvevio.global.models.ContinueWatchingModel;
import com.belvevio.global.room.ContinueWatchingDao;

/**
 * One continue_watching write in the background: kind 0 deletes every row, kind 1 inserts (or
 * replaces) the model passed to execute, kind 2 updates it.
 */
public class ContinueWatchingTask extends AsyncTask<Object, Void, Void> {
    public final int kind;
    public ContinueWatchingDao dao;

    public ContinueWatchingTask(int kind) {
        this.kind = kind;
    }

    @Override
    protected Void doInBackground(Object... params) {
        switch (kind) {
            case 0:
                dao.deleteAll();
                break;
            case 1:
                dao.insertInfo((ContinueWatchingModel) params[0]);
                break;
            default:
                dao.updateInfo((ContinueWatchingModel) params[0]);
                break;
        }
        return null;
    }
}
