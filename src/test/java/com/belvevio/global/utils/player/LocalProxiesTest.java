package com.belvevio.global.utils.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

import com.belvevio.global.BackendTest;
import com.sun.net.httpserver.HttpServer;

import unnamed.HlsRefresh;
import unnamed.LocalHeaderProxy;
import unnamed.TokenRefreshProxy;

/** J43: the players' local proxies fetch the stream from its origin with the headers they were given. */
@RunWith(RobolectricTestRunner.class)
public class LocalProxiesTest extends BackendTest {
    @After
    public void cleanUp() {
        LocalHeaderProxy.getInstance().stop();
    }

    /**
     * Fails the test on any status other than 200 before reading, and returns the whole body as
     * UTF-8 text.
     */
    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void proxiedPlaylistReachesTheOriginWithTheHeaders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String origin = server.baseUrl().replace("rest-api/", "") + "media/1/index.m3u8";

        // Token refresh (details players, "hls_token_refresh" on): an extracted stream plays through 127.0.0.1.
        app.getSharedPreferences(HlsRefresh.PREFS, Context.MODE_PRIVATE).edit().putBoolean("enabled", true).commit();
        String local = HlsRefresh.resolveUrl(app, origin, "https://embed.example/e/1",
                HlsRefresh.buildHeaders("BelvevioTest/1.0", "https://embed.example/", null));
        assertTrue(local.startsWith("http://127.0.0.1:"));
        assertTrue(get(local).contains("#EXTINF"));
        // The origin saw the User-Agent and Referer built above, so the proxy forwarded them.
        assertEquals("BelvevioTest/1.0", server.requestHeaders.get("media/1/index.m3u8").getFirst("User-Agent"));
        assertEquals("https://embed.example/", server.requestHeaders.get("media/1/index.m3u8").getFirst("Referer"));

        // Header proxy (casting a stream that needs headers): a LAN URL whose playlist routes the segments back through it.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // The Wi-Fi address is set to loopback so the LAN URL the proxy returns can be reached
        // from this test.
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("Referer", "https://cast.example/");
        String proxied = LocalHeaderProxy.getInstance().createProxyUrl(app, origin, "application/vnd.apple.mpegurl", headers);
        assertNotNull(proxied);
        String playlist = get(proxied);
        // The segment lines in the returned playlist are rewritten to come back through the
        // proxy's /proxy?token= path.
        assertTrue(playlist.contains("/proxy?token="));
        // The Referer recorded for the playlist path is now the cast one, because this later
        // request replaced the earlier entry.
        assertEquals("https://cast.example/", server.requestHeaders.get("media/1/index.m3u8").getFirst("Referer"));
    }

    @Test
    public void tokenProxySegmentFollowsTheOriginRedirect() throws Exception {
        // Port 0 lets the system pick a free port, which is read back later through getAddress.
        HttpServer origin = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        origin.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            byte[] body = path.endsWith(".m3u8") ? "#EXTM3U\n#EXTINF:4,\nseg1.ts\n".getBytes(StandardCharsets.UTF_8)
                    : "TS".getBytes(StandardCharsets.UTF_8);
            // The live segment answers only with a 302 to /cdn/seg1.ts and no body (-1);
            // /cdn/seg1.ts then falls to the else branch and returns TS.
            if (path.equals("/live/seg1.ts")) {
                ex.getResponseHeaders().add("Location", "/cdn/seg1.ts");
                ex.sendResponseHeaders(302, -1);
            } else {
                ex.sendResponseHeaders(200, body.length);
                try (OutputStream out = ex.getResponseBody()) { out.write(body); }
            }
            ex.close();
        });
        origin.start();
        try {
            String root = "http://127.0.0.1:" + origin.getAddress().getPort();
            String entry = TokenRefreshProxy.getInstance().registerSession(root + "/token", root + "/live/index.m3u8",
                    null, new LinkedHashMap<>());
            assertNotNull(entry);
            String segment = null;
            for (String line : get(entry).split("\n")) if (line.startsWith("http://127.0.0.1:")) segment = line;
            assertNotNull(segment);
            // Reading TS means the segment request ended at /cdn/seg1.ts on the origin after the
            // redirect.
            assertEquals("TS", get(segment));
        } finally {
            // stop(0) closes the server at once instead of waiting for open exchanges.
            origin.stop(0);
        }
    }

    @Test
    public void headerProxySegmentKeepsItsOwnContentType() throws Exception {
        HttpServer origin = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        origin.createContext("/", ex -> {
            boolean playlist = ex.getRequestURI().getPath().endsWith(".m3u8");
            byte[] body = (playlist ? "#EXTM3U\n#EXTINF:4,\nseg1.ts\n" : "TS").getBytes(StandardCharsets.UTF_8);
            // The playlist and the segment get different content types so the test can tell which
            // one the proxy passed on.
            ex.getResponseHeaders().add("Content-Type", playlist ? "application/vnd.apple.mpegurl" : "video/mp2t");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
            ex.close();
        });
        origin.start();
        try {
            Context app = RuntimeEnvironment.getApplication();
            WifiInfo wifi = ShadowWifiInfo.newInstance();
            shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
            shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
            String proxied = LocalHeaderProxy.getInstance().createProxyUrl(app,
                    "http://127.0.0.1:" + origin.getAddress().getPort() + "/live/index.m3u8",
                    "application/vnd.apple.mpegurl", new LinkedHashMap<>());
            String segment = null;
            for (String line : get(proxied).split("\n")) if (line.startsWith("http://")) segment = line;
            assertNotNull(segment);
            // The proxy was created with the playlist type, so the segment must come back with the
            // origin's video/mp2t and not with that type.
            assertEquals("video/mp2t", new URL(segment).openConnection().getContentType());
        } finally {
            origin.stop(0);
        }
    }
}
