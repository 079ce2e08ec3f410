/*
 * The groups of a channel catalogue in display order, with every channel of every group in one list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChannelGroupList {
    public final List groups;
    public final List channels;

    public ChannelGroupList(List groups) {
        this.groups = groups;
        ArrayList all = new ArrayList();
        for (Object group : groups) {
            all.addAll(((ChannelGroup) group).channels);
        }
        this.channels = Collections.unmodifiableList(all);
    }
}
