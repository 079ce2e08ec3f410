/*
 * Hosts an embedded web page in a full-screen landscape WebView, filters its requests and DOM
 * against block lists, and, when HLS extraction is on, watches the page for playlist URLs and
 * hands one to PlayerActivity. onCreate reads the intent, builds the allowed-domain set, shows the
 * probe overlay and then either starts a background fetch of remote block rules or fills the
 * built-in lists and loads the page at once. loadPage configures the WebView, installs the JS
 * bridge and the clients, and records the URL and headers so later reloads repeat the same
 * request. launchNativePlayer is the one exit to the native player; the launchedNative flag makes
 * it run at most once per successful launch. onRendererGone and onStart together replace a crashed
 * WebView and reload the last page, with generation and pendingReload coordinating that work with
 * posted tasks.
 */
package com.belvevio.global;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.belvevio.global.utils.ads.AdBlocker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.BackPressedHandler;
import unnamed.ClickHandler;
import unnamed.DelayedTask2;
import unnamed.HeaderUtils;
import unnamed.M3u8JsBridge;
import unnamed.NamedThreadFactory;
import unnamed.PlayerWebChromeClient;
import unnamed.TaskRunnable3;
import unnamed.VideoWebViewClient;
import unnamed.BlockRule;
import unnamed.AppConfig2;
import unnamed.WindowUtils;

public class VideoPlayerActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Bound to the main looper, so tasks posted here run on the UI thread; used for the overlay
     * timeout, the reload task and to move playlist launches off bridge threads.
     */
    public final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    /**
     * Static, so one worker thread is shared by every instance of this activity and outlives any
     * single one.
     */
    public static final java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor(new NamedThreadFactory(16));

    // Periodic page scan, posted on the WebView.
    public final DelayedTask2 scanTask = new DelayedTask2(this, 0);

    /**
     * The current primary view; onRendererGone swaps in a new instance, so code must read this
     * field each time rather than keep an old reference.
     */
    public WebView webView;
    /**
     * Paused and resumed alongside webView; releaseView nulls it before destroying it so lifecycle
     * callbacks never reach a destroyed view.
     */
    public WebView secondaryWebView;
    public android.widget.ProgressBar progressBar;
    public android.widget.ImageButton backButton;

    public android.view.View overlayView;
    /**
     * True while the entry ad is still owed; it is shown exactly once, either right in onCreate or
     * when the overlay goes away.
     */
    public boolean adClickPending;
    /**
     * Copied from hlsExtractionEnabled in onCreate and never changed afterwards.
     */
    public boolean overlayEnabled;
    /**
     * One-way latch: once dismissOverlay sets it, the overlay, its timeout and scheduleScan are
     * all done for this activity.
     */
    public boolean overlayDismissed;
    /**
     * Milliseconds before overlayTask fires, here 18 seconds after onCreate.
     */
    private static final long OV_TO = 18000;
    // Bumped whenever the current WebView is torn down, so stale reload tasks can be ignored.
    public int generation;

    // Dismisses the probe overlay when it times out.
    public final DelayedTask2 overlayTask = new DelayedTask2(this, 1);

    /**
     * Always removed in the same place generation is incremented, so a reload queued for a
     * torn-down view cannot run.
     */
    public final DelayedTask2 reloadTask = new DelayedTask2(this, 2);

    /**
     * Set when the renderer dies while the activity is in the background; onStart consumes it and
     * performs the deferred reload.
     */
    public boolean pendingReload;

    /**
     * elapsedRealtime of the last crash-driven reload; while it is 0 the quick-crash check in
     * onRendererGone can never be true.
     */
    public long lastRenderMs;

    /**
     * Last URL passed to loadPage; reused verbatim by the renderer-crash reload paths.
     */
    public String pageUrl;

    /**
     * Headers that went with pageUrl, kept so a reload sends the same User-Agent and request
     * headers.
     */
    public Map pageHeaders;
    /**
     * Reports every URL that looks like an HLS playlist to AppM3u8Hook.onM3u8Found. Each run
     * rescans video, source and iframe src and data-src; the XHR open patch, the fetch patch and
     * the MutationObserver are installed only once per page thanks to the window flag. Example: a
     * fetch of a path ending in index.m3u8 passes the regex and is reported, while a plain .mp4
     * URL is not.
     */
    private static final String HOOK_JS =
            "(function(){try{"
                    + "var notify=function(u){try{if(!u)return;var s=String(u);if(!/(m3u8|master\\.txt|chunklist|type=m3u8|format=m3u8|\\.urlset|\\/(playlist|manifest|master|m3u8)\\.php([?#]|$))/i.test(s))return;if(window.AppM3u8Hook&&AppM3u8Hook.onM3u8Found)AppM3u8Hook.onM3u8Found(s);}catch(e){}};"
                    + "var scanEl=function(n){try{if(!n)return;if(n.src)notify(n.src);if(n.getAttribute){var ds=n.getAttribute('data-src');if(ds)notify(ds);}}catch(e){}};"
                    + "var scanAll=function(){try{var els=document.querySelectorAll('video,source,iframe');for(var i=0;i<els.length;i++)scanEl(els[i]);}catch(e){}};"
                    + "scanAll();"
                    + "if(window.__bxM3u8HookInstalled){return;}window.__bxM3u8HookInstalled=true;"
                    + "try{var _o=XMLHttpRequest.prototype.open;XMLHttpRequest.prototype.open=function(m,u){notify(u);return _o.apply(this,arguments);};}catch(e){}"
                    + "try{if(window.fetch){var _f=window.fetch;window.fetch=function(i,o){var u=(typeof i==='string')?i:(i&&i.url);notify(u);return _f.apply(this,arguments);};}}catch(e){}"
                    + "try{var MO=window.MutationObserver||window.WebKitMutationObserver;if(MO){var mo=new MO(function(ms){for(var i=0;i<ms.length;i++){var mm=ms[i];if(mm.type==='attributes'&&mm.attributeName==='src')scanEl(mm.target);if(mm.addedNodes){for(var j=0;j<mm.addedNodes.length;j++){var nd=mm.addedNodes[j];if(nd.nodeType!==1)continue;var t=nd.tagName;if(t==='VIDEO'||t==='SOURCE'||t==='IFRAME')scanEl(nd);if(nd.querySelectorAll){var sub=nd.querySelectorAll('video,source,iframe');for(var k=0;k<sub.length;k++)scanEl(sub[k]);}}}}});mo.observe(document.documentElement||document,{childList:true,subtree:true,attributes:true,attributeFilter:['src']});}}catch(e){}"
                    + "}catch(_){}})();";

    /**
     * Does nothing once extraction is off or the native player has launched, so late page
     * callbacks cannot restart detection; calling it again on the same page only repeats the
     * element scan.
     */
    public final void injectM3u8Hook() {
        if (!hlsExtractionEnabled || launchedNative || webView == null) return;

        try {
            // The result callback is null because matches arrive through the AppM3u8Hook bridge
            // rather than the script's return value.
            webView.evaluateJavascript(HOOK_JS, null);
        } catch (Throwable t) {
            Log.w("VideoDetector", "Fallo al inyectar hook JS: ", t);
        }
    }

    /**
     * Decided once in onCreate and cleared by launchNativePlayer; it gates the bridge, the hook
     * script and the seenUrls reset.
     */
    public boolean hlsExtractionEnabled = false;
    /**
     * These block lists stay empty until initBlockLists replaces them wholesale; while empty,
     * shouldBlockUrl can only block through adPatterns.
     */
    public String[] hostBlocklist = new String[0];
    public String[] pathBlocklist = new String[0];
    public String[] scriptBlocklist = new String[0];
    public String[] iframeBlocklist = new String[0];
    public String[] htmlPatterns = new String[0];
    public String cleanupScript = "";
    public BlockRule[] blockRules = new BlockRule[0];
    /**
     * Headers read from the launching intent; they are merged with page-supplied headers before
     * being passed to the native player.
     */
    public final java.util.HashMap baseHeaders = new java.util.HashMap();
    /**
     * Cleared on every crash-driven reload while extraction is on, so playlists seen on the dead
     * page can be reported again.
     */
    public final java.util.HashSet seenUrls = new java.util.HashSet();
    public final java.util.HashSet allowedDomains = new java.util.HashSet();
    /**
     * Volatile so a read on another thread sees the value updateReferrerPolicy last wrote on the
     * UI thread; when true, isAllowedRequest lets every request through.
     */
    public volatile boolean hasAllowedReferer = false;
    public volatile String allowedReferer = "";
    /**
     * Set before the player intent is built so reports arriving meanwhile are ignored; reset only
     * when the launch throws.
     */
    public boolean launchedNative = false;
    public String lastTag;

    /**
     * Used with matches(), which must cover the whole URL, hence the leading and trailing .* in
     * each. Example: a URL whose path contains /ads/ matches the third pattern, and a host like
     * x.tracking.net matches the first.
     */
    public final java.util.regex.Pattern[] adPatterns = {
            java.util.regex.Pattern.compile(".*\\.(ad|ads|advertisement|banner|popup|track|tracking|analytics)\\.(com|net|org|at|fun).*"),
            java.util.regex.Pattern.compile(".*/ad/.*"),
            java.util.regex.Pattern.compile(".*/ads/.*"),
            java.util.regex.Pattern.compile(".*/adserver/.*"),
            java.util.regex.Pattern.compile(".*/banner/.*"),
            java.util.regex.Pattern.compile(".*/tracking/.*"),
            java.util.regex.Pattern.compile(".*/analytics/.*")
    };

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        WindowUtils.setSystemBarColors(getWindow(), android.graphics.Color.BLACK, android.graphics.Color.BLACK);
        WindowUtils.setImmersiveMode(getWindow());
        getOnBackPressedDispatcher().addCallback(this, new BackPressedHandler(this, 12));

        // A missing or empty videoUrl ends the activity before any view or flag is touched.
        String url = getIntent().getStringExtra("videoUrl");
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "URL no valida", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Normalizing first means the wrapper test below and every later URL check see the same
        // form of the marker parameter.
        url = normalizeUrl(url);
        boolean disableDirectHlsExtraction = getIntent().getBooleanExtra("disableDirectHlsExtraction", false);
        boolean forceDirectHlsExtraction = getIntent().getBooleanExtra("forceDirectHlsExtraction", false);
        // disable wins over everything; otherwise a wrapper URL or the force flag turns extraction
        // on. Example: disable=false, force=false and a URL ending in ?playeractivatenative=true
        // gives true.
        hlsExtractionEnabled = !disableDirectHlsExtraction && (isNativeWrapper(url) || forceDirectHlsExtraction);
        overlayEnabled = hlsExtractionEnabled;
        // A fresh launch always owes the entry ad; after recreation the saved flag is used,
        // defaulting to false when absent.
        adClickPending = savedInstanceState == null || savedInstanceState.getBoolean("entryAdClickPending", false);
        baseHeaders.putAll(HeaderUtils.readHeaders(getIntent()));
        java.util.ArrayList extraDomains = getIntent().getStringArrayListExtra("allowAdsDomains");
        // Each entry is trimmed and reduced to a bare host; blanks and entries that yield no host
        // are dropped.
        allowedDomains.clear();

        if (extraDomains != null && !extraDomains.isEmpty()) {
            java.util.Iterator allowedDomain = extraDomains.iterator();

            while (allowedDomain.hasNext()) {
                String baseHost = ((String) allowedDomain.next());
                String host = hostOf((baseHost = baseHost == null ? "" : baseHost.trim()));
                if (TextUtils.isEmpty(host)) {
                    String lower = (baseHost == null ? "" : baseHost.trim().toLowerCase(java.util.Locale.US));
                    String trimmed = lower.startsWith(".") ? lower.substring(1) : lower;
                    host = trimmed.startsWith("www.") ? trimmed.substring(4) : trimmed;
                    int slash = host.indexOf('/');
                    if (slash >= 0) host = host.substring(0, slash);
                }
                if (!TextUtils.isEmpty(host)) {
                    allowedDomains.add(host);
                }
            }
        }

        webView = (WebView) findViewById(R.id.webView);
        progressBar = (android.widget.ProgressBar) findViewById(R.id.progressBar);
        backButton = (android.widget.ImageButton) findViewById(R.id.btnBack);
        overlayView = findViewById(R.id.viewcodeProbeOverlay);
        // The probe overlay is shown only in extraction mode; otherwise it keeps its layout
        // visibility.
        if (overlayEnabled && overlayView != null) {
            overlayView.setVisibility(android.view.View.VISIBLE);
        }

        backButton.setOnClickListener(new ClickHandler(this, 17));

        // With no overlay the entry ad is handled now; with one it waits for dismissOverlay, and
        // the timeout guarantees that happens within OV_TO.
        if (!overlayEnabled) {
            if (adClickPending) {
                adClickPending = false;
                AdBlocker.instance.handleEntryAd(this, false);
            }
        } else {
            mainHandler.postDelayed(overlayTask, OV_TO);
        }

        // The remote rule endpoint is built from AppConfig2.baseUrl; the branch below chooses
        // between the background fetch and an immediate local start.
        String blRemote = AppConfig2.baseUrl + "remote_adblock.php";

        if (!TextUtils.isEmpty(blRemote)) {
            final String webPageUrl = url;
            // On this path onCreate does not call loadPage; the page URL travels inside the
            // TaskRunnable3 handed to the fetch task, which runs on a new plain thread so the
            // network call stays off the UI thread.
            final TaskRunnable3 onAdBlockerClient = new TaskRunnable3(14, this, webPageUrl);
            final Runnable taskRunnable2 = AdBlocker.instance.loadRules(this, blRemote, onAdBlockerClient);
            final Thread backgroundThread = new Thread(taskRunnable2);
            backgroundThread.start();
        } else {
            // Lists are filled before loadPage so the very first requests of the page are already
            // filtered.
            initBlockLists();
            loadPage(url, baseHeaders);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (pendingReload) {
            pendingReload = false;
            lastRenderMs = android.os.SystemClock.elapsedRealtime();
            if (hlsExtractionEnabled) {
                seenUrls.clear();
            }
            loadPage(pageUrl, pageHeaders);
        }
    }

    public final void loadPage(String url, Map headers) {
        // Guards against a load after teardown, for example a background task finishing after the
        // user left or a renderer crash nulling webView.
        if (isFinishing() || isDestroyed() || webView == null) {
            return;
        }
        // Recorded before any setup so the crash-reload paths repeat exactly this request even if
        // this load fails.
        pageUrl = url;
        pageHeaders = headers;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A User-Agent header, if supplied, overrides the WebView's own agent for the whole page.
        String userAgent = HeaderUtils.getHeader("User-Agent", headers);
        if (!TextUtils.isEmpty(userAgent)) {
            settings.setUserAgentString(userAgent);
        }
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        CookieManager.getInstance().setAcceptCookie(true);
        // Must run before loadUrl because it sets multiple-window, mixed-content and third-party
        // cookie settings for this URL's domain.
        updateReferrerPolicy(url);

        if (hlsExtractionEnabled && webView != null) {
            try {
                // An interface added with addJavascriptInterface becomes visible to pages loaded
                // afterwards, which is why it is installed before loadUrl.
                webView.addJavascriptInterface(new M3u8JsBridge(this), "AppM3u8Hook");
            } catch (Throwable t) {
                Log.w("VideoDetector", "No se pudo instalar el bridge JS: ", t);
            }
        }

        // New client instances are attached on every load, replacing any set earlier on this view.
        webView.setWebViewClient(new VideoWebViewClient(this, 0));
        webView.setWebChromeClient(new PlayerWebChromeClient(this, 0));
        // Converted headers are sent only when non-empty; otherwise the plain loadUrl overload is
        // used.
        java.util.HashMap requestHeaders = HeaderUtils.toStringMap(headers);
        if (!requestHeaders.isEmpty()) {
            webView.loadUrl(url, requestHeaders);
            return;
        }
        webView.loadUrl(url);
    }

    /**
     * One-shot: stops the timeout, hides the overlay and releases any deferred entry ad; it does
     * nothing after a native launch or during teardown.
     */
    public final void dismissOverlay() {
        if (!overlayEnabled || overlayDismissed || launchedNative || isFinishing() || isDestroyed()) {
            return;
        }
        overlayDismissed = true;
        mainHandler.removeCallbacks(overlayTask);
        if (overlayView != null) {
            overlayView.setVisibility(android.view.View.GONE);
        }
        if (adClickPending) {
            adClickPending = false;
            AdBlocker.instance.handleEntryAd(this, false);
        }
    }

    /**
     * Clearing secondaryWebView first keeps onPause and onResume from touching the destroyed view.
     */
    public final void releaseView(WebView target) {
        if (target == null) {
            return;
        }
        if (target == secondaryWebView) {
            secondaryWebView = null;
        }
        destroyView(target);
    }

    /**
     * Detaches the view from its parent before destroy; target must be non-null.
     */
    public static void destroyView(WebView target) {
        if (target.getParent() instanceof ViewGroup) {
            ((ViewGroup) target.getParent()).removeView(target);
        }
        target.destroy();
    }

    /**
     * Built-in defaults; remote rules, when present, arrive through blockRules, which this method
     * resets to empty.
     */
    public final void initBlockLists() {
        String[] hosts = new String[]{"waust.at", "68s8.com", "bvtpk.com", "embed.saohgdasregions.fun", "t.dtscout.com", "p.mrktmtrcs.net", "tags.crwdcntrl.net", "t.dtscdn.com", "whos.amung.us", "doubleclick.net", "googleads.g.doubleclick.net", "adservice.google.com", "pagead2.googlesyndication.com", "ad.doubleclick.net", "securepubads.g.doubleclick.net", "www.googletagservices.com", "googlesyndication.com", "ads.pubmatic.com", "ads.youtube.com", "adserver.adtech.de", "cdn.adnxs.com", "ib.adnxs.com", "cdn.taboola.com", "advertising.com", "tracking.com", "analytics.com"};

        String[] paths = new String[]{"/chat.php", "/d.js", "/5/9713971", "/tag.min.js", "/lt.min.js", "/widget/", "/lt/shared/2/lt.iframe.html", "/stats/", "/idg/", "/4/9713989?dovr=true", "/4/9713989/4/"};

        // Matched as substrings of request URLs and, in injectAdBlocker, of element src, id, class
        // and inner HTML.
        String[] scripts = new String[]{"68s8.com/5/9713971", "bvtpk.com/tag.min.js", "data-zone=\"9713971\"", "waust.at/d.js", "embed.saohgdasregions.fun/chat.php"};

        String[] iframes = new String[]{"t.dtscout.com", "tags.crwdcntrl.net", "t.dtscdn.com"};

        // Matched against inner HTML of divs, noscript elements and short inline scripts in the
        // injected cleaner.
        String[] patterns = new String[]{
            "Acceso Bloqueado", "iframe con sandbox", "display:none", "id=\"_wau", "whos.amung.us", "waust.at/d.js"
        };

        // Inline script removal keyed on pairs of substrings in the script body; spliced verbatim
        // into the injectAdBlocker script.
        String cleanup = "try{var __a=document.querySelectorAll('script');for(var i=0;i<__a.length;i++){var sc=__a[i],c=sc?sc.innerHTML||'':'';if(!sc||!sc.parentNode)continue;if(c.indexOf('bvtpk.com/tag.min.js')>=0&&c.indexOf('data-zone')>=0)sc.parentNode.removeChild(sc);else if(c.indexOf('_wau')>=0&&c.indexOf('waust.at')>=0)sc.parentNode.removeChild(sc);else if(c.indexOf('showOverlay')>=0&&c.indexOf('iframe con sandbox')>=0)sc.parentNode.removeChild(sc);}}catch(_){}";

        hostBlocklist = hosts;
        pathBlocklist = paths;
        scriptBlocklist = scripts;
        iframeBlocklist = iframes;
        htmlPatterns = patterns;
        cleanupScript = cleanup;
        blockRules = new BlockRule[0];
    }

    /**
     * Stops the scan and overlay and sets the flags before building the intent, so any further
     * playlist reports on this activity return early.
     */
    public final void launchNativePlayer(String hlsUrl, Map rawHeaders) {
        try {
            if (launchedNative || isFinishing() || isDestroyed()) return;

            if (webView != null) webView.removeCallbacks(scanTask);
            mainHandler.removeCallbacks(overlayTask);

            launchedNative = true;
            hlsExtractionEnabled = false;
            if (overlayView != null) overlayView.setVisibility(android.view.View.GONE);

            // normalizeUrl first turns the &? form into &; the remaining replaces then remove the
            // marker in every form. Example: ...m3u8?a=1&playeractivatenative=true becomes
            // ...m3u8?a=1.
            hlsUrl = normalizeUrl(hlsUrl);

            // The &? form must be removed before the ? form, or a stray & would be left behind.
            hlsUrl = hlsUrl.replace("&?playeractivatenative=true", "");
            hlsUrl = hlsUrl.replace("&playeractivatenative=true", "");
            hlsUrl = hlsUrl.replace("?playeractivatenative=true&", "?");
            hlsUrl = hlsUrl.replace("?playeractivatenative=true", "");
            // Collapses any ?& still left in the URL.
            hlsUrl = hlsUrl.replace("?&", "?");

            android.util.Log.e("VideoDetector", "Iniciando reproductor nativo con URL: " + hlsUrl);

            Class<?> playerClass = PlayerActivity.class;
            android.content.Intent intent = new android.content.Intent(this, playerClass);

            intent.putExtra("videoUrl", hlsUrl);

            String originalVideoName = getIntent().getStringExtra("videoName");
            String originalTitle = getIntent().getStringExtra("title");

            intent.putExtra("videoName", originalVideoName);
            intent.putExtra("title", originalTitle);

            // The embed URL comes from the original intent URL, not the playlist URL, so
            // resolveEmbedUrl can read the wrapper's id parameter.
            String orgUrl = getIntent().getStringExtra("videoUrl");
            String safeEmbedUrl = resolveEmbedUrl(orgUrl);

            intent.putExtra("embedUrl", safeEmbedUrl);

            // Intent headers and page headers are merged; the WebView cookie for the playlist URL
            // is added only when the merge has no Cookie header.
            java.util.HashMap outgoing = HeaderUtils.mergeHeaders(baseHeaders, rawHeaders);
            if (!TextUtils.isEmpty(hlsUrl) && TextUtils.isEmpty(HeaderUtils.getHeader("Cookie", outgoing))) {
                try {
                    String currentVideoCookie = CookieManager.getInstance().getCookie(hlsUrl);
                    if (!TextUtils.isEmpty(currentVideoCookie)) {
                        outgoing.put("Cookie", currentVideoCookie);
                    }
                } catch (Throwable t) {
                    android.util.Log.w("VideoDetector", "No se pudieron transferir cookies del HLS", t);
                }
            }
            HeaderUtils.putHeaders(intent, outgoing);

            // Finishing after the start means back from the player skips this page.
            startActivity(intent);
            finish();
        } catch (Exception e) {
            // Resetting the latch lets a later report try the launch again.
            launchedNative = false;
            android.util.Log.e("VideoDetector", "Error al lanzar reproductor nativo: " + e.getMessage());
        }
    }

    /**
     * Debounce: each call cancels the pending scan and reposts it 750 ms out, so a burst of calls
     * yields one scan.
     */
    public final void scheduleScan() {
        if (!overlayEnabled || overlayDismissed || launchedNative) return;
        if (webView == null) return;
        webView.removeCallbacks(scanTask);
        webView.postDelayed(scanTask, 750L);
    }

    /**
     * Returns the first allowed entry matching the URL's host, or "" when none does. Example:
     * cdn.example.com matches example.com, but badexample.com does not because a suffix match
     * needs the leading dot.
     */
    public final String matchAllowedDomain(String raw) {
        if (allowedDomains.isEmpty() || TextUtils.isEmpty(raw)) return "";
        String host = hostOf(raw);
        if (TextUtils.isEmpty(host)) return "";
        Iterator iter = allowedDomains.iterator();
        while (iter.hasNext()) {
            String domain = (String) iter.next();
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return domain;
            }
        }
        return "";
    }

    /**
     * Same equality-or-dot-suffix rule as matchAllowedDomain, against one base domain.
     */
    public static boolean hostMatches(String raw, String baseDomain) {
        if (TextUtils.isEmpty(raw) || TextUtils.isEmpty(baseDomain)) return false;
        String host = hostOf(raw);
        return !TextUtils.isEmpty(host)
            && (host.equals(baseDomain) || host.endsWith("." + baseDomain));
    }

    /**
     * Checks run cheapest first: the page-level flag, the request host, the Referer host, then the
     * saved base domain against both URLs.
     */
    public final boolean isAllowedRequest(String requestUrl, Map requestHeaders) {
        if (hasAllowedReferer || !matchAllowedDomain(requestUrl).isEmpty()) return true;
        String referer = HeaderUtils.getHeader("Referer", requestHeaders);
        if (!matchAllowedDomain(referer).isEmpty()) return true;
        String base = allowedReferer;
        return !TextUtils.isEmpty(base)
            && (hostMatches(requestUrl, base) || hostMatches(referer, base));
    }

    public final boolean shouldBlockUrl(String requestUrl, Map requestHeaders) {
        // Allow rules override every block list below.
        if (isAllowedRequest(requestUrl, requestHeaders)) {
            return false;
        }

        if (TextUtils.isEmpty(requestUrl)) return false;

        for (String host : hostBlocklist) {
            // Host entries are plain substrings of the whole URL; one entry is blocked only when
            // the URL also contains /chat.php.
            if (requestUrl.contains(host) && (!host.equals("embed.saohgdasregions.fun") || requestUrl.contains("/chat.php"))) {
                return true;
            }
        }

        for (String pathPattern : pathBlocklist) {
            if (requestUrl.contains(pathPattern)) return true;
        }

        for (java.util.regex.Pattern pattern : adPatterns) {
            if (pattern.matcher(requestUrl).matches()) return true;
        }

        for (String scriptPattern : scriptBlocklist) {
            if (requestUrl.contains(scriptPattern)) return true;
        }

        // Remote rules apply only with action block; a rule with no paths blocks every URL
        // containing its pattern, otherwise one of its paths must also appear.
        if (!TextUtils.isEmpty(requestUrl) && blockRules != null) {
            for (BlockRule blockRule : blockRules) {
                if (blockRule != null) {
                    String host = (String) blockRule.pattern;
                    if ("block".equals((String) blockRule.action)
                        && !TextUtils.isEmpty(host)
                        && requestUrl.contains(host)) {
                        String[] rulePaths = (String[]) blockRule.paths;
                        if (rulePaths.length == 0) {
                            return true;
                        }
                        for (String path : rulePaths) {
                            if (!TextUtils.isEmpty(path) && requestUrl.contains(path)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Builds the cleaner by embedding the block lists as JSON arrays; constructing a JSONArray
     * from something that is not an array throws JSONException.
     */
    public final void injectAdBlocker(WebView target) throws JSONException {
        String js;
        if (target == null) return;
        // The script removes matching nodes once, then reruns rm 450 ms after DOM changes settle,
        // and stops observing after 180 seconds. Nodes whose source or leading HTML match the
        // player regex are kept.
        js = "(function(){try{"
                + "var blockedScripts=" + new JSONArray(scriptBlocklist).toString() + ";"
                + "var blockedIframes=" + new JSONArray(iframeBlocklist).toString() + ";"
                + "var htmlPatterns=" + new JSONArray(htmlPatterns).toString() + ";"
                + "var adUrlParts=[\"doubleclick\",\"googleads.\",\"googlesyndication\",\"pagead2\",\"/pagead/\",\"ad.doubleclick\",\"adservice.\",\"2mdn.net\",\"adnxs.com\",\"adform\",\"criteo\",\"outbrain\",\"taboola.com\",\"securepubads\",\"googletagservices.com\"];"
                + "var rePlayer=/jwplayer|video\\.js|hls\\.js|hls[0-4]|shaka|m3u8|clappr|theoplayer|plyr|fembed|videojs|bixplay|fviews|mosevura|mpegurl|manifest|dash\\.js|getplaylist|\\.m3u8|\\.mp4|vnd\\.apple\\.mpegurl|youtube|vimeo/i;"
                + "function ca(t,arr){if(!t)return false;for(var i=0;i<arr.length;i++)if(t.indexOf(arr[i])>=0)return true;return false;}"
                + "function bi(s){if(!s)return false;for(var i=0;i<blockedIframes.length;i++)if(s.indexOf(blockedIframes[i])>=0)return true;return false;}"
                + "function au(s){if(!s)return false;var L=s.toLowerCase();for(var j=0;j<adUrlParts.length;j++)if(L.indexOf(adUrlParts[j])>=0)return true;return false;}"
                + "function sr(n){try{if(n&&n.parentNode)n.parentNode.removeChild(n);}catch(x){}}"
                + "function ps(n){return rePlayer.test((n.src||\"\")+(n.innerHTML||\"\").slice(0,4e3));}"
                + "function isAd(n){if(!n)return false;var t=(n.tagName||\"\").toLowerCase(),src=String(n.src||n.href||\"\").trim(),id=String(n.id||\"\"),cn=String(n.className||\"\"),inn=n.innerHTML||\"\";if(t===\"script\"&&ps(n))return false;if((t===\"div\"||t===\"span\")&&rePlayer.test(inn.slice(0,2e3)))return false;if(t===\"script\"&&!inn&&!src)return false;var k,p,bs=blockedScripts;for(k=0;k<bs.length;k++){p=bs[k];if(p&&(src.indexOf(p)>=0||id.indexOf(p)>=0||cn.indexOf(p)>=0||inn.indexOf(p)>=0))return true;}if(t===\"iframe\"||t===\"frame\"){if(bi(src))return true;if(au(src))return true;}if(src&&au(src))return true;if(n.getAttribute(\"data-ad\")!=null)return true;if(id.indexOf(\"_wau\")>=0)return true;if(t===\"noscript\"&&ca(inn,htmlPatterns))return true;if(t===\"div\"&&inn.length<5e3&&ca(inn,htmlPatterns))return true;return false;}"
                + "function rm(){var sel=[\"iframe\",\"div\",\"ins\",\"img\",\"embed\",\"object\",\"noscript\"];var i,j,el,list;for(i=0;i<sel.length;i++){list=document.querySelectorAll(sel[i]);for(j=0;j<list.length;j++){el=list[j];if(isAd(el))sr(el);}}list=document.querySelectorAll(\"script\");for(j=0;j<list.length;j++){el=list[j];if(!el||!el.parentNode)continue;if(ps(el))continue;var s=el.innerHTML||\"\",s2=el.src||\"\";if(ca(s,blockedScripts)||ca(s2,blockedScripts))sr(el);else if(s.length<8e3&&ca(s,htmlPatterns))sr(el);}}"
                + cleanupScript
                + "rm();"
                + "if(!document.body)return;"
                + "var __d=0;function od(){if(__d)clearTimeout(__d);__d=setTimeout(function(){__d=0;try{rm();}catch(_){}},450);}"
                + "var ob=new MutationObserver(function(){od();});"
                + "try{ob.observe(document.body,{childList:true,subtree:true});}catch(x){}"
                + "setTimeout(function(){try{ob.disconnect();}catch(x){}},18e4);"
                + "}catch(e){}})()";
        target.evaluateJavascript(
                js,
                null
        );
    }

    /**
     * Bridge callbacks arrive off the UI thread, so the launch is reposted to mainHandler unless
     * already on the main looper; an empty URL is ignored.
     */
    public final void postLaunchNative(String hlsUrl, Map rawHeaders) {
        if (TextUtils.isEmpty(hlsUrl)) return;
        if (Looper.getMainLooper().isCurrentThread()) {
            launchNativePlayer(hlsUrl, rawHeaders);
            return;
        }
        mainHandler.post(() -> launchNativePlayer(hlsUrl, rawHeaders));
    }

    public static String hostOf(String raw) {
        Uri parsed = Uri.parse(raw);
        String host = parsed != null ? parsed.getHost() : null;
        if (TextUtils.isEmpty(host) && !raw.contains("://")) {
            Uri fallback = Uri.parse("https://" + raw);
            host = fallback != null ? fallback.getHost() : null;
        }
        if (TextUtils.isEmpty(host)) return "";
        host = host.toLowerCase(Locale.US).trim();
        return host.startsWith("www.") ? host.substring(4) : host;
    }

    /**
     * Rewrites only the &?playeractivatenative=true form to &playeractivatenative=true; null,
     * empty and other URLs come back unchanged.
     */
    public static String normalizeUrl(String rawUrl) {
        return !TextUtils.isEmpty(rawUrl) && rawUrl.contains("&?")
            ? rawUrl.replace("&?playeractivatenative=true", "&playeractivatenative=true")
            : rawUrl;
    }

    /**
     * For wrapper URLs, returns the decoded id query parameter when it is an http or https URL
     * with a host; in every other case, including parse failures, the input is returned.
     */
    public static String resolveEmbedUrl(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl) || !isNativeWrapper(videoUrl)) {
            return videoUrl;
        }
        try {
            String embed = Uri.parse(normalizeUrl(videoUrl)).getQueryParameter("id");
            if (!TextUtils.isEmpty(embed)) {
                embed = embed.trim();
                Uri parsed = Uri.parse(embed);
                String scheme = parsed.getScheme();
                if ("http".equalsIgnoreCase(scheme)
                    || "https".equalsIgnoreCase(scheme)) {
                    if (!TextUtils.isEmpty(parsed.getHost())) return embed;
                }
            }
        } catch (Throwable t) {
            android.util.Log.w("VideoDetector", "No se pudo resolver el embed del wrapper", t);
        }
        return videoUrl;
    }

    /**
     * True when the URL carries the marker with &, with ? or with the &? form; empty input gives
     * false.
     */
    public static boolean isNativeWrapper(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)
            || !videoUrl.contains("&playeractivatenative=true")
            && !videoUrl.contains("?playeractivatenative=true")) {
            if (TextUtils.isEmpty(videoUrl)) {
                return false;
            }
            return videoUrl.contains("&?playeractivatenative=true");
        }

        return true;
    }

    /**
     * Case-sensitive prefix test on the scheme; url must be non-null.
     */
    public static boolean isExternalScheme(String url) {
        return url.startsWith("intent:")
            || url.startsWith("market:")
            || url.startsWith("whatsapp:")
            || url.startsWith("tel:")
            || url.startsWith("sms:")
            || url.startsWith("mailto:");
    }

    /**
     * A crash in any view other than webView just destroys that view. For the main view, parent,
     * index and layout params are captured before destroy so the replacement takes the same slot.
     */
    public final void onRendererGone(WebView view, RenderProcessGoneDetail detail) {
        boolean foreground;
        if (view != webView) {
            destroyView(view);
            return;
        }
        ViewGroup parent = view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
        int index = parent != null ? parent.indexOfChild(view) : -1;
        ViewGroup.LayoutParams params = view.getLayoutParams();

        if (webView != null) {
            webView.removeCallbacks(scanTask);
        }

        // Incrementing generation together with removing reloadTask invalidates any reload queued
        // for the dead view.
        ++generation;
        mainHandler.removeCallbacks(reloadTask);
        webView = null;
        destroyView(view);

        if (isFinishing() || isDestroyed()) return;

        Lifecycle.State state = ((LifecycleRegistry) getLifecycle()).getCurrentState();
        // STARTED or above counts as foreground; below that the reload is deferred to onStart.
        foreground = state.compareTo(Lifecycle.State.STARTED) >= 0;
        // A second crash within 30 s of the last reload while in the foreground gives up.
        boolean quickCrash = detail.didCrash()
            && lastRenderMs > 0L
            && android.os.SystemClock.elapsedRealtime() - lastRenderMs < 30000L;

        // Giving up when there is no parent to reattach to, or on a repeat crash in the
        // foreground, avoids a crash-reload loop.
        if (parent == null || foreground && quickCrash) {
            Toast.makeText(this, R.string.video_player_renderer_closed, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        WebView replacement = new WebView(this);
        replacement.setId(R.id.webView);
        parent.addView(replacement, index, params);
        webView = replacement;
        // A replacement created while not resumed is paused right away to match the activity's
        // state.
        if (state.compareTo(Lifecycle.State.RESUMED) < 0) {
            replacement.onPause();
        }

        if (!foreground) {
            pendingReload = true;
            return;
        }

        pendingReload = false;
        lastRenderMs = android.os.SystemClock.elapsedRealtime();
        if (hlsExtractionEnabled) {
            seenUrls.clear();
        }
        loadPage(pageUrl, pageHeaders);
    }

    /**
     * Rules follow the page's domain: an allowed domain enables multiple windows, mixed content
     * and third-party cookies, otherwise they are restricted.
     */
    public final void updateReferrerPolicy(String requestUrl) {
        String allowedDomain = matchAllowedDomain(requestUrl);
        boolean allowed = !TextUtils.isEmpty(allowedDomain);
        hasAllowedReferer = allowed;

        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setSupportMultipleWindows(allowed);
            webSettings.setMixedContentMode(allowed
                ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                : WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, allowed);
        }

        // Stored last so isAllowedRequest sees the base domain only after the settings above are
        // in place.
        allowedReferer = allowed ? allowedDomain : "";
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        if (secondaryWebView != null) {
            secondaryWebView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        WindowUtils.setImmersiveMode(getWindow());
        if (webView != null) {
            webView.onResume();
        }
        if (secondaryWebView != null) {
            secondaryWebView.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(android.os.Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("entryAdClickPending", adClickPending);
    }

    @Override
    public final void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WindowUtils.setImmersiveMode(getWindow());
    }

    @Override
    public final void onDestroy() {
        if (webView != null) {
            webView.removeCallbacks(scanTask);
        }
        mainHandler.removeCallbacks(overlayTask);

        ++generation;
        mainHandler.removeCallbacks(reloadTask);

        releaseView(secondaryWebView);

        if (webView != null) {
            webView.stopLoading();
            // Clients are detached before destroy so no page callback reaches this activity during
            // teardown.
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    static {
        // This header map is built but never stored.
        java.util.HashMap hashMap = new java.util.HashMap<String, String>() {
        };

        hashMap.put("Accept", "*/*");
        hashMap.put("Accept-Encoding", "gzip, deflate, br, zstd");
        hashMap.put("Accept-Language", "es-419,es;q=0.9");
        hashMap.put("Connection", "keep-alive");
        hashMap.put("Host", "stream-cdn.example");
        hashMap.put("If-Modified-Since", "Tue, 14 Apr 2026 19:16:00 GMT");
        hashMap.put("If-None-Match", "W/\"69de9270-16d\"");
        hashMap.put("Origin", "https://origin.example");
        hashMap.put("Referer", "https://origin.example/");
        hashMap.put("sec-ch-ua", "\"Google Chrome\";v=\"147\", \"Not.A/Brand\";v=\"8\", \"Chromium\";v=\"147\"");
        hashMap.put("sec-ch-ua-mobile", "?0");
        hashMap.put("sec-ch-ua-platform", "\"Windows\"");
        hashMap.put("Sec-Fetch-Dest", "empty");
        hashMap.put("Sec-Fetch-Mode", "cors");
        hashMap.put("Sec-Fetch-Site", "cross-site");
        hashMap.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/147.0.0.0 Safari/537.36");
    }
}
