package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.CreatorManager;

/**
 * J39: the creator dialogs with the stand-in's programme settings, profile and video figures. No
 * screen opens them (the settings' creators card stays hidden with no action), so they are shown
 * in a host; the creator activities close as they open.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatorDialogsTest extends BackendTest {
    @Before
    public void configure() throws Exception {
        // Clearing the static instance makes getInstance build a fresh manager, so a creator id
        // stored by one test cannot show up in another.
        CreatorManager.instance = null;
    }

    /**
     * Each dialog gets its own host with the app's dark theme. The JSON goes under the argument
     * key the dialog reads. Idling commits the show transaction, so the dialog's views exist when
     * this returns.
     */
    private static <T extends DialogFragment> T show(T dialog, String argKey, String json) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppThemeDark);
        Bundle args = new Bundle();
        args.putString(argKey, json);
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "creator");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void creatorActivitiesCloseAsTheyOpen() {
        // create() alone is enough, because each of these activities is already finishing after
        // onCreate.
        assertTrue(Robolectric.buildActivity(CreatorStudioActivity.class).create().get().isFinishing());
        assertTrue(Robolectric.buildActivity(CreatorAuthActivity.class).create().get().isFinishing());
        assertTrue(Robolectric.buildActivity(CreatorHistoryActivity.class).create().get().isFinishing());
    }

    @Test
    public void profileDialogShowsTheProfileAndSavesItWithTheServersMethods() throws Exception {
        // The argument holds an existing profile, including its creator_id and saved payment
        // method.
        CreatorProfileDialogFragment dialog = show(new CreatorProfileDialogFragment(), "arg_profile_json",
                "{\"creator_id\":\"c1\",\"creator_name\":\"Demo User\",\"owner_username\":\"demo_creator\",\"platform\":\"tiktok\","
                        + "\"platform_profile_link\":\"https://video.example/@demo_creator\",\"wallet_address\":\"demo-wallet\",\"payment_method\":\"paypal\"}");
        assertEquals("Demo User", dialog.nameInput.getText().toString());
        assertEquals("demo-wallet", dialog.walletInput.getText().toString());
        // The payment methods come from the server. Once both arrive, the saved "paypal" must be
        // the selected one.
        SplashScreenActivityTest.waitFor(() -> !dialog.methodOptions.isEmpty(), true);
        assertEquals(2, dialog.methodOptions.size());
        assertEquals("paypal", dialog.methodSpinner.getSelectedItem());
        assertTrue(dialog.saveButton.isEnabled());

        // The dialog is dismissed only after the save, and the toast confirms it.
        dialog.saveButton.performClick();
        SplashScreenActivityTest.waitFor(() -> !dialog.isAdded(), true);
        assertFalse(dialog.isAdded());
        assertEquals("Perfil de creador guardado", ShadowToast.getTextOfLatestToast());
    }

    /** A new creator's save answered without an id (the server only acknowledges it): the profile is looked up by its code and its id kept. */
    @Test
    public void aSaveAnsweredWithoutAnIdLooksTheCreatorUpByCode() throws Exception {
        server.accounts().addProperty("creator_upsert_answers_profile", false);
        CreatorProfileDialogFragment dialog = show(new CreatorProfileDialogFragment(), "arg_profile_json",
                "{\"creator_name\":\"Nueva Creadora\",\"platform\":\"tiktok\",\"platform_profile_link\":\"https://video.example/@nueva_creadora\","
                        + "\"wallet_address\":\"wallet-2\",\"payment_method\":\"paypal\"}");
        SplashScreenActivityTest.waitFor(() -> dialog.saveEnabled, true);
        // A new creator proves the account with a file.
        dialog.requireView().findViewById(R.id.creator_profile_select_proof).performClick();
        ShadowActivity host = shadowOf(dialog.requireActivity());
        // The file-picker intent is answered with the app's bundled logo as the proof file. The
        // dialog's state becomes non-null once the result is handled.
        Intent pick = host.getNextStartedActivityForResult().intent;
        host.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("android.resource://com.belvevio.global/" + R.drawable.logo_new)));
        SplashScreenActivityTest.waitFor(() -> dialog.state != null, true);

        dialog.saveButton.performClick();
        SplashScreenActivityTest.waitFor(() -> !dialog.isAdded(), true);
        assertFalse(dialog.isAdded());
        // This path's toast ends with a full stop, unlike the save answered with a profile.
        assertEquals("Perfil de creador guardado.", ShadowToast.getTextOfLatestToast());
        // The id "c2", found by the lookup, must now be stored in the manager.
        assertEquals("c2", CreatorManager.getInstance(RuntimeEnvironment.getApplication()).getCreatorId());
    }

    @Test
    public void videoDialogShowsTheSavedVideosEarnings() throws Exception {
        // Only earning_id is given, so every figure shown has to come from the server.
        CreatorVideoDialogFragment saved = show(new CreatorVideoDialogFragment(), "arg_video_json", "{\"earning_id\":\"v1\"}");
        // The saved video's figures come from the server: 12000 views, 6.00 earned.
        SplashScreenActivityTest.waitFor(() -> saved.earningsBox.getVisibility() == View.VISIBLE, true);
        assertEquals("$6.00", saved.earningsValue.getText().toString());
        assertEquals(View.VISIBLE, saved.pendingAuth.getVisibility());
    }

    @Test
    public void aNewVideosViewsShowTheirEstimateAtTheProgrammesRate() throws Exception {
        server.accounts().getAsJsonObject("creator_settings").addProperty("rate_per_thousand_views", "0.80");
        CreatorVideoDialogFragment video = show(new CreatorVideoDialogFragment(), "arg_video_json", "{\"views_count\":125000}");
        // 125,000 views at 0.80 per 1,000 views.
        SplashScreenActivityTest.waitFor(() -> video.earningsBox.getVisibility() == View.VISIBLE, true);
        assertEquals("$100.00", video.earningsValue.getText().toString());

        // Views typed into a new video are estimated as they are typed (checked before the main
        // looper runs again), at the rate stored above: 40,000 views at 0.80 per 1,000 views.
        CreatorVideoDialogFragment typed = show(new CreatorVideoDialogFragment(), "arg_video_json", "{}");
        // setText runs the text listener at once, which is why the estimate can be read with no
        // looper idle.
        typed.viewsInput.setText("40000");
        assertEquals(View.VISIBLE, typed.earningsBox.getVisibility());
        assertEquals("$32.00", typed.earningsValue.getText().toString());
    }
}
