/*
 * WeakHashMap from views to weak references whose put reports the call to an SdkPolicy before
 * storing the entry. It passes the map, the request context, a decrypted name, and the key and
 * value as parameters. Views are weak keys, so an entry goes away once its view is collected.
 */
package unnamed;

import android.view.View;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class WeakViewMap extends WeakHashMap implements SelfReturning {
    public final AdRequestContext monitor;
    public final SdkPolicy sdkPolicy;

    public WeakViewMap(SdkPolicy sdkPolicy, WeakHashMap map, AdRequestContext requestContext) {
        super(map);
        this.sdkPolicy = sdkPolicy;
        this.monitor = requestContext;
    }

    @Override // java.util.WeakHashMap, java.util.AbstractMap, java.util.Map
    public final Object put(Object view, Object value) {
        // A non-View key or non-WeakReference value throws ClassCastException here, before the
        // policy is called.
        View key = (View) view;
        WeakReference reference = (WeakReference) value;
        Object[] params = {key, reference};
        this.sdkPolicy.handleCall(this, this.monitor, StringFog.decrypt("", ""), params);
        return (WeakReference) super.put(key, reference);
    }

    @Override
    public final Object getSelf() {
        return this;
    }
}
