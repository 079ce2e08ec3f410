/*
 * Turns on restricted mode through the server's app configuration and checks the dialogs the main
 * shell shows. The first test is a first launch with a blocked package installed: accepting the
 * terms leads to the installed-apps consent dialog, accepting that stores the consent and shows
 * the blocked-app dialog naming the package, and declining there finishes the activity. The second
 * test starts with terms done, consent given and no such package, and expects neither dialog.
 * cleanUp wipes the stored configurations so the mode does not carry over.
 */
package com.belvevio.global;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J3 in restricted mode: the installed-apps disclosure and the blocked-app dialog of the main shell. */
@RunWith(RobolectricTestRunner.class)
public class RestrictedModeTest extends BackendTest {
    @Before
    public void configure() throws Exception {
        server.config("app_config.restrict_content", true);
    }

    @After
    public void cleanUp() {
        // Restricted mode is a static flag read from the stored configuration: later tests start without it.
        new unnamed.AdProvider(RuntimeEnvironment.getApplication(), 0).getWritableDatabase().delete("configurations", null, null);
        // Re-running init after the delete reloads the now empty configuration, which turns the
        // static flag back off.
        unnamed.AdAccess.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Registers the package with the shadow package manager so the installed-apps scan can find
     * it.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static void push(String key, boolean value) {
        // commit writes synchronously, so the value is stored before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    @Test
    public void afterTheTermsTheScanIsAskedForAndAnInstalledSnifferIsBlocked() throws Exception {
        push("firstTime", true);
        install("com.minhui.networkcapture");
        MainActivity activity = MainActivityTest.startFromSplash();
        // Idling the main looper lets the terms dialog appear before its button is pressed. The
        // second idle lets the consent dialog show.
        shadowOf(Looper.getMainLooper()).idle();
        activity.termsDialog.findViewById(R.id.bt_accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.restrictedAppsDialog.isShowing());

        activity.restrictedAppsDialog.findViewById(R.id.bt_accept).performClick();
        assertTrue(activity.getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("restricted_mode_installed_apps_consent", false));
        SplashScreenActivityTest.waitFor(() -> activity.secondaryDialog != null, false);
        assertTrue(activity.secondaryDialog.isShowing());
        String text = ((TextView) activity.secondaryDialog.findViewById(R.id.snifertext)).getText().toString();
        assertTrue(text, text.contains("(com.minhui.networkcapture)"));

        activity.secondaryDialog.findViewById(R.id.bt_decline).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withConsentAndNoSnifferNothingIsShown() throws Exception {
        push("firstTime", false);
        push("restricted_mode_installed_apps_consent", true);
        MainActivity activity = MainActivityTest.startFromSplash();
        // Gives the startup work time to run before checking that no dialog was created.
        SplashScreenActivityTest.settle(500);
        assertNull(activity.restrictedAppsDialog);
        assertNull(activity.secondaryDialog);
        assertFalse(activity.isFinishing());
    }
}
