/*
 * Turns a parsed playlist into an immutable channel catalogue. create walks the entries once. It
 * puts each entry into a named group, with groups kept in first-seen order, or into an ungrouped
 * bucket, makes one Channel per entry and fills an id-to-entry map. It then appends the ungrouped
 * bucket as the last group and collects the per-entry numbers. indexChannels drops channels with a
 * repeated key and, only when every entry has a distinct positive number, keys the result by those
 * numbers instead of by position.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChannelPlaylist {
    public final ChannelIndex channels;
    public final String name;
    public final ChannelGroupList groups;
    public final Map entriesById;
    /**
     * Size of entriesById, not of the channel list: entries sharing an id overwrite each other in
     * that map, so two entries with id 7 count once while both still become channels.
     */
    public final int count;
    public final GroupLookup groupLookup;
    public final boolean ordered;
    public final long timestamp;

    public ChannelPlaylist(
        String name,
        long timestamp,
        Map entriesById,
        ChannelGroupList groups,
        ChannelIndex channels,
        boolean ordered
    ) {
        this.name = name;
        this.timestamp = timestamp;
        this.entriesById = entriesById;
        this.groups = groups;
        this.channels = channels;
        this.groupLookup = new GroupLookup(groups);
        this.ordered = ordered;
        this.count = entriesById.size();
    }

    public static ChannelPlaylist create(
        String name,
        long timestamp,
        Playlist playlist,
        String ungroupedName,
        String soleGroupName
    ) {
        List entries = playlist.entries;
        // Sized so a HashMap at its default 0.75 load factor holds every entry without resizing.
        // For example, 30 entries give 30*4/3+1 = 41, and small playlists still get at least 16.
        int capacity = Math.max(16, (entries.size() * 4) / 3 + 1);
        HashMap entriesById = new HashMap(capacity);
        LinkedHashMap channelsByGroup = new LinkedHashMap();
        HashMap groupIds = new HashMap();
        List<Channel> allChannels = new ArrayList(entries.size());
        List ungrouped = new ArrayList();
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            ChannelEntry entry = (ChannelEntry) it.next();
            String groupName = entry.group;
            List groupChannels;
            String groupId;
            // An empty group name sends the entry to the shared ungrouped bucket with the fixed
            // none id. The name must not be null, since isEmpty is called on it.
            if (groupName.isEmpty()) {
                groupId = "iptv-group:none";
                groupChannels = ungrouped;
            } else {
                String existingId = (String) groupIds.get(groupName);
                if (existingId == null) {
                    // Ids are handed out in first-seen order from the map's current size: the
                    // first named group gets iptv-group:0, the second iptv-group:1, and a repeated
                    // name reuses its id.
                    existingId = "iptv-group:" + groupIds.size();
                    groupIds.put(groupName, existingId);
                }
                groupChannels = (List) channelsByGroup.get(groupName);
                if (groupChannels == null) {
                    groupChannels = new ArrayList();
                    channelsByGroup.put(groupName, groupChannels);
                }
                groupId = existingId;
            }
            Channel channel = new Channel(
                entry.id,
                entry.id,
                entry.name,
                entry.url,
                groupId
            );
            // Each channel goes into both its group's list and the flat list, so the groups and
            // the index share the same Channel objects.
            groupChannels.add(channel);
            allChannels.add(channel);
            entriesById.put(entry.id, entry);
        }
        // The extra slot leaves room for the ungrouped group, which, when present, comes after
        // every named group.
        List groupList = new ArrayList(channelsByGroup.size() + 1);
        for (Map.Entry entry : (Set<Map.Entry>) channelsByGroup.entrySet()) {
            groupList.add(
                new ChannelGroup(
                    (String) groupIds.get(entry.getKey()),
                    (String) entry.getKey(),
                    Collections.unmodifiableList((List) entry.getValue())
                )
            );
        }
        if (!ungrouped.isEmpty()) {
            groupList.add(
                new ChannelGroup(
                    "iptv-group:none",
                    channelsByGroup.isEmpty() ? soleGroupName : ungroupedName,
                    Collections.unmodifiableList(ungrouped)
                )
            );
        }
        Map unmodifiableEntries = Collections.unmodifiableMap(entriesById);
        ChannelGroupList channelGroupList = new ChannelGroupList(groupList);
        int size = entries.size();
        int[] numbers = new int[size];
        HashSet seenNumbers = new HashSet();
        int i = 0;
        boolean numbersValid = true;
        while (true) {
            if (i >= size) {
                break;
            }
            int number = ((ChannelEntry) entries.get(i)).number;
            // Numbering is all-or-nothing. The first number that is zero, negative or already seen
            // stops the scan and discards every number, so 5, 3, 5 yields null and the index falls
            // back to input order.
            if (number > 0 && seenNumbers.add(Integer.valueOf(number))) {
                numbers[i] = number;
                i++;
            } else {
                numbersValid = false;
                break;
            }
        }
        if (!numbersValid) {
            numbers = null;
        }
        return new ChannelPlaylist(
            name,
            timestamp,
            unmodifiableEntries,
            channelGroupList,
            indexChannels(allChannels, numbers),
            playlist.ordered
        );
    }

    private static ChannelIndex indexChannels(List channels, int[] channelNumbers) {
        int n = channels.size();
        int initialCapacity = BuilderUtils.mulDivAdd(n, 4, 3, 1);
        HashMap indexByKey = new HashMap(Math.max(16, initialCapacity));

        // Without usable numbers, the first channel with each key wins. Its key maps to its
        // 1-based position in the deduplicated list, because the size is read after the add, so
        // keys A, B, A give A to 1 and B to 2.
        if (channelNumbers == null || channelNumbers.length != n) {
            List unique = new ArrayList(n);
            for (Object ch : channels) {
                Channel channel = (Channel) ch;
                if (!indexByKey.containsKey(channel.id)) {
                    unique.add(channel);
                    indexByKey.put(channel.id, unique.size());
                }
            }
            return new ChannelIndex(
                Collections.unmodifiableList(unique),
                Collections.unmodifiableMap(indexByKey));
        }

        // Sort channel indices by their assigned numbers
        Integer[] order = new Integer[n];
        for (int i = 0; i < n; i++) {
            order[i] = i;
        }
        Arrays.sort(order, new IndexSortComparator(channelNumbers, 0));

        List unique = new ArrayList(n);
        HashMap byNumber = new HashMap(Math.max(16, initialCapacity));
        for (Integer idx : order) {
            Channel channel = (Channel) channels.get(idx.intValue());
            // A key already indexed is skipped, so among duplicates the one sorted first keeps the
            // key. The key maps to that entry's own channel number, so keys X and Y numbered 7 and
            // 2 give X to 7 and Y to 2.
            if (indexByKey.containsKey(channel.id)) {
                continue;
            }
            int number = channelNumbers[idx.intValue()];
            unique.add(channel);
            indexByKey.put(channel.id, number);
            byNumber.put(number, channel);
        }
        List uniqueList = Collections.unmodifiableList(unique);
        Map numberByKey = Collections.unmodifiableMap(indexByKey);
        Collections.unmodifiableMap(byNumber);
        return new ChannelIndex(uniqueList, numberByKey);
    }
}
