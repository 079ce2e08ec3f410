package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvevio.global.livetv.iptv.IptvPlaylistRepository;
import com.belvevio.global.nav_fragments.ServersFragment;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.backend.BackendServer;
import unnamed.ChannelGroup;
import unnamed.ErrorReporter3;

/** J21: the live_tv_sources IPTV source of the configuration joins the live tab's server list. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvSourcesTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer().start(BackendServer.DEFAULT_PORT);
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        RuntimeEnvironment.getApplication().getSharedPreferences("push", Context.MODE_PRIVATE)
                .edit().putBoolean("firstTime", false).commit();
        ErrorReporter3.sources = null;
        IptvPlaylistRepository.instance = null;
        // Robolectric's default network lacks the INTERNET capability that the playlist loader checks.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private ServersFragment serversOfLiveTab() throws Exception {
        MainActivity activity = LiveTvTabTest.openLiveTab();
        ServersFragment servers = LiveTvTabTest.page(activity.tvLiveFragment, ServersFragment.class);
        SplashScreenActivityTest.waitFor(() -> servers.iptvLoad == null && !servers.servers.isEmpty()
                && servers.serversList.getVisibility() == View.VISIBLE, true);
        SplashScreenActivityTest.settle(300);
        return servers;
    }

    @Test
    public void iptvPlaylistIsListedAfterTheDatosGroups() throws Exception {
        ServersFragment servers = serversOfLiveTab();
        assertEquals("iptv", servers.sourceId);
        assertEquals(4, servers.iptvCache.count);
        assertEquals(Arrays.asList("Deportes", "Noticias", "Deportes", "Noticias"), LiveTvTabTest.groupNames(servers));
        ChannelGroup iptv = (ChannelGroup) servers.serversAdapter.filteredGroups.get(3);
        assertEquals("iptv", iptv.getServers().get(0).getType());
        assertEquals("Noticias 24", iptv.getServers().get(0).getSource());
    }

    /** A single-stream HLS playlist is no channel list: with "original" as fallback only datos.php stays, with a notice. */
    @Test
    public void refusedPlaylistFallsBackToTheOriginalListOrShowsTheError() throws Exception {
        server.config("app_config.live_tv_sources.iptv_source.url", "{base}/media/ch1/index.m3u8");
        ServersFragment servers = serversOfLiveTab();
        assertTrue(servers.iptvSourceUnavailable);
        assertEquals("original", servers.sourceId);
        assertEquals(Arrays.asList("Deportes", "Noticias"), LiveTvTabTest.groupNames(servers));
        assertTrue(snackbarShows(servers, servers.getString(R.string.live_tv_source_fallback, "Stand-in TV")));
    }

    @Test
    public void refusedPlaylistWithoutFallbackShowsTheFormatError() throws Exception {
        server.config("app_config.live_tv_sources.iptv_source.url", "{base}/media/ch1/index.m3u8");
        server.config("app_config.live_tv_sources.default_source.fallback", "none");
        ServersFragment servers = serversOfLiveTab();
        assertFalse(servers.iptvSourceUnavailable);
        assertTrue(servers.errorShown);
        assertTrue(servers.iptvGroups.isEmpty());
        assertTrue(snackbarShows(servers, servers.getString(R.string.live_tv_iptv_error_single))
                || servers.getString(R.string.live_tv_iptv_error_single).equals(servers.emptyMessage.getText().toString()));
    }

    private static boolean snackbarShows(ServersFragment fragment, String text) {
        return findText(fragment.requireActivity().getWindow().getDecorView(), text);
    }

    private static boolean findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
