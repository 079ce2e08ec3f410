/*
 * Callback that receives a result Bundle together with the key it arrived under.
 */
package unnamed;

import android.os.Bundle;

public interface BundleResultListener {
    void onFragmentResult(Bundle bundle, String key);
}
