// Stand-in for Google Mobile Ads (not served / ad service): an Ad Manager request with custom targeting (nothing is sent).
package com.google.android.gms.ads.admanager;

import android.os.Bundle;
import com.google.android.gms.ads.AbstractAdRequestBuilder;
import com.google.android.gms.ads.AdRequest;
import java.util.ArrayList;
import java.util.List;

public final class AdManagerAdRequest extends AdRequest {
    private final Bundle customTargeting;
    private final String publisherProvidedId;

    AdManagerAdRequest(Builder builder) {
        super(builder);
        customTargeting = new Bundle(builder.customTargeting);
        publisherProvidedId = builder.publisherProvidedId;
    }

    public Bundle getCustomTargeting() { return customTargeting; }
    public String getPublisherProvidedId() { return publisherProvidedId; }

    public static final class Builder extends AbstractAdRequestBuilder<Builder> {
        final Bundle customTargeting = new Bundle();
        String publisherProvidedId;

        @Override
        public Builder self() { return this; }

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        public Builder addCustomTargeting(String key, List<String> values) {
            customTargeting.putStringArrayList(key, new ArrayList<>(values));
            return this;
        }

        public Builder setPublisherProvidedId(String id) {
            publisherProvidedId = id;
            return this;
        }

        public AdManagerAdRequest build() { return new AdManagerAdRequest(this); }
    }
}
