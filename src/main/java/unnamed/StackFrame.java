/*
 * Result of one channel-group page that PlayerActivity.tuneToChannelId requested for a local
 * plugin session (kind 7): a page of the current groupGeneration stores the group's channels and
 * the cursor of its next page in the session and refreshes the channel panel.
 */
package unnamed;

import com.belvevio.global.PlayerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StackFrame implements ErrorCallback2<Object> {
    public final PlayerActivity activity;
    public final int generation;
    public final PluginSelector session;
    public final String groupId;
    public final String cursor;
    public final int kind;

    public StackFrame(PlayerActivity activity, int generation, PluginSelector session, String groupId, String cursor, int kind) {
        this.activity = activity;
        this.generation = generation;
        this.session = session;
        this.groupId = groupId;
        this.cursor = cursor;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object value) {
        PlayerActivity a = activity;
        // A page whose generation is no longer the activity's groupGeneration belongs to an older
        // group request and is dropped, leaving the newer request's groupRequest and
        // pendingGroupId untouched. The same happens when the activity is finishing or destroyed.
        if (generation != a.groupGeneration || a.isFinishing() || a.isDestroyed()) return;
        a.groupRequest = null;
        a.pendingGroupId = null;
        // The pending request is cleared before the value is checked, so a reply that is not a
        // ChannelPage, or one arriving after the session lost its owner, still ends the request.
        if (!(value instanceof ChannelPage) || session.ownerId == null) return;
        ChannelPage page = (ChannelPage) value;
        // A null cursor marks a first page, which replaces the group's channels; with a cursor the
        // page is appended to a copy of the stored list, e.g. 20 stored plus a page of 10 gives
        // 30.
        List previous = cursor == null ? null : (List) session.groupsByName.get(groupId);
        ArrayList channels = previous == null ? new ArrayList() : new ArrayList(previous);
        for (Object item : page.items) {
            ChannelEntry2 descriptor = (ChannelEntry2) item;
            Channel channel = PluginSelector.toEntry(session.ownerId, descriptor);
            // The descriptors map is keyed by the converted channel's id, so a repeated id keeps
            // the latest descriptor.
            session.descriptors.put(channel.id, descriptor);
            channels.add(channel);
        }
        session.groupsByName.put(groupId, Collections.unmodifiableList(channels));
        // A null or empty next cursor means the group has no more pages, so its entry is removed.
        if (page.next == null || page.next.isEmpty()) {
            session.requiredVersions.remove(groupId);
        } else {
            session.requiredVersions.put(groupId, page.next);
        }
        if (a.channelPanel != null) a.channelPanel.refreshChannels();
    }

    @Override
    public void onError(String message) {
        PlayerActivity a = activity;
        // Errors only check the generation, not whether the activity is still alive.
        if (generation != a.groupGeneration) return;
        a.groupRequest = null;
        a.pendingGroupId = null;
    }
}
