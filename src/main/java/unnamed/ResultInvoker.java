/*
 * Calls one of two static methods on xi with the stored target, chosen by kind: 0 calls c and any
 * other value calls b. The method's result is returned unchanged.
 */
package unnamed;

public final class ResultInvoker implements BackInvokedListener {
   public final int kind;
   public final com.inmobi.media.xi target;

   public ResultInvoker(int kind, com.inmobi.media.xi target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         return com.inmobi.media.xi.c(this.target);
      default:
         return com.inmobi.media.xi.b(this.target);
      }
   }
}
