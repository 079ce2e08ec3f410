/*
 * Returns the app id of the APPStatus found as the first element of the given list; the request
 * context is not used.
 */
package unnamed;

import com.qq.e.comm.managers.status.APPStatus;

import java.util.ArrayList;

public final class BidProvider implements ValueResolver {
    @Override
    public final Object resolve(ArrayList arrayList, AdRequestContext adRequestContext) {
        return ((APPStatus) arrayList.get(0)).getAPPID();
    }
}
