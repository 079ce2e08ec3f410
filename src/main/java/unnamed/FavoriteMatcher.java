/*
 * Which channels can carry a favourite star in a PlayerActivity session: the channels of the
 * session's catalogue (by stream id), or every channel (ALL, IPTV sessions).
 */
package unnamed;

import java.util.HashSet;

public final class FavoriteMatcher {
    public static final FavoriteMatcher ALL = new FavoriteMatcher(null);

    public final HashSet<String> streamIds;

    public FavoriteMatcher(ChannelGroupList groups) {
        if (groups == null) {
            streamIds = null;
            return;
        }
        streamIds = new HashSet<>();
        for (Object channel : groups.channels) {
            streamIds.add(((Channel) channel).streamId);
        }
    }

    public final boolean matches(Channel channel) {
        return channel != null && (streamIds == null || streamIds.contains(channel.streamId));
    }
}
