/*
 * Chains two requests. If the first request fails, the callback's onFailure runs. If it returns a
 * response, a POST for sourceId is sent without looking at that response, and its string result
 * goes to an AppOpenAdCallback built from this listener.
 */
package unnamed;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.OkHttpResponseListener;

import okhttp3.Response;

public final class SourceResponseListener implements OkHttpResponseListener {
    public final SourceCallback callback;
    public final String sourceId;

    public SourceResponseListener(String sourceId, SourceCallback callback) {
        this.sourceId = sourceId;
        this.callback = callback;
    }

    @Override // com.androidnetworking.interfaces.OkHttpResponseListener
    public final void onError(ANError aNError) {
        this.callback.onFailure();
    }

    @Override // com.androidnetworking.interfaces.OkHttpResponseListener
    public final void onResponse(Response response) {
        // sourceId is appended to a fixed endpoint path. The status of the first response is not
        // checked before the POST is sent.
        AndroidNetworking.post("https://mediashore.org/api/source/".concat(this.sourceId)).build().getAsString(new AppOpenAdCallback(this, 19));
    }
}
