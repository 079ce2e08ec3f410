/*
 * Exercises the native player activity through intents built by intent(), which always carries a
 * video URL and the name "Prueba". The tests cover a blank URL that closes the screen, spent
 * retries that hand over to VideoPlayerActivity with the embed page, a quiet first retry followed
 * by a counted back-off for an unreachable stream, and the quick transient retry for a dropped
 * live stream. They also cover real playback against a local BackendServer, including an IPTV
 * channel whose headers must reach that server. State is observed by reading the activity's fields
 * (retryCount, transientRetries, pendingRetry, player) directly.
 */
package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.media3.common.PlaybackException;

import com.belvevio.global.utils.player.LiveRecoveryPolicy$Failure;

import org.junit.Test;
import unnamed.RetryTask;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J18: the native player opens a stream from its intent; a failing stream takes the retry path. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    private static Intent intent(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("videoUrl", url).putExtra("videoName", "Prueba");
    }

    @Test
    public void noUrlReportsInvalidLinkAndCloses() {
        // A URL of only spaces counts as missing, so setup alone must show the invalid-link toast
        // and finish the activity.
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent("  ")).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.player_invalid_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exhaustedRetriesHandOverToTheEmbedPage() {
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class,
                intent("http://127.0.0.1:9/vod/none.m3u8").putExtra("embedUrl", "http://127.0.0.1:9/embed/1")).setup().get();
        // Puts the count at five, the total the back-off message reports in "(1 de 5)". This fatal
        // error therefore finds no attempt left and takes the embed fallback.
        activity.retryCount = 5;
        activity.handlePlaybackError(new PlaybackException("down", null, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED),
                LiveRecoveryPolicy$Failure.FATAL);
        // The hand-over is read from the next started intent. The embed URL becomes its videoUrl,
        // and disableDirectHlsExtraction is set to true.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/embed/1", next.getStringExtra("videoUrl"));
        assertTrue(next.getBooleanExtra("disableDirectHlsExtraction", false));
        assertTrue(activity.isFinishing());
    }

    /**
     * A refused connection first gets the one quiet retry of a fresh load (PlayerListener), which
     * counts no attempt; when that fails too, the back-off retry counts attempt 1 of 5 and says so.
     */
    @Test
    public void unreachableStreamRetriesQuietlyThenBacksOff() throws Exception {
        // Nothing serves the loopback address below, so loading the stream fails and the error
        // path runs on its own.
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent("http://127.0.0.1:9/vod/none.m3u8")).setup().get();
        assertEquals(0, activity.retryCount);
        // The wait stops at the first counted attempt. The quiet reload before it leaves
        // retryCount at 0, which is why the count reads exactly 1 and the pending task is a
        // RetryTask.
        SplashScreenActivityTest.waitFor(() -> activity.retryCount > 0, true);
        assertTrue(activity.playbackStarted);
        assertEquals(1, activity.retryCount);
        assertTrue(activity.pendingRetry instanceof RetryTask);
        // The error text ends with the attempt number out of the five allowed, here "(1 de 5)…"
        // after the first back-off.
        assertTrue(activity.playerView.errorText.getText().toString().endsWith("(1 de 5)…"));
    }

    /** A VOD stream from the backend (HLS, one packed-audio segment) prepares and plays with no error shown. */
    @Test
    public void backendStreamReachesReady() throws Exception {
        // The server runs on its default port. The finally block stops it even when an assertion
        // fails, so the next test can bind the same port.
        standin.backend.BackendServer server = new standin.backend.BackendServer().start(standin.backend.BackendServer.DEFAULT_PORT);
        try {
            PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class,
                    intent(server.baseUrl().replace("rest-api/", "") + "media/1/index.m3u8")).setup().get();
            // Waiting for either outcome lets an error end the wait at once; the assertion on
            // getPlayerError then reports it.
            SplashScreenActivityTest.waitFor(() -> activity.player.getPlaybackState() == androidx.media3.common.Player.STATE_READY
                    || activity.player.getPlayerError() != null, true);
            assertEquals(null, activity.player.getPlayerError());
            assertEquals(androidx.media3.common.Player.STATE_READY, activity.player.getPlaybackState());
            // A stream that plays straight away must not have spent any back-off attempt.
            assertEquals(0, activity.retryCount);
        } finally {
            server.stop();
        }
    }

    /** A live stream that drops is first retried quickly as a transient failure, counting no back-off attempt. */
    @Test
    public void droppedLiveStreamTakesTheQuickTransientRetry() throws Exception {
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class,
                intent("http://127.0.0.1:9/live/canal1.m3u8").putExtra("playerLiveStreamHint", true)).setup().get();
        assertTrue(activity.isLiveStream());
        SplashScreenActivityTest.waitFor(() -> activity.transientRetries > 0, true);
        assertEquals(1, activity.transientRetries);
        assertEquals(0, activity.retryCount);
        // The transient task may already have run when the wait ends, so pendingRetry may be null.
        // It must not be a counted RetryTask.
        assertTrue(activity.pendingRetry == null || activity.pendingRetry instanceof unnamed.TransientRetryTask);
    }

    /** An IPTV channel (as the live TV list hands it over) plays through the configured IPTV source, with its own headers. */
    @Test
    public void iptvChannelPlaysWithItsHeaders() throws Exception {
        standin.backend.BackendServer server = new standin.backend.BackendServer().start(standin.backend.BackendServer.DEFAULT_PORT);
        try {
            // Reaches the main screen through the splash before the player is opened with the
            // channel.
            MainActivityTest.startFromSplash();
            String url = server.baseUrl().replace("rest-api/", "") + "live/canal1.m3u8";
            // The channel JSON carries an id, a name, the same URL as the intent and a headers
            // object holding one Referer.
            String channel = new org.json.JSONObject().put("id", "canal1").put("name", "Canal 1").put("url", url)
                    .put("headers", new org.json.JSONObject().put("Referer", "https://iptv.example/")).toString();
            PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class,
                    intent(url).putExtra("playerLiveStreamHint", true).putExtra("playerIptvChannel", channel)).setup().get();
            assertNotNull(activity.iptvChannel);
            SplashScreenActivityTest.waitFor(() -> activity.player.getPlaybackState() == androidx.media3.common.Player.STATE_READY
                    || activity.player.getPlayerError() != null, true);
            assertEquals(androidx.media3.common.Player.STATE_READY, activity.player.getPlaybackState());
            // The server records request headers per path, so the Referer seen on the playlist
            // request shows that the channel's headers were sent.
            assertEquals("https://iptv.example/", server.requestHeaders.get("live/canal1.m3u8").getFirst("Referer"));
        } finally {
            server.stop();
        }
    }
}
