/*
 * A Runnable that hands a payload and a count to a target when run, with its behaviour fixed by
 * which constructor built it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzftp;
import com.google.android.gms.internal.ads.zzfvd;

public final class DeferredTask implements Runnable {
   // 0: always calls n; otherwise calls n only for a positive count, then k(0)
   public final int kind;
   public final zzftp target;
   public final zzfvd payload;
   public final int count;

   /**
    * Passing the count before the payload selects kind 1.
    */
   public DeferredTask(zzftp target, int count, zzfvd payload) {
      this.kind = 1;
      this.target = target;
      this.count = count;
      this.payload = payload;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         this.target.n(this.payload, this.count);
         return;
      default:
         if (this.count > 0) {
            this.target.n(this.payload, this.count);
         }

         this.target.k(0L);
      }
   }

   /**
    * Passing the payload before the count selects kind 0, which skips both the positive-count
    * check and the k(0) call.
    */
   public DeferredTask(zzftp target, zzfvd payload, int count) {
      this.kind = 0;
      this.target = target;
      this.payload = payload;
      this.count = count;
   }
}
