/*
 * On completion control passes to the attached TaskQueue. The finished task clears current, polls
 * the next waiting task, records it as current and launches it on the queue's executor.
 */
package unnamed;

import android.os.AsyncTask;

/**
 * AsyncTask that, once finished, starts the next task waiting in its queue.
 */
public abstract class SerialTask extends AsyncTask {

   public final TaskCallback callback;
   public TaskQueue serialExecutor;

   public SerialTask(final TaskCallback taskCallback) {
      this.callback = taskCallback;
   }

   public void runNext(final String result) {
      final TaskQueue serialExecutor = this.serialExecutor;
      // A task with no queue attached simply ends here.
      if (serialExecutor != null) {
         serialExecutor.current = null;
         final SerialTask nextTask = (SerialTask) serialExecutor.queue.poll();
         serialExecutor.current = nextTask;
         // An empty queue leaves current null.
         if (nextTask != null) {
            nextTask.executeOnExecutor(serialExecutor.executor);
         }
      }
   }

   @Override
   public void onPostExecute(final Object result) {
      this.runNext((String) result);
   }
}
