/*
 * Binder-style callback contract that hands a single Bundle to its implementer.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface BundleCallback2 extends IInterface {
    void deliverBundle(Bundle params);
}
