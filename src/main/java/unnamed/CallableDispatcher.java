/*
 * Routes a script call to one of four static handlers picked by the index fixed at construction,
 * forwarding the held LambdaConstructor together with the call's context, scope, receiver and
 * arguments, and returning whatever that handler returns. Index 0 reaches the NativeArrayBuffer
 * handler, 1 and 2 two different NativePromise handlers, and any other value the NativeSymbol
 * handler.
 */
package unnamed;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.LambdaConstructor;
import org.mozilla.javascript.NativePromise;
import org.mozilla.javascript.NativeSymbol;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.typedarrays.NativeArrayBuffer;

public final class CallableDispatcher implements Callable {

    public final int index;
    public final LambdaConstructor constructor;

    public CallableDispatcher(LambdaConstructor constructor, int i) {
        this.index = i;
        this.constructor = constructor;
    }

    @Override
    public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        // Any index outside 0 to 2, negative values included, takes the default branch, so an
        // unexpected index still reaches the symbol handler.
        switch (index) {
            case 0:
                return NativeArrayBuffer.l(this.constructor, context, scope, thisObj, args);
            case 1:
                return NativePromise.y(this.constructor, context, scope, thisObj, args);
            case 2:
                return NativePromise.w(this.constructor, context, scope, thisObj, args);
            default:
                return NativeSymbol.r(this.constructor, context, scope, thisObj, args);
        }
    }
}
