/*
 * Tabs of the subscription screen (written from DiscoverSubscriptionFragment): fragments with
 * their tab titles, in the order added.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class SubscriptionPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public SubscriptionPagerAdapter(FragmentManager fragmentManager) {
        // With this behaviour only the visible tab's fragment reaches the resumed state; the
        // others stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Fragment and title are appended together, so both lists keep the same length and a position
     * indexes a matching pair.
     */
    public void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance at that position; the fragments are built by the caller, not
        // by the adapter.
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
