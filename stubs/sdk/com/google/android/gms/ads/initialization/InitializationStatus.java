/* Stand-in for Google Mobile Ads (an ad service; not served): the adapters' states after start. */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
