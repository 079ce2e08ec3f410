/*
 * Pager adapter of the tabbed discover screens (written from its callers): kind 0 is the adult
 * discover pager (genres, best, latest), any other kind the live tab (live events, then servers).
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belvevio.global.fragments.AdultGenreTabFragment;
import com.belvevio.global.fragments.AdultVideoGridFragment;
import com.belvevio.global.nav_fragments.DeportFragment2;
import com.belvevio.global.nav_fragments.ServersFragment;

public final class TvEventsPagerAdapter extends FragmentStateAdapter {
    public final int kind;

    public TvEventsPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, int kind) {
        super(fragmentManager, lifecycle);
        this.kind = kind;
    }

    @Override
    public Fragment createFragment(int position) {
        if (this.kind == 0) {
            // Same order as the tab titles of FactoryDispatcher.configureTab.
            switch (position) {
                case 1:
                    return AdultVideoGridFragment.newInstance("best", null, null, false);
                case 2:
                    return AdultVideoGridFragment.newInstance("latest", null, null, false);
                default:
                    return new AdultGenreTabFragment();
            }
        }
        return position == 0 ? new DeportFragment2() : new ServersFragment();
    }

    @Override
    public int getItemCount() {
        return this.kind == 0 ? 3 : 2;
    }
}
