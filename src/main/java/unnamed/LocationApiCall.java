/*
 * Base for location API calls made through a GoogleApiClient. A failed call's result is the Status
 * itself, which works because Status implements Result.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;

public abstract class LocationApiCall extends LocationServices.zza {
    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }

    public LocationApiCall(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }
}
