/*
 * WebView client for VideoPlayerActivity. In mode 0 it watches loads for stream URLs and passes
 * them to postLaunchNative, blocks requests the activity rejects, and injects scripts after each
 * page finishes. Any other mode falls back to WebViewClient defaults, except that renderer loss
 * still goes to the activity and external schemes are kept out of the WebView. The page callbacks
 * share state kept on the activity: base headers, seenUrls, the launchedNative flag, and a delayed
 * scan task. onPageStarted cancels that task and onPageFinished schedules it again 1200 ms later.
 */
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

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.belvevio.global.VideoPlayerActivity;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import okhttp3.OkHttpClient;

import org.json.JSONException;

public final class VideoWebViewClient extends WebViewClient {
    /**
     * 0 enables the stream detection below; any other value gives default behaviour in every
     * callback except onRenderProcessGone and shouldOverrideUrlLoading.
     */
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
                // Only when extraction is enabled: a matching sub-resource URL goes to the
                // activity with the base headers, since this callback receives no request headers.
                if (videoPlayerActivity.hlsExtractionEnabled && VideoUrlUtils.isStreamUrl(url)) {
                    videoPlayerActivity.postLaunchNative(url, videoPlayerActivity.baseHeaders);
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
                videoPlayerActivity.updateReferrerPolicy(url);
                // The ad-blocking script is injected unless the page URL is blocked; a
                // JSONException ends the callback early, skipping the hook, the page fetch and the
                // scan below.
                if (!videoPlayerActivity.shouldBlockUrl(url, null)) {
                    try {
                        videoPlayerActivity.injectAdBlocker(view);
                    } catch (JSONException e) {
                        ErrorLogger2.report(e);
                        return;
                    }
                }
                videoPlayerActivity.injectM3u8Hook();
                boolean extracting = false;
                if (videoPlayerActivity.hlsExtractionEnabled && !videoPlayerActivity.launchedNative) {
                    Pattern pattern = VideoUrlUtils.STREAM_PATTERN;
                    // The page is fetched only when the extractor preference is on (default true),
                    // the URL is non-empty and not an about: page, and seenUrls.add reports it as
                    // new.
                    if (videoPlayerActivity.getApplicationContext().getSharedPreferences("status_app", 0)
                            .getBoolean("web_source_hls_extractor_enabled", true)
                            && !TextUtils.isEmpty(url) && !url.startsWith("about:")
                            && videoPlayerActivity.seenUrls.add(url)) {
                        HashMap<String, String> hashMap = videoPlayerActivity.baseHeaders;
                        PageSourceCallback callback = new PageSourceCallback(videoPlayerActivity, url);
                        if (TextUtils.isEmpty(url)) {
                            if (videoPlayerActivity.overlayEnabled) {
                                videoPlayerActivity.runOnUiThread(new DelayedTask2(videoPlayerActivity, 3));
                            }
                        } else {
                            // Per-request client derived from the shared instance, with 8-second
                            // connect, read and write timeouts, redirects followed and retries on
                            // connection failure.
                            OkHttpClient.Builder builder = Preconditions2.getInstance().newBuilder();
                            TimeUnit timeUnit = TimeUnit.SECONDS;
                            builder.connectTimeout(8L, timeUnit);
                            builder.readTimeout(8L, timeUnit);
                            builder.writeTimeout(8L, timeUnit);
                            builder.followRedirects(true);
                            builder.followSslRedirects(true);
                            builder.retryOnConnectionFailure(true);
                            OkHttpClient httpClient = builder.build();
                            HashMap<String, String> headers = HeaderUtils.copyHeaders(hashMap);
                            // The User-Agent from the copied headers is set on its own, then every
                            // header with a non-empty name and value is added; PageSourceCallback
                            // receives the page body as a string.
                            String userAgent = HeaderUtils.findHeader("User-Agent", headers);
                            ANRequest.GetRequestBuilder request = AndroidNetworking.get(url);
                            request.setOkHttpClient(httpClient);
                            request.setPriority(Priority.HIGH);
                            if (!TextUtils.isEmpty(userAgent)) {
                                request.setUserAgent(userAgent);
                            }
                            for (Map.Entry<String, String> entry : new HashMap<>(headers).entrySet()) {
                                if (entry != null && !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                                    request.addHeaders(entry.getKey(), entry.getValue());
                                }
                            }
                            request.build().getAsString(callback);
                        }
                        // Records that a fetch was started so the overlay is not dismissed below;
                        // it stays false when any condition above fails.
                        extracting = true;
                    }
                }
                DelayedTask2 delayedTask2 = videoPlayerActivity.scanTask;
                Handler handler = videoPlayerActivity.mainHandler;
                // Each finished page restarts the 1200 ms scan timer and stores its URL in
                // lastTag; onPageStarted cancels the timer, so only the latest page's scan runs.
                if (videoPlayerActivity.hlsExtractionEnabled && !videoPlayerActivity.launchedNative
                        && videoPlayerActivity.webView != null && !TextUtils.isEmpty(url) && !url.startsWith("about:")) {
                    videoPlayerActivity.lastTag = url;
                    handler.removeCallbacks(delayedTask2);
                    handler.postDelayed(delayedTask2, 1200L);
                }
                // The overlay is dismissed only when no fetch was started and nothing has launched
                // natively.
                if (videoPlayerActivity.overlayEnabled && !extracting && !videoPlayerActivity.launchedNative) {
                    videoPlayerActivity.dismissOverlay();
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
                // Cancels a scan still pending from the previous page, then updates the referrer
                // policy for the new URL.
                videoPlayerActivity.mainHandler.removeCallbacks(videoPlayerActivity.scanTask);
                videoPlayerActivity.updateReferrerPolicy(url);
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
                // Returning true tells WebView the app handled the renderer loss, so the process
                // is not killed; the activity decides how to recover.
                this.activity.onRendererGone(webView, detail);
                return true;
            }
            default: {
                ExecutorService service = VideoPlayerActivity.executor;
                this.activity.onRendererGone(webView, detail);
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
                    // Only main-frame requests update the allowed referer: a matched domain sets
                    // both the flag and the referer, and no match clears both.
                    String matched = videoPlayerActivity.matchAllowedDomain(url);
                    videoPlayerActivity.hasAllowedReferer = !TextUtils.isEmpty(matched);
                    videoPlayerActivity.allowedReferer = !videoPlayerActivity.hasAllowedReferer ? "" : matched;
                }
                Log.e("test1", url);
                // Stream URLs are handed to the activity with the request's own headers and
                // answered with an empty text response, so the WebView does not load the stream
                // itself; blocked URLs get the same empty response.
                if (this.activity.hlsExtractionEnabled && VideoUrlUtils.isStreamUrl(url)) {
                    this.activity.postLaunchNative(url, request.getRequestHeaders());
                    return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream("".getBytes()));
                } else if (!this.activity.shouldBlockUrl(url, request.getRequestHeaders())) {
                    // Returning the default lets WebView load the request itself.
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
                HashMap<String, String> headers = videoPlayerActivity.baseHeaders;
                String url = request.getUrl().toString();
                if (request.isForMainFrame()) {
                    ExecutorService service = VideoPlayerActivity.executor;
                    videoPlayerActivity.updateReferrerPolicy(url);
                }
                Log.e("test2", url);
                boolean handled = true;
                // handled stays true, keeping the WebView from loading the URL: stream URLs go to
                // the activity, blocked URLs are dropped, and external schemes are only parsed.
                if (videoPlayerActivity.hlsExtractionEnabled && VideoUrlUtils.isStreamUrl(url)) {
                    videoPlayerActivity.postLaunchNative(url, request.getRequestHeaders());
                } else if (!videoPlayerActivity.shouldBlockUrl(url, request.getRequestHeaders())) {
                    if (VideoPlayerActivity.isExternalScheme(url)) {
                        try {
                            // Flag 1 is Intent.URI_INTENT_SCHEME; a parse failure is printed and
                            // the load stays cancelled.
                            Intent.parseUri(url, 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Main-frame http or https navigations are reloaded with the base headers
                        // merged into the request's headers, returning true because loadUrl has
                        // taken over; every other case returns false so WebView loads normally.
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
                // Outside mode 0, only external schemes are kept from loading in the WebView.
                return VideoPlayerActivity.isExternalScheme(request.getUrl().toString());
        }
    }
}
