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

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;

/**
 * One client serves several screens. The kind value decides which branch runs and what target must
 * be: 0 is an AdultTikTokActivity and 1 a TermsActivity (the kinds the program creates; any other
 * kind gets WebViewClient's behaviour). A mismatched pair throws ClassCastException on the first
 * callback that casts.
 */
public final class ActivityWebViewClient extends WebViewClient {

    // Selects which screen this client serves; target is that screen's owner object.
    public final int kind;

    public final Object target;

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
            case 0:
                super.onLoadResource(view, uri);
                break;
            case 1:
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
                super.onPageStarted(view, url, favicon);
                ((AdultTikTokActivity)target).progressBar.setVisibility(View.VISIBLE);
                ((AdultTikTokActivity)target).statusText.setVisibility(View.VISIBLE);
                ((AdultTikTokActivity)target).statusText.setText(R.string.tiktok_adult_loading);
                break;
            case 1:
                super.onPageStarted(view, url, favicon);
                ((TermsActivity)target).progressBar.setVisibility(View.VISIBLE);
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
                // A null request counts as a main-frame failure. Subresource errors leave the
                // status display unchanged.
                if (request == null || request.isForMainFrame()) {
                    ((AdultTikTokActivity)target).progressBar.setVisibility(View.GONE);
                    ((AdultTikTokActivity)target).statusText.setVisibility(View.VISIBLE);
                    ((AdultTikTokActivity)target).statusText.setText(R.string.tiktok_adult_error);
                }
                break;
            case 1:
                super.onReceivedError(view, request, error);
                ((TermsActivity)target).progressBar.setVisibility(View.GONE);
                break;
            default:
                super.onReceivedError(view, request, error);
        }
    }
}
