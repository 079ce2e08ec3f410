/*
 * Network callbacks for a two-step stream-link extraction. Kind 0 handles the first page. It
 * either follows an iframe's host or pulls a player path and token from the page into
 * StreamLinkState static fields, then requests the player URL with a browser user agent and a
 * Referer of the page. Kind 1 hands a non-empty body to StreamWishParser.parse. Every failure
 * path, in either kind, ends in callback.onExtractFailed(). Because the token and player URL live
 * in static fields, overlapping extractions overwrite each other's values.
 */
package unnamed;

import android.util.Log;

import com.androidnetworking.error.ANError;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StreamWishCallback implements NetworkCallback {

    public final int kind;
    public final String url;
    public final ExtractCallback callback;

    /**
     * Page-level callback (kind 0). The argument order, url first, selects this kind.
     */
    public StreamWishCallback(String url, ExtractCallback callback) {
        this.kind = 0;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String response) {
        int i = this.kind;
        String pageUrl = this.url;
        switch (i) {
            case 0:
                Log.e("link", response);
                // In iframe mode only the iframe branch runs. Without a match it fails at once,
                // without trying the hotkeys pattern.
                if (StreamLinkState.iframeMode) {
                    Matcher matcher = Pattern.compile("<iframe src=\"(.*?)\"").matcher(response);
                    if (matcher.find()) {
                        try {
                            // Only the iframe's host is kept, so the next request goes to the root
                            // of that host over https, whatever path the iframe had.
                            String url = new URL(matcher.group(1)).getHost();
                            HttpRequestBuilder androidNetworking = HttpRequestFactory.get("https://" + url);
                            androidNetworking.userAgent = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/71.0.3578.99 Safari/537.36";
                            ((HttpRequest) androidNetworking.build()).enqueue(new PlayerHolder(this, 20));
                            return;
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                            this.callback.onExtractFailed();
                            return;
                        }
                    }
                    this.callback.onExtractFailed();
                    return;
                }
                // Captures the first single-quoted string after dsplayer.hotkeys. Without DOTALL,
                // '.' stops at line breaks, so the function keyword must appear on the same line.
                Matcher matcher2 = Pattern.compile("dsplayer\\.hotkeys[^']+'([^']+).+?function").matcher(response);
                if (matcher2.find()) {
                    try {
                        // If the page URL is malformed, the error is printed and playerUrl keeps
                        // its earlier value, and the method goes on to the token search.
                        String host = new URL(pageUrl).getHost();
                        StreamLinkState.playerUrl = "https://" + host + matcher2.group(1);
                    } catch (MalformedURLException e2) {
                        e2.printStackTrace();
                    }
                    // The group begins at the first '?' after return and runs to the next double
                    // quote. For return "/pass?t=1" it captures ?t=1.
                    Matcher matcher3 = Pattern.compile("makePlay.+?return[^?]+([^\"]+)").matcher(response);
                    if (matcher3.find()) {
                        StreamLinkState.playToken = matcher3.group(1);
                        Log.e("link", StreamLinkState.playerUrl);
                        HttpRequestBuilder androidNetworking2 = HttpRequestFactory.get(StreamLinkState.playerUrl);
                        androidNetworking2.userAgent = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/71.0.3578.99 Safari/537.36";
                        androidNetworking2.addHeader("Referer", pageUrl);
                        ((HttpRequest) androidNetworking2.build()).enqueue(new RequestCallback(this, 18));
                        return;
                    }
                }
                // Reached when either pattern finds nothing.
                this.callback.onExtractFailed();
                return;
            default:
                ExtractCallback extractCallback = this.callback;
                // A null and an empty body both count as failures and are logged the same way.
                if (response != null && !response.isEmpty()) {
                    try {
                        // Any exception from parsing is caught, logged and turned into a failed
                        // extraction.
                        StreamWishParser.parse(response, pageUrl, extractCallback);
                        return;
                    } catch (Exception e3) {
                        Log.e("StreamWish", "Error processing response", e3);
                        extractCallback.onExtractFailed();
                        return;
                    }
                }
                Log.e("StreamWish", "Empty response from server");
                extractCallback.onExtractFailed();
                return;
        }
    }

    @Override
    public final void onError(ANError error) {
        // Kind 0 fails without logging, while kind 1 logs the error detail and code first.
        int i = this.kind;
        ExtractCallback extractCallback = this.callback;
        switch (i) {
            case 0:
                extractCallback.onExtractFailed();
                return;
            default:
                Log.e("StreamWish", "Network error: " + error.getErrorDetail() + " (code " + error.getErrorCode() + ")");
                extractCallback.onExtractFailed();
                return;
        }
    }

    /**
     * Parsing callback (kind 1). Putting callback first is what selects this kind.
     */
    public StreamWishCallback(ExtractCallback callback, String url) {
        this.kind = 1;
        this.callback = callback;
        this.url = url;
    }
}
