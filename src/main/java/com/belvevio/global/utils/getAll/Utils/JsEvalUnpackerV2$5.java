/*
 * JsEvalUtils replacement for unescape: %XX and %uXXXX escapes through unescapePercent.
 */
package com.belvevio.global.utils.getAll.Utils;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

final class JsEvalUnpackerV2$5 extends BaseFunction {
    @Override
    public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        return args.length == 0 ? "undefined" : JsEvalUtils.unescapePercent(JsEvalUtils.toStringSafe(args[0]));
    }
}
