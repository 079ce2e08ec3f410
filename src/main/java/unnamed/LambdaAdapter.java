/*
 * Wraps a BackInvokedListener and changes what invoke returns, chosen by variant. Variant 0
 * returns the delegate's result as a List, or an empty list if SSLPeerUnverifiedException is
 * thrown. Variant 1 runs the delegate and returns UnitValue.INSTANCE. Any other variant passes the
 * delegate to com.inmobi.media.d.b and returns that result.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.collections.EmptyList;

import okhttp3.Handshake;

public final class LambdaAdapter implements BackInvokedListener {

    public final int variant;
    public final BackInvokedListener delegate;

    public LambdaAdapter(int variant, BackInvokedListener backInvokedListener) {
        this.variant = variant;
        this.delegate = backInvokedListener;
    }

    @Override
    public final Object invoke() {
        Object result;
        int variant = this.variant;
        BackInvokedListener backInvokedListener = this.delegate;
        switch (variant) {
            case 0:
                Handshake.Companion companion = Handshake.Companion;
                try {
                    // The delegate may throw the checked exception without declaring it.
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // Only SSLPeerUnverifiedException is caught. A non-list result fails the cast
                    // with ClassCastException, which propagates.
                    result = (List) backInvokedListener.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    result = EmptyList.INSTANCE;
                }
                return result;
            case 1:
                backInvokedListener.invoke();
                return UnitValue.INSTANCE;
            default:
                return com.inmobi.media.d.b(backInvokedListener);
        }
    }
}
