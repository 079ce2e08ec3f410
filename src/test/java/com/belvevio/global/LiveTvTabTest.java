/*
 * Tests the live tab and the standalone live screens against the test server. The cases are the
 * events page and the datos.php channel groups with search and playback, an event card opening the
 * events screen, an unreachable events host with a retry, ServersActivity built directly, events
 * mode hiding the channel list, and the home header's TV button. The static helpers openLiveTab,
 * page and groupNames are shared with LiveTvSourcesTest. Teardown resets events mode, the static
 * caches and the API parameters, so the next test starts from the default configuration.
 */
package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.belvevio.global.nav_fragments.DeportFragment2;
import com.belvevio.global.nav_fragments.ServersFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdAccess;
import unnamed.AdManager;
import unnamed.ChannelGroup;
import unnamed.ErrorReporter3;
import unnamed.MatchInfo;

/** J20: the live tab (tab 3) and TvLiveEventsActivity: live events, then the channel groups of datos.php. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTabTest extends ReturningUserTest {
    @After
    public void cleanUp() {
        AdAccess.eventsMode = false;
        // The process-wide caches of the events feed and of the live_tv_sources policy go with the test's data.
        AdManager.instance = null;
        ErrorReporter3.sources = null;
        // Re-running ApiParams.init from the application restores the settings a test overrode,
        // such as the live TV host changed in the retry test.
        unnamed.ApiParams.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Starts the shell, selects the live item and idles the main looper so the fragment switch is
     * applied before the tag check; "3" is the live tab's tag.
     */
    static MainActivity openLiveTab() throws Exception {
        MainActivity activity = MainActivityTest.startFromSplash();
        ((BottomNavigationView) activity.findViewById(R.id.bottomify_nav_2)).setSelectedItemId(R.id.navigation_live);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", activity.activeFragment.getTag());
        return activity;
    }

    /**
     * Polls the host's child fragments until one of the requested type appears, then returns it.
     */
    static <T extends Fragment> T page(Fragment host, Class<T> type) throws Exception {
        SplashScreenActivityTest.waitFor(() -> find(host, type) != null, true);
        return find(host, type);
    }

    /**
     * Returns the first child fragment in manager order that is an instance of the type
     * (subclasses match too), or null when there is none.
     */
    private static <T extends Fragment> T find(Fragment host, Class<T> type) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * Names are read from filteredGroups, so they follow the current search rather than the full
     * list.
     */
    static List<String> groupNames(ServersFragment servers) {
        List<String> names = new ArrayList<>();
        for (Object g : servers.serversAdapter.filteredGroups) names.add(((ChannelGroup) g).getName());
        return names;
    }

    @Test
    public void liveTabListsEventsAndChannelsAndAChannelOpensThePlayer() throws Exception {
        MainActivity activity = openLiveTab();
        DeportFragment2 events = page(activity.tvLiveFragment, DeportFragment2.class);
        // The server's events feed has three entries, and the first one is expected to be "Águilas
        // vs Tigres".
        SplashScreenActivityTest.waitFor(() -> events.adapter.getItemCount() == 3, true);
        assertEquals("Águilas vs Tigres", ((MatchInfo) events.adapter.getItem(0)).getName());
        assertEquals(View.VISIBLE, events.eventsRecycler.getVisibility());

        ServersFragment servers = page(activity.tvLiveFragment, ServersFragment.class);
        SplashScreenActivityTest.waitFor(() -> servers.serversList.getVisibility() == View.VISIBLE, true);
        assertEquals("Deportes", groupNames(servers).get(0));
        assertEquals("Canal Deportes 1", ((ChannelGroup) servers.serversAdapter.filteredGroups.get(0)).getServers().get(0).getSource());
        // A group row as the list binds it: its hint reads whole.
        View row = servers.serversAdapter.getGroupView(0, false, null, servers.serversList);
        assertEquals("Toca para ver las fuentes", ((android.widget.TextView) row.findViewById(R.id.group_hint)).getText().toString());

        // The settle lets the search filter run before the groups are read; "mundo" keeps
        // "Noticias" and drops "Deportes".
        servers.searchEditText.setText("mundo");
        SplashScreenActivityTest.settle(600);
        assertTrue(groupNames(servers).contains("Noticias"));
        assertTrue(!groupNames(servers).contains("Deportes"));
        // Clearing must both empty the field and bring back every group.
        servers.clearButton.performClick();
        SplashScreenActivityTest.settle(600);
        assertEquals("", servers.searchEditText.getText().toString());
        assertTrue(groupNames(servers).contains("Deportes"));

        ExpandableListView list = servers.serversList;
        list.expandGroup(0);
        // Once group 0 is expanded, flat position 1 is its first channel, because position 0 is
        // the group row itself.
        list.performItemClick(null, 1, 0);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(server.baseUrl().replace("rest-api/", "") + "media/ch1/index.m3u8", player.getStringExtra("videoUrl"));
        // Channels from the list open the player with the live-stream hint set.
        assertTrue(player.getBooleanExtra("playerLiveStreamHint", false));
    }

    @Test
    public void anEventCardOpensTheEventsScreen() throws Exception {
        MainActivity activity = openLiveTab();
        DeportFragment2 events = page(activity.tvLiveFragment, DeportFragment2.class);
        // A view holder exists only after the recycler has laid out the card, so the test waits
        // for it before clicking.
        SplashScreenActivityTest.waitFor(() -> events.eventsRecycler.findViewHolderForAdapterPosition(0) != null, true);
        events.eventsRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventDeportActivity.class.getName(), next.getComponent().getClassName());
        EventDeportActivity screen = Robolectric.buildActivity(EventDeportActivity.class, next).setup().get();
        SplashScreenActivityTest.waitFor(() -> screen.eventsAdapter.getItemCount() == 3, true);
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertEquals(View.GONE, screen.noEventText.getVisibility());
    }

    /** With the events host unreachable the events page offers a retry (offline texts: no network here); the retry lists them. */
    @Test
    public void unreachableEventsOfferARetryThatLoadsThem() throws Exception {
        // The live TV host setting points at a closed port (other runs may hold the stand-in's port once it is stopped).
        unnamed.DialogUtils.snTvBase = "http://127.0.0.1:9/";
        TvLiveEventsActivity live = Robolectric.buildActivity(TvLiveEventsActivity.class).setup().get();
        SplashScreenActivityTest.waitFor(() -> !live.getSupportFragmentManager().getFragments().isEmpty(), true);
        DeportFragment2 events = (DeportFragment2) live.getSupportFragmentManager().getFragments().get(0);
        // The offline container appears only after the request to the closed port has failed.
        SplashScreenActivityTest.waitFor(() -> events.noEventContainer.getVisibility() == View.VISIBLE, true);
        assertEquals(live.getString(R.string.live_tv_offline_title), events.noEventTitle.getText().toString());
        assertEquals(View.VISIBLE, events.noEventAction.getVisibility());
        // Restoring the API parameters before the click is what lets the retry reach a working
        // host and load the three events.
        unnamed.ApiParams.init(live);
        events.noEventAction.performClick();
        SplashScreenActivityTest.waitFor(() -> events.adapter.getItemCount() == 3, true);
        assertEquals(View.GONE, events.noEventContainer.getVisibility());
        assertEquals(View.VISIBLE, events.eventsRecycler.getVisibility());
    }

    /** ServersActivity has no opener in the tree: built directly, it lists the datos.php groups and searches them. */
    @Test
    public void serversScreenListsAndSearchesTheGroups() throws Exception {
        // Building the screen directly skips the start screen, so the API parameters are
        // initialised here instead.
        unnamed.ApiParams.init(RuntimeEnvironment.getApplication());
        ServersActivity screen = Robolectric.buildActivity(ServersActivity.class).setup().get();
        SplashScreenActivityTest.waitFor(() -> screen.adapter.getGroupCount() == 2, true);
        assertEquals(View.GONE, screen.loadingBar.getVisibility());
        // "deportes 2" matches the channel "Canal Deportes 2", not a group name, so the single
        // group left is the one that holds that channel.
        screen.searchEditText.setText("deportes 2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.adapter.getGroupCount());
        assertEquals("Deportes", ((ChannelGroup) screen.adapter.getGroup(0)).getName());
    }

    @Test
    public void eventsModeHidesTheServerList() throws Exception {
        // Events mode is set before the shell is built, so the channels page sees it when it
        // creates its view.
        AdAccess.eventsMode = true;
        MainActivity activity = openLiveTab();
        ServersFragment servers = page(activity.tvLiveFragment, ServersFragment.class);
        // A fixed settle is used instead of a wait because the expected outcome is that no list
        // ever appears.
        SplashScreenActivityTest.settle(500);
        assertEquals(View.GONE, servers.serversList.getVisibility());
        assertEquals(View.VISIBLE, servers.emptyView.getVisibility());
        assertEquals(activity.getString(R.string.live_tv_servers_events_title), servers.emptyTitle.getText().toString());
        assertTrue(servers.serversAdapter.groups.isEmpty());
    }

    @Test
    public void homeHeaderTvButtonOpensTheLiveEventsScreen() throws Exception {
        MainActivity activity = MainActivityTest.startFromSplash();
        SplashScreenActivityTest.waitFor(() -> activity.findViewById(R.id.tv_activity) != null, true);
        activity.findViewById(R.id.tv_activity).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TvLiveEventsActivity.class.getName(), next.getComponent().getClassName());
        TvLiveEventsActivity live = Robolectric.buildActivity(TvLiveEventsActivity.class, next).setup().get();
        // Two fragments are expected, one for each of the screen's two tabs.
        SplashScreenActivityTest.waitFor(() -> live.getSupportFragmentManager().getFragments().size() == 2, true);
        assertEquals(2, live.tabLayout.getTabCount());
        assertNotNull(live.getSupportFragmentManager().getFragments().get(0).getView());
        live.findViewById(R.id.close).performClick();
        assertTrue(live.isFinishing());
    }
}
