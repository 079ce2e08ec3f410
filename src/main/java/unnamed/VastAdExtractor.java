/*
 * Returns the VAST of the first ad in the list; an empty list fails in ArrayList.get.
 */
package unnamed;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.Ad;

public final class VastAdExtractor implements BidProvider {
    @Override public final Object extractVast(ArrayList ads, AdRequestContext adRequestContext) {
        return ((Ad) ads.get(0)).getVast();
    }
}
