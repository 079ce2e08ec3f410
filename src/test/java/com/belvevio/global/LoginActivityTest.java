package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/** J4: login with the age field, then the subscription check, then the main shell. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer().start(BackendServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loginStoresTheUserAndAgeThenOpensTheMainShell() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edad)).setText("25");
        activity.findViewById(R.id.signin).performClick();
        SplashScreenActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, true);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.getSharedPreferences("login_status", Context.MODE_PRIVATE).getBoolean("login_status", false));
        assertEquals(25, activity.getSharedPreferences("AdultModePrefs", Context.MODE_PRIVATE).getInt("edad", 0));
    }

    @Test
    public void withoutAnAgeNothingIsSent() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.signin).performClick();
        SplashScreenActivityTest.settle(1500);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.getSharedPreferences("login_status", Context.MODE_PRIVATE).getBoolean("login_status", false));
    }
}
