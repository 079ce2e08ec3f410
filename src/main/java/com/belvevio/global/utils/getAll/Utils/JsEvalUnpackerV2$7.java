/*
 * JsEvalUtils replacement for String.fromCharCode: one UTF-16 unit per argument.
 */
package com.belvevio.global.utils.getAll.Utils;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

final class JsEvalUnpackerV2$7 extends BaseFunction {
    @Override
    public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        StringBuilder out = new StringBuilder(args.length);
        for (Object arg : args) {
            // toUint16 turns each argument into a number and keeps it modulo 65536, so 65601 gives
            // 'A' (65) and a non-numeric argument gives char 0.
            out.append(org.mozilla.javascript.ScriptRuntime.toUint16(arg));
        }
        return out.toString();
    }
}
