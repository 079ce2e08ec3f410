/*
 * Implements MeasurementBridge by passing every call straight to a wrapped zzlk instance.
 * Arguments go through unchanged, and return values come back unchanged. The class adds no logic
 * of its own beyond rejecting a null delegate at construction.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzlk;

import java.util.List;
import java.util.Map;

public final class MeasurementDelegate extends MeasurementBridge {
    /**
     * Target of every forwarded call. It is set once and never replaced.
     */
    public final zzlk delegate;

    public MeasurementDelegate(zzlk delegate) {
        // A null delegate throws NullPointerException here, so every later call can rely on it
        // being non-null.
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final void logEvent(String eventName, Bundle params, String origin) {
        // Forwards name, params and origin in the same order. Any exception from the delegate
        // reaches the caller.
        delegate.d(eventName, params, origin);
    }

    @Override
    public final void setConditionalUserProperty(Bundle data) {
        delegate.e(data);
    }

    @Override
    public final void clearConditionalUserProperty(String appId) {
        delegate.f(appId);
    }

    @Override
    public final int getMaxUserProperties(String appId) {
        return delegate.g(appId);
    }

    @Override
    public final Map getUserProperties(String origin, String appId, boolean property) {
        return delegate.h(origin, appId, property);
    }

    @Override
    public final void logInternalEvent(String eventName, Bundle params, String origin) {
        delegate.i(eventName, params, origin);
    }

    @Override
    public final List getConditionalUserProperties(String origin, String prefix) {
        return delegate.j(origin, prefix);
    }

    @Override
    public final String getAppInstanceId() {
        // The ID comes directly from the delegate and is not cached here.
        return delegate.zzh();
    }

    @Override
    public final String getCurrentScreenName() {
        return delegate.zzi();
    }

    @Override
    public final String getCurrentScreenClass() {
        return delegate.zzj();
    }

    @Override
    public final String getGmpAppId() {
        return delegate.zzk();
    }

    @Override
    public final long generateEventId() {
        // Each call asks the delegate again for a new ID and stores nothing.
        return delegate.zzl();
    }

    @Override
    public final void setMeasurementEnabled(String enabled) {
        delegate.zzn(enabled);
    }
}
