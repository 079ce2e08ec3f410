/*
 * Tests the login screen against the test backend. A login with an age stores the login flag and
 * the age, then opens the main shell. With no age nothing is sent, and a refused or failing login
 * closes the loading dialog with a toast and stores nothing. Other cases cover the VPN warning
 * card following network changes and a partner app enabling a login without the age. The vpn
 * helper changes the active network's capabilities and replays the change to every registered
 * callback, so the screen reacts as it would to the system.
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
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J4: login with the age field, then the subscription check, then the main shell. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends BackendTest {
    @Test
    public void loginStoresTheUserAndAgeThenOpensTheMainShell() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edad)).setText("25");
        // Sign-in sends a request and the next screen starts only after the reply, hence the wait
        // instead of an immediate check.
        activity.findViewById(R.id.signin).performClick();
        SplashScreenActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, true);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.getSharedPreferences("login_status", Context.MODE_PRIVATE).getBoolean("login_status", false));
        // The typed "25" is kept as an int under "edad" in the AdultModePrefs preferences.
        assertEquals(25, activity.getSharedPreferences("AdultModePrefs", Context.MODE_PRIVATE).getInt("edad", 0));
    }

    @Test
    public void withoutAnAgeNothingIsSent() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.signin).performClick();
        // A fixed settle is used because success here means nothing happens, so there is no
        // condition to wait for.
        SplashScreenActivityTest.settle(1500);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.getSharedPreferences("login_status", Context.MODE_PRIVATE).getBoolean("login_status", false));
    }

    @Test
    public void aRefusedLoginShowsTheServersMessageAndStoresNothing() throws Exception {
        // Changing the stored password of the first account makes the server refuse the
        // credentials the app sends.
        server.accounts().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("password", "otra-clave");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edad)).setText("25");
        activity.findViewById(R.id.signin).performClick();
        // The loading dialog must already be showing right after the click, before the server has
        // replied.
        assertTrue(activity.dialog.isShowing());
        SplashScreenActivityTest.waitFor(() -> !activity.dialog.isShowing(), false);
        assertEquals("Correo o contraseña incorrectos",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.getSharedPreferences("login_status", Context.MODE_PRIVATE).getBoolean("login_status", false));
    }

    /** A login that the server answers with an error status closes the loading dialog and says so. */
    @Test
    public void aServerErrorAtLoginClosesTheLoadingDialog() throws Exception {
        // The login request is answered with an error status instead of a login reply.
        server.fail("login");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edad)).setText("25");
        activity.findViewById(R.id.signin).performClick();
        assertTrue(activity.dialog.isShowing());
        SplashScreenActivityTest.waitFor(() -> !activity.dialog.isShowing(), false);
        assertFalse(activity.dialog.isShowing());
        assertEquals(activity.getString(R.string.error_toast),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
    }

    /** Sets whether the active network is a VPN and tells the registered network callbacks, as the system does. */
    private static void vpn(boolean on) {
        ConnectivityManager manager = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // When off, the capabilities carry no transport at all, so the network no longer reads as
        // a VPN.
        if (on) {
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        }
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        // The shadow only stores the capabilities, so every registered callback is told of the
        // change explicitly for the screen's listener to see it.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(manager.getActiveNetwork(), capabilities);
        }
        // Idling the main looper runs the UI updates the callbacks posted, before the caller
        // checks the card.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theVpnWarningCardFollowsTheVpnWhileTheScreenIsOpen() throws Exception {
        server.config("app_config.mandatory_login", true);
        server.config("app_config.vpn_message_active", true);
        server.config("app_config.vpn_title", "Apaga la VPN");
        // Going through the start screen stores this configuration and gives the login screen its
        // starting intent; the VPN is switched on before that screen exists, so the card must show
        // from the start.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        SplashScreenActivityTest.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, true);
        vpn(true);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        View card = controller.get().findViewById(R.id.vpn_warning_card);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Apaga la VPN", ((TextView) card.findViewById(R.id.vpn_warning_title)).getText().toString());

        // The card must follow each change while the same screen stays open, hiding and then
        // showing again.
        vpn(false);
        assertEquals(View.GONE, card.getVisibility());
        vpn(true);
        assertEquals(View.VISIBLE, card.getVisibility());
    }

    @Test
    public void withAPartnerAppInstalledRestorePremiumLogsInWithoutTheAge() throws Exception {
        // A minimal package is registered with the package manager so the login screen finds the
        // partner app as installed.
        PackageInfo partner = new PackageInfo();
        partner.packageName = "com.pocketfull.cine";
        partner.applicationInfo = new ApplicationInfo();
        partner.applicationInfo.packageName = partner.packageName;
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(partner);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SplashScreenActivityTest.waitFor(() -> activity.referralLoginButton.getVisibility() == View.VISIBLE, false);
        activity.referralLoginButton.performClick();
        SplashScreenActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, true);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The partner login stores an age of 18 although none was typed.
        assertEquals(18, activity.getSharedPreferences("AdultModePrefs", Context.MODE_PRIVATE).getInt("edad", 0));
    }
}
