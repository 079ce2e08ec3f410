/*
 * Builds a short log text for a lifecycle event of the given ad, chosen by messageType; the string
 * is assembled on each get() call, not at construction.
 */
package unnamed;

public final class LogMessageSupplier implements MessageSupplier {
    public final int messageType;
    public final io.bidmachine.ads.networks.gam.d ad;

    public LogMessageSupplier(io.bidmachine.ads.networks.gam.d ad, int messageType) {
        this.messageType = messageType;
        this.ad = ad;
    }

    @Override
    public final Object get() {
        String format;
        int messageType = this.messageType;
        io.bidmachine.ads.networks.gam.d ad = this.ad;
        // Cases 0 to 4 pick fixed event names; any other value, negatives included, falls through
        // to "onAdLoaded". Only case 0 prints the ad object itself via %s; the others print its d
        // field.
        switch (messageType) {
            case 0:
                format = String.format("removeFromCaches (%s)", ad);
                return format;
            case 1:
                format = "onAdShown (" + ad.d + ")";
                return format;
            case 2:
                format = "onExpired (" + ad.d + ")";
                return format;
            case 3:
                format = "destroy (" + ad.d + ")";
                return format;
            case 4:
                format = "load (" + ad.d + ")";
                return format;
            default:
                format = "onAdLoaded (" + ad.d + ")";
                return format;
        }
    }
}
