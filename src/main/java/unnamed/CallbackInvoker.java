/*
 * Runs one of three actions on the owner, chosen by kind. Kinds 0 and 1 call c or a on the owner's
 * optional helper f and return the unit value. Any other kind returns a Boolean.
 */
package unnamed;

public final class CallbackInvoker implements BackInvokedListener {
   public final int kind;
   public final androidx.room.a owner;

   public CallbackInvoker(androidx.room.a owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0: {
         androidx.room.support.a helper = this.owner.f;
         if (helper != null) {
            helper.c();
         }

         return UnitValue.INSTANCE;
      }
      case 1: {
         androidx.room.support.a helper = this.owner.f;
         if (helper != null) {
            helper.a();
         }

         return UnitValue.INSTANCE;
      }
      default: {
         androidx.room.a owner = this.owner;
         // This is true when the owner's a is not in compatibility mode, and also when it is in
         // that mode but reports itself open.
         return !owner.a.inCompatibilityMode() || owner.a.isOpenInternal$room_runtime();
      }
      }
   }
}
