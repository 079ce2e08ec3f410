// Deletes one title's saved position from the player history (run on the io scheduler).
package unnamed;

import com.belvevio.global.room.PlayerHistoryDB;

import io.reactivex.functions.Action;

public final class DeleteHistoryAction implements Action {
    public final CallbackDispatcher store;
    public final String id;

    public DeleteHistoryAction(CallbackDispatcher store, String id) {
        this.store = store;
        this.id = id;
    }

    @Override
    public void run() {
        ((PlayerHistoryDB) store.target).playerHistoryDao().deleteHistory(id);
    }
}
