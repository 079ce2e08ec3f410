/*
 * Fans each WebView callback out to two clients. The primary client always receives it first,
 * inside a try/catch that reports any Throwable through ErrorReporter3. Then the next client
 * handles it and supplies any return value, or a default does when there is no next client.
 * URL-loading decisions differ: once the primary overrides, the next client is skipped. A nested
 * ChainedWebViewClient is still walked with the override flag set, so its own primary client sees
 * the request. Because nextClient may itself be a ChainedWebViewClient, clients can be stacked
 * into a chain. callMethod lets scripted code fetch either wrapped client by name.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.core.c0;

import java.util.ArrayList;

public final class ChainedWebViewClient extends WebViewClient implements ScriptObject, ScriptInvokable {

    public static final String KEY_ONE;
    public static final String KEY_TWO;
    public static final String LOG_TAG;

    /**
     * May be null. Every callback checks it and falls back to the WebViewClient default, or to
     * true in onRenderProcessGone.
     */
    public final WebViewClient nextClient;

    /**
     * Never null-checked. Its calls sit inside try/catch, so a null or throwing primary is
     * reported and the next client still runs.
     */
    public final WebViewClient primaryClient;

    /**
     * @param nextClient    WebViewClient that receives each callback after the primary client
     * @param primaryClient primary WebViewClient where all callbacks will be passed at first
     */
    public ChainedWebViewClient(WebViewClient nextClient, WebViewClient primaryClient) {
        this.nextClient = nextClient;
        this.primaryClient = primaryClient;
    }

    /**
     * Resolves a scripted lookup by name to one of the wrapped clients.
     */
    @Override
    public final Object callMethod(RequestInfo requestInfo, String methodName,
                                   ArrayList args,
                                   AdRequestContext adRequestContext, CallFrame callFrame) {
        // Names are compared with KEY_ONE and KEY_TWO, which the static block sets. The first
        // returns nextClient and the second returns primaryClient, so the lookup is not in
        // constructor order.
        try {
            if (methodName.equals(KEY_ONE)) {
                return nextClient;
            } else if (methodName.equals(KEY_TWO)) {
                return primaryClient;
            } else {
                // For any other name, a c0 built from the request, frame, LOG_TAG and the name is
                // given the request id. The caller gets null.
                new c0(requestInfo, callFrame, LOG_TAG, methodName).b(requestInfo.getId());
                return null;
            }
        } catch (final Exception e) {
            final String requestId = requestInfo.getId();
            final StringBuilder messageBuilder = new StringBuilder();
            TextUtil.appendAll("", "", methodName, messageBuilder);
            Logger3.log(requestId, HeaderUtils.appendAndBuild(messageBuilder, "", ""), e, null);
            return null;
        }
    }

    /**
     * @param mockData when true the request is treated as overridden and is only passed on
     *                 to chained clients of this type
     */
    public final boolean b(WebView view, WebResourceRequest request, boolean mockData) {
        final WebViewClient nextClient = this.nextClient;
        try {
            // The primary is the left operand of ||, so it is called even when mockData is already
            // true.
            final boolean override = primaryClient.shouldOverrideUrlLoading(view, request) || mockData;
            if (override) {
                if (nextClient instanceof ChainedWebViewClient) {
                    ((ChainedWebViewClient) nextClient).b(view, request, true);
                    return true;
                }

                return true;
            }
        } catch (Throwable t) {
            ErrorReporter3.report(t, LOG_TAG, false, StringFog.decrypt("", ""));
        }

        if (nextClient != null) {
            try {
                // Reached only when the primary returned false and mockData was false. The next
                // client's answer becomes this method's answer.
                return nextClient.shouldOverrideUrlLoading(view, request);
            } catch (Throwable t) {
                ErrorReporter3.report(t, LOG_TAG, false, StringFog.decrypt("", ""));
            }
        }

        // Used when there is no next client or when the next client threw.
        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * @param mockData when true the url is treated as overridden and is only passed on
     *                 to chained clients of this type
     */
    public final boolean c(WebView view, String url, boolean mockData) {
        // Same flow as b, for the String-URL overload.
        final WebViewClient downstreamClient = this.nextClient;
        try {
            final boolean calledByPrimary = primaryClient.shouldOverrideUrlLoading(view, url) || mockData;
            if (calledByPrimary) {
                if (downstreamClient instanceof ChainedWebViewClient) {
                    ((ChainedWebViewClient) downstreamClient).c(view, url, true);
                    return true;
                }

                return true;
            }
        } catch (Throwable tr) {
            ErrorReporter3.report(tr, LOG_TAG, false, StringFog.decrypt("", ""));
        }

        // The check uses getClass().equals, so only the exact WebViewClient class is skipped. Any
        // subclass is still asked.
        if (downstreamClient != null && !downstreamClient.getClass().equals(WebViewClient.class)) {
            // a plain WebViewClient is skipped, it does not override shouldOverrideUrlLoading
            try {
                return downstreamClient.shouldOverrideUrlLoading(view, url);
            } catch (Throwable tr) {
                ErrorReporter3.report(tr, LOG_TAG, false, StringFog.decrypt("", ""));
            }
        }
        // Reached when there is no downstream client, when it is a plain WebViewClient, or when it
        // threw.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        try {
            primaryClient.doUpdateVisitedHistory(view, url, isReload);
        } catch (Throwable t) {
            final String reason = StringFog.decrypt("", "");
            ErrorReporter3.report(t, LOG_TAG, false, reason);
        }

        // Unlike the primary call, exceptions from the next client or super are not caught here
        // and propagate to the caller. Most other void callbacks below follow this pattern.
        if (nextClient != null) {
            nextClient.doUpdateVisitedHistory(view, url, isReload);
        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
        try {
            primaryClient.onFormResubmission(view, dontResend, resend);
        } catch (Throwable t) {
            ErrorReporter3.report(t, LOG_TAG, false, StringFog.decrypt("", ""));
        }

        try {
            if (nextClient != null) {
                nextClient.onFormResubmission(view, dontResend, resend);
            } else {
                super.onFormResubmission(view, dontResend, resend);
            }
        } catch (Error t) {
            ErrorReporter3.report(t, LOG_TAG, false, StringFog.decrypt("", ""));
        }
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        try {
            primaryClient.onLoadResource(view, url);
        } catch (Throwable t) {
            final String reason = StringFog.decrypt("", "");
            ErrorReporter3.report(t, LOG_TAG, false, reason);
        }

        if (nextClient != null) {
            nextClient.onLoadResource(view, url);
        } else {
            super.onLoadResource(view, url);
        }
    }

    @Override
    public final void onPageCommitVisible(WebView view, String url) {
        try {
            primaryClient.onPageCommitVisible(view, url);
        } catch (Throwable t) {
            final String reason = StringFog.decrypt("", "");
            ErrorReporter3.report(t, LOG_TAG, false, reason);
        }

        if (nextClient != null) {
            nextClient.onPageCommitVisible(view, url);
        } else {
            super.onPageCommitVisible(view, url);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        try {
            primaryClient.onPageFinished(view, url);
        } catch (Throwable t) {
            final String reason = StringFog.decrypt("", "");
            ErrorReporter3.report(t, LOG_TAG, false, reason);
        }

        if (nextClient != null) {
            nextClient.onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            primaryClient.onPageStarted(view, url, favicon);
        } catch (Throwable t) {
            final String reason = StringFog.decrypt("", "");
            ErrorReporter3.report(t, LOG_TAG, false, reason);
        }

        if (nextClient != null) {
            nextClient.onPageStarted(view, url, favicon);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public final void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        try {
            primaryClient.onReceivedClientCertRequest(view, request);
        } catch (Throwable t) {
            ErrorReporter3.report(t, LOG_TAG, false, StringFog.decrypt("", ""));
        }

        try {
            if (nextClient != null) {
                nextClient.onReceivedClientCertRequest(view, request);
            } else {
                super.onReceivedClientCertRequest(view, request);
            }
        } catch (Throwable t) {
            ErrorReporter3.report(t, LOG_TAG, false, StringFog.decrypt("", ""));
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        try {
            primaryClient.onReceivedError(view, errorCode, description, failingUrl);
        } catch (Throwable t) {
            final String reason = StringFog.decrypt("", "");
            ErrorReporter3.report(t, LOG_TAG, false, reason);
        }

        if (nextClient != null) {
            nextClient.onReceivedError(view, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        try {
            primaryClient.onReceivedError(view, request, error);
        } catch (Throwable t) {
            final String reason = StringFog.decrypt("", "");
            ErrorReporter3.report(t, LOG_TAG, false, reason);
        }

        if (nextClient != null) {
            nextClient.onReceivedError(view, request, error);
        } else {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        try {
            primaryClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        } catch (Throwable t) {
            final String reason = StringFog.decrypt("", "");
            ErrorReporter3.report(t, LOG_TAG, false, reason);
        }

        if (nextClient != null) {
            nextClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        try {
            primaryClient.onReceivedHttpError(view, request, errorResponse);
        } catch (Throwable t) {
            final String reason = StringFog.decrypt("", "");
            ErrorReporter3.report(t, LOG_TAG, false, reason);
        }

        if (nextClient != null) {
            nextClient.onReceivedHttpError(view, request, errorResponse);
        } else {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public final void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        try {
            primaryClient.onReceivedLoginRequest(view, realm, account, args);
        } catch (Throwable t) {
            final String reason = StringFog.decrypt("", "");
            ErrorReporter3.report(t, LOG_TAG, false, reason);
        }

        if (nextClient != null) {
            nextClient.onReceivedLoginRequest(view, realm, account, args);
        } else {
            super.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        try {
            primaryClient.onReceivedSslError(view, handler, error);
        } catch (Throwable t) {
            final String reason = StringFog.decrypt("", "");
            ErrorReporter3.report(t, LOG_TAG, false, reason);
        }

        if (nextClient != null) {
            nextClient.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        try {
            // The primary's boolean is discarded, so only the next client decides.
            primaryClient.onRenderProcessGone(view, detail);
        } catch (Throwable t) {
            final String reason = StringFog.decrypt("", "");
            ErrorReporter3.report(t, LOG_TAG, false, reason);
        }

        if (nextClient != null) {
            return nextClient.onRenderProcessGone(view, detail);
        }

        // With no next client this reports the renderer loss as handled instead of deferring to
        // super.
        return true;
    }

    @Override
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        try {
            primaryClient.onScaleChanged(view, oldScale, newScale);
        } catch (Throwable t) {
            final String reason = StringFog.decrypt("", "");
            ErrorReporter3.report(t, LOG_TAG, false, reason);
        }

        if (nextClient != null) {
            nextClient.onScaleChanged(view, oldScale, newScale);
        } else {
            super.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    public final void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        try {
            primaryClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        } catch (Throwable t) {
            final String reason = StringFog.decrypt("", "");
            ErrorReporter3.report(t, LOG_TAG, false, reason);
        }

        if (nextClient != null) {
            nextClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        } else {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    @Override
    public final void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        try {
            primaryClient.onUnhandledKeyEvent(view, event);
        } catch (Throwable t) {
            final String reason = StringFog.decrypt("", "");
            ErrorReporter3.report(t, LOG_TAG, false, reason);
        }

        if (nextClient != null) {
            nextClient.onUnhandledKeyEvent(view, event);
        } else {
            super.onUnhandledKeyEvent(view, event);
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        try {
            // The primary's WebResourceResponse is discarded. Only the next client or super can
            // supply the response WebView uses.
            primaryClient.shouldInterceptRequest(view, url);
        } catch (Throwable t) {
            ErrorReporter3.report(t, LOG_TAG, false, StringFog.decrypt("", ""));
        }

        if (nextClient != null) {
            return nextClient.shouldInterceptRequest(view, url);
        }

        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest req) {
        try {
            // Same as the String overload: the primary's response is ignored.
            primaryClient.shouldInterceptRequest(view, req);
        } catch (Throwable t) {
            ErrorReporter3.report(t, LOG_TAG, false, StringFog.decrypt("", ""));
        }

        if (nextClient != null) {
            return nextClient.shouldInterceptRequest(view, req);
        }

        return super.shouldInterceptRequest(view, req);
    }

    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        try {
            // The primary's boolean is ignored, and the next client or super decides.
            primaryClient.shouldOverrideKeyEvent(view, event);
        } catch (Throwable t) {
            ErrorReporter3.report(t, LOG_TAG, false, StringFog.decrypt("", ""));
        }

        if (nextClient != null) {
            return nextClient.shouldOverrideKeyEvent(view, event);
        }

        return super.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Entry point from WebView. It starts the chain walk with mockData false, so only a
        // primary's own answer can trigger the override path.
        return b(view, request, false);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return c(view, url, false);
    }

    static {
        // Resolved once at class load. callMethod matches names against KEY_ONE and KEY_TWO, and
        // every error report uses LOG_TAG.
        LOG_TAG = StringFog.decrypt("", "");
        KEY_ONE = StringFog.decrypt("", "");
        KEY_TWO = StringFog.decrypt("", "");
    }
}
