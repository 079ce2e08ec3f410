/*
 * Drives the TV sign-in screen through Robolectric against the inherited backend `server`. It
 * covers the path from the home header's TV button to a six-character code shown as chips, with
 * ads on and off. It then covers code expiry and regeneration, and a phone linking the code so the
 * TV signs in. It also checks both buttons of the linking sheet. askForACodeFromHome is the shared
 * path: it starts from the splash, opens TvLoginCodeActivity from the header's intent and presses
 * generate. The rewarded backoff in AdsBackoffGate is reset before and after each test, because
 * one test leaves it running.
 */
package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.belvevio.global.fragments.TvLinkingBottomSheetFragment;
import com.belvevio.global.utils.ads.AdsBackoffGate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import unnamed.AdProvider;

/** J33: a sign-in code for a TV, from the home header (rewarded ad first), and the linking sheet. */
@RunWith(RobolectricTestRunner.class)
public class TvLoginCodeActivityTest extends BackendTest {
    @Before
    public void configure() throws Exception {
        // Reports a rewarded success so the gate starts each test with rewarded ads allowed, as
        // the ads test below shows onSuccess doing; the no-fill test needs this to see remainingMs
        // rise above zero.
        AdsBackoffGate.onSuccess(AdsBackoffGate.Format.REWARDED);
    }

    @After
    public void cleanUp() {
        // Resets again after the test, because the no-fill test leaves a rewarded backoff running
        // and the gate is reached statically, outside this instance.
        AdsBackoffGate.onSuccess(AdsBackoffGate.Format.REWARDED);
    }

    /**
     * Reads the code back from the screen. The chip container's first child is a row, and each
     * child of that row is a TextView with one character, so joining their texts in order gives
     * the shown code: chips A, B, 3, D, E, F give "AB3DEF".
     */
    private static String chips(TvLoginCodeActivity activity) {
        StringBuilder code = new StringBuilder();
        android.view.ViewGroup row = (android.view.ViewGroup) activity.codeChipContainer.getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) code.append(((TextView) row.getChildAt(i)).getText());
        return code.toString();
    }

    /** From the start screen, the home header's TV button opens TV sign-in, where the user asks for a code. */
    private static TvLoginCodeActivity askForACodeFromHome() throws Exception {
        // Stores firstTime false in the push preferences, using commit so the write lands before
        // the splash starts and the start flow takes its non-first-run path.
        RuntimeEnvironment.getApplication().getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean("firstTime", false).commit();
        MainActivity main = MainActivityTest.startFromSplash();
        // Waits until the home header has its TV button before clicking it.
        SplashScreenActivityTest.waitFor(() -> main.findViewById(R.id.tv_login_button) != null, true);
        main.findViewById(R.id.tv_login_button).performClick();
        // In Robolectric the click only records the intent, so the activity is built from that
        // intent and receives the same extras the header sent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TvLoginCodeActivity.class.getName(), next.getComponent().getClassName());

        TvLoginCodeActivity activity = Robolectric.buildActivity(TvLoginCodeActivity.class, next).setup().get();
        // Requests the code immediately; each caller then waits for the code panel or for
        // pendingCode.
        activity.generateButton.performClick();
        return activity;
    }

    @Test
    public void theHomeHeadersTvButtonShowsACodeOnceTheRewardedAdFindsNoFill() throws Exception {
        // With ads enabled in the configuration, the generate path asks for a rewarded ad first,
        // so the loading panel shows until the ad request ends in no fill, and only then does the
        // code appear.
        server.config("ads_config.ads_enable", "1");
        TvLoginCodeActivity activity = askForACodeFromHome();
        assertEquals(View.VISIBLE, activity.loadingPanel.getVisibility());
        SplashScreenActivityTest.waitFor(() -> activity.codePanel.getVisibility() == View.VISIBLE, false);
        assertEquals(View.VISIBLE, activity.codePanel.getVisibility());
        // A positive remaining backoff shows that the rewarded request ran and was reported as a
        // failure.
        assertTrue("the ad was asked for and found no fill", AdsBackoffGate.remainingMs(AdsBackoffGate.Format.REWARDED) > 0);
        assertEquals(6, activity.pendingCode.length());
        // The stored pendingCode and the chips on screen must match character for character.
        assertEquals(activity.pendingCode, chips(activity));
    }

    @Test
    public void withTheConfigurationsAdsOffTheCodeShowsWithoutAskingForAnAd() throws Exception {
        // The stand-in's configuration has ads_enable "0".
        TvLoginCodeActivity activity = askForACodeFromHome();
        SplashScreenActivityTest.waitFor(() -> activity.codePanel.getVisibility() == View.VISIBLE, false);
        assertEquals(View.VISIBLE, activity.codePanel.getVisibility());
        assertEquals(6, activity.pendingCode.length());
        // The lambda reads requestHeaders' keys as request paths; none starting with "zenvovel/"
        // means the ad server was never contacted.
        assertTrue("no ad request", server.requestHeaders.keySet().stream().noneMatch(path -> path.startsWith("zenvovel/")));
    }

    @Test
    public void anExpiredCodeIsDroppedAndANewOneCanBeAsked() throws Exception {
        TvLoginCodeActivity activity = Robolectric.buildActivity(TvLoginCodeActivity.class).setup().get();
        activity.generateButton.performClick();
        SplashScreenActivityTest.waitFor(() -> activity.pendingCode != null, false);
        String first = activity.pendingCode;
        // Advancing the main looper by 300 seconds runs the expiry timer; afterwards the pending
        // code is cleared and the status shows the expired text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        assertNull(activity.pendingCode);
        assertEquals(activity.getString(R.string.tv_login_code_expired), activity.statusText.getText().toString());

        activity.regenerateButton.performClick();
        SplashScreenActivityTest.waitFor(() -> activity.pendingCode != null, false);
        assertEquals(6, activity.pendingCode.length());
        // The regenerated code must differ from the expired one.
        assertTrue(!first.equals(activity.pendingCode));
    }

    @Test
    public void aCodeLinkedOnAPhoneSignsTheTvIn() throws Exception {
        TvLoginCodeActivity activity = Robolectric.buildActivity(TvLoginCodeActivity.class).setup().get();
        activity.generateButton.performClick();
        SplashScreenActivityTest.waitFor(() -> activity.pendingCode != null, false);

        // Ana's phone enters the code.
        HttpURLConnection phone = (HttpURLConnection) new URL(server.baseUrl() + "tv_verify_code").openConnection();
        phone.setDoOutput(true);
        // Posts the form body the tv_verify_code endpoint reads: the TV's current code and user 2.
        phone.getOutputStream().write(("code=" + activity.pendingCode + "&user_id=2").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, phone.getResponseCode());

        // The TV is not called by the phone; it has to learn of the link through the backend, so
        // the test waits for the success panel.
        SplashScreenActivityTest.waitFor(() -> activity.successPanel.getVisibility() == View.VISIBLE, true);
        assertEquals(View.VISIBLE, activity.successPanel.getVisibility());
        assertEquals(View.GONE, activity.mainCard.getVisibility());
        // Signing in sets login_status to true and saves the linked user's profile, whose email
        // the backend returns for user 2.
        assertTrue(activity.getSharedPreferences("login_status", Context.MODE_PRIVATE).getBoolean("login_status", false));
        assertEquals("ana@mail.example", new AdProvider(activity, 0).getUser().getEmail());
        // The home button finishes the TV screen.
        activity.homeButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLinkingSheetOpensTheCodeEntryOrJustCloses() {
        // A bare AppCompatActivity hosts the sheet; each idle lets the fragment transaction commit
        // before the sheet's view is used or checked.
        FragmentActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TvLinkingBottomSheetFragment sheet = new TvLinkingBottomSheetFragment();
        sheet.show(host.getSupportFragmentManager(), "tv");
        shadowOf(Looper.getMainLooper()).idle();
        sheet.getView().findViewById(R.id.bt_decline).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining starts nothing and dismisses the sheet.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(!sheet.isAdded());

        // A new sheet instance is shown because the first one has been removed; accepting must
        // start TvVerificationCodeActivity and dismiss it.
        TvLinkingBottomSheetFragment again = new TvLinkingBottomSheetFragment();
        again.show(host.getSupportFragmentManager(), "tv");
        shadowOf(Looper.getMainLooper()).idle();
        again.getView().findViewById(R.id.bt_accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TvVerificationCodeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!again.isAdded());
    }
}
