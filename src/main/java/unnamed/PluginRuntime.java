/*
 * Runs one function of a plugin's code (JavaScript) for PluginCatalog.callPlugin. Each call gets a
 * fresh Rhino scope with no access to Java classes; the plugin code is evaluated, the requested
 * function is called with the parsed payload and settings, and its value (JSON text, or the string
 * it returns) or error reaches the PluginReply. The time limit and cancellation are checked as the
 * script runs.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PluginRuntime {
    /**
     * Volatile, so the double-checked creation in get publishes a fully built instance to other
     * threads.
     */
    private static volatile PluginRuntime instance;

    /**
     * Two worker threads, so at most two plugin scripts run at once; further calls wait in the
     * pool's queue.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(2, new NamedThreadFactory(12));

    private PluginRuntime() {
    }

    public static PluginRuntime get(Context context) {
        if (instance == null) {
            synchronized (PluginRuntime.class) {
                if (instance == null) instance = new PluginRuntime();
            }
        }
        return instance;
    }

    /**
     * The deadline is fixed at submission, so time spent waiting for a free worker counts against
     * timeoutMs; the returned call carries the future and the cancelled flag that the script
     * checks.
     */
    public PluginCallback execute(Bundle request, PluginReply reply, long timeoutMs) {
        PluginCallback call = new PluginCallback();
        long deadline = System.nanoTime() + timeoutMs * 1_000_000L;
        call.future = executor.submit(() -> {
            String result = null;
            String error = null;
            try {
                result = run(request, call, deadline);
            } catch (RhinoException e) {
                // A script error on a cancelled call is reported as a cancellation rather than as
                // a plugin failure.
                error = call.cancelled ? "Consulta cancelada" : "El plugin fall\u00f3: " + e.details();
            } catch (RuntimeException | Error e) {
                // Also catches the Error that Limits throws, so its text, for a timeout or a
                // cancellation, becomes the reply's message.
                error = e.getMessage() == null ? "El plugin no respondi\u00f3" : e.getMessage();
            }
            // A cancelled call delivers nothing, so this path does not open its reply's latch.
            if (!call.cancelled) reply.deliver(result, error);
        });
        return call;
    }

    private static String run(Bundle request, PluginCallback call, long deadline) {
        Limits factory = new Limits(call, deadline);
        org.mozilla.javascript.Context cx = factory.enterContext();
        try {
            // Rhino's interpreted mode; the instruction counting that Limits relies on only works
            // without compilation.
            cx.setOptimizationLevel(-1);
            // observeInstructionCount runs about every 10,000 instructions, so the deadline and
            // cancel checks act at that granularity.
            cx.setInstructionObserverThreshold(10_000);
            cx.setClassShutter(new ErrorLogger2(25));
            // Standard JavaScript objects without the bindings to Java packages.
            ScriptableObject scope = cx.initSafeStandardObjects();
            // The plugin id names the script in error messages; evaluating the code defines the
            // plugin's top-level functions in the scope.
            cx.evaluateString(scope, request.getString("source", ""), request.getString("plugin_id", "plugin"), 1, null);
            Object fn = ScriptableObject.getProperty(scope, request.getString("function", ""));
            // A name the plugin does not define reads as Rhino's not-found marker, which is not a
            // Function, and is refused here.
            if (!(fn instanceof Function)) throw new IllegalStateException("El plugin no ofrece esta funci\u00f3n");
            Object payload = parse(cx, scope, request.getString("payload", "null"));
            Object settings = parse(cx, scope, request.getString("settings", "{}"));
            JSONObject context = new JSONObject();
            try {
                // A Bundle without this key reads as false; the third argument is {"adult":
                // true|false}.
                context.put("adult", request.getBoolean("adult_context"));
            } catch (org.json.JSONException ignored) {
            }
            Object value = ((Function) fn).call(cx, scope, scope,
                    new Object[]{payload, settings, parse(cx, scope, context.toString())});
            // A returned string is passed through as is, not quoted as JSON.
            if (value instanceof CharSequence) return value.toString();
            if (value == null || value instanceof Undefined) return "null";
            Object json = NativeJSON.stringify(cx, scope, value, null, null);
            // stringify yields undefined for values that JSON cannot express, such as a function,
            // and these also become "null".
            return json instanceof CharSequence ? json.toString() : "null";
        } finally {
            // Releases the Rhino context that enterContext bound to this worker thread, even when
            // the script threw.
            org.mozilla.javascript.Context.exit();
        }
    }

    private static Object parse(org.mozilla.javascript.Context cx, Scriptable scope, String json) {
        // The reviver returns each value unchanged, so this is a plain JSON.parse; a null string
        // parses as JavaScript null.
        return NativeJSON.parse(cx, scope, json == null ? "null" : json, (cx1, scope1, thisObj, args) -> args[1]);
    }

    /** Stops a script that runs past its deadline or whose call was cancelled. */
    private static final class Limits extends ContextFactory {
        private final PluginCallback call;
        private final long deadline;

        Limits(PluginCallback call, long deadline) {
            this.call = call;
            this.deadline = deadline;
        }

        @Override
        protected void observeInstructionCount(org.mozilla.javascript.Context cx, int instructionCount) {
            // Thrown as java.lang.Error, which Rhino does not hand to a script's catch block, so
            // the script cannot swallow the stop.
            if (call.cancelled || Thread.currentThread().isInterrupted()) throw new Error("Consulta cancelada");
            // Checked after cancellation, so a call that is both cancelled and late reports the
            // cancellation.
            if (System.nanoTime() >= deadline) throw new Error("El plugin tard\u00f3 demasiado");
        }
    }
}
