/*
 * Orders creator notifications newest first. It compares b's creation time to a's, so a later b
 * sorts before a.
 */
package unnamed;

import java.util.Comparator;

/** Kind 11: creator notices, newest first (by created_at). */
public final class ItemComparator implements Comparator<CreatorNotification> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(CreatorNotification a, CreatorNotification b) {
        return b.getCreatedAt().compareTo(a.getCreatedAt());
    }
}
