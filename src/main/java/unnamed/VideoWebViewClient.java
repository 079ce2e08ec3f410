package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.androidnetworking.common.Priority;
import com.belvevio.global.VideoPlayerActivity;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONException;

public final class VideoWebViewClient extends WebViewClient {
    public final int mode;
    public final VideoPlayerActivity activity;

    public VideoWebViewClient(VideoPlayerActivity videoPlayerActivity, int mode) {
        this.mode = mode;
        this.activity = videoPlayerActivity;
    }

    @Override // android.webkit.WebViewClient
    public void onLoadResource(WebView webView, String url) {
        switch (this.mode) {
            case 0:
                Log.e("test", url);
                VideoPlayerActivity videoPlayerActivity = this.activity;
                if (videoPlayerActivity.streamDetectionEnabled && VideoUrlUtils.isStreamUrl(url)) {
                    videoPlayerActivity.onStreamUrlFound(url, videoPlayerActivity.requestHeaders);
                    return;
                }
                return;
            default:
                super.onLoadResource(webView, url);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        switch (this.mode) {
            case 0: {
                super.onPageFinished(view, url);
                ExecutorService service = VideoPlayerActivity.executor;
                VideoPlayerActivity videoPlayerActivity = this.activity;
                videoPlayerActivity.updateCurrentUrl(url);
                if (!videoPlayerActivity.checkPage(url, null)) {
                    try {
                        videoPlayerActivity.scanPage(view);
                    } catch (JSONException e) {
                        ErrorLogger2.report(e);
                        return;
                    }
                }
                videoPlayerActivity.updateUi();
                boolean extracting = false;
                if (videoPlayerActivity.streamDetectionEnabled && !videoPlayerActivity.streamFound) {
                    Pattern pattern = VideoUrlUtils.STREAM_PATTERN;
                    if (videoPlayerActivity.getApplicationContext().getSharedPreferences("status_app", 0)
                            .getBoolean("web_source_hls_extractor_enabled", true)
                            && !TextUtils.isEmpty(url) && !url.startsWith("about:")
                            && videoPlayerActivity.probedPageUrls.add(url)) {
                        HashMap<String, String> hashMap = videoPlayerActivity.requestHeaders;
                        PageSourceCallback callback = new PageSourceCallback(videoPlayerActivity, url);
                        if (TextUtils.isEmpty(url)) {
                            if (videoPlayerActivity.fallbackEnabled) {
                                videoPlayerActivity.runOnUiThread(new DelayedTask2(videoPlayerActivity, 3));
                            }
                        } else {
                            HttpClientBuilder builder = HttpClientProvider.getClient().newBuilder();
                            TimeUnit timeUnit = TimeUnit.SECONDS;
                            builder.connectTimeout(8L, timeUnit);
                            builder.readTimeout = DurationUtils.toMillis(8L, timeUnit);
                            builder.writeTimeout = DurationUtils.toMillis(8L, timeUnit);
                            builder.followRedirects = true;
                            builder.followSslRedirects = true;
                            builder.retryOnConnectionFailure = true;
                            HttpClient httpClient = new HttpClient(builder);
                            HashMap<String, String> headers = HeaderUtils.copyHeaders(hashMap);
                            String userAgent = HeaderUtils.findHeader("User-Agent", headers);
                            HttpRequestBuilder request = HttpRequestFactory.get(url);
                            request.client = httpClient;
                            request.priority = Priority.HIGH;
                            if (!TextUtils.isEmpty(userAgent)) {
                                request.userAgent = userAgent;
                            }
                            for (Map.Entry<String, String> entry : new HashMap<>(headers).entrySet()) {
                                if (entry != null && !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                                    request.addHeader(entry.getKey(), entry.getValue());
                                }
                            }
                            request.build().enqueue(new Threader(url, callback, false, 20));
                        }
                        extracting = true;
                    }
                }
                DelayedTask2 delayedTask2 = videoPlayerActivity.pageScanTask;
                Handler handler = videoPlayerActivity.handler;
                if (videoPlayerActivity.streamDetectionEnabled && !videoPlayerActivity.streamFound
                        && videoPlayerActivity.webView != null && !TextUtils.isEmpty(url) && !url.startsWith("about:")) {
                    videoPlayerActivity.lastPageUrl = url;
                    handler.removeCallbacks(delayedTask2);
                    handler.postDelayed(delayedTask2, 1200L);
                }
                if (videoPlayerActivity.fallbackEnabled && !extracting && !videoPlayerActivity.streamFound) {
                    videoPlayerActivity.showFallback();
                }
                return;
            }
            default:
                super.onPageFinished(view, url);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        switch (this.mode) {
            case 0: {
                super.onPageStarted(webView, url, bitmap);
                ExecutorService service = VideoPlayerActivity.executor;
                VideoPlayerActivity videoPlayerActivity = this.activity;
                videoPlayerActivity.pageLoadCount++;
                videoPlayerActivity.handler.removeCallbacks(videoPlayerActivity.pageScanTask);
                videoPlayerActivity.updateCurrentUrl(url);
                videoPlayerActivity.updateUi();
                return;
            }
            default:
                super.onPageStarted(webView, url, bitmap);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
        switch (this.mode) {
            case 0: {
                ExecutorService service = VideoPlayerActivity.executor;
                this.activity.handleRenderProcessGone(webView, detail);
                return true;
            }
            default: {
                ExecutorService service = VideoPlayerActivity.executor;
                this.activity.recreateWebView(webView);
                return true;
            }
        }
    }

    @Override // android.webkit.WebViewClient
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        switch (this.mode) {
            case 0:
                String url = request.getUrl().toString();
                if (request.isForMainFrame()) {
                    VideoPlayerActivity videoPlayerActivity = this.activity;
                    ExecutorService service = VideoPlayerActivity.executor;
                    String matched = videoPlayerActivity.matchSource(url);
                    videoPlayerActivity.hasMatchedSource = !TextUtils.isEmpty(matched);
                    videoPlayerActivity.matchedSource = !videoPlayerActivity.hasMatchedSource ? "" : matched;
                }
                Log.e("test1", url);
                if (this.activity.streamDetectionEnabled && VideoUrlUtils.isStreamUrl(url)) {
                    this.activity.onStreamUrlFound(url, request.getRequestHeaders());
                    return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream("".getBytes()));
                } else if (!this.activity.shouldBlock(url, request.getRequestHeaders())) {
                    return super.shouldInterceptRequest(view, request);
                } else {
                    return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream("".getBytes()));
                }
            default:
                return super.shouldInterceptRequest(view, request);
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        switch (this.mode) {
            case 0: {
                VideoPlayerActivity videoPlayerActivity = this.activity;
                HashMap<String, String> headers = videoPlayerActivity.requestHeaders;
                String url = request.getUrl().toString();
                if (request.isForMainFrame()) {
                    ExecutorService service = VideoPlayerActivity.executor;
                    videoPlayerActivity.updateCurrentUrl(url);
                }
                Log.e("test2", url);
                boolean handled = true;
                if (videoPlayerActivity.streamDetectionEnabled && VideoUrlUtils.isStreamUrl(url)) {
                    videoPlayerActivity.onStreamUrlFound(url, request.getRequestHeaders());
                } else if (!videoPlayerActivity.shouldBlock(url, request.getRequestHeaders())) {
                    if (VideoPlayerActivity.isExternalScheme(url)) {
                        try {
                            Intent.parseUri(url, 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (request.isForMainFrame() && !headers.isEmpty() && !TextUtils.isEmpty(url)
                                && (url.startsWith("http://") || url.startsWith("https://"))) {
                            HashMap<String, String> merged = HeaderUtils.mergeHeaders(headers, request.getRequestHeaders());
                            if (!merged.isEmpty()) {
                                webView.loadUrl(url, merged);
                                return handled;
                            }
                        }
                        handled = false;
                    }
                }
                return handled;
            }
            default:
                return VideoPlayerActivity.isExternalScheme(request.getUrl().toString());
        }
    }
}
