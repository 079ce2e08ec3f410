/*
 * Robolectric tests of entering adult mode, where the home header switch and the settings tile
 * each lead through a four-digit PIN dialog before MainAdultActivity opens. The PIN is kept by
 * AccessGuard. Tests seed it with savePin to reach the verify path, or leave it unset to reach the
 * create path, and then check the dialog title, the error text and the next started intent. Other
 * tests cover forgetting the PIN, skipping it when the adult settings no longer require it,
 * changing it with a confirmation, and a stored age of 17 making the adult shell finish at once.
 */
package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.belvevio.global.fragments.HomeFragment;
import com.belvevio.global.fragments.SettingsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AccessGuard;

/** J35: entering adult mode through the PIN from the home switch and the settings tile, and its refusals. */
@RunWith(RobolectricTestRunner.class)
public class AdultModeTest extends ReturningUserTest {
    @Before
    public void configure() throws Exception {
        // These flags are set after the inherited setup and before any screen starts, because each
        // test begins from the splash screen, which reads them.
        server.config("app_config.adult_mode_active", true);
        server.config("app_config.adult_allowed", true);
        server.config("app_config.adult_mode_activate_new_users_default", true);
    }

    /**
     * Puts one character per field from the four-character pin, so "4321" puts 4 in etPassword1
     * and 1 in etPassword4. It then presses accept and drains the looper so the dialog's handling
     * completes. A pin shorter than four characters throws from substring.
     */
    static void typePin(Dialog dialog, String pin) {
        int[] ids = {R.id.etPassword1, R.id.etPassword2, R.id.etPassword3, R.id.etPassword4};
        for (int i = 0; i < 4; i++) {
            ((EditText) dialog.findViewById(ids[i])).setText(pin.substring(i, i + 1));
        }
        dialog.findViewById(R.id.aceptar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The home header's switch, as the user turns it on. */
    private static Dialog switchOn(MainActivity main) throws Exception {
        HomeFragment home = (HomeFragment) main.homeFragment;
        // The switch sits in the first row of the home list, which exists only once that list is
        // laid out, hence the wait.
        SplashScreenActivityTest.waitFor(() -> home.recyclerView.findViewHolderForAdapterPosition(0) != null, false);
        SwitchCompat header = home.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switchAction);
        header.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the most recently shown dialog. That is the PIN dialog when one opened;
        // otherwise it is whatever dialog was shown earlier, which the no-PIN test relies on.
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the adult shell as the program does, from the opening screen's intent. */
    static MainAdultActivity openAdult(Intent intent) {
        // Checks that the intent targets the adult shell, then builds the shell from that same
        // intent so any extras set by the opening screen reach it.
        assertEquals(MainAdultActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainAdultActivity.class, intent).setup().get();
    }

    @Test
    public void homeSwitchCreatesThePinAndOpensTheAdultShellWithItsTabs() throws Exception {
        MainActivity main = MainActivityTest.startFromSplash();
        Dialog pin = switchOn(main);
        // With no stored PIN, the dialog opens in create mode.
        assertEquals("Configurar Contraseña", ((TextView) pin.findViewById(R.id.tvTitle)).getText().toString());
        typePin(pin, "4321");
        assertEquals("4321", AccessGuard.getPin(main));
        MainAdultActivity adult = openAdult(next(main));
        assertTrue(!adult.isFinishing());
        // Fragment tags are tab numbers as strings: home 1, favourite 2, settings 3, discover 4.
        // The loop visits each tab, ends back on home, and checks the active fragment's tag and
        // visibility after each switch.
        assertEquals("1", adult.activeFragment.getTag());
        BottomNavigationView nav = adult.findViewById(R.id.bottomify_nav_adult);
        int[][] tabs = {{R.id.navigation_adult_favorite, 2}, {R.id.navigation_adult_settings, 3}, {R.id.navigation_adult_discover, 4}, {R.id.navigation_adult_home, 1}};
        for (int[] tab : tabs) {
            nav.setSelectedItemId(tab[0]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(String.valueOf(tab[1]), adult.activeFragment.getTag());
            assertTrue(adult.activeFragment.isVisible());
        }
    }

    @Test
    public void wrongPinIsRefusedAndForgettingItAsksForANewOne() throws Exception {
        // Seeding 1111 makes the home switch open the verify dialog instead of the create dialog.
        AccessGuard.savePin(RuntimeEnvironment.getApplication(), "1111");
        MainActivity main = MainActivityTest.startFromSplash();
        Dialog pin = switchOn(main);
        assertEquals("Modo Adulto", ((TextView) pin.findViewById(R.id.tvTitle)).getText().toString());
        typePin(pin, "2222");
        // A wrong PIN keeps the dialog open with the error text, and no activity is started.
        assertEquals("Contraseña incorrecta", ((TextView) pin.findViewById(R.id.tvError)).getText().toString());
        assertTrue(pin.isShowing());
        assertNull(next(main));
        // "Forgot": the PIN is cleared and the dialog comes back to create a new one.
        pin.findViewById(R.id.bt_decline).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog reset = ShadowDialog.getLatestDialog();
        // Forgetting stores an empty PIN, and the next dialog treats that as no PIN and asks for a
        // new one.
        assertEquals("", AccessGuard.getPin(main));
        assertEquals("Configurar Contraseña", ((TextView) reset.findViewById(R.id.tvTitle)).getText().toString());
        typePin(reset, "5678");
        assertEquals(MainAdultActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void settingsTileVerifiesThePinThenOpensTheAdultShell() throws Exception {
        AccessGuard.savePin(RuntimeEnvironment.getApplication(), "1111");
        MainActivity main = MainActivityTest.startFromSplash();
        BottomNavigationView nav = main.findViewById(R.id.bottomify_nav_2);
        nav.setSelectedItemId(R.id.navigation_settings);
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment settings = (SettingsFragment) main.activeFragment;
        assertEquals(android.view.View.VISIBLE, settings.quickAdultMode.getVisibility());
        settings.quickAdultMode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog pin = ShadowDialog.getLatestDialog();
        // The tile's dialog has its own title but checks the same stored PIN.
        assertEquals("Modo +18", ((TextView) pin.findViewById(R.id.tvTitle)).getText().toString());
        typePin(pin, "1111");
        assertNotNull(openAdult(next(main)).activeFragment);
    }

    @Test
    public void withThePinNotRequiredTheHomeSwitchOpensAdultModeAtOnce() throws Exception {
        AccessGuard.savePin(RuntimeEnvironment.getApplication(), "1111");
        MainActivity main = MainActivityTest.startFromSplash();
        // Opens the shell directly, without a PIN, only to reach its settings tab.
        MainAdultActivity adult = openAdult(new Intent(main, MainAdultActivity.class));
        ((BottomNavigationView) adult.findViewById(R.id.bottomify_nav_adult)).setSelectedItemId(R.id.navigation_adult_settings);
        shadowOf(Looper.getMainLooper()).idle();
        ((com.belvevio.global.fragments.AdultSettingsFragment) adult.settingsFragment).requirePinSwitch.setChecked(false);
        Dialog before = ShadowDialog.getLatestDialog();
        switchOn(main);
        // Getting the same dialog object as before means no new dialog was shown.
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals(MainAdultActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void adultSettingsChangeThePinWithAConfirmationAndResetIt() throws Exception {
        AccessGuard.savePin(RuntimeEnvironment.getApplication(), "1111");
        MainActivity main = MainActivityTest.startFromSplash();
        MainAdultActivity adult = openAdult(new Intent(main, MainAdultActivity.class));
        ((BottomNavigationView) adult.findViewById(R.id.bottomify_nav_adult)).setSelectedItemId(R.id.navigation_adult_settings);
        shadowOf(Looper.getMainLooper()).idle();
        com.belvevio.global.fragments.AdultSettingsFragment settings = (com.belvevio.global.fragments.AdultSettingsFragment) adult.settingsFragment;
        // Change asks for the new PIN and then shows a second dialog to confirm it. The stored PIN
        // changes only when the two entries match.
        settings.changePinButton.performClick();
        typePin(ShadowDialog.getLatestDialog(), "2468");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // A confirmation that differs shows its error, with the fields emptied, and keeps the PIN.
        typePin(confirm, "2486");
        TextView error = confirm.findViewById(R.id.tvError);
        assertEquals(android.view.View.VISIBLE, error.getVisibility());
        assertEquals(adult.getString(R.string.adult_mode_pin_mismatch), error.getText().toString());
        assertEquals("", ((EditText) confirm.findViewById(R.id.etPassword1)).getText().toString());
        // After the mismatch, 1111 is still stored, and the same confirmation dialog accepts a
        // retry.
        assertEquals("1111", AccessGuard.getPin(adult));
        typePin(confirm, "2468");
        assertEquals("2468", AccessGuard.getPin(adult));
        settings.resetPinButton.performClick();
        // Reset stores an empty PIN, and the change button is relabelled to the create text.
        assertEquals("", AccessGuard.getPin(adult));
        assertEquals(adult.getString(R.string.adult_mode_setting_create_pin), settings.changePinButton.getText().toString());
    }

    @Test
    public void underAgeUserIsTurnedAwayByTheAdultShell() throws Exception {
        // Stores age 17 under edad in AccessGuard's preferences before starting. commit writes
        // synchronously, so the screens started next read the value.
        RuntimeEnvironment.getApplication().getSharedPreferences(AccessGuard.PREFS, 0).edit().putInt("edad", 17).commit();
        MainActivity main = MainActivityTest.startFromSplash();
        typePin(switchOn(main), "4321");
        MainAdultActivity adult = openAdult(next(main));
        // The shell is still reached through the PIN but finishes during setup and never sets an
        // active fragment.
        assertTrue(adult.isFinishing());
        assertNull(adult.activeFragment);
        // The settings tile is not offered to an under-age user.
        assertEquals(false, SettingsFragment.isAdultModeEnabled(main, SettingsFragment.fetchSession(main)));
    }
}
