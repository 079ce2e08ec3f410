// Bottom navigation of the main shell (kind 0): each menu item shows its tab's fragment and hides
// the one shown before.
package unnamed;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.belvevio.global.MainActivity;
import com.belvevio.global.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class NavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final Object host;
    public final int kind;

    /**
     * host must be the MainActivity for kind 0 and the MainAdultActivity for kind 1; any other
     * kind returns false without touching host.
     */
    public NavigationListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) host;
                int id = item.getItemId();
                Fragment target;
                // A menu id not in this chain returns false, so the bottom navigation does not
                // mark that item as selected.
                if (id == R.id.navigation_home) target = activity.homeFragment;
                else if (id == R.id.navigation_discover) target = activity.discoverFragment;
                else if (id == R.id.navigation_live) target = activity.tvLiveFragment;
                else if (id == R.id.navigation_favorite) target = activity.favoriteFragment;
                else if (id == R.id.navigation_settings) target = activity.settingsFragment;
                else if (id == R.id.navigation_subscription) target = activity.subscriptionFragment;
                else return false;
                // A tab whose fragment field is still null is refused in the same way.
                if (target == null) return false;
                // Reselecting the active tab skips the transaction but still returns true.
                if (target != activity.activeFragment) {
                    androidx.fragment.app.FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                    // Hiding rather than removing keeps each fragment and its state, so the tab
                    // fragments must already be added to the fragment manager.
                    if (activity.activeFragment != null) ft.hide(activity.activeFragment);
                    ft.show(target).commit();
                    activity.activeFragment = target;
                    // Only the main shell also records the page in activePage.
                    activity.activePage = target;
                }
                return true;
            }
            case 1: {
                // The adult shell: tabs "1" home, "2" favourites, "3" settings, "4" discover.
                com.belvevio.global.MainAdultActivity adult = (com.belvevio.global.MainAdultActivity) host;
                int id = item.getItemId();
                Fragment target;
                if (id == R.id.navigation_adult_home) target = adult.homeFragment;
                else if (id == R.id.navigation_adult_favorite) target = adult.favoriteFragment;
                else if (id == R.id.navigation_adult_settings) target = adult.settingsFragment;
                else if (id == R.id.navigation_adult_discover) target = adult.discoverFragment;
                else return false;
                if (target == null) return false;
                // Same hide-and-show swap as the main shell, for the adult shell's four tabs;
                // activePage is not set here.
                if (target != adult.activeFragment) {
                    androidx.fragment.app.FragmentTransaction ft = adult.getSupportFragmentManager().beginTransaction();
                    if (adult.activeFragment != null) ft.hide(adult.activeFragment);
                    ft.show(target).commit();
                    adult.activeFragment = target;
                }
                return true;
            }
            default:
                return false;
        }
    }
}
