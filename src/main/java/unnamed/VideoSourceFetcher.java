/*
 * Handles the reply to an earlier request: it extracts a base address from the response text and
 * posts to that address's source endpoint for sourceId. The reply to that post goes to
 * TaggedDelegate with tag 11. Request errors go straight to the callback's failure path.
 */
package unnamed;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.OkHttpResponseListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

public final class VideoSourceFetcher implements OkHttpResponseListener {
    public final String sourceId;
    public final Callback3 callback;

    public VideoSourceFetcher(String sourceId, Callback3 callback) {
        this.sourceId = sourceId;
        this.callback = callback;
    }

    @Override
    public final void onError(ANError error) {
        this.callback.onFailure();
    }

    @Override
    public final void onResponse(Response response) {
        // Flag 8 is Pattern.MULTILINE, and the text searched is the Response's toString rather
        // than its body. The lazy group stops at the first "/v/", so text containing url=A/v/B
        // leads to a post to A/api/source/ followed by sourceId.
        Matcher matcher = Pattern.compile("url=(.*?)/v/", 8).matcher(response.toString());
        // With no match, nothing is posted and the failure callback is called.
        if (matcher.find()) {
            AndroidNetworking.post(matcher.group(1) + "/api/source/" + this.sourceId).build().getAsString(new TaggedDelegate(this, 11));
        } else {
            this.callback.onFailure();
        }
    }
}
