/*
 * Executor with two modes. Mode 0 sends work to an ExecutorService, and enqueue chains runnables
 * as Tasks so they run one after another. Mode 1 sends work to a single-thread pool whose idle
 * thread exits after 30 seconds. In mode 1, execute runs a runnable at once when it is already on
 * that worker thread. The meaning of backend, state and poolOrLock depends on which constructor
 * ran.
 */
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzcx;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskExecutor implements Executor {
    // Mode 0 chains tasks on an ExecutorService; mode 1 runs on a single worker thread.
    public final int mode;
    /**
     * The ExecutorService in mode 0 and an AtomicInteger starting at 1 in mode 1.
     */
    public final Object backend;
    /**
     * The last chained Task in mode 0. In mode 1 it is a WeakReference that execute compares with
     * the current thread.
     */
    public Object state;
    // The lock object in mode 0, the thread pool in mode 1.
    public final Object poolOrLock;

    public TaskExecutor(ExecutorService executorService) {
        this.mode = 0;
        this.poolOrLock = new Object();
        // Starts the chain with an already-completed Task, so the first enqueue has a predecessor
        // to continue from.
        this.state = Tasks.forResult(null);
        this.backend = executorService;
    }

    public TaskExecutor() {
        this.mode = 1;
        this.backend = new AtomicInteger(1);
        this.state = new WeakReference(null);
        zzcx threadFactory = new zzcx(this);
        LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // One core thread, one maximum thread and an unbounded queue, so runnables in mode 1 run
        // one at a time in the order submitted.
        this.poolOrLock = new ThreadPoolExecutor(/* corePoolSize= */1, /* maximumPoolSize= */1, /* keepAliveTime= */30L, timeUnit, /* workQueue= */linkedBlockingQueue, (ThreadFactory) threadFactory);
        ((ThreadPoolExecutor) this.poolOrLock).allowCoreThreadTimeOut(true);
    }

    /**
     * Valid only in mode 0. In mode 1, state is a WeakReference and backend is an AtomicInteger,
     * so the casts throw ClassCastException. Each runnable is chained after the previous Task, and
     * the lock keeps two concurrent calls from both chaining onto the same tail.
     */
    public final Task enqueue(Runnable runnable) {
        Task continueWithTask;
        synchronized (this.poolOrLock) {
            continueWithTask = ((Task) this.state).continueWithTask((ExecutorService) this.backend, (Continuation) new TaskContinuation(runnable, 23));
            this.state = continueWithTask;
        }
        return continueWithTask;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                ((ExecutorService) this.backend).execute(runnable);
                break;
            default:
                // A call made on the worker thread itself runs inline instead of waiting in the
                // queue behind the task that submitted it.
                if (Thread.currentThread() == ((WeakReference) this.state).get()) {
                    runnable.run();
                    break;
                } else {
                    ((ThreadPoolExecutor) this.poolOrLock).execute(runnable);
                    break;
                }
        }
    }
}
