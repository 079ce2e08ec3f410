// Stand-in for Fast Android Networking (not served): the caller's listener, called on the main thread
// with the OkHttp response of a 1xx-3xx answer (its body is left open for the listener).
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;
import okhttp3.Response;

public interface OkHttpResponseListener {
    void onResponse(Response response);

    void onError(ANError error);
}
