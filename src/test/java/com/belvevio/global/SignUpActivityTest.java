/*
 * Checks SignUpActivity against the backend: a filled form with a fresh email should log the user
 * in and start MainActivity, while a malformed email must neither start a screen nor set the login
 * flag. The fill helper builds the activity, types into the three fields and clicks sign up, so
 * each test only inspects what follows.
 */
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J5: sign-up from its form; the email is checked before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest extends BackendTest {
    private static SignUpActivity fill(String email, String password, String name) {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        ((EditText) activity.findViewById(R.id.name)).setText(name);
        activity.findViewById(R.id.signup).performClick();
        return activity;
    }

    @Test
    public void signUpLogsInAndOpensTheMainShell() throws Exception {
        // System.nanoTime makes the address differ between runs, so the server does not see an
        // email that is already registered.
        SignUpActivity activity = fill("nueva" + System.nanoTime() + "@mail.example", "secreto", "Ana");
        // peekNextStartedActivity leaves the intent in the queue, so the getNextStartedActivity
        // call that follows still returns it.
        SplashScreenActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, true);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.getSharedPreferences("login_status", Context.MODE_PRIVATE).getBoolean("login_status", false));
    }

    @Test
    public void anInvalidEmailSendsNothing() throws Exception {
        SignUpActivity activity = fill("not-an-email", "secreto", "Ana");
        // Nothing is expected to happen, so there is no condition to wait on; settle just runs the
        // looper over about 1500 ms of clock so that any request sent would already have answered.
        SplashScreenActivityTest.settle(1500);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.getSharedPreferences("login_status", Context.MODE_PRIVATE).getBoolean("login_status", false));
    }
}
