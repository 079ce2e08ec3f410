/*
 * A runnable with two modes. Mode 0 completes and then discards all of the owner's pending
 * callbacks. Any other mode resets the owner's TaskManager, but only while that owner is still its
 * current one.
 */
package unnamed;

import android.util.SparseArray;

public final class ClearOrStopTask implements Runnable
{
    public final int mode;
    public final TaskOwner owner;

    public ClearOrStopTask(TaskOwner taskOwner, int modeType) {
        mode = modeType;
        owner = taskOwner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Completes every pending callback with no result, then forgets them.
                SparseArray dispatchers = owner.pendingCallbacks;
                int len = dispatchers.size();
                // Each stored callback is completed with two nulls before the clear, so nothing
                // waiting on them stays pending.
                for (int i = 0; i < len; i++) {
                    ((PendingCallback) dispatchers.valueAt(i)).complete(null, null);
                }
                dispatchers.clear();
                return;
            default:
                TaskManager taskManager = owner.manager;
                // The identity check stops a task from an older owner from resetting state that
                // now belongs to a newer owner.
                if (taskManager.currentOwner == owner) {
                    if (TaskManager.DEBUG) taskManager.toString();
                    taskManager.reset();
                }
        }
    }
}
