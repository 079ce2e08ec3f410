/*
 * Stateless singleton that casts its input, applies the shared BooleanParser through it and
 * returns the outcome as a Boolean, passing TRUE to the final call.
 */
package unnamed;

import com.google.ads.interactivemedia.v3.internal.zzpq;

public final class BooleanValueFunction implements ValueTransform {
   public static final BooleanValueFunction INSTANCE = new BooleanValueFunction();

   private BooleanValueFunction() {
   }

   @Override
   public final Object apply(Object value) {
      return (Boolean)((zzpq)value).g(BooleanParser.INSTANCE).d(Boolean.TRUE);
   }
}
