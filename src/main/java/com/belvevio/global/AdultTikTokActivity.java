/*
 * Shows a WebView that loads a URL taken from a string resource, but only after an access check
 * passes. If the check fails, the activity closes before any layout is set. onCreate binds the
 * views, sets up back handling and web settings, then starts the load. onPause and onResume
 * forward to the WebView so the page pauses and resumes with the activity. onDestroy tears the
 * WebView down and nulls the field, which the null checks in the other lifecycle methods rely on.
 */
package com.belvevio.global;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.AccessGuard;
import unnamed.ActivityWebViewClient;
import unnamed.BackButtonListener;
import unnamed.BackPressCallback;
import unnamed.FloatProperty;
import unnamed.WindowUtils;

public class AdultTikTokActivity extends AppCompatActivity {
    public static final int NO_FLAGS = 0;

    public WebView webView;
    public ProgressBar progressBar;
    public TextView statusText;
    public LinearLayout fullScreenContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs after super.onCreate but before setContentView. A denied launch therefore
        // returns with no views bound and webView still null, which is why the lifecycle overrides
        // below check for null.
        if (!AccessGuard.isAllowed(this)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_adult_tiktok);

        WindowUtils.setSystemBarColors(getWindow(), NO_FLAGS, getResources().getColor(R.color.black, getTheme()));
        WindowUtils.applyBasePaddingFlags(findViewById(R.id.tiktok_root), true, false, true);

        fullScreenContainer = findViewById(R.id.full_screen);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        statusText = findViewById(R.id.status_text);

        FloatProperty.apply(fullScreenContainer);
        ImageButton backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new BackButtonListener(this, 1));

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new ActivityWebViewClient(this, 0));

        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the loaded page, and media may start playing
        // without a user tap.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // A transparent background lets the views behind the WebView show through until the page
        // paints.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.loadUrl(getString(R.string.adult_tiktok_url));

        // The callback is registered with this activity as its lifecycle owner, so it is removed
        // automatically when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 0));
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) webView.onResume();
    }

    @Override
    public final void onDestroy() {
        // The null check covers the early finish in onCreate, where the WebView was never looked
        // up. Clients are detached before destroy so the WebView holds no reference back to this
        // activity. Nulling the field keeps onPause and onResume away from a destroyed view.
        if (webView != null) {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
