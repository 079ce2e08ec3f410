/*
 * Handles a fetched page and issues the follow-up request, with the branch chosen by the shared
 * static StreamLinkState.iframeMode flag. In iframe mode it requests the root of the iframe's
 * host. The nested listener then clears the flag and feeds that reply back into onResponse, so the
 * second pass takes the other branch. Otherwise it stores playerUrl and playToken in
 * StreamLinkState from two regex matches and requests playerUrl with the page URL as Referer,
 * handing the reply to TaggedDelegate.
 */
package unnamed;

import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses a fetched page to build the next player request. A request error, or a page without the
 * expected patterns, reaches callback.onFailure.
 */
public final class StreamLinkResponseListener implements StringRequestListener {
    public final Callback3 callback;
    public final String url;

    public StreamLinkResponseListener(String url, Callback3 callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void onError(ANError error) {
        this.callback.onFailure();
    }

    @Override
    public final void onResponse(String response) {
        String pageUrl = this.url;
        // The whole page body is logged at error level under the tag "link".
        Log.e("link", response);
        if (StreamLinkState.iframeMode) {
            Matcher matcher = Pattern.compile("<iframe src=\"(.*?)\"").matcher(response);
            // If there is no match or the iframe URL is malformed, the callback is told it failed.
            if (matcher.find()) {
                try {
                    // Only the host of the iframe src is kept and the https scheme is forced, so
                    // the path and query of the src are dropped.
                    AndroidNetworking.get("https://" + new URL(matcher.group(1)).getHost()).setUserAgent("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/71.0.3578.99 Safari/537.36").build().getAsString(new IframeResponseListener(this));
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    this.callback.onFailure();
                }
            } else {
                this.callback.onFailure();
            }
        } else {
            // Group 1 is a path that is appended to the host of this listener's own URL.
            Matcher hotkeysMatcher = Pattern.compile("dsplayer\\.hotkeys[^']+'([^']+).+?function").matcher(response);
            if (hotkeysMatcher.find()) {
                try {
                    // A malformed page URL only prints a stack trace. playerUrl keeps whatever it
                    // held before, and parsing continues.
                    StreamLinkState.playerUrl = "https://" + new URL(pageUrl).getHost() + hotkeysMatcher.group(1);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                // Group 1 usually starts at the first '?' after "return" and runs to the next
                // double quote; for `return "x.php?id=7"` it is "?id=7".
                Matcher playMatcher = Pattern.compile("makePlay.+?return[^?]+([^\"]+)").matcher(response);
                if (playMatcher.find()) {
                    StreamLinkState.playToken = playMatcher.group(1);
                    Log.e("link", StreamLinkState.playerUrl);
                    AndroidNetworking.get(StreamLinkState.playerUrl).setUserAgent("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/71.0.3578.99 Safari/537.36").addHeaders("Referer", pageUrl).build().getAsString(new TaggedDelegate(this, 4));
                    // Returning here skips the onFailure call below.
                    return;
                }
            }
            // Reached when either pattern fails to match.
            this.callback.onFailure();
        }
    }

    /**
     * Reply for the iframe host's page: it is parsed by the owner like the first page, and a
     * request error reaches the owner's callback.
     */
    static final class IframeResponseListener implements StringRequestListener {
        /**
         * Replies from the iframe host are routed back through this owner.
         */
        final StreamLinkResponseListener owner;

        IframeResponseListener(StreamLinkResponseListener owner) {
            this.owner = owner;
        }

        @Override
        public void onResponse(String response) {
            // The flag must be cleared before re-entering, or the second pass would look for an
            // iframe again and request the host once more.
            StreamLinkState.iframeMode = false;
            owner.onResponse(response);
        }

        @Override
        public void onError(ANError error) {
            // Forwarding the error makes a failure of the iframe request reach the owner's
            // callback.onFailure.
            owner.onError(error);
        }
    }
}
