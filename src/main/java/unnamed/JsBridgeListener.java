/*
 * Forwards each JavaScript-bridge callback to one dispatch method, which turns an event signal
 * into a name and sends it with the callback's arguments through RequestInfo.send. Every callback
 * gets its signal from StringFog.decrypt, passes null where it has no payload, and casts generic
 * view or extra arguments to WebView and Activity, so callers must pass those types or get a
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class JsBridgeListener extends JsEventListener {

    public final RequestInfo handler;
    public final boolean trackingEnabled;

    public JsBridgeListener(RequestInfo handler, boolean trackingEnabled) {
        this.handler = handler;
        this.trackingEnabled = trackingEnabled;
    }

    @Override
    public final void onStart(JSONObject param, WebView webView, Activity activity) {
        dispatch(StringFog.decrypt("", ""), param, webView, null, activity);
    }

    @Override
    public final void onStartWithPayload(JSONObject param, WebView webView, Object payload, Activity activity) {
        dispatch(StringFog.decrypt("", ""), param, webView, payload, activity);
    }

    @Override
    public final void onResult(JSONObject param, WebView webView, Object payload, Activity activity) {
        dispatch(StringFog.decrypt("", ""), param, webView, payload, activity);
    }

    @Override
    public final void onHandle(JSONObject param, WebView webView, BridgeHandle payload, Activity activity) {
        dispatch(StringFog.decrypt("", ""), param, webView, payload, activity);
    }

    @Override
    public final void onLoad(JSONObject param, WebView webView, BridgeTarget payload, Object extra) {
        // extra must be an Activity or null; anything else fails the cast before dispatch.
        dispatch(StringFog.decrypt("", ""), param, webView, payload, (Activity) extra);
    }

    @Override
    public final void onOpen(JSONObject param, WebView webView, Activity activity) {
        dispatch(StringFog.decrypt("", ""), param, webView, null, activity);
    }

    @Override
    public final void onStop(JSONObject param, WebView webView, Activity activity) {
        dispatch(StringFog.decrypt("", ""), param, webView, null, activity);
    }

    @Override
    public final void onFinish(JSONObject param, WebView webView, Activity activity) {
        dispatch(StringFog.decrypt("", ""), param, webView, null, activity);
    }

    @Override
    public final void onClose(JSONObject param, WebView webView, Activity activity) {
        dispatch(StringFog.decrypt("", ""), param, webView, null, activity);
    }

    @Override
    public final void onLoadView(JSONObject param, View view, BridgeTarget payload, Object extra) {
        // The View must be a WebView, or null, for the cast to succeed.
        dispatch(StringFog.decrypt("", ""), param, (WebView) view, payload, (Activity) extra);
    }

    @Override
    public final void onHandleView(JSONObject param, View view, BridgeHandle payload, Object extra) {
        dispatch(StringFog.decrypt("", ""), param, (WebView) view, payload, (Activity) extra);
    }

    public final void dispatch(String signal, JSONObject param, WebView webView, Object payload, Activity activity) {
        // The signal is first resolved to an event name, and that name is what gets sent.
        String eventName = ExtractorUtil.resolveName("", "", signal);
        // Arguments always go in the order param, webView, payload, activity; Arrays.asList keeps
        // nulls, so the list always has four entries.
        List args = Arrays.asList(param, webView, payload, activity);
        // The tracking flag chosen at construction goes with every event, alongside a constant
        // false.
        RequestInfo.send(handler, eventName, trackingEnabled, false, args);
    }
}
