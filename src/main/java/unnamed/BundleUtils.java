// Small Bundle builders for analytics events and error replies.
package unnamed;

import android.os.Bundle;

/**
 * Each helper returns a new Bundle that holds only String values.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    /**
     * If key2 equals key1, value2 replaces value1.
     */
    public static Bundle of(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    public static Bundle singleStringBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
