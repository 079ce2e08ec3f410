package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ReplyItem;

/** J32: the replies of a comment are listed, and a signed-in user posts one (no screen opens it). */
@RunWith(RobolectricTestRunner.class)
public class ReplyActivityTest extends BackendTest {
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    /** Signs in, then opens the replies of comment 1 and waits for them to load. */
    private static ReplyActivity openRepliesSignedIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edad)).setText("25");
        login.findViewById(R.id.signin).performClick();
        SplashScreenActivityTest.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyActivity.class)
                .putExtra("commentId", "1").putExtra("videoId", "1");
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, intent).setup().get();
        SplashScreenActivityTest.waitFor(() -> !reply.arrayList.isEmpty(), true);
        return reply;
    }

    @Test
    public void listsTheRepliesAndPostsOne() throws Exception {
        ReplyActivity reply = openRepliesSignedIn();
        assertEquals(1, reply.arrayList.size());
        assertEquals("Totalmente de acuerdo", ((ReplyItem) reply.arrayList.get(0)).getComment());

        // An empty reply is refused on the screen; nothing is sent.
        reply.btn_comment.performClick();
        assertEquals(reply.getString(R.string.comment_empty), toastText());

        reply.editText_comment.setText("Y la música también");
        reply.btn_comment.performClick();
        SplashScreenActivityTest.waitFor(() -> reply.arrayList.size() == 2, true);
        assertEquals("Y la música también", ((ReplyItem) reply.arrayList.get(1)).getComment());
        assertEquals("Demo User", ((ReplyItem) reply.arrayList.get(1)).getName());
        assertEquals("", reply.editText_comment.getText().toString());
        assertEquals("Respuesta publicada", toastText());
    }

    /** A reply posted while the server is down shows the failure and keeps the typed text. */
    @Test
    public void aReplyPostedDuringAnOutageKeepsTheText() throws Exception {
        ReplyActivity reply = openRepliesSignedIn();

        server.fail("add_replay");
        reply.editText_comment.setText("Y la música también");
        reply.btn_comment.performClick();
        SplashScreenActivityTest.waitFor(() -> ShadowToast.shownToastCount() > 0, true);
        assertEquals(1, reply.arrayList.size());
        assertEquals("Y la música también", reply.editText_comment.getText().toString());
    }
}
