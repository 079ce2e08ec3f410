/*
 * Gives the ServiceInterface type a BinderProxy built from the given binder and interface name.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends BinderProxy implements ServiceInterface {
    public ServiceBinderProxy(IBinder binder, String iname) {
      super(binder, iname);
    }
}
