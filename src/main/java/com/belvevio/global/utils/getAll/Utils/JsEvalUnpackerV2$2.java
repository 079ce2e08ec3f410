/*
 * JsEvalUtils hook installed as Function: records the body (the last argument) of
 * Function(...)/new Function(...) and hands back a function that does nothing.
 */
package com.belvevio.global.utils.getAll.Utils;

import java.util.List;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

final class JsEvalUnpackerV2$2 extends BaseFunction {
    final List captured;

    JsEvalUnpackerV2$2(List captured) {
        this.captured = captured;
    }

    @Override
    public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        if (args.length > 0) {
            JsEvalUtils.appendCapped(JsEvalUtils.toStringSafe(args[args.length - 1]), captured);
        }
        return new BaseFunction();
    }

    @Override
    public Scriptable construct(Context cx, Scriptable scope, Object[] args) {
        return (Scriptable) call(cx, scope, null, args);
    }
}
