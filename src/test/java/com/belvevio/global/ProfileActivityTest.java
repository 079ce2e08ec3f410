/*
 * Tests the profile screen for a user signed in through the real login screen against the test
 * server. signedIn fills the age field, taps sign-in, waits until login starts its next activity,
 * then opens ProfileActivity with that session. Saving is checked on the screen (form check,
 * gender picker, progress bar, toast) and on the server's account record found by serverUser. The
 * avatar test feeds a generated PNG through the content resolver as the gallery's answer. The
 * deactivation test seeds the local database, then checks that its tables, the login flag and the
 * server account are all cleared.
 */
package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.app.AlertDialog;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdProvider;

/** J31: the signed-in user's profile: save, avatar, deactivate. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest extends BackendTest {
    /** Signs the demo user in through the login screen, then opens the profile. */
    private static ProfileActivity signedIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edad)).setText("30");
        login.findViewById(R.id.signin).performClick();
        // peekNextStartedActivity leaves the intent queued. Any started activity is taken as a
        // sign that the sign-in has completed.
        SplashScreenActivityTest.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, true);
        return Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    private JsonObject serverUser() {
        // Looks up user_id "1" in the server's accounts. A null result after deactivation means
        // the account was removed.
        for (com.google.gson.JsonElement u : server.accounts().getAsJsonArray("users")) {
            if ("1".equals(u.getAsJsonObject().get("user_id").getAsString())) return u.getAsJsonObject();
        }
        return null;
    }

    private static String toast() {
        // Server messages use the toast's own view at R.id.message. The form-check toast below is
        // read with getTextOfLatestToast instead.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void savingChecksTheFormThenSendsTheProfile() throws Exception {
        ProfileActivity activity = signedIn();
        assertEquals("Demo User", activity.nameInput.getText().toString());
        // An address with no "@" must fail the form check. The progress bar then stays gone, since
        // nothing is sent.
        activity.emailInput.setText("sin-arroba");
        activity.signupButton.performClick();
        assertEquals(activity.getString(R.string.profile_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        activity.emailInput.setText("demo.user@mail.example");
        activity.nameInput.setText("Demo Editado");
        activity.genderInput.performClick();
        // The gender field opens an AppCompat list dialog. Clicking position 1 must set the field
        // to "Mujer".
        android.widget.ListView choices = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        assertEquals("Mujer", activity.genderInput.getText().toString());
        activity.signupButton.performClick();
        // The progress bar going back to GONE marks the end of the save request, after which the
        // toast and the server record are checked.
        SplashScreenActivityTest.waitFor(() -> activity.progressBar.getVisibility() == View.GONE, false);
        assertEquals("Perfil actualizado", toast());
        assertEquals("Demo Editado", serverUser().get("name").getAsString());
        assertEquals("Mujer", serverUser().get("gender").getAsString());
    }

    @Test
    public void thePickedPictureBecomesTheAvatar() throws Exception {
        ProfileActivity activity = signedIn();
        activity.avatarView.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // The gallery hands back a 3x2 picture.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 3x2 image is encoded as PNG so its width, 3, can identify it after it has gone to the
        // server and come back.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri picture = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        // The shadow resolver returns these PNG bytes each time the picked URI is opened.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png.toByteArray()));
        // Delivers the pick result as the gallery would. The activity must keep the URI as
        // avatarUri.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(picture, activity.avatarUri);

        // Saved, it is the avatar the profile shows when opened again.
        activity.signupButton.performClick();
        SplashScreenActivityTest.waitFor(() -> activity.progressBar.getVisibility() == View.GONE, false);
        assertEquals("Perfil actualizado", toast());
        // A new instance shows the avatar of the saved profile. A bitmap of width 3 proves the
        // uploaded picture came back.
        ProfileActivity reopened = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        SplashScreenActivityTest.waitFor(() -> reopened.avatarView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) reopened.avatarView.getDrawable()).getBitmap().getWidth() == 3, true);
        assertEquals(3, ((BitmapDrawable) reopened.avatarView.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void deactivatingClearsTheAccountAndLeaves() throws Exception {
        ProfileActivity activity = signedIn();
        // Opens the app database directly and adds a download row, so deactivation has something
        // to clear in download_table.
        SQLiteDatabase db = new AdProvider(activity, 0).getWritableDatabase();
        ContentValues download = new ContentValues();
        download.put("video_id", "1");
        db.insert("download_table", null, download);

        activity.deactivateButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Deactivation waits for this confirmation; pressing its positive button starts it.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SplashScreenActivityTest.waitFor(activity::isFinishing, false);

        // Each of the three tables must be empty afterwards. The table name is the assertion
        // message, so a failure names the table.
        for (String table : new String[]{"download_table", "user_table", "subscription_table"}) {
            assertEquals(table, 0, DatabaseUtils.queryNumEntries(db, table));
        }
        // The default of true makes the check fail if the flag was only removed. It must be stored
        // explicitly as false.
        assertFalse(activity.getSharedPreferences("login_status", Context.MODE_PRIVATE).getBoolean("login_status", true));
        assertNull(serverUser());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
