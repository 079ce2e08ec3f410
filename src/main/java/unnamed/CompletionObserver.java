// Ends a player-history write: failures are logged (0 = delete, 1 = update).
package unnamed;

import android.util.Log;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Any kind other than 0 is logged as an update failure.
 */
public final class CompletionObserver implements CompletableObserver {
    public final int kind;

    public CompletionObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        // Failures are only logged, with the throwable; completion and the Disposable are ignored,
        // so nothing is retried, cancelled or shown to the user.
        Log.e("PlayerHistory", kind == 0 ? "delete failed" : "update failed", e);
    }
}
