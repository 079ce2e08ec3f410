/*
 * Routes WebView callbacks to per-screen behaviour chosen by the kind fixed at construction, and
 * casts target to the matching screen on each callback. For the video player, resource loads,
 * navigations and intercepted requests all check for HLS stream URLs, hand any they find to the
 * player's native launch, and block URLs the player rejects. Page start and finish keep the
 * player's referrer policy current and inject its scripts. Page finish can also fetch the page
 * source over the network and schedule a delayed scan for streams. Simpler screens only toggle
 * their progress indicators, and popups are sent into the player's WebView.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.belvevio.global.AdultTikTokActivity;
import com.belvevio.global.R;
import com.belvevio.global.TermsActivity;
import com.belvevio.global.VideoPlayerActivity;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;

/**
 * One client serves several screens. The kind value decides which branch runs and what target must
 * be: 1 is a TermsActivity, 2 a VideoPlayerActivity, 3 a PopupChromeClient, 4 a
 * WebUniversalActivity and 5 a LoadState. A mismatched pair throws ClassCastException on the first
 * callback that casts.
 * The program itself creates kind 0 (an AdultTikTokActivity) and kind 1; kinds 4 and 5 get only
 * WebViewClient's behaviour.
 */
public final class ActivityWebViewClient extends WebViewClient {

    // Selects which screen this client serves; target is that screen's owner object.
    public final int kind;

    public final Object target;

    /**
     * The pair is stored without any check, so a wrong target type only shows up later, at the
     * first cast inside a callback.
     */
    public ActivityWebViewClient(Object obj, int value)
    {
        kind = value;
        target = obj;
    }

    @Override
    public void onLoadResource(WebView view, String uri)
    {
        switch (kind)
        {
            // Every kind except 2 simply defers to WebViewClient here.
            case 0:
                super.onLoadResource(view, uri);
                break;
            case 1:
                super.onLoadResource(view, uri);
                break;
            case 2:
                Log.e("test",uri);

                // onLoadResource gets only the URL and no request object, so a detected stream is
                // launched with the player's base headers rather than the request's own headers.
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) target;
                if (videoPlayerActivity.hlsExtractionEnabled) {
                    if(VideoUrlUtils.isStreamUrl(uri)) {
                        videoPlayerActivity.postLaunchNative(uri,
                                videoPlayerActivity.baseHeaders);
                    }
                }
                break;
            case 3:
                super.onLoadResource(view, uri);
                break;
            case 4:
                super.onLoadResource(view, uri);
                break;
            default:
                super.onLoadResource(view, uri);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req)
    {
        boolean success = false;
        switch (kind)
        {
            case 0:
               success = super.shouldOverrideUrlLoading(view,req);
                break;
            case 1:
                success = super.shouldOverrideUrlLoading(view,req);
                break;
            case 2:
                // Order matters here. The main-frame referrer update runs first. Stream detection
                // runs before the block check, so a stream URL reaches the player even if the
                // block list would match it. Blocking runs before the scheme and header handling.
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) target;
                HashMap<String, String> headers = videoPlayerActivity.baseHeaders;

                String url = req.getUrl().toString();
                if (req.isForMainFrame()) {
                    videoPlayerActivity.updateReferrerPolicy(url);
                }

                Log.e("test2",url);

                if (videoPlayerActivity.hlsExtractionEnabled) {
                    if(VideoUrlUtils.isStreamUrl(url)) {
                        videoPlayerActivity.postLaunchNative(url,
                                req.getRequestHeaders());
                        return true;
                    }
                }

                if (videoPlayerActivity.shouldBlockUrl(url, req.getRequestHeaders())) {
                    return true;
                }

                // Non-web schemes are consumed by returning true, so the WebView never tries to
                // load them; a parse failure is only printed.
                if (url.startsWith("intent:")
                        || url.startsWith("market:")
                        || url.startsWith("whatsapp:")
                        || url.startsWith("tel:")
                        || url.startsWith("sms:")
                        || url.startsWith("mailto:")) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    } catch (Exception e) {e.printStackTrace();}

                    return true;
                }

                // A main-frame http(s) navigation is reloaded with the player's base headers
                // merged into the request's own. Returning true stops the WebView's default load,
                // so the page is not fetched twice. With no base headers, a non-web URL or an
                // empty merge result, it falls through to default loading.
                if (req.isForMainFrame()) {
                    if (!headers.isEmpty() && !TextUtils.isEmpty(url)
                            && (url.startsWith("http://") || url.startsWith("https://"))) {
                        HashMap<String, String> merged = HeaderUtils.mergeHeaders(headers, req.getRequestHeaders());
                        if (!merged.isEmpty()) {
                            view.loadUrl(url, merged);
                            return true;
                        }
                    }
                }
                // Returning false lets the WebView load the URL itself.
                success = false;
                break;
            case 3:
                // A popup window: load its URL in the player's own WebView instead.
                VideoPlayerActivity owner = ((PlayerWebChromeClient) target).activity;
                String popupUrl;
                // Both req and its URL are null-checked; a missing URL leaves popupUrl null, and
                // the load below is skipped.
                if (req != null && req.getUrl() != null) {
                    popupUrl = req.getUrl().toString();
                } else {
                    popupUrl = null;
                }
                if (!TextUtils.isEmpty(popupUrl)) {
                    owner.updateReferrerPolicy(popupUrl);
                    Map<String, String> popupHeaders = req != null ? req.getRequestHeaders() : null;
                    HashMap<String, String> mergedHeaders = HeaderUtils.mergeHeaders(owner.baseHeaders, popupHeaders);
                    if (!mergedHeaders.isEmpty()) {
                        owner.webView.loadUrl(popupUrl, mergedHeaders);
                    } else {
                        // Falls back to a header-less load when the merge yields nothing.
                        owner.webView.loadUrl(popupUrl);
                    }
                }
                // The popup's own WebView is destroyed every time, even when no URL was found, and
                // returning true stops it from loading anything.
                view.destroy();
                return true;
            case 4:
                success = super.shouldOverrideUrlLoading(view, req);
                break;
            default:
                success = super.shouldOverrideUrlLoading(view, req);
        }
        return success;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView wView, WebResourceRequest wRequest)
    {
        WebResourceResponse response;
        switch (kind)
        {
            case 0:
                response =  super.shouldInterceptRequest(wView, wRequest);
                break;
            case 1:
                response = super.shouldInterceptRequest(wView, wRequest);
                break;
            case 2:
                String requestedUrl = wRequest.getUrl().toString();
                // Only main-frame requests update the referer state. A non-empty rule from
                // matchAllowedDomain sets hasAllowedReferer to true and stores the rule; a null or
                // empty rule gives false and an empty string, so null yields (false, "").
                if (wRequest.isForMainFrame()) {
                    VideoPlayerActivity player = (VideoPlayerActivity) target;
                    String rule = player.matchAllowedDomain(requestedUrl);
                    player.hasAllowedReferer = !TextUtils.isEmpty(rule);
                    player.allowedReferer = !player.hasAllowedReferer ? "" : rule;
                }

                Log.e("test1",requestedUrl);
                if(((VideoPlayerActivity)target).hlsExtractionEnabled)
                {
                    if (VideoUrlUtils.isStreamUrl(requestedUrl))
                    {
                        ((VideoPlayerActivity) target).postLaunchNative(requestedUrl,
                                wRequest.getRequestHeaders());

                        // Answering with an empty text/plain body keeps the WebView from fetching
                        // the stream itself once it has been passed to the native player.
                        return new WebResourceResponse("text/plain", "UTF-8",
                                new ByteArrayInputStream("".getBytes()));
                    }
                }

                if (((VideoPlayerActivity) target).shouldBlockUrl(requestedUrl,
                        wRequest.getRequestHeaders())) {
                    // Blocked requests get the same empty body, so the page sees a blank
                    // successful response rather than a network error.
                    return new WebResourceResponse("text/plain", "UTF-8",
                            new ByteArrayInputStream("".getBytes()));
                }
                // Requests that are neither streams nor blocked go to the default handling, which
                // lets the WebView fetch them normally.
                response = super.shouldInterceptRequest(wView, wRequest);
                break;
            default:
                response = super.shouldInterceptRequest(wView, wRequest);
        }
        return response;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        switch (kind)
        {
            case 0:
                // Shows the spinner and a loading message. onPageFinished hides both, and
                // onReceivedError replaces the message with an error text for main-frame failures.
                super.onPageStarted(view, url, favicon);
                ((AdultTikTokActivity)target).progressBar.setVisibility(View.VISIBLE);
                ((AdultTikTokActivity)target).statusText.setVisibility(View.VISIBLE);
                ((AdultTikTokActivity)target).statusText.setText(R.string.tiktok_adult_loading);
                break;
            case 1:
                super.onPageStarted(view, url, favicon);
                ((TermsActivity)target).progressBar.setVisibility(View.VISIBLE);
                break;
            case 2:
                // The referrer policy and the m3u8 hook are applied as soon as a page starts, and
                // both are applied again in onPageFinished.
                super.onPageStarted(view, url, favicon);
                ((VideoPlayerActivity)target).updateReferrerPolicy(url);
                ((VideoPlayerActivity)target).injectM3u8Hook();
                break;
            case 3:
                super.onPageStarted(view, url, favicon);
                break;
            case 4:
                super.onPageStarted(view, url, favicon);
                break;
            default:
                super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (kind)
        {
            case 0:
                super.onPageFinished(view, url);
                ((AdultTikTokActivity)target).progressBar.setVisibility(View.GONE);
                ((AdultTikTokActivity)target).statusText.setVisibility(View.GONE);
                break;
            case 1:
                super.onPageFinished(view, url);
                ((TermsActivity)target).progressBar.setVisibility(View.GONE);

                break;
            case 2:
                super.onPageFinished(view, url);
                ((VideoPlayerActivity)target).updateReferrerPolicy(url);
                // The ad blocker is injected only into pages the player would not block. Its
                // JSONException is rethrown unchecked, so the callback fails instead of quietly
                // skipping injection.
                if (!((VideoPlayerActivity)target).shouldBlockUrl(url, null)) {
                    try {
                        ((VideoPlayerActivity)target).injectAdBlocker(view);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                ((VideoPlayerActivity)target).injectM3u8Hook();
                boolean extractorStarted = false;
                // The source fetch needs all of these: extraction on, the native player not yet
                // launched, the status_app preference web_source_hls_extractor_enabled true (true
                // when unset), a non-empty URL that is not about:, and seenUrls.add returning
                // true. add is checked last, so a URL is recorded only when every other condition
                // held.
                if (((VideoPlayerActivity)target).hlsExtractionEnabled && !((VideoPlayerActivity)target).launchedNative) {
                    if (((VideoPlayerActivity)target).getApplicationContext().getSharedPreferences("status_app", 0)
                            .getBoolean("web_source_hls_extractor_enabled", true)
                            && !TextUtils.isEmpty(url) && !url.startsWith("about:")
                            && ((VideoPlayerActivity)target).seenUrls.add(url)) {
                        // Fetch the page source directly and look for an HLS stream in it.
                        VideoPlayerActivity player = (VideoPlayerActivity) target;
                        HashMap<String, String> pageHeaders = player.baseHeaders;
                        PageSourceCallback handler = new PageSourceCallback(player, url);
                        if (TextUtils.isEmpty(url)) {
                            if (player.overlayEnabled) {
                                player.runOnUiThread(new DelayedTask2(player, 3));
                            }
                        } else {
                            // Builds a dedicated client with 8-second connect, read and write
                            // timeouts, redirect following (including SSL redirects) and retry on
                            // connection failure.
                            OkHttpClient.Builder clientBuilder = Preconditions2.getInstance().newBuilder();
                            TimeUnit unit = TimeUnit.SECONDS;
                            clientBuilder.connectTimeout(8L, unit);
                            clientBuilder.readTimeout(8L, unit);
                            clientBuilder.writeTimeout(8L, unit);
                            clientBuilder.followRedirects(true);
                            clientBuilder.followSslRedirects(true);
                            clientBuilder.retryOnConnectionFailure(true);
                            OkHttpClient client = clientBuilder.build();
                            // The header map is copied and User-Agent is pulled out for
                            // setUserAgent. Every entry of the copy with a non-empty key and value
                            // is then added as a header.
                            HashMap<String, String> headerCopy = HeaderUtils.copyHeaders(pageHeaders);
                            String userAgent = HeaderUtils.findHeader("User-Agent", headerCopy);
                            ANRequest.GetRequestBuilder requestBuilder = AndroidNetworking.get(url).setOkHttpClient(client)
                                    .setPriority(Priority.HIGH).setTag("WebSourceHlsExtractor");
                            if (!TextUtils.isEmpty(userAgent)) {
                                requestBuilder.setUserAgent(userAgent);
                            }
                            for (Iterator<Map.Entry<String, String>> iterator = new HashMap<>(headerCopy).entrySet().iterator(); iterator.hasNext();) {
                                Map.Entry<String, String> entry = iterator.next();
                                if (entry != null && !TextUtils.isEmpty(entry.getKey())
                                        && !TextUtils.isEmpty(entry.getValue())) {
                                    requestBuilder.addHeaders(entry.getKey(), entry.getValue());
                                }
                            }
                            // An asynchronous GET. PageSourceCallback receives the result together
                            // with the player and this URL.
                            requestBuilder.build().getAsString(handler);
                        }
                        // Set whenever this branch is entered, which keeps the overlay from being
                        // dismissed below.
                        extractorStarted = true;
                    }
                }
                // Any pending scan is removed before reposting. Several quick page finishes
                // therefore leave only one scan, run 1200 ms after the latest finish and tagged
                // with that page's URL.
                if (((VideoPlayerActivity)target).hlsExtractionEnabled && !((VideoPlayerActivity)target).launchedNative
                        && ((VideoPlayerActivity)target).webView != null && !TextUtils.isEmpty(url)
                        && !url.startsWith("about:")) {
                    // The delayed check is the player's page scan, tagged with this URL.
                    ((VideoPlayerActivity)target).lastTag = url;
                    ((VideoPlayerActivity)target).mainHandler.removeCallbacks(((VideoPlayerActivity)target).scanTask);
                    ((VideoPlayerActivity)target).mainHandler.postDelayed(
                            ((VideoPlayerActivity)target).scanTask, 1200L);
                }
                // The overlay is dismissed here only if no source fetch began and the native
                // player has not launched; otherwise it stays up.
                if (((VideoPlayerActivity)target).overlayEnabled && !extractorStarted && !((VideoPlayerActivity)target).launchedNative) {
                    ((VideoPlayerActivity)target).dismissOverlay();
                }
                break;
            case 3:
                super.onPageFinished(view, url);
                break;
            case 4:
                super.onPageFinished(view, url);
                break;
            case 5:
                super.onPageFinished(view,url);
                break;
            default:
                super.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
    {
        switch (kind)
        {
            case 0:

                super.onReceivedError(view, request, error);
                // A null request or a main-frame failure shows the error state. Failures of
                // sub-resources leave the screen as it is.
                if (request == null || request.isForMainFrame()) {
                    ((AdultTikTokActivity)target).progressBar.setVisibility(View.GONE);
                    ((AdultTikTokActivity)target).statusText.setVisibility(View.VISIBLE);
                    ((AdultTikTokActivity)target).statusText.setText(R.string.tiktok_adult_error);
                }
                break;
            case 1:
                // The terms screen hides its spinner on any error, including sub-resource ones.
                super.onReceivedError(view, request, error);
                ((TermsActivity)target).progressBar.setVisibility(View.GONE);
                break;
            case 2:
                super.onReceivedError(view, request, error);
               break;
            case 3:
                super.onReceivedError(view, request, error);
                break;
            case 4:
                super.onReceivedError(view, request, error);
                break;
            default:
                super.onReceivedError(view, request, error);
        }
    }
}
