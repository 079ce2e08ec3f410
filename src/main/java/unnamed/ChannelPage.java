/*
 * One page of plugin channels (ChannelEntry2) and the cursor of the next page, "" on the last.
 */
package unnamed;

import java.util.List;

public final class ChannelPage {
    public final String next;
    public final List items;

    public ChannelPage(String next, List items) {
        this.next = next;
        this.items = items;
    }
}
