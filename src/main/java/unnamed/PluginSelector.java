/*
 * Tracks channel groups keyed by group id, the currently selected group and channel, plugin
 * descriptors, the enabled, disabled and hidden ids, and a plugin favorites group. create resolves
 * the starting group from the entries and fills groupsByName. select and setFavorite change the
 * selection and the favorites and raise the selectionChanged and favoritesChanged flags, which
 * nothing here clears. getCurrent, getPosition and isAvailable read the same maps, and their
 * behaviour splits on isLocal, host and resolver.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import androidx.media3.datasource.DataSource;

public final class PluginSelector {
    /**
     * Seeded from System.nanoTime so that ids differ across runs; each constructor call takes the
     * next value.
     */
    public static final java.util.concurrent.atomic.AtomicLong idSequence = new java.util.concurrent.atomic.AtomicLong(System.nanoTime());
    public static PluginSelector instance;
    public final DataSource host;
    public final ChannelIndex resolver;
    public final String ownerId;
    public final boolean isLocal;
    public final boolean allowsMultiple;
    public final boolean allowsCustom;
    public final List options;
    public final LinkedHashMap groupsByName = new LinkedHashMap();
    public final LinkedHashMap enabledPlugins = new LinkedHashMap();
    public final LinkedHashMap descriptors = new LinkedHashMap();
    public final LinkedHashMap requiredVersions = new LinkedHashMap();
    public final LinkedHashMap extraGroups = new LinkedHashMap();
    public final java.util.HashSet disabledIds = new java.util.HashSet();
    public final java.util.HashSet hiddenIds = new java.util.HashSet();
    public String selectedId;
    public String selectedGroup;
    public boolean selectionChanged;
    public boolean favoritesChanged;
    public final String sessionId;

    public PluginSelector(boolean isLocal, boolean allowsMultiple, String ownerId,
            boolean allowsCustom, DataSource host, ChannelIndex resolver,
            List options, String selectedGroup, String selectedId) {
        // Base-36 text of the next counter value; for example, 35 becomes z.
        this.sessionId = Long.toString(idSequence.incrementAndGet(), 36);
        this.isLocal = isLocal;
        this.allowsMultiple = allowsMultiple;
        this.ownerId = ownerId;
        this.allowsCustom = allowsCustom;
        this.host = host;
        this.resolver = resolver;
        // Copied and then wrapped, so later changes to the caller's list do not show here, and
        // callers cannot modify this list.
        this.options = java.util.Collections.unmodifiableList(new ArrayList(options));
        this.selectedGroup = selectedGroup;
        this.selectedId = selectedId;
    }

    public static String findKeyByDescriptor(PluginSelector self, ChannelEntry2 descriptor) {
        // Returns the first key in insertion order whose category id matches the descriptor's, or
        // null if none does.
        for (Map.Entry entry : (Set<Map.Entry>) self.enabledPlugins.entrySet()) {
            String key = (String) entry.getKey();
            PluginCategory value = (PluginCategory) entry.getValue();
            if (value.id.equals(descriptor.categoryId)) {
                return key;
            }
        }
        return null;
    }

    public static ChannelGroup findEntryById(String groupId, List entries) {
        if (groupId == null) {
            return null;
        }
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            ChannelGroup g = (ChannelGroup) it.next();
            if (groupId.equals(g.id)) {
                return g;
            }
        }
        return null;
    }

    public static PluginSelector create(boolean isLocal, DataSource host, ChannelIndex resolver,
            List entries, String currentGroupId, Channel currentChannel) {
        ChannelGroup entry = findEntryById(currentGroupId, entries);
        // Falls back from the requested group to the channel's own group when the requested group
        // is unknown or lacks the channel (matched by id or stream id), and then to the first
        // entry. With no entries, the selected group becomes the empty string.
        if (entry == null || indexOfMatch(entry.channels, currentChannel) < 0) {
            entry = findEntryById(currentChannel.groupId, entries);
        }
        if (entry == null && !entries.isEmpty()) {
            entry = (ChannelGroup) entries.get(0);
        }
        PluginSelector selector = new PluginSelector(
                false, isLocal, null, false, host, resolver,
                entries, entry == null ? "" : entry.id, currentChannel.id);
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            ChannelGroup group = (ChannelGroup) it.next();
            // A later group with a duplicate id replaces the earlier one in the map.
            selector.groupsByName.put(group.id, group.channels);
        }
        return selector;
    }

    public static String buildPluginId(String ownerId, String providerId) {
        return Toasts.concat("plugin:", ownerId, ":", providerId);
    }

    public static int indexOfEntry(String channelId, List channels) {
        for (int i = 0; i < channels.size(); i++) {
            if (channelId.equals(((Channel) channels.get(i)).id)) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOfMatch(List channels, Channel target) {
        // A match by id wins; only when there is none is the first channel with the same streamId
        // used.
        int idx = indexOfEntry(target.id, channels);
        if (idx >= 0) {
            return idx;
        }
        for (int i = 0; i < channels.size(); i++) {
            if (target.streamId.equals(((Channel) channels.get(i)).streamId)) {
                return i;
            }
        }
        return -1;
    }

    public static Channel toEntry(String ownerId, ChannelEntry2 descriptor) {
        String id = buildPluginId(ownerId, descriptor.id);
        // A missing name, logo or category becomes an empty string, and the plugin id serves as
        // both of the first two Channel arguments.
        String name = descriptor.name;
        if (name == null) name = "";
        String logoUrl = descriptor.logo;
        if (logoUrl == null) logoUrl = "";
        String category = descriptor.categoryId;
        if (category == null) category = "";
        return new Channel(id, id, name, logoUrl, category);
    }

    public final List getGroup(String groupId) {
        if (groupId == null) {
            return null;
        }
        return (List) groupsByName.get(groupId);
    }

    public final Channel getCurrent() {
        Object result = null;
        List group = getCurrentGroup();
        // A selected id that is not in the current group falls back to an entry built from its
        // descriptor. The exception is a non-local selector with a host, which returns null.
        int pos = indexOfEntry(selectedId, group);
        if (pos >= 0) {
            result = group.get(pos);
        } else if (!isLocal && host != null) {
        } else {
            ChannelEntry2 desc = (ChannelEntry2) descriptors.get(selectedId);
            if (desc != null && ownerId != null) {
                result = toEntry(ownerId, desc);
            }
        }
        return (Channel) result;
    }

    public final List getCurrentGroup() {
        List result = (List) groupsByName.get(selectedGroup);
        // An unknown group yields the shared immutable empty list rather than null.
        return result == null ? Collections.EMPTY_LIST : result;
    }

    public final ChannelEntry2 getDescriptor(Channel entry) {
        return (ChannelEntry2) descriptors.get(entry.id);
    }

    public final boolean isAvailable(String channelId) {
        if (!isLocal || channelId == null) {
            return false;
        }
        // A plugin must be enabled and not disabled. If a group is also keyed by the same id, it
        // additionally needs a non-empty required version.
        boolean loaded = enabledPlugins.containsKey(channelId);
        if (!loaded || disabledIds.contains(channelId)) {
            return false;
        }
        if (groupsByName.get(channelId) == null) {
            return true;
        }
        String requiredVer = (String) requiredVersions.get(channelId);
        if (requiredVer == null || requiredVer.isEmpty()) {
            return false;
        }
        return true;
    }

    public final boolean isHidden(String channelId) {
        return channelId != null && hiddenIds.contains(channelId);
    }

    public final int getPosition(Channel channel, String groupId) {
        int idx;
        if (!isLocal && resolver != null) {
            // A non-local selector with a resolver delegates entirely. Otherwise the result is
            // 1-based, with 0 for a missing group or channel. Example: the third channel of the
            // group gives 3.
            idx = resolver.positionOf(channel);
        } else {
            List group = getGroup(groupId == null ? selectedGroup : groupId);
            idx = group == null ? -1 : indexOfEntry(channel.id, group);
            if (idx < 0) {
                idx = 0;
            } else {
                idx++;
            }
        }
        return idx;
    }

    public final void select(Channel entry, String groupId) {
        // An unknown group id keeps the current group, while the channel still changes.
        if (groupId != null && groupsByName.containsKey(groupId)) {
            selectedGroup = groupId;
        }
        if (!entry.id.equals(selectedId)) {
            selectionChanged = true;
        }
        selectedId = entry.id;
    }

    public final void setFavorite(ChannelEntry2 descriptor, boolean isFavorite) {
        if (!isLocal || ownerId == null) {
            return;
        }
        // Favorites work only for local selectors that have an owner, and only when the options
        // include the plugin-favorites group.
        ChannelGroup favoritesGroup = findEntryById("plugin-favorites", options);
        if (favoritesGroup == null) {
            return;
        }
        String favId = buildPluginId(ownerId, descriptor.id);
        ArrayList newEntries = new ArrayList();
        LinkedHashMap groups = groupsByName;
        List existing = (List) groups.get("plugin-favorites");
        if (existing != null) {
            Iterator it = existing.iterator();
            while (it.hasNext()) {
                // Any existing entry with the same id is dropped first, so favoriting again moves
                // the entry to the end and unfavoriting removes it; its descriptor stays in
                // descriptors.
                Channel e = (Channel) it.next();
                if (!e.id.equals(favId)) {
                    newEntries.add(e);
                }
            }
        }
        if (isFavorite) {
            descriptors.put(favId, descriptor);
            newEntries.add(toEntry(ownerId, descriptor));
        }
        groups.put("plugin-favorites", java.util.Collections.unmodifiableList(newEntries));
        // Set even when nothing actually changed.
        favoritesChanged = true;
    }
}
