/*
 * Holds one CancelListener. If a listener is set after cancellation, its onCancel is delivered
 * immediately. While paused, setting blocks.
 */
package unnamed;

public final class CancelListenerHolder {
   public CancelListener listener;
   public boolean paused;
   public boolean canceled;

   public final void setCancelListener(CancelListener listener) {
      synchronized (this) {
         // wait releases the monitor, so the caller blocks until another thread clears paused and
         // notifies this object.
         while (paused) {
            try {
               wait();
            } catch (InterruptedException e) {
               // keep waiting until the pause ends
            }
         }

         // Setting the same listener again returns early, so it is never notified twice.
         if (this.listener == listener) {
            return;
         }
         this.listener = listener;
         if (!canceled || listener == null) {
            return;
         }
      }
      // notified outside the lock
      listener.onCancel();
   }
}
