/*
 * Tests the six-field code entry screen. enter builds the activity, saves a signed-in user if
 * asked, puts one character in each input and presses continue. Without a user, or with fewer than
 * six characters, the screen refuses on its own. A full code fetched from the backend's
 * tv_login_code endpoint links once and is refused the second time. Only the backend test starts a
 * BackendServer, and stopServer stops it afterwards.
 */
package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.URL;

import standin.backend.BackendServer;
import unnamed.AdProvider;
import unnamed.UserProfile;

/** J33: the six-field code screen refuses short codes and links the TV through the backend. */
@RunWith(RobolectricTestRunner.class)
public class TvVerificationCodeActivityTest {
    /**
     * Stays null in tests that need no backend, which is why stopServer checks for null.
     */
    private BackendServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static TvVerificationCodeActivity enter(String code, boolean signedIn) {
        TvVerificationCodeActivity activity = Robolectric.buildActivity(TvVerificationCodeActivity.class).setup().get();
        if (signedIn) {
            // Saving a profile with user_id "1" through AdProvider is what makes the screen treat
            // the user as signed in.
            new AdProvider(activity, 0).saveUser(new Gson().fromJson("{\"user_id\":\"1\"}", UserProfile.class));
        }
        // Fills only as many inputs as the code has characters, so a five-character code leaves
        // the sixth input empty.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) activity.codeInputs.get(i)).setText(code.substring(i, i + 1));
        }
        activity.continueButton.performClick();
        return activity;
    }

    private static String status(TvVerificationCodeActivity activity) {
        return activity.statusText.getText().toString();
    }

    @Test
    public void shortCodeOrNoUserIsRefusedOnTheScreen() {
        // With no user, the login message is shown even though the code is complete.
        TvVerificationCodeActivity activity = enter("AB3DEF", false);
        assertEquals(activity.getString(R.string.tv_verify_login_first), status(activity));

        activity = enter("AB3DE", true);
        // An incomplete code both disables continue and shows the incomplete message.
        assertFalse(activity.continueButton.isEnabled());
        assertEquals(activity.getString(R.string.tv_verify_code_incomplete), status(activity));
    }

    @Test
    public void fullCodeIsVerifiedByTheBackend() throws Exception {
        server = new BackendServer().start(BackendServer.DEFAULT_PORT);
        String code;
        // Takes a fresh code from the backend, as a TV would, so the screen verifies a code the
        // server knows.
        try (InputStreamReader in = new InputStreamReader(new URL(server.baseUrl() + "tv_login_code").openStream())) {
            code = new Gson().fromJson(in, JsonObject.class).get("code").getAsString();
        }

        TvVerificationCodeActivity activity = enter(code, true);
        SplashScreenActivityTest.waitFor(() -> activity.successLayout.getVisibility() == View.VISIBLE, false);
        assertEquals(View.VISIBLE, activity.successLayout.getVisibility());
        assertEquals(View.GONE, activity.codeContainer.getVisibility());

        // The code is used now: a second try is refused with the server's answer.
        TvVerificationCodeActivity again = enter(code, true);
        String invalid = again.getString(R.string.tv_verify_code_invalid);
        SplashScreenActivityTest.waitFor(() -> invalid.equals(status(again)), false);
        assertEquals(invalid, status(again));
        // After the server refuses the code, continue is enabled again so the user can retry.
        assertEquals(true, again.continueButton.isEnabled());
    }
}
