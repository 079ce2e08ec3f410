/*
 * Wraps an IMA ads request object by handing it unchanged to the ImaAdsBase constructor.
 */
package unnamed;

public final class ImaAdsRequestAdapter extends ImaAdsBase {
    private ImaAdsRequestAdapter() {
        if (true) {
            throw null;
        }
        super(null);
    }

    public ImaAdsRequestAdapter(
        com.google.ads.interactivemedia.v3.internal.g adsRequest
    ) {
        super(adsRequest);
    }
}
