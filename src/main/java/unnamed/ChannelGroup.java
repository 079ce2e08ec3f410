/*
 * A named group of channels (a playlist group-title or a provider category).
 */
package unnamed;

import java.util.List;

public class ChannelGroup {
    public final String id;
    public final String name;
    public final List channels;

    public ChannelGroup(String id, String name, List channels) {
        this.id = id;
        this.name = name;
        this.channels = channels;
    }
}
