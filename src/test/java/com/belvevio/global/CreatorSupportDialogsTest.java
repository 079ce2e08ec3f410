/*
 * Checks that the suggestion and close-ticket dialogs report through the fragment result API. Each
 * host registers a listener for one result key, and the bundle it gets is stored in result[0]. The
 * dialogs are shown in a bare themed host, with no support centre behind them.
 */
package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J40: the suggestion and close-ticket dialogs hand their answer to the support centre. */
@RunWith(RobolectricTestRunner.class)
public class CreatorSupportDialogsTest {
    /**
     * The one-element array lets the listener lambda store the bundle. It stays null until a
     * result arrives, which is how the blank case shows that nothing was sent.
     */
    private final Bundle[] result = new Bundle[1];

    private FragmentActivity host(String resultKey) {
        // The theme is set on the activity before setup, so it is in place before onCreate. The
        // listener is tied to the activity's lifecycle and receives results while the activity is
        // started.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppThemeDark);
        FragmentActivity activity = controller.setup().get();
        activity.getSupportFragmentManager().setFragmentResultListener(resultKey, activity, (key, bundle) -> result[0] = bundle);
        return activity;
    }

    private static <T extends DialogFragment> T show(FragmentActivity activity, T dialog) {
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void suggestionMustNotBeEmpty() {
        FragmentActivity activity = host("creator_support_suggest_submitted");
        CreatorSupportSuggestDialogFragment dialog = show(activity, new CreatorSupportSuggestDialogFragment());
        TextView send = dialog.requireView().findViewById(R.id.creator_support_suggest_send);

        // Spaces only are rejected: the input shows an error, no result is sent, and the dialog
        // stays shown.
        dialog.input.setText("   ");
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(dialog.input.getError());
        assertNull(result[0]);
        assertTrue(dialog.isAdded());

        // Spaces around the question are trimmed before it is handed on, and the dialog is then
        // dismissed.
        dialog.input.setText(" ¿Cómo cobro mis ganancias? ");
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("¿Cómo cobro mis ganancias?", result[0].getString("question"));
        assertTrue(!dialog.isAdded());
    }

    @Test
    public void closeTicketShowsTheCodeAndConfirms() {
        FragmentActivity activity = host("creator_support_close_confirmed");
        CreatorSupportCloseTicketDialogFragment dialog = new CreatorSupportCloseTicketDialogFragment();
        Bundle args = new Bundle();
        // The ticket code given as an argument must appear in the confirmation text.
        args.putString("arg_ticket_code", "T-1001");
        dialog.setArguments(args);
        show(activity, dialog);
        TextView body = dialog.requireView().findViewById(R.id.creator_support_close_confirm_body);
        assertTrue(body.getText().toString().contains("T-1001"));

        // Accepting sends a result with confirmed set to true.
        dialog.requireView().findViewById(R.id.creator_support_close_confirm_accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result[0].getBoolean("confirmed"));
    }
}
