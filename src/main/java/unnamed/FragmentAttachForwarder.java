/*
 * Relays each attach callback it receives to the held fragment's onAttachFragment, passing the
 * attached child unchanged.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentAttachForwarder implements FragmentAttachCallback {
    public final Fragment fragment;

    public FragmentAttachForwarder(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFragmentAttached(Fragment child) {
        fragment.onAttachFragment(child);
    }
}
