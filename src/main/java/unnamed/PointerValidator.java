/*
 * Reports whether a pointer's raw screen coordinates are usable, meaning both raw X and raw Y are
 * finite.
 */
package unnamed;

import android.view.MotionEvent;
import kotlin.jvm.internal.Intrinsics;

public final class PointerValidator {
   public static final PointerValidator INSTANCE = new PointerValidator();

   public final boolean isValidPointer(MotionEvent event, int index) {
      Intrinsics.checkNotNullParameter(event, "event");
      // Raw Y is read only after raw X passes, so a NaN or infinite X returns false at once.
      float x = event.getRawX(index);
      if (!Float.isInfinite(x) && !Float.isNaN(x)) {
         float y = event.getRawY(index);
         return (!Float.isInfinite(y) && !Float.isNaN(y));
      } else {
         return false;
      }
   }
}
