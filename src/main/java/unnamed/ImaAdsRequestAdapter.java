/*
 * Wraps an IMA ads request object by handing it unchanged to the ImaAdsBase constructor.
 */
package unnamed;

public final class ImaAdsRequestAdapter extends ImaAdsBase {
    private ImaAdsRequestAdapter() {
        super(null);
        if (true) {
            throw null;
        }
    }

    public ImaAdsRequestAdapter(
        com.google.ads.interactivemedia.v3.internal.g adsRequest
    ) {
        super(adsRequest);
    }
}
