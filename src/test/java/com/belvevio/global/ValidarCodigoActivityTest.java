/*
 * Tests the code-sending screen. With no code saved through AdProvider, the screen starts
 * LoginActivity and finishes during setup. With a saved code, its two buttons open Messenger and
 * Telegram links that carry the typed code as the text parameter.
 */
package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdProvider;

/** J30: the code screen sends the stored code through Messenger or Telegram, or asks for a login. */
@RunWith(RobolectricTestRunner.class)
public class ValidarCodigoActivityTest {

    @Test
    public void withoutAStoredCodeItOpensTheLogin() {
        ValidarCodigoActivity activity = Robolectric.buildActivity(ValidarCodigoActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAStoredCodeItLeavesTheBackStack() {
        // isFinishing is already true once setup returns, because the screen calls finish when it
        // finds no code.
        assertTrue(Robolectric.buildActivity(ValidarCodigoActivity.class).setup().get().isFinishing());
    }

    @Test
    public void theCodeGoesToMessengerOrTelegram() {
        // The code is saved before the activity is built, because the screen chooses between login
        // and the share buttons during setup.
        new AdProvider(RuntimeEnvironment.getApplication(), 0).saveCode("BELV-7DAYS");
        ValidarCodigoActivity activity = Robolectric.buildActivity(ValidarCodigoActivity.class).setup().get();
        activity.codeInput.setText("BELV-7DAYS");
        activity.messengerButton.performClick();
        Intent messenger = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, messenger.getAction());
        assertEquals("https://m.me/?text=BELV-7DAYS", messenger.getDataString());
        activity.telegramButton.performClick();
        assertEquals("https://t.me/?text=BELV-7DAYS", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
