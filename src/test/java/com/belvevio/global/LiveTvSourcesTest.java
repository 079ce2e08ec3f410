/*
 * Tests how the live tab's channels page picks its source from the live_tv_sources configuration.
 * The cases are an IPTV playlist added after the datos.php groups, a refused single-stream
 * playlist that either falls back with a notice or shows a format error, a full outage with a
 * retry, and a plugin source whose channels are resolved through the plugin before the player
 * opens. Setup clears process-wide singletons so each test rebuilds them from its own server
 * configuration, and it gives the active network internet capability. The helpers wait until the
 * page has finished loading, and they search the window's view tree for a message.
 */
package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belvevio.global.livetv.iptv.IptvPlaylistRepository;
import com.belvevio.global.nav_fragments.ServersFragment;
import com.belvevio.global.plugins.PluginCatalog;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import unnamed.ChannelGroup;
import unnamed.ErrorReporter3;

/** J21: the live_tv_sources IPTV source of the configuration joins the live tab's server list. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvSourcesTest extends ReturningUserTest {
    @Before
    public void configure() throws Exception {
        // Nulling these static fields makes the live_tv_sources policy, the playlist repository
        // and the plugin catalogue be rebuilt from this test's configuration instead of reused
        // from an earlier test in the same process.
        ErrorReporter3.sources = null;
        IptvPlaylistRepository.instance = null;
        PluginCatalog.instance = null;
        // Robolectric's default network lacks the INTERNET capability that the playlist loader checks.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A fresh capabilities object is edited through its Robolectric shadow and then attached
        // to the active network, since the framework object offers no setter for this.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void cleanUp() {
        // The process-wide caches of the live_tv_sources policy and of the plugin catalogue go with the test's data.
        ErrorReporter3.sources = null;
        PluginCatalog.instance = null;
    }

    /**
     * Opens the live tab from a fresh start and returns its channels page once it has finished
     * loading.
     */
    private ServersFragment serversOfLiveTab() throws Exception {
        return serversOfLiveTab(LiveTvTabTest.openLiveTab());
    }

    private ServersFragment serversOfLiveTab(MainActivity activity) throws Exception {
        ServersFragment servers = LiveTvTabTest.page(activity.tvLiveFragment, ServersFragment.class);
        // The page counts as loaded only when all three hold: no playlist load is pending
        // (iptvLoad is null), some server groups exist, and the list is shown.
        SplashScreenActivityTest.waitFor(() -> servers.iptvLoad == null && !servers.servers.isEmpty()
                && servers.serversList.getVisibility() == View.VISIBLE, true);
        // A short settle lets work posted after loading run before the caller asserts.
        SplashScreenActivityTest.settle(300);
        return servers;
    }

    @Test
    public void iptvPlaylistIsListedAfterTheDatosGroups() throws Exception {
        ServersFragment servers = serversOfLiveTab();
        assertEquals("iptv", servers.sourceId);
        // The playlist's four cached entries show as two groups after the two datos.php groups, so
        // index 3 is the playlist's "Noticias" group, whose first channel is "Noticias 24".
        assertEquals(4, servers.iptvCache.count);
        assertEquals(Arrays.asList("Deportes", "Noticias", "Deportes", "Noticias"), LiveTvTabTest.groupNames(servers));
        ChannelGroup iptv = (ChannelGroup) servers.serversAdapter.filteredGroups.get(3);
        assertEquals("iptv", iptv.getServers().get(0).getType());
        assertEquals("Noticias 24", iptv.getServers().get(0).getSource());
        // A playlist channel opens the player with its playlist entry.
        servers.serversList.expandGroup(3);
        servers.serversList.performItemClick(null, servers.serversList.getFlatListPosition(
                ExpandableListView.getPackedPositionForChild(3, 0)), 0);
        Intent player = shadowOf(servers.requireActivity()).getNextStartedActivity();
        PlayerActivity playing = Robolectric.buildActivity(PlayerActivity.class, player).setup().get();
        assertEquals("Noticias 24", playing.iptvChannel.name);
        // The expected stream URL is the server's base URL without its "rest-api/" part, followed
        // by the playlist entry's media path.
        assertEquals(server.baseUrl().replace("rest-api/", "") + "media/ch3/index.m3u8", playing.videoUrl);
        assertFalse(playing.isFinishing());
    }

    /** A single-stream HLS playlist is no channel list: with "original" as fallback only datos.php stays, with a notice. */
    @Test
    public void refusedPlaylistFallsBackToTheOriginalListOrShowsTheError() throws Exception {
        // Pointing the IPTV source at a single HLS stream gives a playlist that is not a channel
        // list, so it is refused.
        server.config("app_config.live_tv_sources.iptv_source.url", "{base}/media/ch1/index.m3u8");
        MainActivity activity = LiveTvTabTest.openLiveTab();
        ServersFragment page = LiveTvTabTest.page(activity.tvLiveFragment, ServersFragment.class);
        // The expected notice is built from the live_tv_source_fallback string, with the
        // fallback's display name filled in as the argument.
        String fallback = activity.getString(R.string.live_tv_source_fallback, "Stand-in TV");
        assertTrue(shownWhileLoading(() -> snackbarShows(page, fallback)));
        ServersFragment servers = serversOfLiveTab(activity);
        // After the fallback the page flags the IPTV source as unavailable, reports "original" as
        // its source and keeps only the two datos.php groups.
        assertTrue(servers.iptvSourceUnavailable);
        assertEquals("original", servers.sourceId);
        assertEquals(Arrays.asList("Deportes", "Noticias"), LiveTvTabTest.groupNames(servers));
    }

    /** datos.php and the playlist are down: the channels page stays offline with its retry, which lists the channels once they are back. */
    @Test
    public void channelsOutageOffersARetryThatLoadsThem() throws Exception {
        // With both datos.php and the playlist failing, no source can supply channels, so the page
        // must end on its offline empty view.
        server.fail("datos.php", "playlist.m3u");
        MainActivity activity = LiveTvTabTest.openLiveTab();
        ServersFragment servers = LiveTvTabTest.page(activity.tvLiveFragment, ServersFragment.class);
        SplashScreenActivityTest.waitFor(() -> !servers.isLoading && servers.iptvLoad == null, true);
        assertEquals(View.VISIBLE, servers.emptyView.getVisibility());
        assertEquals(activity.getString(R.string.live_tv_offline_title), servers.emptyTitle.getText().toString());
        assertEquals(View.VISIBLE, servers.retryView.getVisibility());

        // Called with no names, as the test relies on, this lets both requests succeed again
        // before the retry is pressed.
        server.fail();
        servers.retryView.performClick();
        SplashScreenActivityTest.waitFor(() -> servers.serversList.getVisibility() == View.VISIBLE && servers.iptvLoad == null, true);
        assertEquals("iptv", servers.sourceId);
        assertEquals("Deportes", LiveTvTabTest.groupNames(servers).get(0));
    }

    @Test
    public void refusedPlaylistWithoutFallbackShowsTheFormatError() throws Exception {
        server.config("app_config.live_tv_sources.iptv_source.url", "{base}/media/ch1/index.m3u8");
        // With the fallback set to "none" the refused playlist is not replaced, so
        // iptvSourceUnavailable stays false and the format error is shown instead.
        server.config("app_config.live_tv_sources.default_source.fallback", "none");
        MainActivity activity = LiveTvTabTest.openLiveTab();
        ServersFragment page = LiveTvTabTest.page(activity.tvLiveFragment, ServersFragment.class);
        String error = activity.getString(R.string.live_tv_iptv_error_single);
        // The error may appear either as a snackbar or as the empty view's message, and either one
        // counts.
        boolean errorSeen = shownWhileLoading(() -> snackbarShows(page, error) || error.equals(page.emptyMessage.getText().toString()));
        ServersFragment servers = serversOfLiveTab(activity);
        assertFalse(servers.iptvSourceUnavailable);
        assertTrue(servers.errorShown);
        assertTrue(servers.iptvGroups.isEmpty());
        assertTrue(errorSeen);
    }

    /** A message is read as it shows: the waits for the list move the clock past a snackbar's time. */
    private static boolean shownWhileLoading(java.util.function.BooleanSupplier shown) throws InterruptedException {
        // After the wait the condition is read once more, so the caller gets false if the message
        // is no longer shown by then.
        SplashScreenActivityTest.waitFor(shown, true);
        return shown.getAsBoolean();
    }

    /**
     * The whole decor view is searched because a snackbar can sit outside the fragment's own view
     * tree.
     */
    private static boolean snackbarShows(ServersFragment fragment, String text) {
        return findText(fragment.requireActivity().getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search that returns true at the first TextView whose text equals the string
     * exactly, walking every ViewGroup's children in order; for example, text nested two groups
     * below the decor view is found after two recursive calls, and any other leaf view gives
     * false.
     */
    private static boolean findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** A plugin of the catalogue as the live source: its categories and channels come from its code, run by the Rhino runtime. */
    @Test
    public void pluginSourceListsItsChannels() throws Exception {
        // The same id is given to the configuration as plugin_id and is expected back later as the
        // page's sourceId and the player's plugin id.
        String pluginId = "5a1d0c0de0000000000000000000cafe";
        Map<String, String> source = new HashMap<>();
        source.put("type", "plugin");
        source.put("plugin_id", pluginId);
        source.put("fallback", "original");
        // The map replaces the whole default_source object with a plugin source: its type, its id
        // and "original" as its fallback.
        server.config("app_config.live_tv_sources.default_source", source);
        MainActivity activity = MainActivityTest.startFromSplash();
        // The catalogue as an earlier visit left it: read from disk, then fetched.
        PluginCatalog catalog = PluginCatalog.get(activity);
        // The latch wait is capped at 10 seconds; the forced refresh and the wait until refreshing
        // is false make the plugin known to the catalogue before the live tab asks for it.
        assertTrue(catalog.readyLatch.await(10, TimeUnit.SECONDS));
        catalog.refreshCatalog(true);
        SplashScreenActivityTest.waitFor(() -> !catalog.refreshing.get(), true);
        ((BottomNavigationView) activity.findViewById(R.id.bottomify_nav_2)).setSelectedItemId(R.id.navigation_live);
        ServersFragment servers = LiveTvTabTest.page(activity.tvLiveFragment, ServersFragment.class);
        // The test waits on iptvGroups rather than on the list's visibility, because the plugin's
        // channels arrive only once its code has returned them.
        SplashScreenActivityTest.waitFor(() -> !servers.iptvGroups.isEmpty() && !servers.iptvGroups.get(0).getServers().isEmpty(), true);
        assertEquals(pluginId, servers.sourceId);
        ChannelGroup sports = servers.iptvGroups.get(0);
        assertEquals("Deportes", sports.getName());
        assertEquals(Arrays.asList("Canal Deportes 1", "Canal Deportes 2"),
                Arrays.asList(sports.getServers().get(0).getSource(), sports.getServers().get(1).getSource()));
        assertEquals("plugin", sports.getServers().get(0).getType());
        // A plugin channel is resolved through the plugin before the player opens with its stream.
        int group = servers.serversAdapter.filteredGroups.indexOf(sports);
        servers.serversList.expandGroup(group);
        servers.serversList.performItemClick(null, servers.serversList.getFlatListPosition(
                ExpandableListView.getPackedPositionForChild(group, 0)), 0);
        // Unlike a playlist channel, a plugin channel starts the player only after the plugin has
        // resolved the stream, so the test waits for the intent.
        SplashScreenActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, true);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The resolved stream travels as JSON in the pluginPlayback extra, with its URL under
        // stream.url.
        assertEquals(server.baseUrl().replace("rest-api/", "") + "media/ch1/index.m3u8",
                new JSONObject(player.getStringExtra("pluginPlayback")).getJSONObject("stream").getString("url"));
        assertEquals("Canal Deportes 1", player.getStringExtra("videoName"));
        PlayerActivity playing = Robolectric.buildActivity(PlayerActivity.class, player).setup().get();
        assertEquals(pluginId, playing.pluginSource.pluginId);
        assertEquals(server.baseUrl().replace("rest-api/", "") + "media/ch1/index.m3u8", playing.videoUrl);
        assertFalse(playing.isFinishing());
    }
}
