/*
 * Checks that the plugins screen, opened directly, lists the catalogue entry after its refresh
 * button is pressed. configure points AppConfig2 at the test server and clears the PluginCatalog
 * singleton, so each test builds a new catalogue instead of reusing one loaded earlier. The test
 * waits for the catalogue's ready latch, clicks the button found by its label, then looks for the
 * plugin title in the list with find.
 */
package com.belvevio.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvevio.global.plugins.PluginCatalog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppConfig2;

/** J22: the plugins screen (no opener in the tree) lists the catalogue of v100/plugins after a refresh. */
@RunWith(RobolectricTestRunner.class)
public class PluginsActivityTest extends BackendTest {
    @Before
    public void configure() throws Exception {
        AppConfig2.init(server.baseUrl());
        PluginCatalog.instance = null;
    }

    @Test
    public void refreshListsTheCataloguePlugin() throws Exception {
        PluginsActivity activity = Robolectric.buildActivity(PluginsActivity.class).setup().get();
        // The refresh is pressed only after the latch reaches zero, once the catalogue's initial
        // load is over.
        SplashScreenActivityTest.waitFor(() -> activity.pluginCatalog.readyLatch.getCount() == 0, true);
        find(activity.getWindow().getDecorView(), activity.getString(R.string.plugins_refresh)).performClick();
        SplashScreenActivityTest.waitFor(() -> find(activity.listView, "Stand-in Films") != null, true);
        assertNotNull(find(activity.listView, "Stand-in Films"));
        assertEquals("", activity.statusView.getText().toString());
    }

    /**
     * Depth-first, pre-order search returning the first TextView whose text equals the given
     * string exactly, or null when none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
