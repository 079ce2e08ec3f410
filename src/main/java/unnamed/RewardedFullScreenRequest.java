/*
 * A full-screen ad request whose placement is built as in the parent and then marked as rewarded.
 * The constructor only forwards the request parameters.
 */
package unnamed;

import com.explorestack.protobuf.adcom.Placement;

import io.bidmachine.FullScreenAdRequest;
import io.bidmachine.FullScreenAdRequestParameters;

public final class RewardedFullScreenRequest extends FullScreenAdRequest {
    @Override
    public final void onBuildPlacement(Placement.Builder builder) {
        super.onBuildPlacement(builder);
        // Set after the parent has filled the builder, so this reward flag is the last value
        // written.
        builder.setReward(true);
    }

    public RewardedFullScreenRequest(FullScreenAdRequestParameters fullScreenAdRequestParameters) {
        super(fullScreenAdRequestParameters);
    }
}
