// Stand-in for Google Mobile Ads (not served / ad service): an ad request (nothing is sent; loads answer no fill).
package com.google.android.gms.ads;

import android.os.Bundle;
import com.google.android.gms.ads.mediation.MediationExtrasReceiver;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final int ERROR_CODE_APP_ID_MISSING = 8;
    public static final int ERROR_CODE_REQUEST_ID_MISMATCH = 10;
    public static final int ERROR_CODE_INVALID_AD_STRING = 11;
    public static final int ERROR_CODE_MEDIATION_NO_FILL = 9;

    private final Set<String> keywords;
    private final Map<String, Bundle> networkExtras;
    private final String contentUrl;
    private final String requestAgent;

    protected AdRequest(AbstractAdRequestBuilder<?> builder) {
        keywords = new LinkedHashSet<>(builder.keywords);
        networkExtras = new HashMap<>(builder.networkExtras);
        contentUrl = builder.contentUrl;
        requestAgent = builder.requestAgent;
    }

    public Set<String> getKeywords() { return keywords; }
    public String getContentUrl() { return contentUrl; }
    public String getRequestAgent() { return requestAgent; }

    public Bundle getNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapterClass) {
        return networkExtras.get(adapterClass.getName());
    }

    public static class Builder extends AbstractAdRequestBuilder<Builder> {
        @Override
        public Builder self() { return this; }

        public AdRequest build() { return new AdRequest(this); }
    }
}
