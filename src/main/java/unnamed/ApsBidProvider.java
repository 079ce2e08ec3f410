/*
 * Returns the bid info of the first list element cast to ApsAd; the request context is not used.
 */
package unnamed;

import com.amazon.aps.ads.ApsAd;

import java.util.ArrayList;

public final class ApsBidProvider implements BidProvider {
    @Override
    public final Object getBidInfo2(ArrayList list, AdRequestContext adRequestContext) {
        return ((ApsAd) list.get(0)).getBidInfo();
    }
}
