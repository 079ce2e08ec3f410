package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.utils.ads.AdsBackoffGate;

import org.robolectric.shadows.ShadowDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdAccess;
import unnamed.MapViews;
import unnamed.MediaHelper;

/** J12: the movie details screen loads its details, servers and related titles from the backend. */
@RunWith(RobolectricTestRunner.class)
public class DetailsMovieActivityTest extends BackendTest {
    @Before
    public void configure() throws Exception {
        // Restricted mode is read once into a static of AdAccess; each test starts without a stored configuration.
        AdAccess.init(RuntimeEnvironment.getApplication());
    }

    /** Opens a movie as a home item click does (MapViews.buildDetailsIntent) and waits for its details. */
    static DetailsMovieActivity open(String id) throws Exception {
        Intent intent = MapViews.buildDetailsIntent(RuntimeEnvironment.getApplication(), "movie", id, null, null);
        DetailsMovieActivity activity = Robolectric.buildActivity(DetailsMovieActivity.class, intent).setup().get();
        SplashScreenActivityTest.waitFor(() -> activity.movieTitle != null && !activity.serverList.isEmpty(), false);
        return activity;
    }

    @Test
    public void detailsServersFavouriteAndShare() throws Exception {
        DetailsMovieActivity activity = open("1");
        assertEquals("El Último Tren", ((TextView) activity.findViewById(R.id.text_name)).getText().toString());
        assertEquals(2, activity.serverList.size());
        assertFalse(activity.relatedList.isEmpty());

        activity.findViewById(R.id.imageFavorite).performClick();
        assertTrue(MediaHelper.isFavourite(activity, "1"));
        activity.findViewById(R.id.imageFavorite).performClick();
        assertFalse(MediaHelper.isFavourite(activity, "1"));

        activity.findViewById(R.id.share_iv2).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("El Último Tren"));
    }

    /** A title whose details carry no servers lists the two of its server list (serverLocale5.php) and plays the first. */
    @Test
    public void serverListFillsATitleWithoutServers() throws Exception {
        DetailsMovieActivity activity = open("6");
        assertEquals(2, activity.serverList.size());
        assertFalse(activity.serverListLoading);
        playFirstServer(activity);
        assertEquals(server.baseUrl().replace("rest-api/", "") + "media/6/index.m3u8", activity.videoUrl);
    }

    /** Watch now lists the servers; the chosen one plays in the details player. */
    static void playFirstServer(DetailsMovieActivity activity) throws Exception {
        activity.findViewById(R.id.watch_now_bt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        SplashScreenActivityTest.waitFor(() -> !activity.serverListLoading, false);
        RecyclerView list = dialog.findViewById(R.id.serverRv);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /** The play area shows and the details player gets ready on the chosen stream (its headers go into each request). */
    static void assertPlays(DetailsMovieActivity activity) throws Exception {
        SplashScreenActivityTest.waitFor(() -> activity.player != null && (activity.player.getPlaybackState() == com.google.android.exoplayer2.Player.STATE_READY
                || activity.player.getPlayerError() != null), true);
        assertTrue(activity.playerOpen);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play).getVisibility());
        Throwable e = activity.player.getPlayerError();
        while (e != null && e.getCause() != null) e = e.getCause();
        assertEquals(null, e == null ? null : e + java.util.Arrays.toString(java.util.Arrays.copyOf(e.getStackTrace(), 8)));
        assertEquals(com.google.android.exoplayer2.Player.STATE_READY, activity.player.getPlaybackState());
    }

    @Test
    public void watchNowPlaysTheChosenServer() throws Exception {
        DetailsMovieActivity activity = open("1");
        playFirstServer(activity);
        assertEquals(server.baseUrl().replace("rest-api/", "") + "media/1/index.m3u8", activity.videoUrl);
        assertPlays(activity);

        // The screen lock covers the player until unlocked.
        activity.findViewById(R.id.lock).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_lock).getVisibility());
        assertFalse(activity.playerView.getUseController());
        activity.findViewById(R.id.unlock).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.view_lock).getVisibility());
    }

    /** J42: with ads on, opening the details and Watch now count toward an interstitial; it finds no fill and the screen goes on. */
    @Test
    public void everySecondActionAsksForAnInterstitialAndTheScreenGoesOn() throws Exception {
        server.config("ads_config.ads_enable", "1");
        server.config("ads_config.interstital_click", 2);
        server.config("ads_config.admob_interstitial_ads_id", "interstitial-unit");
        AdsBackoffGate.onSuccess(AdsBackoffGate.Format.INTERSTITIAL);
        MainActivityTest.startFromSplash();
        DetailsMovieActivity activity = open("1");
        assertEquals(0, AdsBackoffGate.remainingMs(AdsBackoffGate.Format.INTERSTITIAL));
        activity.findViewById(R.id.watch_now_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the interstitial was asked for and found no fill", AdsBackoffGate.remainingMs(AdsBackoffGate.Format.INTERSTITIAL) > 0);
        // The player choice (the configuration's player app is active) shows.
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        assertNotNull(choice.findViewById(R.id.internal));
    }

    /** J16 and J17: the events player app and Web Video Caster get the stream; the report opens Telegram. */
    @Test
    public void externalPlayerAndReportLinks() throws Exception {
        DetailsMovieActivity activity = open("1");
        playFirstServer(activity);
        activity.findViewById(R.id.external_player_iv_aliate).performClick();
        Intent external = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.gogi.playerapp", external.getPackage());
        assertEquals(activity.videoUrl, external.getDataString());
        assertEquals("El Último Tren", external.getStringExtra("title"));

        activity.findViewById(R.id.cast_button_tap).performClick();
        android.app.AlertDialog cast = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(cast).clickOnItem(1);
        Intent caster = shadowOf(activity).getNextStartedActivity();
        // Not installed here: its store page opens instead.
        assertEquals("https://play.google.com/store/apps/details?id=com.instantbits.cast.webvideo", caster.getDataString());

        activity.findViewById(R.id.btn_report_telegram).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertTrue(report.getDataString().startsWith("https://t.me/tu_usuario_telegram?text="));
        assertTrue(Uri.decode(report.getDataString()).contains("El Último Tren"));
    }

    /** Restricted mode (server setting): "watch" searches the trailer on YouTube, servers and the room are hidden. */
    @Test
    public void restrictedModeTurnsWatchIntoATrailerSearch() throws Exception {
        server.config("app_config.restrict_content", true);
        DetailsMovieActivity activity = openWatchingTheTrailerSearch();
        assertEquals(View.GONE, activity.findViewById(R.id.rv_server_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.watch_now_bt_cine).getVisibility());
    }

    /** Trailer mode (the configuration's mode "bloqueotriler", apk_version_info.cuevacti) turns "watch" into the trailer search too. */
    @Test
    public void trailerModeTurnsWatchIntoATrailerSearch() throws Exception {
        server.config("apk_version_info.cuevacti", "bloqueotriler");
        openWatchingTheTrailerSearch();
    }

    /** From the start screen, the movie's "watch" reads and opens the YouTube trailer search. */
    private static DetailsMovieActivity openWatchingTheTrailerSearch() throws Exception {
        MainActivityTest.startFromSplash();
        DetailsMovieActivity activity = open("1");
        assertEquals(activity.getString(R.string.details_watch_trailer_youtube),
                ((TextView) activity.findViewById(R.id.watch_now_bt_text)).getText().toString());
        activity.findViewById(R.id.watch_now_bt).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://www.youtube.com/results?search_query=El%20%C3%9Altimo%20Tren%20trailer", search.getDataString());
        return activity;
    }

    /** J14: a logged-in user opens a shared "Cine" room on the backend, starts the selection, picks a server and the room plays it. */
    @Test
    public void loggedInUserWatchesInACinemaRoom() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("login_status", 0).edit().putBoolean("login_status", true).commit();
        DetailsMovieActivity activity = open("1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.watch_now_bt_cine).getVisibility());
        activity.findViewById(R.id.watch_now_bt_cine).performClick();
        activity.roomDialog.findViewById(R.id.cinema_create_room).performClick();
        SplashScreenActivityTest.waitFor(() -> activity.room != null, false);
        assertTrue(activity.cinemaMode);
        assertTrue(activity.isHost);
        assertEquals("SALA1", activity.room.getRoomId());
        assertEquals("SALA1", ((TextView) activity.roomDialog.findViewById(R.id.cinema_room_code)).getText().toString());

        // The host starts the selection; the room (polled every 3 s) asks for a server; once every member is ready it plays.
        activity.roomDialog.findViewById(R.id.cinema_ready_button).performClick();
        SplashScreenActivityTest.waitFor(() -> activity.waitingDialog != null && activity.waitingDialog.isShowing(), true);
        RecyclerView list = activity.waitingDialog.findViewById(R.id.serverRv);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        SplashScreenActivityTest.waitFor(() -> "playing".equals(activity.room.getStatus()), true);
        assertEquals("playing", activity.room.getStatus());
        assertEquals(server.baseUrl().replace("rest-api/", "") + "media/1/index.m3u8", activity.videoUrl);
        assertPlays(activity);
    }

    /** J16: the server names a player app and makes it mandatory; the chosen server goes to that app. */
    @Test
    public void mandatoryPlayerAppGetsTheChosenServer() throws Exception {
        server.config("apk_version_info.app_paquete", "com.example.reproductor");
        server.config("apk_version_info.app_force", true);
        MainActivityTest.startFromSplash();
        DetailsMovieActivity activity = open("1");
        playFirstServer(activity);
        Intent external = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.reproductor", external.getPackage());
        assertEquals(activity.videoUrl, external.getDataString());
        assertEquals("El Último Tren", external.getStringExtra("title"));
        assertEquals(View.GONE, activity.findViewById(R.id.play).getVisibility());
    }
}
