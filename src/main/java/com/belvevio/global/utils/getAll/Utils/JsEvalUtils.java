/*
 * Runs a script string in a restricted Rhino interpreter whose eval, Function, timer and decoding
 * globals are replaced by hook objects, and returns the captured list together with the script's
 * own result as a JsEvalResult. Script errors still return whatever was captured. appendCapped and
 * trimOutput bound captured text by total size and by count, toStringSafe turns Rhino values into
 * Java strings, and unescapePercent decodes %XX and %uXXXX escapes.
 */
package com.belvevio.global.utils.getAll.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import unnamed.ErrorLogger2;
import unnamed.JsEvalResult;

public abstract class JsEvalUtils {

    // ---- Evaluator -----------------------------------------------------------------

    public static JsEvalResult evaluate(String script) {
        // A null script throws here; blank input returns at once with no captures and a null
        // result, without entering a Context.
        boolean empty = script.trim().isEmpty();
        Object result = null;
        if (empty) {
            return new JsEvalResult(2, Collections.EMPTY_LIST, null);
        }
        ArrayList captured = new ArrayList(8);
        // The start time goes only to the eval hook.
        long startNanos = System.nanoTime();
        // Every Context.enter is matched by Context.exit in the finally block, including when the
        // return inside try is taken.
        Context cx = Context.enter();
        try {
            // Level -1 makes Rhino interpret the script instead of compiling it to Java bytecode.
            cx.setOptimizationLevel(-1);
            // The class shutter decides which Java classes the script may reach through Rhino's
            // Java bridge.
            cx.setClassShutter(new ErrorLogger2(25));
            ScriptableObject scope = cx.initStandardObjects();
            // Hide Java package access from the script.
            try { ScriptableObject.putProperty(scope, "Packages", Undefined.instance); } catch (Throwable t) { }
            try { ScriptableObject.putProperty(scope, "java", Undefined.instance); } catch (Throwable t) { }
            try { ScriptableObject.putProperty(scope, "javax", Undefined.instance); } catch (Throwable t) { }
            try { ScriptableObject.putProperty(scope, "org", Undefined.instance); } catch (Throwable t) { }
            try { ScriptableObject.putProperty(scope, "com", Undefined.instance); } catch (Throwable t) { }
            // Hooks that capture code handed to eval-like functions.
            ScriptableObject.putProperty(scope, "eval", new JsEvalUnpackerV2$1(captured, startNanos));
            ScriptableObject.putProperty(scope, "Function", new JsEvalUnpackerV2$2(captured));
            // One hook object serves both timer names, so setTimeout and setInterval capture into
            // the same list.
            JsEvalUnpackerV2$3 timer = new JsEvalUnpackerV2$3(captured);
            ScriptableObject.putProperty(scope, "setTimeout", timer);
            ScriptableObject.putProperty(scope, "setInterval", timer);
            ScriptableObject.putProperty(scope, "atob", new JsEvalUnpackerV2$4());
            ScriptableObject.putProperty(scope, "unescape", new JsEvalUnpackerV2$5());
            ScriptableObject.putProperty(scope, "decodeURIComponent", new JsEvalUnpackerV2$6());
            // fromCharCode lives on the String constructor rather than in the scope, so it is
            // replaced there, and only when that lookup yields a Scriptable.
            Object stringCtor = ScriptableObject.getProperty(scope, "String");
            if (stringCtor instanceof Scriptable) {
                ScriptableObject.putProperty((Scriptable) stringCtor, "fromCharCode", new JsEvalUnpackerV2$7());
            }
            try {
                // The source name and starting line only label Rhino's error messages.
                result = cx.evaluateString(scope, script, "input.js", 1, null);
            } catch (RhinoException e) {
                // Script errors are ignored; whatever was captured is still returned.
            } catch (OutOfMemoryError e) {
                // Drops blanks and old entries early to release memory; the call after the try
                // runs again and leaves the list unchanged.
                trimOutput(captured);
            } catch (Throwable t) {
                // Ignored as well.
            }
            trimOutput(captured);
            // The list is handed back read-only, and result stays null whenever evaluation threw.
            return new JsEvalResult(2, Collections.unmodifiableList(captured), result);
        } finally {
            Context.exit();
        }
    }

    public static String toStringSafe(Object o) { // thin wrapper around Rhino Context.toString with fallbacks
        // Tries JavaScript ToString first, then String.valueOf, and returns an empty string only
        // if both throw.
        try { return Context.toString(o); } catch (Throwable t) { try { return String.valueOf(o); } catch (Throwable t2) { return ""; } }
    }

    /**
     * Caps one string at 1,500,000 chars and the summed length of out at 2,000,000: with 1,900,000
     * stored and a 300,000-char s, only its first 100,000 chars are added, and once the total
     * reaches 2,000,000 nothing more is added. The list is summed again on every call, and a null
     * s throws.
     */
    public static void appendCapped(String s, List out) {
        if (s.length() > 1500000) s = s.substring(0, 1500000);
        int sz = 0;
        for (int zk = 0, zn = out.size(); zk < zn; zk++) {
            String x = (String) out.get(zk);
            sz += (x == null ? 0 : x.length());
        }
        if (sz + s.length() > 2000000) {
            int remain = Math.max(0, 2000000 - sz);
            if (remain > 0) {
                int keep = Math.min(s.length(), remain);
                out.add(s.substring(0, keep));
            }
            return;
        }
        out.add(s);
    }

    /**
     * Walks backwards so removals never shift entries not yet visited, then drops from the front
     * until only the last 50 remain.
     */
    public static void trimOutput(ArrayList out) {
        // Remove nulls/empties and cap count.
        for (int i = out.size() - 1; i >= 0; i--) {
            Object o = out.get(i);
            if (o == null) { out.remove(i); continue; }
            String s = (String) o;
            if (s == null || s.trim().isEmpty()) out.remove(i);
        }
        while (out.size() > 50) out.remove(0);
    }
    /**
     * Both %u0041 and %41 become 'A'; a '%' followed by too few chars or by non-hex digits is
     * copied literally and decoding goes on with the next char. The 1,500,000-char stop is checked
     * only after literal chars, so decoded escapes can run slightly past it.
     */
    public static String unescapePercent(String s) {
        StringBuilder out = new StringBuilder(Math.min(s.length(), 4096));
        int i = 0;
        while (i < s.length()) {
            char ch = s.charAt(i);
            if (ch == '%' && i + 1 < s.length()) {
                try {
                    if (i + 5 < s.length() && s.charAt(i + 1) == 'u') {
                        String hex = s.substring(i + 2, i + 6);
                        out.append((char) Integer.parseInt(hex, 16));
                        i += 6;
                        continue;
                    }
                    if (i + 2 < s.length()) {
                        String hex = s.substring(i + 1, i + 3);
                        out.append((char) Integer.parseInt(hex, 16));
                        i += 3;
                        continue;
                    }
                } catch (Throwable t) {
                    // Ignore and fall through to append literal char
                }
            }
            out.append(ch);
            i++;
            if (out.length() > 1500000) break;
        }
        return out.toString();
    }
}
