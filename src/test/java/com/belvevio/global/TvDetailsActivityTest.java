/*
 * Opens TvDetailsActivity for series 101 through the intent MapViews builds, and checks seasons
 * and episodes, playback from the server list, downloading, the next-episode prompt near the end,
 * restricted mode and cinema rooms. playSeasonTwo is the shared path: it waits for episodes with
 * the clock standing, taps the first server row and then the first entry in the server dialog, and
 * leaves a player whose video URL is set. The Before method resets AdAccess so restricted mode
 * does not carry over between tests.
 */
package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.Episode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdAccess;
import unnamed.MapViews;

/** J13: the series details screen shows its seasons and episodes, resumes where asked, plays and downloads episodes. */
@RunWith(RobolectricTestRunner.class)
public class TvDetailsActivityTest extends BackendTest {
    @Before
    public void configure() throws Exception {
        // Restricted mode is read once into a static of AdAccess; each test starts without a stored configuration.
        AdAccess.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Lays the list out in a 2000 by 2000 box so view holders exist; for a list never laid out,
     * findViewHolderForAdapterPosition returns null and the itemView read would throw.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 2000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens series 101 at season 2 (resume extras) and plays its first episode from the server list. */
    private TvDetailsActivity playSeasonTwo() throws Exception {
        // The last two arguments are the season and episode to resume, "2" and "1" here, so the
        // screen opens on the second season.
        Intent intent = MapViews.buildDetailsIntent(RuntimeEnvironment.getApplication(), "tvseries", "101", "2", "1");
        TvDetailsActivity activity = Robolectric.buildActivity(TvDetailsActivity.class, intent).setup().get();
        // The clock stands still, so only tasks already due run while the episode list loads.
        SplashScreenActivityTest.waitFor(() -> activity.visibleEpisodes != null && !activity.visibleEpisodes.isEmpty(), false);
        assertEquals("Frontera Norte", ((TextView) activity.findViewById(R.id.text_name)).getText().toString());
        assertEquals(2, activity.seasons.size());
        assertEquals("Regreso", ((Episode) activity.visibleEpisodes.get(0)).getTitle());

        row(activity.serverRecycler, 0).performClick();
        Dialog servers = ShadowDialog.getLatestDialog();
        // The dialog is taken first; the episode's server list loads separately, and the wait ends
        // once episodeServersLoading turns false.
        SplashScreenActivityTest.waitFor(() -> !activity.episodeServersLoading, false);
        row(servers.findViewById(R.id.serverRv), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(servers.isShowing());
        // The expected URL is the server base without its rest-api/ segment plus the media path,
        // so both sides follow whatever port the server uses.
        assertEquals(server.baseUrl().replace("rest-api/", "") + "media/10121/index.m3u8", activity.videoUrl);
        return activity;
    }

    @Test
    public void resumeSeasonPlaysAndDownloadsEpisodes() throws Exception {
        TvDetailsActivity activity = playSeasonTwo();
        assertNotNull(activity.player);

        // A long press on the second row opens an options list; its first entry hands that
        // episode's media URL to an external download app.
        row(activity.serverRecycler, 1).performLongClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent download = shadowOf(activity).getNextStartedActivity();
        // The intent is tied to one app's package, so only that app would receive it.
        assertEquals("idm.internet.download.manager", download.getPackage());
        assertEquals(server.baseUrl().replace("rest-api/", "") + "media/10122/index.m3u8", download.getDataString());
    }

    /** In the last three minutes of an episode the next one is offered; taking it queues that episode. */
    @Test
    public void nextEpisodePromptNearTheEnd() throws Exception {
        TvDetailsActivity activity = playSeasonTwo();
        // The player has to reach STATE_READY so that getDuration returns a real length before the
        // seek.
        SplashScreenActivityTest.waitFor(() -> activity.player.getPlaybackState() == com.google.android.exoplayer2.Player.STATE_READY, true);
        // 8 is the value of View.GONE, so the prompt is hidden at the start of playback.
        assertEquals(8, activity.nextEpisodePrompt.getVisibility());
        // Two minutes before the end (120000 ms) falls inside the last three minutes, so the
        // prompt should appear.
        activity.player.seekTo(activity.player.getDuration() - 120_000L);
        SplashScreenActivityTest.waitFor(() -> activity.nextEpisodePrompt.getVisibility() == View.VISIBLE, true);
        // The subtitle is E plus the next episode's number, a bullet, then that episode's title.
        assertEquals("E2 \u2022 Traición", activity.nextPromptSubtitle.getText().toString());
        activity.nextEpisodePrompt.performClick();
        // Clicking the prompt only queues the next episode as pendingEpisode; playback of it is
        // not checked.
        assertEquals("Traición", activity.pendingEpisode.getTitle());
    }

    /** Restricted mode (server setting): "watch" searches the trailer on YouTube and an episode opens no server list. */
    @Test
    public void restrictedModeOffersOnlyTheTrailer() throws Exception {
        server.config("app_config.restrict_content", true);
        // Passing through the splash stores the restricted configuration before the details screen
        // reads it.
        MainActivityTest.startFromSplash();
        Intent intent = MapViews.buildDetailsIntent(RuntimeEnvironment.getApplication(), "tvseries", "101", null, null);
        TvDetailsActivity activity = Robolectric.buildActivity(TvDetailsActivity.class, intent).setup().get();
        SplashScreenActivityTest.waitFor(() -> activity.visibleEpisodes != null && !activity.visibleEpisodes.isEmpty(), false);
        assertEquals(View.GONE, activity.findViewById(R.id.watch_now_bt_cine).getVisibility());
        activity.findViewById(R.id.watch_now_bt).performClick();
        // The search URL is built from the series name, with the space percent-encoded and
        // "trailer" appended.
        assertEquals("https://www.youtube.com/results?search_query=Frontera%20Norte%20trailer",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // The server's player app is active: the episode first asks internal or external player.
        row(activity.serverRecycler, 0).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.internal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After choosing internal, the same dialog is still the latest and no video URL is set, so
        // no server list was opened.
        assertEquals(choice, ShadowDialog.getLatestDialog());
        assertEquals(null, activity.videoUrl);
    }

    /** A second "Cine" room made while the first is still polled is polled in its turn. */
    @Test
    public void secondCinemaRoomIsPolled() throws Exception {
        // commit() writes the login flag at once, so it is already stored when the activity reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("login_status", 0).edit().putBoolean("login_status", true).commit();
        Intent intent = MapViews.buildDetailsIntent(RuntimeEnvironment.getApplication(), "tvseries", "101", null, null);
        TvDetailsActivity activity = Robolectric.buildActivity(TvDetailsActivity.class, intent).setup().get();
        // The first room must have started polling, checked through roomPollHandler, before the
        // second room is created.
        activity.createCinemaRoom(2, null);
        SplashScreenActivityTest.waitFor(() -> activity.roomPollHandler != null, false);
        Object first = activity.cinemaRoom;
        activity.createCinemaRoom(2, null);
        // The wait compares identity, so it ends once a new room object has replaced the first.
        SplashScreenActivityTest.waitFor(() -> activity.cinemaRoom != first, false);
        assertNotSame(first, activity.cinemaRoom);
        // The poll handler is still set after the second room replaces the first, so polling
        // continues for the new room.
        assertNotNull(activity.roomPollHandler);
    }
}
