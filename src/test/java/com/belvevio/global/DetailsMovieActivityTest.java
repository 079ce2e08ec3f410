package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;
import unnamed.MapViews;
import unnamed.MediaHelper;

/** J12: the movie details screen loads its details, servers and related titles from the backend. */
@RunWith(RobolectricTestRunner.class)
public class DetailsMovieActivityTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer().start(BackendServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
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
}
