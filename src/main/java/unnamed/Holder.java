/*
 * Holds the ViewHost passed at construction in bindHost.
 */
package unnamed;

public final class Holder {

   public final ViewHost bindHost;

   public Holder(final ViewHost bindHost, final Config binding) {
      this.bindHost = bindHost;
   }

   /** The empty holder a kind-0 Dispatcher2 keeps as its target. */
   public Holder() {
      this(null, null);
   }
}
