/*
 * Holds one shared static list; replaceAll swaps in a copy of the argument under the lock, leaving
 * later edits to the argument unseen.
 */
package unnamed;

import java.util.ArrayList;

public abstract class SyncedListHolder {
    public static final Object lock = new Object();
    public static ArrayList list = new ArrayList<>();

    public static void replaceAll(ArrayList arrayList) {
        synchronized (lock) {
            list = new ArrayList(arrayList);
        }
    }
}
