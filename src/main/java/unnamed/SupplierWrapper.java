/*
 * Keeps a supplier as an EventTimeSource; the holder argument is ignored.
 */
package unnamed;

public final class SupplierWrapper implements EventTimeSource {
   public final BackInvokedListener supplier;

   public SupplierWrapper(ObjectHolder holder, BackInvokedListener supplier) {
      this.supplier = supplier;
   }

}
