/*
 * Returns the reward item of the RewardedInterstitialAd that ArgumentUtils.getArgument takes from
 * index 0 of the argument list.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAd;

import java.util.ArrayList;

public final class RewardItemProvider implements BidProvider {
    @Override
    public final Object getRewardItem2(ArrayList arrayList, AdRequestContext adRequestContext) {
        return ((RewardedInterstitialAd) ArgumentUtils.getArgument(arrayList, 0, RewardedInterstitialAd.class)).getRewardItem();
    }
}
