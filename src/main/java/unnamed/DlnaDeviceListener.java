/*
 * Receives each DlnaDevice through onDeviceFound, plus an onSearchFinished signal whose default
 * does nothing.
 */
package unnamed;

import com.belvevio.global.utils.cast.dlna.DlnaDevice;

public interface DlnaDeviceListener {
    default void onSearchFinished() {
    }

    void onDeviceFound(DlnaDevice device);
}
