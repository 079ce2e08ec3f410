// Stand-in for Fast Android Networking (not served): a working replacement over OkHttp. The request
// runs on OkHttp's threads; its result reaches the caller's listener on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.OkHttpResponseListener;
import com.androidnetworking.interfaces.StringRequestListener;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ANRequest {

    private final String method;
    private final String url;
    /**
     * Priority is only stored and read back here; the real library uses it to order waiting
     * requests in its executor queue.
     */
    private final Priority priority;
    private final Object tag;
    private final Map<String, String> headers;
    private final Map<String, String> queryParameters;
    private final Map<String, String> bodyParameters;
    private final String stringBody;
    private final String contentType;
    private final OkHttpClient okHttpClient;
    private volatile Call call;
    private volatile boolean cancelled;

    ANRequest(String method, Builder<?> b) {
        this.method = method;
        url = b.url;
        priority = b.priority;
        tag = b.tag;
        headers = new LinkedHashMap<>(b.headers);
        queryParameters = new LinkedHashMap<>(b.queryParameters);
        bodyParameters = new LinkedHashMap<>(b.bodyParameters);
        stringBody = b.stringBody;
        contentType = b.contentType;
        okHttpClient = b.okHttpClient;
    }

    public String getUrl() { return url; }
    public Priority getPriority() { return priority; }
    public Object getTag() { return tag; }
    public boolean isCanceled() { return cancelled; }

    public void cancel(boolean forceCancel) {
        cancelled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
        AndroidNetworking.finished(this);
    }

    public void getAsString(StringRequestListener listener) {
        execute(body -> body, listener::onResponse, listener::onError);
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        execute(JSONObject::new, listener::onResponse, listener::onError);
    }

    public void getAsJSONArray(JSONArrayRequestListener listener) {
        execute(JSONArray::new, listener::onResponse, listener::onError);
    }

    public void getAsOkHttpResponse(OkHttpResponseListener listener) {
        enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(connectionError(e), listener::onError);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                if (response.code() >= 400) {
                    deliverError(serverError(response), listener::onError);
                } else {
                    deliver(() -> listener.onResponse(response), listener::onError);
                }
            }
        });
    }

    private interface Parser<T> {
        T parse(String body) throws JSONException;
    }

    private interface Sink<T> {
        void accept(T value);
    }

    private <T> void execute(Parser<T> parser, Sink<T> onResponse, Sink<ANError> onError) {
        enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(connectionError(e), onError);
            }

            @Override
            public void onResponse(Call c, Response response) {
                if (response.code() >= 400) {
                    deliverError(serverError(response), onError);
                    return;
                }
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    T value = parser.parse(body);
                    deliver(() -> onResponse.accept(value), onError);
                } catch (IOException e) {
                    deliverError(connectionError(e), onError);
                } catch (JSONException e) {
                    ANError error = new ANError(e);
                    error.setErrorDetail(ANError.PARSE_ERROR);
                    deliverError(error, onError);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void enqueue(Callback callback) {
        Request request;
        try {
            request = buildRequest();
        } catch (IllegalArgumentException e) {
            callback.onFailure(null, new IOException(e));
            return;
        }
        OkHttpClient client = okHttpClient != null ? okHttpClient : AndroidNetworking.getClient();
        AndroidNetworking.started(this);
        call = client.newCall(request);
        if (cancelled) {
            call.cancel();
        }
        // The call runs on OkHttp's dispatcher, under its default limits of 64 calls in all and 5
        // per host. The real library instead runs each call synchronously on its own executor
        // threads.
        call.enqueue(callback);
    }

    private Request buildRequest() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : queryParameters.entrySet()) {
            urlBuilder.addQueryParameter(e.getKey(), e.getValue());
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        RequestBody body = null;
        if ("POST".equals(method)) {
            if (stringBody != null) {
                body = RequestBody.create(stringBody, MediaType.parse(
                        contentType != null ? contentType : "text/plain; charset=utf-8"));
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : bodyParameters.entrySet()) {
                    form.add(e.getKey(), e.getValue());
                }
                body = form.build();
            }
        }
        return builder.method(method, body).build();
    }

    private ANError connectionError(IOException e) {
        ANError error = new ANError(e);
        error.setErrorCode(0);
        error.setErrorDetail(cancelled ? ANError.REQUEST_CANCELLED_ERROR : ANError.CONNECTION_ERROR);
        return error;
    }

    private static ANError serverError(Response response) {
        ANError error = new ANError(response);
        error.setErrorCode(response.code());
        error.setErrorDetail(ANError.RESPONSE_FROM_SERVER_ERROR);
        try {
            error.setErrorBody(response.body() == null ? null : response.body().string());
        } catch (IOException ignored) {
            // The code still tells the caller what went wrong.
        } finally {
            response.close();
        }
        return error;
    }

    private void deliver(Runnable success, Sink<ANError> onError) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AndroidNetworking.finished(this);
            if (cancelled) {
                ANError error = new ANError();
                error.setErrorDetail(ANError.REQUEST_CANCELLED_ERROR);
                onError.accept(error);
            } else {
                success.run();
            }
        });
    }

    private void deliverError(ANError error, Sink<ANError> onError) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AndroidNetworking.finished(this);
            onError.accept(error);
        });
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder<T>> {
        final String url;
        Priority priority = Priority.MEDIUM;
        Object tag;
        final Map<String, String> headers = new LinkedHashMap<>();
        final Map<String, String> queryParameters = new LinkedHashMap<>();
        final Map<String, String> bodyParameters = new LinkedHashMap<>();
        String stringBody;
        String contentType;
        OkHttpClient okHttpClient;

        Builder(String url) {
            this.url = url;
        }

        public T setPriority(Priority priority) {
            this.priority = priority;
            return (T) this;
        }

        public T setTag(Object tag) {
            this.tag = tag;
            return (T) this;
        }

        public T addHeaders(String key, String value) {
            headers.put(key, value);
            return (T) this;
        }

        public T addHeaders(Map<String, String> values) {
            if (values != null) {
                headers.putAll(values);
            }
            return (T) this;
        }

        public T addQueryParameter(String key, String value) {
            queryParameters.put(key, value);
            return (T) this;
        }

        public T setUserAgent(String userAgent) {
            headers.put("User-Agent", userAgent);
            return (T) this;
        }

        public T setOkHttpClient(OkHttpClient client) {
            okHttpClient = client;
            return (T) this;
        }
    }

    public static class GetRequestBuilder extends Builder<GetRequestBuilder> {
        public GetRequestBuilder(String url) {
            super(url);
        }

        public ANRequest build() {
            return new ANRequest("GET", this);
        }
    }

    public static class PostRequestBuilder extends Builder<PostRequestBuilder> {
        public PostRequestBuilder(String url) {
            super(url);
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            bodyParameters.put(key, value);
            return this;
        }

        public PostRequestBuilder addBodyParameter(Map<String, String> values) {
            if (values != null) {
                bodyParameters.putAll(values);
            }
            return this;
        }

        public PostRequestBuilder addStringBody(String body) {
            stringBody = body;
            return this;
        }

        public PostRequestBuilder addJSONObjectBody(JSONObject body) {
            stringBody = body == null ? null : body.toString();
            contentType = "application/json; charset=utf-8";
            return this;
        }

        public PostRequestBuilder setContentType(String type) {
            contentType = type;
            return this;
        }

        public ANRequest build() {
            return new ANRequest("POST", this);
        }
    }
}
