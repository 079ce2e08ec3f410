/*
 * Receives binder transactions and turns transaction code 2 into a call to onBundle. The Bundle is
 * read from the incoming parcel with ParcelUtils, and the parcel is checked before the callback
 * runs. Any other code returns false, marking the transaction as not handled here.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class BundleCallbackStub extends Binder2 implements BundleCallback {

    public BundleCallbackStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 2) {
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            Bundle bundle = (Bundle) ParcelUtils.readParcelable(data);
            ParcelUtils.checkFullyRead(data);

            onBundle(bundle);
            return true;
        }
        return false;
    }
}
