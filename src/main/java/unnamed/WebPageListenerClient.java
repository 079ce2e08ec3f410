/*
 * Forwards WebView page events to a listener held through a weak reference, and each callback does
 * nothing once that listener has been collected. Page start, finish and errors are reported the
 * same way in both modes. The mode only changes how resource loads and request interception treat
 * URLs: the non-zero mode skips null requests and empty URLs, and also reports stream URLs seen
 * during interception. Requests the listener wants blocked get an empty response instead of the
 * network one.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvevio.global.DetailsAdultActivity;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;

public final class WebPageListenerClient extends WebViewClient {
    // 0 when created for DetailsAdultActivity, 1 for a plain listener
    public final int mode;
    /**
     * Weak, so the client does not keep the listener or activity alive; it is cast to
     * WebPageListener on every use.
     */
    public final WeakReference listenerRef;

    public WebPageListenerClient(WebPageListener listener) {
        this.mode = 1;
        this.listenerRef = new WeakReference(listener);
    }

    public WebPageListenerClient(DetailsAdultActivity activity) {
        this.mode = 0;
        this.listenerRef = new WeakReference(activity);
    }

    public void onLoadResource(WebView view, String url) {
        // Mode 0 passes every URL, including empty ones, while the other mode drops null or empty
        // URLs before the listener is looked up.
        switch (this.mode) {
            case 0: {
                WebPageListener listener = (WebPageListener) this.listenerRef.get();
                if (listener != null) {
                    listener.resourceLoaded(view, url);
                }
                return;
            }
            default: {
                if (!TextUtils.isEmpty(url)) {
                    WebPageListener listener = (WebPageListener) this.listenerRef.get();
                    if (listener != null) {
                        listener.resourceLoaded(view, url);
                    }
                }
                return;
            }
        }
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebPageListener listener = (WebPageListener) this.listenerRef.get();
        if (listener != null) {
            listener.pageFinished();
        }

    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WebPageListener listener = (WebPageListener) this.listenerRef.get();
        if (listener != null) {
            listener.pageStarted();
        }

    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        WebPageListener listener = (WebPageListener) this.listenerRef.get();
        if (listener != null) {
            listener.errorOccurred();
            // A failed subresource only triggers errorOccurred; a failure of the top-level page
            // calls both errorOccurred and mainFrameError.
            if (request != null && request.isForMainFrame()) {
                listener.mainFrameError();
            }
        }

    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        switch (this.mode) {
            case 0: {
                WebPageListener listener = (WebPageListener) this.listenerRef.get();
                WebResourceResponse response;
                // Mode 0 assumes the request and its URL are non-null. Returning any response
                // stops WebView from fetching the URL itself.
                if (listener != null && listener.shouldBlock(request.getUrl().toString())) {
                    // The zero-byte body makes a blocked resource load as empty text rather than
                    // fail.
                    response = new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                } else {
                    response = super.shouldInterceptRequest(view, request);
                }
                return response;
            }
            default: {
                WebPageListener listener = (WebPageListener) this.listenerRef.get();
                String url = request != null && request.getUrl() != null ? request.getUrl().toString() : null;
                WebResourceResponse response;
                if (listener != null && !TextUtils.isEmpty(url) && listener.shouldBlock(url)) {
                    response = new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                } else {
                    if (listener != null && view != null && !TextUtils.isEmpty(url) && VideoUrlUtils.isStreamUrl(url)) {
                        // shouldInterceptRequest does not run on the UI thread, so the report is
                        // posted to the view's thread. The listener is fetched again there because
                        // it may have been collected in between.
                        view.post(() -> {
                            // Requests made by page scripts never reach onLoadResource, so a stream
                            // URL seen here is reported to the listener as a loaded resource.
                            WebPageListener current = (WebPageListener) this.listenerRef.get();
                            if (current != null) {
                                current.resourceLoaded(view, url);
                            }
                        });
                    }
                    // Stream URLs are still loaded normally, since reporting them does not block
                    // them.
                    response = super.shouldInterceptRequest(view, request);
                }
                return response;
            }
        }
    }
}
