/*
 * A per-component record holding a bound flag, a side-channel service handle, an ArrayDeque and a
 * counter. It contains no logic of its own, so the code that uses it decides how and when these
 * fields change.
 */
package unnamed;

import android.content.ComponentName;

import java.util.ArrayDeque;
import android.support.v4.app.INotificationSideChannel;

public final class ServiceConnectionHolder {

    public final ComponentName componentName;

    public boolean bound = false;
    public INotificationSideChannel service;

    public final ArrayDeque queue = new ArrayDeque<>();

    public int pendingCount = 0;

    public ServiceConnectionHolder(ComponentName componentName) {
        this.componentName = componentName;
    }
}
