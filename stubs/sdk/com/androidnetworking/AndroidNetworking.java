// Stand-in for Fast Android Networking (not served): a working replacement over OkHttp (see
// common.ANRequest): get/post builders, a shared OkHttpClient, and cancelling by tag.
package com.androidnetworking;

import android.content.Context;
import com.androidnetworking.common.ANRequest;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

public final class AndroidNetworking {
    private static volatile OkHttpClient client;
    private static final Set<ANRequest> running = ConcurrentHashMap.newKeySet();

    private AndroidNetworking() {}

    public static void initialize(Context context) {
        // The context is ignored, and the default client built here has no cache; the real library
        // uses the context to give its default client a disk cache.
        getClient();
    }

    public static void initialize(Context context, OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }

    /** Cancels every running request made with this tag. */
    public static void cancel(Object tag) {
        for (ANRequest request : new ArrayList<>(running)) {
            if (tag != null && tag.equals(request.getTag())) {
                request.cancel(true);
            }
        }
    }

    public static void cancelAll() {
        List<ANRequest> all = new ArrayList<>(running);
        for (ANRequest request : all) {
            request.cancel(true);
        }
    }

    public static OkHttpClient getClient() {
        OkHttpClient c = client;
        if (c == null) {
            synchronized (AndroidNetworking.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .build();
                }
                c = client;
            }
        }
        return c;
    }

    /** Called by ANRequest when it starts and when it is done. */
    public static void started(ANRequest request) {
        running.add(request);
    }

    public static void finished(ANRequest request) {
        running.remove(request);
    }
}
