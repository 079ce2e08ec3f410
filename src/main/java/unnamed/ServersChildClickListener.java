/*
 * Server taps of the channel lists (written from its callers; kind 0 ServersActivity, 1
 * ServersFragment): the server's stream plays as a live stream in PlayerActivity, an IPTV channel
 * with its playlist entry; a plugin channel is resolved by ServersFragment.openPluginChannel.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.belvevio.global.PlayerActivity;
import com.belvevio.global.ServersActivity;
import com.belvevio.global.nav_fragments.ServersFragment;

public final class ServersChildClickListener implements ExpandableListView.OnChildClickListener {
    public final Object target;
    public final int kind;

    public ServersChildClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        Context context;
        ChannelGroupAdapter adapter;
        if (this.kind == 0) {
            ServersActivity activity = (ServersActivity) this.target;
            context = activity;
            adapter = activity.adapter;
        } else {
            ServersFragment fragment = (ServersFragment) this.target;
            fragment.hideKeyboard(view);
            context = fragment.requireContext();
            adapter = fragment.serversAdapter;
        }
        ChannelGroup group = (ChannelGroup) adapter.getGroup(groupPosition);
        MediaItem2 server = (MediaItem2) adapter.getChild(groupPosition, childPosition);
        // A plugin channel (its entry sits at the same position as its server) is resolved first.
        if (this.kind == 1 && group != null && group.channels != null && childPosition < group.channels.size()
                && group.channels.get(childPosition) instanceof ChannelEntry2) {
            ((ServersFragment) this.target).openPluginChannel((ChannelEntry2) group.channels.get(childPosition));
            return true;
        }
        if (server == null) {
            return false;
        }
        String url = !TextUtils.isEmpty(server.getProcessedUrl()) ? server.getProcessedUrl() : server.getOriginalUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("videoUrl", url);
        intent.putExtra("videoName", group != null ? group.getName() : server.getSource());
        intent.putExtra("playerLiveStreamHint", true);
        // An IPTV channel also hands over its playlist entry (headers, MIME type), which
        // PlayerActivity reads as "playerIptvChannel".
        if (this.kind == 1 && group != null && group.channels != null && childPosition < group.channels.size()
                && group.channels.get(childPosition) instanceof Channel && ((ServersFragment) this.target).iptvCache != null) {
            ChannelEntry entry = (ChannelEntry) ((ServersFragment) this.target).iptvCache.entriesById
                    .get(((Channel) group.channels.get(childPosition)).id);
            if (entry != null) {
                intent.putExtra("playerIptvChannel", entry.toJson());
            }
        }
        context.startActivity(intent);
        return true;
    }
}
