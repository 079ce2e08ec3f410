/*
 * Bid provider call that ignores its arguments and returns the result of FairBid.assertStarted().
 */
package unnamed;

import com.fyber.FairBid;

import java.util.ArrayList;

public final class FairBidStartCheck implements BidProvider {

    @Override
    public final Object invoke(ArrayList list, CallContext context) {
        return FairBid.assertStarted();
    }
}
