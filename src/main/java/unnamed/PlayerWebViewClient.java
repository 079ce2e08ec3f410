/*
 * Forwards WebView callbacks to an owner held as a plain Object. Each hook checks at run time
 * whether the owner implements LoadingListener or WebPlayerListener, and skips the forward when it
 * does not. An owner that implements neither gets default WebViewClient behaviour. Page events go
 * to the loading interface; resource notices and URL checks go to the player interface.
 */
package unnamed;

// WebView client of TvDetailsActivity's embedded web player: page start/finish/failure go to the screen's LoadingListener,
// every loaded resource to its WebPlayerListener (stream detection), and requests to blocked (ad) hosts get an empty answer.
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;

public final class PlayerWebViewClient extends WebViewClient {
    public final Object owner;

    public PlayerWebViewClient(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (owner instanceof LoadingListener) ((LoadingListener) owner).onLoadStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (owner instanceof LoadingListener) ((LoadingListener) owner).onLoadFinished();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only main-frame failures stop the loading state; a failing subresource such as an image
        // leaves it as it is.
        if (request.isForMainFrame() && owner instanceof LoadingListener) ((LoadingListener) owner).onLoadStopped();
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        if (owner instanceof WebPlayerListener) ((WebPlayerListener) owner).onResourceLoaded(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // A blocked URL gets an empty text/plain body in place of a network fetch, so the page
        // sees a load that returns nothing.
        if (owner instanceof WebPlayerListener && ((WebPlayerListener) owner).isBlockedUrl(url)) {
            return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
        }
        // Other requests fall through to the default handling, which lets the WebView fetch them
        // itself.
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * Returning true cancels the navigation, while false lets this WebView load the URL, so
     * unblocked links stay in the embedded player.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Redirects to blocked (ad) hosts are not followed.
        return owner instanceof WebPlayerListener && ((WebPlayerListener) owner).isBlockedUrl(request.getUrl().toString());
    }
}
