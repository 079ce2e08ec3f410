package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** J15: casting from the movie details to a DLNA renderer opens the remote, which loads and plays the stream on the device. */
@RunWith(RobolectricTestRunner.class)
public class CastRemoteActivityTest extends BackendTest {
    @Test
    public void dlnaRendererLoadsAndPlaysTheMovie() throws Exception {
        // Playing the first server gives details.videoUrl, which the remote's intent must carry.
        DetailsMovieActivity details = DetailsMovieActivityTest.open("1");
        DetailsMovieActivityTest.playFirstServer(details);
        details.findViewById(R.id.cast_button_tap).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = choice.getListView();
        // The DLNA entry is the first choice in the dialog.
        assertEquals("Smart TV (DLNA)", items.getAdapter().getItem(0));
        shadowOf(choice).clickOnItem(0);

        // The picker's SSDP search (sent where the setting ssdp_search_address points) finds the renderer and reads its description.
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView devices = picker.findViewById(R.id.dlna_device_list);
        // Discovery runs off the main thread, so the list is polled until the renderer's row
        // appears.
        SplashScreenActivityTest.waitFor(() -> devices.getAdapter().getItemCount() > 0, false);
        assertEquals(1, devices.getAdapter().getItemCount());
        // A view holder exists only after layout, so the list is measured and laid out by hand
        // before position 0 is read.
        devices.measure(0, 0);
        devices.layout(0, 0, 1000, 1000);
        View tv = devices.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Sala TV", ((TextView) tv.findViewById(android.R.id.text1)).getText().toString());
        tv.performClick();
        Intent remote = shadowOf(details).getNextStartedActivity();
        // Mode 2 is the DLNA mode, matching the renderer that was picked.
        assertEquals(2, remote.getIntExtra("cast_remote.mode", 0));
        assertEquals(details.videoUrl, remote.getStringExtra("cast_remote.url"));

        // The remote starts with exactly the intent the details screen produced.
        CastRemoteActivity activity = Robolectric.buildActivity(CastRemoteActivity.class, remote).setup().get();
        SplashScreenActivityTest.waitFor(() -> activity.dlnaConnected, false);
        assertTrue(activity.dlnaConnected);
        // The first two actions must be SetAVTransportURI, then Play: the renderer gets the media
        // before it is told to play.
        assertEquals(Arrays.asList("SetAVTransportURI", "Play"), server.dlnaActions.subList(0, 2));

        // The remote follows the renderer's polled state: paused from the remote, it stays paused (two polls later).
        assertTrue(activity.isPlaying);
        // The wait needs a Pause followed by at least three GetTransportInfo polls, giving the
        // remote time to read the paused state back. Idling then runs the posted UI updates before
        // isPlaying is checked.
        activity.findViewById(R.id.cast_remote_btn_play_pause).performClick();
        List<String> actions = server.dlnaActions;
        SplashScreenActivityTest.waitFor(() -> actions.contains("Pause")
                && Collections.frequency(actions.subList(actions.lastIndexOf("Pause"), actions.size()), "GetTransportInfo") >= 3, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Collections.frequency(actions.subList(actions.lastIndexOf("Pause"), actions.size()), "GetTransportInfo") >= 3);
        assertFalse(activity.isPlaying);
    }

    /** A second DLNA launch reaching the open remote (onNewIntent) sends the new media to the renderer. */
    @Test
    public void newDlnaIntentSendsTheNewMediaToTheRenderer() throws Exception {
        String root = server.baseUrl().replace("rest-api/", "");
        // The intent carries every DLNA extra directly: the description location, the USN and the
        // AV transport control URL.
        Intent first = new Intent(RuntimeEnvironment.getApplication(), CastRemoteActivity.class)
                .putExtra("cast_remote.mode", 2).putExtra("cast_remote.url", root + "media/1/index.m3u8")
                .putExtra("cast_remote.dlna_location_url", root + "dlna/description.xml")
                .putExtra("cast_remote.dlna_usn", "uuid:standin-tv").putExtra("cast_remote.dlna_av_transport_url", root + "dlna/avt");
        ActivityController<CastRemoteActivity> controller = Robolectric.buildActivity(CastRemoteActivity.class, first).setup();
        CastRemoteActivity activity = controller.get();
        SplashScreenActivityTest.waitFor(() -> activity.dlnaConnected, false);
        // Baseline: the first launch sends the media once.
        assertEquals(1, Collections.frequency(server.dlnaActions, "SetAVTransportURI"));

        // new Intent(first) copies every extra, and only the URL is replaced, so the renderer
        // stays the same and only the media changes. A count of 2 shows the new media was sent,
        // not ignored.
        controller.newIntent(new Intent(first).putExtra("cast_remote.url", root + "media/6/index.m3u8"));
        SplashScreenActivityTest.waitFor(() -> Collections.frequency(server.dlnaActions, "SetAVTransportURI") == 2, false);
        assertEquals(root + "media/6/index.m3u8", activity.mediaUrl);
        assertEquals(2, Collections.frequency(server.dlnaActions, "SetAVTransportURI"));
    }

    /** Stopping a Cast session from the remote leaves the saved entry ended, also after the screen closes. */
    @Test
    public void stoppedCastStaysEndedAfterTheScreenCloses() {
        // Mode 1 with a content key: the key names the saved progress entry that loadSavedProgress
        // reads back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CastRemoteActivity.class)
                .putExtra("cast_remote.mode", 1).putExtra("cast_remote.url", "https://cdn.example/movie/index.m3u8")
                .putExtra("cast_remote.content_key", "movie_1");
        ActivityController<CastRemoteActivity> controller = Robolectric.buildActivity(CastRemoteActivity.class, intent).setup();
        CastRemoteActivity activity = controller.get();
        // The receiver accepted the load and reported a minute of a two-minute stream.
        activity.loadSubmitted = true;
        activity.positionMs = 60_000L;
        activity.durationMs = 120_000L;
        activity.stopCasting();
        // The full teardown runs before the check, so the entry must still read as closed after
        // onPause, onStop and onDestroy.
        controller.pause().stop().destroy();
        assertTrue(CastRemoteActivity.loadSavedProgress(activity, "movie_1").closed);
    }
}
