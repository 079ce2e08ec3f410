/*
 * Runs tasks by posting them to a Handler. Every int mode builds a handler on the main looper and
 * posts without checking the result. The Handler constructor instead sets mode 2, which wraps the
 * given handler and rejects any task that cannot be posted.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class MainThreadExecutor implements Executor {
    public final int mode;
    public final Handler handler;

    /**
     * Modes 1, 3 and every other value build the same main-looper handler; the mode only matters
     * later, in execute.
     */
    public MainThreadExecutor(final int mode) {
        this.mode = mode;
        switch (this.mode) {
            case 1:
                this.handler = new Handler(Looper.getMainLooper());
                break;
            case 3:
                this.handler = new Handler(Looper.getMainLooper());
                break;
            default:
                this.handler = new Handler(Looper.getMainLooper());
                break;
        }
    }

    public MainThreadExecutor(final Handler handler) {
        this.mode = 2;
        this.handler = handler;
    }
    
    @Override
    public final void execute(final Runnable r) {
        switch (this.mode) {
            case 0: {
                this.handler.post(r);
                break;
            }
            case 1: {
                this.handler.post(r);
                break;
            }
            case 2: {
                // getClass() is there to throw a NullPointerException right away when r is null.
                r.getClass();
                final Handler handler = this.handler;
                // Handler.post returns false once the handler's looper is quitting, so in mode 2
                // the task is rejected instead of being dropped silently.
                if (!handler.post(r)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                break;
            }
            default: {
                this.handler.post(r);
                break;
            }
        }
    }
}
