// Saves one title's playback position in the player history (run on the io scheduler).
package unnamed;

import com.belvevio.global.models.PlayerHistoryModel;
import com.belvevio.global.room.PlayerHistoryDB;

import io.reactivex.functions.Action;

/**
 * Runs as an Rx Action so the write can go on a background scheduler, since Room rejects
 * main-thread queries by default.
 */
public final class UpdateHistoryAction implements Action {
    public final CallbackDispatcher store;
    public final String id;
    public final long position;

    public UpdateHistoryAction(CallbackDispatcher store, String id, long position) {
        this.store = store;
        this.id = id;
        this.position = position;
    }

    @Override
    public void run() {
        // Builds a fresh record holding just the id and position, then writes it through the DAO
        // of the database kept in the dispatcher's target.
        PlayerHistoryModel model = new PlayerHistoryModel();
        model.setMediaID(id);
        model.setMediaPosition(position);
        ((PlayerHistoryDB) store.target).playerHistoryDao().insertInfo(model);
    }
}
