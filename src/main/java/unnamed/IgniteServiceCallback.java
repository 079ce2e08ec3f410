/*
 * Receives the outcomes of connecting and authenticating to a bound service, plus a separate
 * onOdtUnsupported notice.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

public interface IgniteServiceCallback {
    public void onIgniteServiceConnected(ComponentName componentName, IBinder iBinder);

    public void onIgniteServiceConnectionFailed(String str);

    public void onIgniteServiceAuthenticated(String url);

    public void onIgniteServiceAuthenticationFailed(String message);

    public void onOdtUnsupported();
}
