/*
 * Delayed retry of ServersFragment (written from ChannelListCallback; kind 0): loads the plugin
 * source's categories again while that source is still the current one.
 */
package unnamed;

import com.belvevio.global.nav_fragments.ServersFragment;

public final class FragmentRunnable implements Runnable {
    public final ServersFragment fragment;
    public final String sourceKey;
    public final int kind;

    public FragmentRunnable(ServersFragment fragment, String sourceKey, int kind) {
        this.fragment = fragment;
        this.sourceKey = sourceKey;
        this.kind = kind;
    }

    @Override
    public void run() {
        ServersFragment fragment = this.fragment;
        fragment.loadRunnable = null;
        if (fragment.isFragmentReady() && this.sourceKey.equals(fragment.sourceId)) {
            fragment.loadPluginCategories(this.sourceKey);
        }
    }
}
