// Stand-in for Fast Android Networking (not served): the caller's listener, called on the main thread.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface JSONObjectRequestListener {
    void onResponse(org.json.JSONObject response);

    void onError(ANError error);
}
