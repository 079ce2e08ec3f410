package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.belvevio.global.MigrationActivity;
import com.belvevio.global.R;
import com.belvevio.global.SearchActivity;
import com.belvevio.global.adult.AdultContentSource;
import com.belvevio.global.nav_fragments.ServersFragment;

/** Click listener shared by several screens; kind picks the action and target is its screen. */
public final class BackButtonListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackButtonListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // The adult discover screen's search opens the search as the adult settings' does.
                Fragment fragment = (Fragment) target;
                if (fragment.getContext() != null) {
                    fragment.startActivity(AdultContentSource.get(fragment.getContext()).prepareIntent(new Intent(fragment.getContext(), SearchActivity.class)));
                }
                return;
            }
            case 1:
            case 8:
            case 16:
            case 17:
            case 29:
                // The back buttons of the adult short videos, favourites, the movie and series
                // grids and the live events: back as the system's (web page history first on the
                // short videos), which closes the screen.
                ((ComponentActivity) target).getOnBackPressedDispatcher().onBackPressed();
                return;
            case 2:
                // The adult genre grid's back closes its overlay: the discover screen's back stack.
                ((Fragment) target).getParentFragmentManager().popBackStack();
                return;
            case 15: {
                // The PIN reset dialog's Telegram row, where the reset code is asked for.
                Fragment fragment = (Fragment) target;
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.telegram_url))));
                return;
            }
            case 26:
                // The live channels' search clear button empties the search (the list filters again).
                ((ServersFragment) target).searchEditText.setText("");
                return;
            case 19:
                // The blocked-app dialog's decline in MainActivity: the app can't be used while a
                // sniffer is installed, so it closes (as EventDeportActivity's DeclineClickListener).
                ((android.app.Activity) target).finishAffinity();
                return;
            case 21: {
                // The migration screen's download button opens the new app's link, or its store
                // page when only the package name is known.
                MigrationActivity activity = (MigrationActivity) target;
                String link = !TextUtils.isEmpty(activity.appLink) ? activity.appLink
                        : "https://play.google.com/store/apps/details?id=" + activity.packageName;
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                return;
            }
            default:
                break;
        }
    }
}
