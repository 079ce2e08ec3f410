/*
 * Supplies GoogleApiClient with its client object. buildClient casts the options to NoOptions and
 * builds a Play services cast zzo client from the context, looper, settings and both callbacks,
 * passing the fixed value 161.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.cast.internal.zzo;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class CastClientBuilder extends Api.AbstractClientBuilder
{
   @Override
   public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj,
      GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener)
   {
      // Options of any other type fail here with ClassCastException.
      Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions)obj;
      return new zzo(context, looper, 161, clientSettings, connectionCallbacks, onConnectionFailedListener);
   }
}
