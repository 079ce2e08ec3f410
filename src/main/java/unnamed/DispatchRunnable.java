/*
 * Runs one of several unrelated actions chosen by id, with obj and event as that action's two
 * arguments, so one Runnable type can be posted to an executor or handler for many purposes. Each
 * case casts obj and event to the types it expects, so an id paired with arguments of other types
 * throws ClassCastException when run. Case 3 performs a start-up sequence on a Context; the other
 * cases pass their arguments to a listener or to a static method.
 * (Brought in with the app's kinds, posted as (target, value, kind): 1 and 2 show a status text on
 * the adult and movie details screens, 7 selects a dot of the featured events indicator. The
 * BidMachine, Vungle, InMobi and ad-adapter internals of this build went.)
 */
package unnamed;

import android.view.View;

import com.belvevio.global.DetailsAdultActivity;
import com.belvevio.global.DetailsMovieActivity;

public final class DispatchRunnable implements Runnable {
   /**
    * Selects the branch in run.
    */
   public final int id;
   public final Object obj;
   public final Object event;

   public DispatchRunnable(int id, Object obj, Object event) {
      this.id = id;
      this.obj = obj;
      this.event = event;
   }

   public DispatchRunnable(Object target, int value, int kind) {
      this(kind, target, value);
   }

   @Override
   public final void run() {
      switch (this.id) {
         case 1: {
            DetailsAdultActivity activity = (DetailsAdultActivity) this.obj;
            if (activity.loadingText != null) {
               activity.loadingText.setText((Integer) this.event);
               activity.loadingText.setVisibility(View.VISIBLE);
            }
            return;
         }
         case 2: {
            DetailsMovieActivity activity = (DetailsMovieActivity) this.obj;
            if (activity.loadingText != null) {
               activity.loadingText.setText((Integer) this.event);
               activity.loadingText.setVisibility(View.VISIBLE);
            }
            return;
         }
         case 7:
            ((FeaturedEventsViewHolder) this.obj).updateIndicators((Integer) this.event);
            return;
         default:
      }
   }
}
