/*
 * HashMap of DTBFetchManager values, seeded from an existing map, whose put first reports the key
 * and value to a MapHandler along with the AdRequestContext and only then stores them. self
 * returns the map itself for callers that see it as SelfReturning.
 */
package com.ironsource.adqualitysdk.sdk.core;

import com.amazon.device.ads.DTBFetchManager;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

import unnamed.AdRequestContext;
import unnamed.MapHandler;
import unnamed.SelfReturning;

public final class TrackingHashMap extends HashMap<String, DTBFetchManager> implements SelfReturning {

    public final MapHandler handler;
    public final AdRequestContext ref;

    public TrackingHashMap(MapHandler handler, HashMap<String, DTBFetchManager> values, AdRequestContext ref) {
        // Entries copied here go through HashMap's constructor rather than put, so the handler
        // never sees them.
        super(values);
        this.handler = handler;
        this.ref = ref;
    }

    @Override
    public final Object self() {
        return this;
    }

    /**
     * hands every entry to the handler before storing it
     */
    @Override
    public final DTBFetchManager put(String key, DTBFetchManager value) {
        // Reporting comes before storing, so the handler runs while any earlier mapping for the
        // key is still in place.
        handler.handle(this, ref, StringFog.decrypt("", ""), new Object[]{key, value});
        return super.put(key, value);
    }
}
