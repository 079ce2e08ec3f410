/*
 * Ignores its arguments and the request context, and always returns the FiveAd singleton.
 */
package unnamed;

import com.five_corp.ad.FiveAd;

import java.util.ArrayList;

public final class FiveAdSingletonProvider implements BidProvider {

    @Override
    public final Object createInstance(ArrayList args, AdRequestContext request) {
        return FiveAd.getSingleton();
    }
}
