package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.belvevio.global.utils.cast.dlna.DlnaDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import unnamed.MovieDetailsListener;

/** J15: casting from the movie details to a DLNA renderer opens the remote, which loads and plays the stream on the device. */
@RunWith(RobolectricTestRunner.class)
public class CastRemoteActivityTest extends BackendTest {
    @Test
    public void dlnaRendererLoadsAndPlaysTheMovie() throws Exception {
        DetailsMovieActivity details = DetailsMovieActivityTest.open("1");
        DetailsMovieActivityTest.playFirstServer(details);
        details.findViewById(R.id.cast_button_tap).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = choice.getListView();
        assertEquals("Smart TV (DLNA)", items.getAdapter().getItem(0));

        // The device the picker finds: its description and the control URLs read from it.
        String root = server.baseUrl().replace("rest-api/", "");
        DlnaDevice tv = new DlnaDevice(root + "dlna/description.xml", "uuid:standin-tv::urn:schemas-upnp-org:device:MediaRenderer:1");
        tv.friendlyName = "Sala TV";
        tv.avTransportUrl = root + "dlna/avt";
        tv.renderingControlUrl = root + "dlna/rc";
        new MovieDetailsListener(details, 7).castToDevice(tv);
        Intent remote = shadowOf(details).getNextStartedActivity();
        assertEquals(2, remote.getIntExtra("cast_remote.mode", 0));
        assertEquals(details.videoUrl, remote.getStringExtra("cast_remote.url"));

        CastRemoteActivity activity = Robolectric.buildActivity(CastRemoteActivity.class, remote).setup().get();
        SplashScreenActivityTest.waitFor(() -> activity.dlnaConnected, false);
        assertTrue(activity.dlnaConnected);
        assertEquals(Arrays.asList("SetAVTransportURI", "Play"), server.dlnaActions.subList(0, 2));
    }
}
