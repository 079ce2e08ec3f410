/*
 * Returns the reward name of the first RewardInfo in the list; an empty list throws
 * IndexOutOfBoundsException.
 */
package unnamed;

import com.mbridge.msdk.out.RewardInfo;

import java.util.ArrayList;

public final class RewardNameExtractor implements BidProvider {
    @Override
    public final Object extract(ArrayList arrayList, AdRequestContext adRequestContext) {
        return ((RewardInfo) arrayList.get(0)).getRewardName();
    }
}
