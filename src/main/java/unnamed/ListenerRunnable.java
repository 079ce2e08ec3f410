package unnamed;

// UI follow-ups of the "Cine" room API answers for DetailsMovieActivity: 5 = selection started (the room is ready: pick a server),
// 6 = this user's ready reported (room refreshed; playback starts once the room plays).
import com.belvevio.global.DetailsMovieActivity;

public final class ListenerRunnable implements Runnable {
    public final MovieDetailsListener listener;
    public final int kind;

    public ListenerRunnable(MovieDetailsListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DetailsMovieActivity a = listener.activity;
        if (a.isFinishing() || a.isDestroyed()) return;
        if (kind == 5) {
            a.updateRoomUi(a.room);
            DetailsMovieActivity.onRoomReady(a);
            return;
        }
        a.submittingReady = false;
        a.selfReady = true;
        a.updateRoomUi(a.room);
        if (a.room != null && "playing".equalsIgnoreCase(a.room.getStatus())) DetailsMovieActivity.submitSelectedServer(a);
    }
}
