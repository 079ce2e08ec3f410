/*
 * Runs against a ConfigUpdate's UpdateTarget. getClass on its callback throws NullPointerException
 * if the callback is null, and both action values behave identically.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
   public final int action;
   public final ConfigUpdate update;

   public ActionRunnable(ConfigUpdate update, int action) {
      this.action = action;
      this.update = update;
   }

   @Override
   public final void run() {
      switch(this.action) {
         case 0:
            // only verifies that the callback is set
            ((UpdateTarget) (Object) this.update.target).callback.getClass();
            return;
         default:
            ((UpdateTarget) (Object) this.update.target).callback.getClass();
            break;
      }

   }
}
