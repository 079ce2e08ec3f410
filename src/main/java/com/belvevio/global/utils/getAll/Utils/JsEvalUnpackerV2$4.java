/*
 * JsEvalUtils replacement for atob: base64 to a string of byte-valued chars; "" when undecodable.
 */
package com.belvevio.global.utils.getAll.Utils;

import java.util.Base64;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

final class JsEvalUnpackerV2$4 extends BaseFunction {
    @Override
    public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        if (args.length == 0) {
            return "";
        }
        try {
            // The MIME decoder skips characters outside the base64 alphabet, such as line breaks,
            // and trim drops surrounding spaces; bad padding still throws
            // IllegalArgumentException, which yields "".
            byte[] bytes = Base64.getMimeDecoder().decode(JsEvalUtils.toStringSafe(args[0]).trim());
            StringBuilder out = new StringBuilder(bytes.length);
            for (byte b : bytes) {
                // Masking with 0xff keeps each byte in 0–255, so byte -1 becomes char 255 rather
                // than 65535.
                out.append((char) (b & 0xff));
            }
            return out.toString();
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
