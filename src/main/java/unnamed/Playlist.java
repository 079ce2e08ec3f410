/*
 * Result of M3uParser.parse: the accepted channel entries and whether the channel cap cut the list.
 */
package unnamed;

import java.util.List;

public final class Playlist {
    public final List entries;
    public final boolean ordered;

    public Playlist(List entries, boolean ordered) {
        this.entries = entries;
        this.ordered = ordered;
    }
}
