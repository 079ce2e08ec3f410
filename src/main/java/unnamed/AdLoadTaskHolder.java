/*
 * Holds what one ad load needs: the context, settings and sender, a mutable error code, a result
 * list, and two Play services completion sources, one for results and one for errors. The static
 * helper keeps only the results of tasks that succeeded.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AdLoadTaskHolder {
   public final Context context;
   public final LoaderSettings settings;
   public final com.google.ads.interactivemedia.v3.internal.ss requestSender;
   public Integer errorCode;
   public final ArrayList results;
   public final TaskCompletionSource resultSource;
   public final TaskCompletionSource errorSource;

   public AdLoadTaskHolder(Context context, LoaderSettings settings, com.google.ads.interactivemedia.v3.internal.ss requestSender) {
      this.context = context;
      this.settings = settings;
      this.requestSender = requestSender;
      this.results = new ArrayList(0);
      this.resultSource = new TaskCompletionSource<>();
      this.errorSource = new TaskCompletionSource();
   }

   // Collects the results of the successful tasks in a list of tasks.
   public static final ArrayList collectSuccessfulResults(Task task) {
      // getResult throws unless the outer task completed successfully. Failed or cancelled inner
      // tasks are dropped, so three tasks with one failure give a list of two.
      List result = (List)task.getResult();
      ArrayList output = new ArrayList(result.size());
      Iterator iterator = result.iterator();

      while(iterator.hasNext()) {
         Task next = (Task)iterator.next();
         if (next.isSuccessful()) {
            output.add(next.getResult());
         }
      }

      return output;
   }
}
