/*
 * Shows a web page under a toolbar. The theme comes from a stored dark flag, and the page URL and
 * title come from the launching intent. A missing URL falls back to the terms URL held by
 * ConfigCache, with the title Terms. Opening the screen logs a select_content analytics event, and
 * the up arrow finishes the activity.
 */
package com.belvevio.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.ActivityWebViewClient;
import unnamed.AppUtils;
import unnamed.ConfigCache;

public class TermsActivity extends AppCompatActivity {

    public WebView webView;
    public ProgressBar progressBar;
    public String url, title;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Reads the dark flag from the private "push" preferences; it defaults to false, so the
        // light theme applies when the flag was never stored.
        SharedPreferences pfs = this.getSharedPreferences("push", Context.MODE_PRIVATE);
        boolean isItDark = pfs.getBoolean("dark", false);

        // The theme is chosen before super.onCreate so the window and every inflated view use it.
        if (isItDark) {
            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppThemeLight);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);

        Toolbar toolbar = findViewById(R.id.toolbar);

        // Only the light theme repaints the toolbar with colorPrimary; the dark theme keeps the
        // layout's own toolbar color.
        if (!isItDark) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The title extra is used only when a url extra is present; with no url the title reads
        // Terms even if a title extra was sent.
        String iu = url != null?title:"Terms";

        getSupportActionBar().setTitle(iu);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The event names the item "terms_activity" with item id "id" and content type "activity".
        Bundle bundle = AppUtils.pairBundle(FirebaseAnalytics.Param.ITEM_ID, "id", FirebaseAnalytics.Param.ITEM_NAME, "terms_activity");

        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        progressBar = findViewById(R.id.progressBar);

        webView = findViewById(R.id.webView);

        // Page navigation goes through an ActivityWebViewClient bound to this activity, and the
        // plain WebChromeClient lets the page report browser-side events.
        webView.setWebViewClient(new ActivityWebViewClient(this, 1));

        webView.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);

        // With JavaScript enabled, scripts on the loaded page run.
        webView.loadUrl(url == null ? new ConfigCache().termsUrl : url);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // Returning true marks the up-arrow event as consumed; any other item goes to the
                // default handling.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
