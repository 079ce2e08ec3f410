/*
 * Callbacks for an ad's load, open and close events.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzm;

public interface AdLoadListener {

    void onAdLoaded(zzm ad);

    void onAdOpened();

    void onAdClosed();
}
