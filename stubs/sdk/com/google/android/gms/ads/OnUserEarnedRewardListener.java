// Stand-in for Google Mobile Ads (not served / ad service): reward listener (never called: no ad shows).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
