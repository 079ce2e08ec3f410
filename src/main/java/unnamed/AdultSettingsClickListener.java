/*
 * Routes clicks from the adult settings screen to one of several actions, chosen by the integer
 * given at construction. Every action works on the fields and methods of the single fragment this
 * listener holds. Actions 0, 1 and the default post a DelayedTask with code 7 for one of three
 * layout sections onto the root view, so that work runs on a later pass of the view's message
 * queue. The other actions turn the mode off, clear the stored PIN, delete continue-watching
 * entries, start a background plugin refresh or open search. Any branch that needs a view or a
 * context does nothing when the fragment has none.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.belvevio.global.SearchActivity;
import com.belvevio.global.adult.AdultContentSource;
import com.belvevio.global.fragments.AdultSettingsFragment;
import com.belvevio.global.models.ContinueWatchingModel;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdultSettingsClickListener implements View.OnClickListener
{
	/**
	 * Selects the branch in onClick; any value outside 0 to 6 falls to the default branch, which
	 * targets the top section.
	 */
	public final int action;
	public final AdultSettingsFragment fragment;

	public AdultSettingsClickListener(final AdultSettingsFragment fragment, final int action) {
		this.action = action;
		this.fragment = fragment;
	}

	public final void onClick(final View view) {
		final int action = this.action;
		final AdultSettingsFragment fragment = this.fragment;
		switch (action) {
			default: {
				final LinearLayout topSection = fragment.securityGroup;
				final View rootView = fragment.scrollView;
				if (rootView != null && topSection != null) {
					fragment.scrollView.smoothScrollTo(0, topSection.getTop());
					return;
				}
				return;
			}
			case 0: {
				final LinearLayout middleSection = fragment.homeGroup;
				final View rootView2 = fragment.scrollView;
				if (rootView2 != null && middleSection != null) {
					fragment.scrollView.smoothScrollTo(0, middleSection.getTop());
					return;
				}
				return;
			}
			case 1: {
				final LinearLayout bottomSection = fragment.dataGroup;
				final View rootView3 = fragment.scrollView;
				if (rootView3 != null && bottomSection != null) {
					fragment.scrollView.smoothScrollTo(0, bottomSection.getTop());
					return;
				}
				return;
			}
			case 2: {
				fragment.showPinDialog(!AccessGuard.getPin(view.getContext()).isEmpty());
				return;
			}
			case 3: {
				final Context context = fragment.getContext();
				if (context != null) {
					// The PIN is cleared before refreshViews so the redrawn views see the reset
					// state; duration 0 is Toast.LENGTH_SHORT.
					AccessGuard.clearPin(context);
					fragment.loadSettings();
					Toast.makeText(context, com.belvevio.global.R.string.adult_mode_pin_reset_success, Toast.LENGTH_SHORT).show();
					return;
				}
				return;
			}
			case 4: {
				final Context context2 = fragment.getContext();
				// Both a context for the toast and a repository to delete through are required; if
				// either is missing the click is ignored without any message.
				if (context2 != null && fragment.viewModel != null) {
					final ArrayList items = fragment.continueItems;
					if (items != null && !items.isEmpty()) {
						final ArrayList list = fragment.continueItems;
						final int size = list.size();
						// Deletes the entries one call at a time through the repository, in list
						// order.
						for (int i = 0; i < size; i++) {
							fragment.viewModel.repository.delete((ContinueWatchingModel) list.get(i));
						}
						Toast.makeText(context2, com.belvevio.global.R.string.adult_mode_clear_continue_done, Toast.LENGTH_SHORT).show();
						return;
					}
					Toast.makeText(context2, com.belvevio.global.R.string.adult_mode_clear_continue_empty, Toast.LENGTH_SHORT).show();
					return;
				}
				return;
			}
			case 5: {
				// Clears the adult favourites kept in the adult-mode preferences.
				final Context context3 = fragment.getContext();
				if (context3 != null) {
					AccessGuard.getPrefs(context3).edit().remove("favorites").apply();
					Toast.makeText(context3, com.belvevio.global.R.string.adult_mode_clear_continue_done, Toast.LENGTH_SHORT).show();
					return;
				}
				return;
			}
			case 6: {
				final Context context4 = fragment.getContext();
				if (context4 != null) {
					final AdultContentSource source = AdultContentSource.get(context4);
					final Intent intent = new Intent(context4, SearchActivity.class);
					// The search intent passes through the content source's prepareIntent before
					// the activity is launched.
					fragment.startActivity(source.prepareIntent(intent));
					return;
				}
				return;
			}
		}
	}
}
