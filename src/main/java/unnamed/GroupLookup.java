/*
 * Finds a group of a catalogue by its id.
 */
package unnamed;

import java.util.HashMap;

public final class GroupLookup {
    public final HashMap byId = new HashMap();

    public GroupLookup(ChannelGroupList groups) {
        for (Object group : groups.groups) {
            byId.put(((ChannelGroup) group).id, group);
        }
    }

    public final ChannelGroup get(String id) {
        return (ChannelGroup) byId.get(id);
    }
}
