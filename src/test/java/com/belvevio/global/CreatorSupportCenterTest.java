package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import unnamed.CreatorManager;
import unnamed.SupportManager;

/**
 * J40: the support centre lists the stand-in's FAQ and this device's tickets, sends a suggestion,
 * and opens a chat that sends, receives the team's answer, refuses an empty message and closes. No screen of the build opens
 * the centre, so it is shown in a host.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatorSupportCenterTest {
    private BackendServer server;
    private FragmentActivity host;

    @Before
    public void start() throws Exception {
        // The class starts its own server and stops it in @After, on the same default port the app
        // uses.
        server = new BackendServer().start(BackendServer.DEFAULT_PORT);
        SupportManager.instance = null;
        CreatorManager.instance = null;
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppThemeDark);
        // A fixed device id gives a known support key for the tickets and chats this device opens.
        Settings.Secure.putString(host.getContentResolver(), Settings.Secure.ANDROID_ID, "0a1b2c3d4e5f6789");
    }

    @After
    public void stop() {
        server.stop();
    }

    private CreatorSupportCenterDialogFragment showCentre() {
        CreatorSupportCenterDialogFragment centre = new CreatorSupportCenterDialogFragment();
        centre.show(host.getSupportFragmentManager(), "CreatorSupportCenterDialog");
        shadowOf(Looper.getMainLooper()).idle();
        return centre;
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        SplashScreenActivityTest.waitFor(condition, true);
    }

    @Test
    public void centreListsFaqAndTicketsAndSendsASuggestion() throws Exception {
        JsonObject ticket = server.accounts().getAsJsonArray("tickets").get(0).getAsJsonObject();
        // The first ticket's user_key is set to "support_" followed by the first 12 characters of
        // the device id, so the centre lists it as this device's ticket.
        ticket.addProperty("user_key", "support_0a1b2c3d4e5f");
        CreatorSupportCenterDialogFragment centre = showCentre();
        // Three FAQ entries and one ticket must each render one child view.
        waitFor(() -> centre.faqs.size() == 3 && centre.tickets.size() == 1);
        assertEquals(3, centre.faqContainer.getChildCount());
        assertEquals(1, centre.ticketsContainer.getChildCount());
        assertEquals("TCK-0001", ((TextView) centre.ticketsContainer.getChildAt(0).findViewById(R.id.creator_support_ticket_code)).getText().toString());
        // The centre's status names the open ticket and where it stands.
        assertEquals("Tienes un ticket abierto", centre.statusTitle.getText().toString());
        assertEquals("Tu ticket TCK-0001 sigue abierto. Estado: Esperando respuesta de soporte.", centre.statusBody.getText().toString());

        centre.requireView().findViewById(R.id.creator_support_suggest_faq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CreatorSupportSuggestDialogFragment suggest = (CreatorSupportSuggestDialogFragment) host.getSupportFragmentManager().findFragmentByTag("CreatorSupportSuggestDialog");
        suggest.input.setText("¿Puedo registrar videos de YouTube?");
        suggest.requireView().findViewById(R.id.creator_support_suggest_send).performClick();
        waitFor(() -> server.accounts().has("faq_suggestions"));
        assertTrue(server.accounts().getAsJsonArray("faq_suggestions").get(0).toString().contains("YouTube"));
    }

    @Test
    public void chatOpensSendsReceivesRefusesAnEmptyMessageAndCloses() throws Exception {
        // A chat is opened in the signed-in user's name.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.edad)).setText("25");
        // Only the age field is filled before signing in; the next started activity is the sign
        // that sign-in finished.
        login.findViewById(R.id.signin).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        CreatorSupportCenterDialogFragment centre = showCentre();
        // busy turns false once the centre's first loads are done, and only then is the chat
        // button clicked.
        waitFor(() -> !centre.busy);
        // No chat starts without a problem written down.
        centre.openChatButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no message written, no chat dialog opens, and the centre shows its guided prompt
        // instead.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("CreatorSupportChatDialog"));
        assertEquals(centre.getString(R.string.creator_support_new_chat_guided_body), centre.messageBodyText.getText().toString());

        centre.messageInput.setText("No veo mis ganancias de diciembre");
        centre.openChatButton.performClick();
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("CreatorSupportChatDialog") != null);
        CreatorSupportChatDialogFragment chat = (CreatorSupportChatDialogFragment) host.getSupportFragmentManager().findFragmentByTag("CreatorSupportChatDialog");
        // The chat's history: the problem written in the centre and the team's first answer.
        waitFor(() -> chat.messages.size() >= 2);
        // The first chat message is the problem text typed in the centre.
        assertEquals("No veo mis ganancias de diciembre", chat.messages.get(0).getText());
        // The count is kept to show that a blank message adds nothing.
        int before = chat.messages.size();

        // A message of spaces only counts as empty: a toast is shown and the list is unchanged.
        chat.inputField.setText("   ");
        chat.sendButton.performClick();
        assertEquals("Escribe tu mensaje.", ShadowToast.getTextOfLatestToast());
        assertEquals(before, chat.messages.size());

        chat.inputField.setText("Adjunto el enlace del video");
        chat.sendButton.performClick();
        waitFor(() -> chat.messages.size() > before);
        assertEquals("Adjunto el enlace del video", chat.messages.get(chat.messages.size() - 1).getText());

        // The team answers on the server; the chat's poll brings the answer in.
        JsonObject answer = new JsonObject();
        answer.addProperty("id", "4");
        answer.addProperty("sender", "admin");
        answer.addProperty("text", "Ya lo vemos");
        server.accounts().getAsJsonArray("tickets").get(1).getAsJsonObject().getAsJsonArray("messages").add(answer);
        waitFor(() -> "Ya lo vemos".equals(chat.messages.get(chat.messages.size() - 1).getText()));
        assertEquals("Ya lo vemos", chat.messages.get(chat.messages.size() - 1).getText());

        chat.closeTicketButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation dialog is found by its type among the host's fragments, not by tag.
        CreatorSupportCloseTicketDialogFragment confirm = null;
        for (androidx.fragment.app.Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof CreatorSupportCloseTicketDialogFragment) confirm = (CreatorSupportCloseTicketDialogFragment) f;
        }
        confirm.requireView().findViewById(R.id.creator_support_close_confirm_accept).performClick();
        waitFor(() -> CreatorSupportChatDialogFragment.isClosedStatus(chat.currentSession.getTicket().getStatus()));
        JsonObject opened = server.accounts().getAsJsonArray("tickets").get(1).getAsJsonObject();
        assertEquals("closed", opened.get("status").getAsString());
    }

    /** Someone not signed in opens a chat too. */
    @Test
    public void aChatOpensWithoutASignedInUser() throws Exception {
        CreatorSupportCenterDialogFragment centre = showCentre();
        waitFor(() -> !centre.busy);
        centre.messageInput.setText("No veo mis ganancias de diciembre");
        centre.openChatButton.performClick();
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("CreatorSupportChatDialog") != null);
        assertEquals(2, server.accounts().getAsJsonArray("tickets").size());
    }
}
