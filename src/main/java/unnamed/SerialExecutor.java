/*
 * Runs submitted tasks one at a time on a delegate executor. execute wraps each task in a
 * DelayedTask or TaskRunnable3 that is given this executor, queues it, and starts it only when no
 * task is active. scheduleNext pops the next wrapper, records it as active and hands it to the
 * delegate. All queue and active updates happen under lock, and the constructor that was used
 * fixes mode and how the delegate is called.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor
{
   public final int mode;
   public final Executor delegate;
   public final Object lock;
   public final ArrayDeque tasks;
   /**
    * This is non-null from the moment a task is handed out until a scheduleNext call finds the
    * queue empty. While it is set, execute only enqueues.
    */
   public Runnable active;

   public SerialExecutor(Executor executor)
   {
      mode = 2;
      executor.getClass();
      delegate = executor;
      tasks = new ArrayDeque();
      lock = new Object();
   }

   public SerialExecutor(ExecutorService executorService)
   {
      mode = 1;
      delegate = executorService;
      tasks = new ArrayDeque();
      lock = new Object();
   }

   public SerialExecutor(TaskExecutor2 taskExecutor2)
   {
      mode = 0;
      lock = new Object();
      tasks = new ArrayDeque();
      // A TaskExecutor2 that is not also an Executor fails this cast with ClassCastException.
      delegate = (Executor) taskExecutor2;
   }

   public final void scheduleNext()
   {
      switch (mode)
      {
      case 0:
         synchronized (lock)
         {
            Runnable runnable = (Runnable)tasks.poll();
            active = runnable;
            if (runnable != null)
            {
               ((TaskExecutor2)delegate).execute(runnable);
            }
         }
         break;
      case 1:
         synchronized (lock)
         {
            Runnable runnable2 = (Runnable)tasks.poll();
            active = runnable2;
            if (runnable2 != null)
            {
               ((ExecutorService)delegate).execute(runnable2);
            }
         }
         break;
      default:
         synchronized (lock)
         {
            Object task = tasks.poll();
            Runnable next = active = (Runnable)task;
            if (task != null)
            {
               delegate.execute(next);
            }
         }
         break;
      }
   }

   @Override
   public final void execute(Runnable r)
   {
      switch (mode)
      {
      case 0:
         synchronized (lock)
         {
            tasks.add(new DelayedTask(12, this, r));
            if (active == null)
            {
               // execute already holds lock, and Java monitors are reentrant, so scheduleNext can
               // take it again.
               scheduleNext();
            }
         }
         break;
      case 1:
         synchronized (lock)
         {
            tasks.add(new TaskRunnable3(1, r, this));
            if (active == null)
            {
               scheduleNext();
            }
         }
         break;
      default:
         // Only the plain Executor mode rejects a null task up front, through the
         // NullPointerException that getClass throws.
         r.getClass();
         synchronized (lock)
         {
            tasks.offer(new TaskRunnable3(1, r, this));
            if (active == null)
            {
               scheduleNext();
            }
         }
         break;
      }
   }
}
