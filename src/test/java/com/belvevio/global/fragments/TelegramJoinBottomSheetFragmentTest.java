/*
 * Tests the Telegram join sheet. tap shows a new sheet, idles the main looper so the show
 * transaction commits, clicks one button, and idles again so the dismissal commits. The "later"
 * button only dismisses the sheet; the join button dismisses it and starts a VIEW intent for the
 * telegram_url string.
 */
package com.belvevio.global.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.belvevio.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J34: the Telegram sheet's join button opens the community link; "later" only closes it. */
@RunWith(RobolectricTestRunner.class)
public class TelegramJoinBottomSheetFragmentTest {
    private static TelegramJoinBottomSheetFragment tap(FragmentActivity activity, int button) {
        TelegramJoinBottomSheetFragment sheet = new TelegramJoinBottomSheetFragment();
        sheet.show(activity.getSupportFragmentManager(), "telegram");
        // show commits asynchronously, and requireView throws while the sheet has no view, so the
        // idle must come first.
        shadowOf(Looper.getMainLooper()).idle();
        sheet.requireView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    @Test
    public void joinOpensTheLinkAndLaterOnlyCloses() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set on the activity before setup, so the sheet inflates under the app's
        // dark theme.
        controller.get().setTheme(R.style.AppThemeDark);
        FragmentActivity activity = controller.setup().get();

        assertFalse(tap(activity, R.id.telegram_join_later).isAdded());
        // Confirms that "later" started nothing, so the next intent read belongs to the join
        // button.
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertFalse(tap(activity, R.id.telegram_join_cta).isAdded());
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(activity.getString(R.string.telegram_url), link.getDataString());
    }
}
