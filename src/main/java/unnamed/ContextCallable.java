package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbbd;

import java.util.concurrent.Callable;

public final class ContextCallable implements Callable {
   public final int mode;
   public final zzbbd event;
   public final Context id;

    public ContextCallable(zzbbd event, Context id, int mode) {
        this.mode = mode;
        this.event = event;
        this.id = id;
    }

   @Override
   public final Object call() {
      switch (this.mode) {
         case 0:
            return this.event.b.zzl(this.id);
         default:
            return this.event.b.zzk(this.id);
      }
   }
}
