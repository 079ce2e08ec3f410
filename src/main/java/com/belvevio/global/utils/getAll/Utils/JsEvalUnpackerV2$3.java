/*
 * JsEvalUtils hook installed as setTimeout and setInterval: records a string callback instead of
 * scheduling it; returns timer id 0.
 */
package com.belvevio.global.utils.getAll.Utils;

import java.util.List;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

final class JsEvalUnpackerV2$3 extends BaseFunction {
    final List captured;

    JsEvalUnpackerV2$3(List captured) {
        this.captured = captured;
    }

    @Override
    public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        if (args.length > 0 && args[0] instanceof CharSequence) {
            JsEvalUtils.appendCapped(args[0].toString(), captured);
        }
        return 0;
    }
}
