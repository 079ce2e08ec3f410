/*
 * Abstract source of advertising ID info; getInfo may fail with a RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public abstract class AdInfoProvider {
    public abstract AdvertisingIdInfo getInfo() throws RemoteException;
}
