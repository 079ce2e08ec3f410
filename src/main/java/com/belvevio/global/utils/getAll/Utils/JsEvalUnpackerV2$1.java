/*
 * JsEvalUtils hook installed as eval: records the code string instead of running it and returns
 * undefined. startNanos is when the evaluation began.
 */
package com.belvevio.global.utils.getAll.Utils;

import java.util.List;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

final class JsEvalUnpackerV2$1 extends BaseFunction {
    final List captured;
    final long startNanos;

    JsEvalUnpackerV2$1(List captured, long startNanos) {
        this.captured = captured;
        this.startNanos = startNanos;
    }

    @Override
    public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        if (args.length > 0 && args[0] instanceof CharSequence) {
            JsEvalUtils.appendCapped(args[0].toString(), captured);
        }
        return Undefined.instance;
    }
}
