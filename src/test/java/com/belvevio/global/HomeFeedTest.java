/*
 * Robolectric tests of the home tab reached from the splash screen. They cover the feed's rows and
 * header buttons, the adult switch, the behaviour when the backend is down, and the in-app message
 * shown both as a dialog and as a home card. The static helpers are loadedHome, findText (a
 * depth-first search by exact text), scrollToText and clickable, and other test classes reuse
 * them. Each test sets backend values with server.config before the shell starts. The message
 * tests first reset InAppMessageHelper's static flags so that state from an earlier test does not
 * carry over.
 */
package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.fragments.HomeFragment;
import com.belvevio.global.utils.InAppMessageHelper;
import com.belvevio.global.utils.MensajeInHomeController;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.HomeMessage;

import standin.backend.BackendServer;

/** J8 the home feed and J9 its in-app message, reached from the start screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends ReturningUserTest {
    /** The shell's home tab once its feed has come in. */
    static HomeFragment loadedHome(MainActivity activity) throws Exception {
        // Waiting for the adapter, for real content items and for the "Frontera Norte" title means
        // the backend response has been bound, not just the empty rows.
        HomeFragment home = (HomeFragment) activity.homeFragment;
        SplashScreenActivityTest.waitFor(() -> home.homeAdapter != null && home.hasContentItems()
                && findText(home.recyclerView, "Frontera Norte") != null, true);
        return home;
    }

    /** The first view under root showing exactly this text, or null. */
    static View findText(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text matches as well.
        // Children are searched in order, so the first match in layout order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the feed down a screen at a time until a row shows the text (null if none does). */
    static View scrollToText(RecyclerView list, String text) throws Exception {
        // There are at most 40 steps, each scrolling half the list height (500 px for a 1000 px
        // list). When the list cannot scroll further down it jumps back to the top and keeps
        // going, and settle gives RecyclerView time to lay out the new rows.
        for (int step = 0; step < 40 && findText(list, text) == null; step++) {
            if (!list.canScrollVertically(1)) list.scrollToPosition(0);
            list.scrollBy(0, list.getHeight() / 2);
            SplashScreenActivityTest.settle(100);
        }
        return findText(list, text);
    }

    /** The nearest clickable ancestor (or the view itself). */
    static View clickable(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    @Test
    public void feedShowsTheServersRowsAndOpensScreens() throws Exception {
        MainActivity activity = MainActivityTest.startFromSplash();
        HomeFragment home = loadedHome(activity);
        assertNotNull(findText(home.recyclerView, "El Último Tren"));
        // The served configuration leaves adult mode off: no adult switch in the header.
        assertEquals(View.GONE, home.recyclerView.findViewById(R.id.content_switch).getVisibility());

        // The two arrays run in parallel, so button i must open screen i. Index 1, the movies
        // button, must also pass the title "Películas".
        int[] buttons = {R.id.buscar, R.id.movies_activity, R.id.series_activity, R.id.tv_activity, R.id.tv_login_button};
        Class<?>[] screens = {SearchRealTimeActivity.class, ItemMovieActivity.class, ItemSeriesActivity.class,
                TvLiveEventsActivity.class, TvLoginCodeActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.recyclerView.findViewById(buttons[i]).performClick();
            Intent screen = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), screen.getComponent().getClassName());
            if (i == 1) assertEquals("Películas", screen.getStringExtra("title"));
        }

        // A genre row's "more" opens that genre's grid.
        View row = scrollToText(home.recyclerView, "Top de la semana");
        while (row.findViewById(R.id.section_action) == null) row = (View) row.getParent();
        // The loop climbs from the row title to the ancestor that holds section_action. For "Top
        // de la semana" that action opens ItemMovieActivity with id "140" and type "genre".
        row.findViewById(R.id.section_action).performClick();
        Intent genre = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemMovieActivity.class.getName(), genre.getComponent().getClassName());
        assertEquals("140", genre.getStringExtra("id"));
        assertEquals("genre", genre.getStringExtra("type"));

        // Scrolling back to the top lays out the "Frontera Norte" row again, since scrollToText
        // moved it off screen.
        home.recyclerView.scrollToPosition(0);
        SplashScreenActivityTest.settle(200);
        clickable(findText(home.recyclerView, "Frontera Norte")).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(TvDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("id"));
    }

    /** The header's adult switch shows only for an adult (edad >= 18) when the configuration turns adult mode on. */
    @Test
    public void adultSwitchFollowsAgeAndConfiguration() throws Exception {
        server.config("app_config.adult_mode_active", true);
        server.config("app_config.adult_mode_activate_new_users_default", true);
        // The same preferences are edited before each start of the shell. An age of 17 hides the
        // switch and 18 shows it, and each startFromSplash builds a new shell that reads the age
        // again.
        SharedPreferences adultPrefs = RuntimeEnvironment.getApplication().getSharedPreferences("AdultModePrefs", Context.MODE_PRIVATE);
        adultPrefs.edit().putInt("edad", 17).commit();
        MainActivity activity = MainActivityTest.startFromSplash();
        HomeFragment home = loadedHome(activity);
        View adultSwitch = home.recyclerView.findViewById(R.id.content_switch);
        assertEquals(View.GONE, adultSwitch.getVisibility());

        adultPrefs.edit().putInt("edad", 18).commit();
        HomeFragment adultHome = loadedHome(MainActivityTest.startFromSplash());
        assertEquals(View.VISIBLE, adultHome.recyclerView.findViewById(R.id.content_switch).getVisibility());
    }

    /**
     * With the backend unreachable the request fails: the spinner stops and the feed keeps its
     * (empty) rows, which count as content, so no error state covers them; a pull to refresh loads
     * the feed.
     */
    @Test
    public void failedFeedStopsLoadingAndRefreshLoadsIt() throws Exception {
        // The splash is driven by hand so the backend can be stopped after the splash has chosen
        // its next activity but before MainActivity asks for the feed.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        SplashScreenActivityTest.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, true);
        server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        HomeFragment home = (HomeFragment) activity.homeFragment;
        // contentLoaded also becomes true when the request fails, so waiting on it ends the failed
        // load without depending on an error view.
        SplashScreenActivityTest.waitFor(() -> home.contentLoaded, true);
        assertEquals(View.GONE, home.loadingProgress.getVisibility());
        assertEquals(View.GONE, home.coordinatorLayout.getVisibility());
        assertNull(findText(home.recyclerView, "El Último Tren"));

        // The backend restarts on the same default port, so the app reaches it at the address it
        // already uses.
        server = new BackendServer().start(BackendServer.DEFAULT_PORT);
        home.swipeRefresh.setRefreshing(true);
        // setRefreshing only changes the spinner and does not call the refresh listener, so
        // onRefresh is called directly to reload the feed.
        new unnamed.HomeListener(home).onRefresh();
        loadedHome(activity);
        assertFalse(home.swipeRefresh.isRefreshing());
    }

    /** On a first run the message dialog waits until the terms dialog is answered. */
    @Test
    public void messageDialogWaitsForTheTerms() throws Exception {
        InAppMessageHelper.dialogShowing = false;
        Map<String, Object> dialogOnly = message("Aviso tres");
        dialogOnly.put("target", "dialog");
        server.config("app_config.mensaje_in_home", dialogOnly);
        // With firstTime set, the shell shows the terms dialog first, and the message dialog
        // appears only after bt_accept is clicked.
        RuntimeEnvironment.getApplication().getSharedPreferences("push", Context.MODE_PRIVATE)
                .edit().putBoolean("firstTime", true).commit();
        MainActivity activity = MainActivityTest.startFromSplash();
        SplashScreenActivityTest.settle(1500);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertNotNull(terms.findViewById(R.id.bt_accept));
        assertNull(terms.findViewById(R.id.in_app_message_card));
        terms.findViewById(R.id.bt_accept).performClick();
        SplashScreenActivityTest.settle(500);
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        assertNotNull(findText(message.findViewById(R.id.in_app_message_card), "Aviso tres"));
    }

    /**
     * The map serves both as the configuration value and, through Gson, as a HomeMessage. The
     * target "ambos" is the value under which the next test sees both the card and the dialog.
     */
    private Map<String, Object> message(String title) {
        Map<String, Object> m = new HashMap<>();
        m.put("id", "m1");
        m.put("title", title);
        m.put("body", "Cuerpo");
        m.put("active", true);
        m.put("target", "ambos");
        m.put("closeable", true);
        return m;
    }

    /** The message shows as a home card and as a dialog; each closing is kept for its content only. */
    @Test
    public void inAppMessageIsDismissedPerContentSignature() throws Exception {
        InAppMessageHelper.dialogShowing = false;
        InAppMessageHelper.dialogDismissed = false;
        InAppMessageHelper.homeDismissed = false;
        server.config("app_config.mensaje_in_home", message("Aviso uno"));
        MainActivity activity = MainActivityTest.startFromSplash();
        HomeFragment home = loadedHome(activity);
        SplashScreenActivityTest.settle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(findText(dialog.findViewById(R.id.in_app_message_card), "Aviso uno"));
        dialog.findViewById(R.id.in_app_message_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        View card = findText(home.recyclerView, "Aviso uno");
        assertNotNull(card);
        while (card.findViewById(R.id.in_app_message_close) == null) card = (View) card.getParent();
        card.findViewById(R.id.in_app_message_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(findText(home.recyclerView, "Aviso uno"));
        // Each place stores its own dismissal signature, under dismiss_for_sig_home and
        // dismiss_for_sig_dialog.
        SharedPreferences prefs = activity.getSharedPreferences("in_home_message", Context.MODE_PRIVATE);
        assertNotNull(prefs.getString("dismiss_for_sig_home", null));
        assertNotNull(prefs.getString("dismiss_for_sig_dialog", null));

        // Same message again: neither card nor dialog; changed content: the card is back.
        HomeMessage same = new Gson().fromJson(new Gson().toJson(message("Aviso uno")), HomeMessage.class);
        // The Gson round trip builds HomeMessage objects as if they came from the server.
        // Identical content is still hidden in both places, while a changed title no longer
        // matches the stored signature, so the card shows again.
        HomeMessage changed = new Gson().fromJson(new Gson().toJson(message("Aviso dos")), HomeMessage.class);
        assertFalse(InAppMessageHelper.isShownInHome(same, activity));
        assertFalse(InAppMessageHelper.shouldShow(same, activity, MensajeInHomeController.Place.DIALOG));
        assertTrue(InAppMessageHelper.isShownInHome(changed, activity));
    }
}
