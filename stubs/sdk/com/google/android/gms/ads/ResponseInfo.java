// Stand-in for Google Mobile Ads (not served / ad service): an empty response (no adapter answered).
package com.google.android.gms.ads;

import android.os.Bundle;

public final class ResponseInfo {
    public String getResponseId() { return null; }
    public String getMediationAdapterClassName() { return null; }
    public Bundle getResponseExtras() { return new Bundle(); }

    @Override
    public String toString() { return "{ \"Response ID\": \"null\", \"Mediation Adapter Class Name\": \"null\" }"; }
}
