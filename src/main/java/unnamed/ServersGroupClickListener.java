/*
 * Group taps of ServersFragment's list (written from its caller): a tap expands or collapses the
 * group and hides the keyboard; a plugin category group is picked (ServersFragment.selectPluginCategory).
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.belvevio.global.nav_fragments.ServersFragment;

public final class ServersGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final ServersFragment fragment;

    public ServersGroupClickListener(ServersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        this.fragment.hideKeyboard(view);
        // A plugin category group that is not the current one is picked instead of expanded.
        if (this.fragment.selectPluginCategory((ChannelGroup) parent.getExpandableListAdapter().getGroup(groupPosition))) {
            return true;
        }
        if (parent.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition);
        } else {
            parent.expandGroup(groupPosition, true);
        }
        return true;
    }
}
