/*
 * Drives the password reset screen end to end and checks the message the user ends up seeing.
 * resetFor builds the activity, types an address, taps the reset button, waits for a toast and
 * returns the text of that toast's message view. The three tests compare that text for a known
 * account, an unknown account and an address that fails the screen's own check before any request
 * is made.
 */
package com.belvevio.global;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J6: password reset answers with the server's message; an unknown account gets its refusal. */
@RunWith(RobolectricTestRunner.class)
public class PassResetActivityTest extends BackendTest {
    private static String resetFor(String email) throws Exception {
        PassResetActivity activity = Robolectric.buildActivity(PassResetActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        activity.findViewById(R.id.reset_pass).performClick();
        // Both the local check and the server's answer surface as a toast, so one wait covers all
        // three cases.
        SplashScreenActivityTest.waitFor(() -> ShadowToast.getLatestToast() != null, true);
        Toast toast = ShadowToast.getLatestToast();
        // The text is read from the toast's own view at R.id.message. If no toast was shown, this
        // returns null so the assertion reports it, instead of throwing here.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void aKnownAccountGetsTheResetLink() throws Exception {
        assertEquals("Te enviamos un enlace para cambiar la contraseña a ana@mail.example", resetFor("ana@mail.example"));
    }

    @Test
    public void anUnknownAccountIsRefused() throws Exception {
        assertEquals("No hay ninguna cuenta con ese correo", resetFor("nadie@mail.example"));
    }

    @Test
    public void anInvalidEmailIsCheckedBeforeSending() throws Exception {
        assertEquals("please enter valid email", resetFor("nadie"));
    }
}
