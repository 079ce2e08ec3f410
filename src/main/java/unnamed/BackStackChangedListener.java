package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.belvevio.global.fragments.AdultDiscoverFragment;

/** Shows the adult discover overlay while a child screen (a genre grid) is on its back stack. */
public final class BackStackChangedListener implements FragmentManager.OnBackStackChangedListener {
    public final AdultDiscoverFragment fragment;

    public BackStackChangedListener(AdultDiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackStackChanged() {
        if (fragment.discoverOverlay != null && fragment.isAdded()) {
            boolean open = fragment.getChildFragmentManager().getBackStackEntryCount() > 0;
            fragment.discoverOverlay.setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }
}
