package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.belvevio.global.MigrationActivity;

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
            case 21: {
                // The migration screen's download button opens the new app's link, or its store
                // page when only the package name is known.
                MigrationActivity activity = (MigrationActivity) target;
                String link = !TextUtils.isEmpty(activity.appLink) ? activity.appLink
                        : "https://play.google.com/store/apps/details?id=" + activity.packageName;
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                return;
            }
            // Back arrows of FavoritosActivity (8), ItemMovieActivity (16) and ItemSeriesActivity (17).
            case 8:
            case 16:
            case 17:
                ((android.app.Activity) target).finish();
                return;
            // MainActivity's blocked-app notice: the app cannot be used while that app is installed.
            case 19:
                ((android.app.Activity) target).finishAffinity();
                return;
            // Adult screens: 0 the discover tab's search, 1 the short-video feed's back arrow,
            // 2 the back arrow of a genre grid opened inside the discover tab.
            case 0: {
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) target;
                fragment.startActivity(new Intent(fragment.requireContext(), com.belvevio.global.SearchActivity.class).putExtra("type", "adult"));
                return;
            }
            case 1:
                ((android.app.Activity) target).finish();
                return;
            case 2: {
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) target;
                if (fragment.isAdded()) {
                    fragment.getParentFragmentManager().popBackStack();
                }
                return;
            }
            case 26: {
                // ServersFragment's clear button empties the search; its watcher refilters.
                com.belvevio.global.nav_fragments.ServersFragment fragment = (com.belvevio.global.nav_fragments.ServersFragment) target;
                fragment.searchEditText.setText("");
                return;
            }
            case 29:
                ((com.belvevio.global.TvLiveEventsActivity) target).finish();
                return;
            default:
                break;
        }
    }
}
