/*
 * JsEvalUtils replacement for decodeURIComponent: UTF-8 percent decoding that leaves '+' alone;
 * malformed input comes back unchanged.
 */
package com.belvevio.global.utils.getAll.Utils;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

final class JsEvalUnpackerV2$6 extends BaseFunction {
    @Override
    public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        String text = args.length == 0 ? "undefined" : JsEvalUtils.toStringSafe(args[0]);
        try {
            return URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return text;
        }
    }
}
