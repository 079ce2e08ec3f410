// Stand-in for Google Mobile Ads (not served / ad service): request builder; it keeps what it is given, no request is ever sent.
package com.google.android.gms.ads;

import android.os.Bundle;
import com.google.android.gms.ads.mediation.MediationExtrasReceiver;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class AbstractAdRequestBuilder<T extends AbstractAdRequestBuilder<T>> {
    final Set<String> keywords = new LinkedHashSet<>();
    final Map<String, Bundle> networkExtras = new HashMap<>();
    String contentUrl;
    String requestAgent;

    protected abstract T self();

    public T addKeyword(String keyword) {
        keywords.add(keyword);
        return self();
    }

    public T setContentUrl(String url) {
        contentUrl = url;
        return self();
    }

    public T setRequestAgent(String agent) {
        requestAgent = agent;
        return self();
    }

    public T addNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapterClass, Bundle extras) {
        networkExtras.put(adapterClass.getName(), extras);
        return self();
    }
}
