/*
 * Tests the IPTV playlist pipeline. PlaylistLoader fetches a playlist over HTTP, parses it into
 * channel groups and caches the raw text and a JSON form under cacheDir/iptv_playlist. setUp gives
 * the active network the internet capability and starts a JDK HttpServer on a free port, whose
 * /big.m3u only declares an oversized body. The parsing tests write text to temp files and call
 * parsePlaylist directly to check attributes, groups, headers and error kinds. The last test
 * checks LimitedInputStream's byte cap through skip.
 */
package com.belvevio.global.livetv.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.backend.BackendServer;

import unnamed.ChannelEntry;
import unnamed.ChannelGroup;
import unnamed.ChannelPlaylist;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class IptvPlaylistTest {
    /**
     * Two entries: the first has an id, a logo, a ';'-separated group list and a VLC user-agent
     * option; the second has no attributes, so it falls into the ungrouped bucket.
     */
    static final String M3U = "#EXTM3U\n"
            + "#EXTINF:-1 tvg-id=\"one\" tvg-logo=\"http://img.test/1.png\" group-title=\"News;Sports\",Channel One\n"
            + "#EXTVLCOPT:http-user-agent=VLC\n"
            + "http://tv.test/live/one.m3u8\n"
            + "#EXTINF:-1,Two\n"
            + "http://tv.test/live/two.ts\n";

    private Context context;
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Gives the active network the INTERNET capability before any loader runs.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Declares a body over the 64 MiB cap and sends none of it.
        server.createContext("/big.m3u", ex -> {
            // Closing right after the headers means the body never arrives, so only the declared
            // length can trigger the refusal.
            ex.sendResponseHeaders(200, 70L * 1024 * 1024);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private PlaylistLoader loader(String path) {
        return new PlaylistLoader(new IptvPlaylistRepository(context), HttpUrl.get(base + path), false);
    }

    @Test
    public void standInPlaylistLoadsAndIsCached() throws Exception {
        BackendServer standIn = new BackendServer().start(0);
        try {
            PlaylistLoader loader = new PlaylistLoader(new IptvPlaylistRepository(context),
                    HttpUrl.get("http://127.0.0.1:" + standIn.port() + "/playlist.m3u"), false);
            // This playlist has four channels, whose groups come out in the order Deportes, then
            // Noticias.
            ChannelPlaylist playlist = loader.loadPlaylist().playlist;
            assertEquals(4, playlist.count);
            assertEquals("Deportes", ((ChannelGroup) playlist.groups.groups.get(0)).name);
            assertEquals("Noticias", ((ChannelGroup) playlist.groups.groups.get(1)).name);
        } finally {
            standIn.stop();
        }
        // Checked after the server has stopped, so these files come from the load above.
        File dir = new File(context.getCacheDir(), "iptv_playlist");
        assertTrue(new File(dir, "playlist.m3u").isFile());
        assertTrue(new File(dir, "playlist.json").isFile());
    }

    @Test
    public void attributesGroupsAndHeadersFollowTheRules() throws Exception {
        // Parses a local file, so no request reaches the HTTP server despite the /x.m3u URL.
        ChannelPlaylist playlist = loader("/x.m3u").parsePlaylist(0L, write(M3U));
        // Group names stop at ';'; the channel without a group lands in the ungrouped bucket last.
        assertEquals("News", ((ChannelGroup) playlist.groups.groups.get(0)).name);
        assertEquals("Sin grupo", ((ChannelGroup) playlist.groups.groups.get(1)).name);
        ChannelEntry one = null;
        for (Object e : playlist.entriesById.values()) {
            if (((ChannelEntry) e).name.equals("Channel One")) one = (ChannelEntry) e;
        }
        // The EXTVLCOPT http-user-agent option becomes the User-Agent header, and the .m3u8 URL
        // gives the HLS MIME type.
        assertEquals("VLC", one.headers.get("User-Agent"));
        assertEquals("application/x-mpegURL", one.mimeType);
        assertEquals("http://img.test/1.png", one.logo);
    }

    @Test
    public void declaredBodyOverCapIsTooLarge() {
        File dir = new File(context.getCacheDir(), "iptv_playlist");
        try {
            // The declared 70 MiB alone must make the fetch fail with TOO_LARGE.
            loader("/big.m3u").fetchPlaylist(dir, new File(dir, "playlist.m3u"), null);
            fail();
        } catch (IptvException e) {
            assertEquals(IptvException.Kind.TOO_LARGE, e.getKind());
        }
    }

    @Test
    public void malformedPlaylistsAreRefused() throws Exception {
        // An HTML page lacks the #EXTM3U header; #EXT-X-TARGETDURATION marks a segment playlist,
        // meaning one stream; and a header followed only by comments has no entries.
        assertKind("<html><body>error</body></html>\n", IptvException.Kind.NOT_A_PLAYLIST);
        assertKind("#EXTM3U\n#EXT-X-TARGETDURATION:10\nseg1.ts\n", IptvException.Kind.SINGLE_STREAM);
        assertKind("#EXTM3U\n# nothing here\n", IptvException.Kind.EMPTY);
    }

    private void assertKind(String text, IptvException.Kind kind) throws Exception {
        try {
            loader("/x.m3u").parsePlaylist(0L, write(text));
            // Fails with the kind's name, so a parse that wrongly succeeds reports which case was
            // accepted.
            fail(kind.name());
        } catch (IptvException e) {
            assertEquals(kind, e.getKind());
        }
    }

    private static File write(String text) throws Exception {
        File file = File.createTempFile("list", ".m3u");
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void limitedStreamRefusesBytesOverItsCap() throws Exception {
        // A backing stream that reports skipping whatever is asked, so no bytes need to exist.
        InputStream endless = new InputStream() {
            @Override public int read() { return 0; }
            @Override public long skip(long n) { return n; }
        };
        // Skipping exactly 160 MiB succeeds in full, and the very next byte read throws, so the
        // cap counts skipped bytes as well as read ones and sits at 160 MiB.
        LimitedInputStream limited = new LimitedInputStream(new FilterInputStream(endless) { });
        assertEquals(160L * 1024 * 1024, limited.skip(160L * 1024 * 1024));
        try {
            limited.read();
            fail();
        } catch (IptvPlaylistRepository$LimitedInputStream$LimitExceeded expected) {
            // LimitExceeded carries no message; it is recognised by its type.
            assertNull(expected.getMessage());
        }
    }
}
