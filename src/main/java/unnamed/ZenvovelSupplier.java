/*
 * Holds a target and a kind, and calls one of two static methods on that target only when invoke
 * runs.
 */
package unnamed;

public final class ZenvovelSupplier implements BackInvokedListener {
    public final int kind;

    public final com.zenvovel.ads.w3 target;

    public ZenvovelSupplier(com.zenvovel.ads.w3 source, int i) {
        this.kind = i;
        this.target = source;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls w3.d(target); every other kind calls w3.c(target), and the result is
        // returned.
        switch (this.kind) {
            case 0:
                return com.zenvovel.ads.w3.d(this.target);
            default:
                return com.zenvovel.ads.w3.c(this.target);
        }
    }
}
