/*
 * Tests the embedded web player against pages under the server root, which is baseUrl without
 * "rest-api/". The first test waits for the page to load and then calls the WebView client's
 * shouldInterceptRequest directly with requests built by request(). A script matching a blocklist
 * entry gets an empty response. A .m3u8 request starts PlayerActivity with the playlist URL and
 * title, and switches extraction off. The second test calls launchNativePlayer directly to check
 * that the playeractivatenative marker is stripped from the query.
 */
package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/** J19: the embedded web player merges the backend's ad-block rules, filters the page's requests and hands a sniffed HLS playlist to the native player. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest extends BackendTest {
    /** A page request as the WebView hands it to its client. */
    private static WebResourceRequest request(String url) {
        // Fixed answers describe a sub-frame GET with no gesture or redirect and an embed Referer;
        // only the URL varies between calls.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.singletonMap("Referer", "https://embed.example/"); }
        };
    }

    @Test
    public void remoteRulesBlockAdsAndSniffedPlaylistOpensThePlayer() throws Exception {
        String root = server.baseUrl().replace("rest-api/", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("videoUrl", root + "embed/1").putExtra("title", "El Último Tren")
                .putExtra("forceDirectHlsExtraction", true);
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        // Waiting for pageUrl gives the activity time to fetch the remote rules before the
        // blocklist is checked.
        SplashScreenActivityTest.waitFor(() -> activity.pageUrl != null, false);
        assertTrue(Arrays.asList(activity.scriptBlocklist).contains("popads"));
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(root + "embed/1", shadowOf(webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        WebResourceResponse blocked = client.shouldInterceptRequest(webView, request("https://cdn.example/js/popads.js"));
        assertNotNull(blocked);
        // A blocked request is answered with an empty body, so available() is zero and the script
        // never runs.
        assertEquals(0, blocked.getData().available());

        // The return value is ignored; the hand-off to the native player happens asynchronously,
        // hence the wait.
        client.shouldInterceptRequest(webView, request(root + "media/1/index.m3u8"));
        SplashScreenActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, false);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(root + "media/1/index.m3u8", player.getStringExtra("videoUrl"));
        assertEquals("El Último Tren", player.getStringExtra("title"));
        // After the hand-off, extraction is switched off.
        assertFalse(activity.hlsExtractionEnabled);
    }

    /** The native-player marker as the playlist's first query parameter is dropped and the other parameters kept. */
    @Test
    public void markerBeforeOtherParametersLeavesAValidPlaylistUrl() throws Exception {
        String root = server.baseUrl().replace("rest-api/", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("videoUrl", root + "embed/1").putExtra("title", "El Último Tren");
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        // The marker is the first parameter here, so removing it must promote token to the first
        // position: ?playeractivatenative=true&token=abc becomes ?token=abc.
        activity.launchNativePlayer(root + "media/1/index.m3u8?playeractivatenative=true&token=abc", Collections.emptyMap());
        assertEquals(root + "media/1/index.m3u8?token=abc", shadowOf(activity).getNextStartedActivity().getStringExtra("videoUrl"));
    }
}
