/*
 * OkHttp response listener that, once a first request succeeds, posts to host + "/api/source/" +
 * sourceId. For example, host x and id 42 give x/api/source/42. The string result goes to a
 * TaggedDelegate built from this listener. A failed first request only reports onFailure to
 * callback.
 */
package unnamed;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.OkHttpResponseListener;

import okhttp3.Response;

public final class SourceFetchListener implements OkHttpResponseListener {
    public final SourceCallback callback;
    public final String host;
    public final String sourceId;

    public SourceFetchListener(String host, String sourceId, SourceCallback callback) {
        this.host = host;
        this.sourceId = sourceId;
        this.callback = callback;
    }

    @Override
    public final void onError(ANError aNError) {
        this.callback.onFailure();
    }

    /**
     * The first response's body and status are not read; any response starts the follow-up POST.
     */
    @Override
    public final void onResponse(Response response) {
        AndroidNetworking.post(this.host + "/api/source/" + this.sourceId).build().getAsString(new TaggedDelegate(this, 0));
    }
}
