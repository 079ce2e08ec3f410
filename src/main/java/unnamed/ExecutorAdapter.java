/*
 * Adapts one of three targets to Executor, picked by kind at construction: 0 posts the runnable to
 * an Android Handler, 1 posts it to a RunnablePoster, and any other kind hands it to a static
 * SimpleBasePlayer method. The target's real type must match kind, otherwise the cast in execute
 * throws ClassCastException.
 */
package unnamed;

import android.os.Handler;

import com.google.android.exoplayer2.SimpleBasePlayer;

import java.util.concurrent.Executor;

public final class ExecutorAdapter implements Executor {

    public final int kind;
    public final Object target;

    public ExecutorAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (kind) {
            case 0:
                ((Handler) target).post(runnable);
                return;
            case 1:
                ((RunnablePoster) target).post(runnable);
                return;
            default:
                SimpleBasePlayer.mm((SimpleBasePlayer) target, runnable);
                return;
        }
    }
}
