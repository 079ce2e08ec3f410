/*
 * Picks a browser connection for a service component according to the platform level and keeps it
 * in impl.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

public final class MediaBrowserImpl {
  public static final int DEFAULT_FLAGS = 0;
  public final BrowserConnection impl;

  public MediaBrowserImpl(Context context, ComponentName serviceComponent,
      SecretResolver callback) {
    // API 26 and newer get OreoBrowserConnection; older devices use the base BrowserConnection.
    if (Build.VERSION.SDK_INT >= 26) {
      this.impl = new OreoBrowserConnection(context, serviceComponent, callback);
    } else {
      this.impl = new BrowserConnection(context, serviceComponent, callback);
    }
  }

  static {
    Log.isLoggable("MediaBrowserCompat", 3);
  }

}
