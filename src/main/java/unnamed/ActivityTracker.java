/*
 * Follows activity lifecycle for the whole app. As an ActivityLifecycleCallbacks it remembers a
 * current activity, forwards all seven lifecycle events to a snapshot of the listener set, and
 * works out app foreground and background events from the number of started activities. The
 * listener set and the started-activity map are guarded by the instance lock. The first-activity
 * handoff in onActivityCreated instead uses the class lock and wakes waiters. Each callback
 * catches exceptions and reports them through ErrorReporter3, so they never reach the framework.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Set by the first created or started activity and replaced on every resume, so it follows the
     * most recently resumed activity. It is held weakly so it does not keep a finished activity
     * alive.
     */
    public WeakReference currentActivity;
    /**
     * Copied from the last stopped activity's isChangingConfigurations and kept until the next
     * stop, so the restart after a rotation is not reported as foregrounding.
     */
    public boolean changingConfigurations = false;
    /**
     * ActivityCallback listeners, guarded by this instance's lock. Dispatch always walks a copy of
     * the set.
     */
    public final HashSet listeners = new HashSet<>();
    public WeakReference lastActivity;
    public static ActivityTracker instance;
    /**
     * Activities started but not yet stopped, keyed weakly so an activity whose stop is never seen
     * can still be collected. Its size drives foreground and background detection.
     */
    public final WeakHashMap startedActivities = new WeakHashMap();

    static {
        StringFog.decrypt("", "");
    }

    /**
     * Lazily creates one shared instance; the class lock stops two concurrent first calls from
     * creating two.
     */
    public static synchronized ActivityTracker getInstance() {
        ActivityTracker activityTracker = instance;
        if (activityTracker == null) {
            activityTracker = new ActivityTracker();
            instance = activityTracker;
        }
        return activityTracker;
    }

    /**
     * The snapshot is taken under the lock, so listeners can be added or removed during dispatch
     * without a ConcurrentModificationException.
     */
    public final synchronized ArrayList copyListeners() {
        return new ArrayList(this.listeners);
    }

    @Override
    public final void onActivityCreated(final Activity activity, final Bundle bundle) {
        try {
            // Uses the class lock so it pairs with threads waiting on ActivityTracker.class. Only
            // the first recorded activity is stored and announced, and notifyAll runs after
            // currentActivity is set.
            synchronized (ActivityTracker.class) {
                if (this.currentActivity == null) {
                    this.currentActivity = new WeakReference<>(activity);
                    TaskExecutor3.execute(new ActivityRunnable(activity));
                    ActivityTracker.class.notifyAll();
                }
            }
            ArrayList listeners = copyListeners();
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                ((ActivityCallback) listeners.get(i)).onActivityCreated(activity, bundle);
            }
        } catch (Exception e) {
            // A throwing listener ends the loop, so listeners after it in the snapshot miss this
            // event; the exception is reported here instead of propagating.
            ErrorReporter3.report(e, StringFog.decrypt("", ""),
                    false, StringFog.decrypt("", ""));
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        try {
            ArrayList listenersCopy;
            synchronized (this) {
                listenersCopy = new ArrayList(this.listeners);
            }
            for (Object callback : listenersCopy) {
                ((ActivityCallback) callback).onActivityDestroyed(activity);
            }
        } catch (Exception e) {
            ErrorReporter3.report(e, StringFog.decrypt("", ""),
                    false, StringFog.decrypt("", ""));
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        try {
            ArrayList listenersCopy;
            synchronized (this) {
                listenersCopy = new ArrayList(this.listeners);
            }
            for (Object callback : listenersCopy) {
                ((ActivityCallback) callback).onActivityPaused(activity);
            }
        } catch (Exception e) {
            ErrorReporter3.report(e, StringFog.decrypt("", ""),
                    false, StringFog.decrypt("", ""));
        }
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        try {
            // Unlike create and start, resume always replaces currentActivity and schedules
            // ActivityRunnable, so each resume runs it once.
            this.currentActivity = new WeakReference<>(activity);
            TaskExecutor3.execute(new ActivityRunnable(activity));
            ArrayList listenersCopy;
            synchronized (this) {
                listenersCopy = new ArrayList(this.listeners);
            }
            for (Object callback : listenersCopy) {
                ((ActivityCallback) callback).onActivityResumed(activity);
            }
        } catch (Exception e) {
            ErrorReporter3.report(e, StringFog.decrypt("", ""),
                    false, StringFog.decrypt("", ""));
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        try {
            ArrayList listenersCopy;
            synchronized (this) {
                listenersCopy = new ArrayList(this.listeners);
            }
            for (Object callback : listenersCopy) {
                ((ActivityCallback) callback).onActivitySaveInstanceState(activity, bundle);
            }
        } catch (Exception e) {
            ErrorReporter3.report(e, StringFog.decrypt("", ""),
                    false, StringFog.decrypt("", ""));
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        try {
            // Fills currentActivity only when no earlier create, start or resume has set it.
            if (this.currentActivity == null) {
                this.currentActivity = new WeakReference<>(activity);
                TaskExecutor3.execute(new ActivityRunnable(activity));
            }
            synchronized (this) {
                // Recorded before the foreground check so the count already includes this
                // activity.
                startedActivities.put(activity, true);
            }
            ArrayList listeners = copyListeners();
            int count = listeners.size();
            for (int i = 0; i < count; i++) {
                ((ActivityCallback) listeners.get(i)).onActivityStarted(activity);
            }
            // An activity whose local class name equals the decoded name is still counted as
            // started, but its own start never triggers foregrounding.
            if (activity.getLocalClassName().equals(StringFog.decrypt("", ""))) {
                return;
            }
            // Example: launching A makes the size 1 with no pending configuration change, so
            // listeners get onApplicationForegrounded; starting B on top makes it 2 and sends
            // nothing.
            synchronized (this) {
                // First started activity that is not a configuration change: app came to the foreground
                if (this.startedActivities.size() == 1 && !this.changingConfigurations) {
                    // copyListeners takes this lock again, which is fine because Java monitors are
                    // reentrant.
                    listeners = copyListeners();
                    count = listeners.size();
                    for (int i = 0; i < count; i++) {
                        ((ActivityCallback) listeners.get(i)).onApplicationForegrounded(activity);
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter3.report(e, StringFog.decrypt("", ""), false, StringFog.decrypt("", ""));
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        try {
            ArrayList listenersCopy = copyListeners();
            int size = listenersCopy.size();
            for (int i = 0; i < size; i++) {
                ((ActivityCallback) listenersCopy.get(i)).onActivityStopped(activity);
            }
            // Taken from every stopped activity, tracked or not, before the count is checked.
            this.changingConfigurations = activity.isChangingConfigurations();
            // -1 means the activity was not tracked
            int startedActivitiesNum = -1;
            synchronized (this) {
                if (this.startedActivities.containsKey(activity)) {
                    this.startedActivities.remove(activity);
                    // The excluded class is still removed, but its count stays -1, so stopping it
                    // never reports backgrounding.
                    if (!activity.getLocalClassName().equals(StringFog.decrypt("", ""))) {
                        startedActivitiesNum = this.startedActivities.size();
                    }
                }
            }
            if (startedActivitiesNum <= -1) return;
            // Example: with A and B started, stopping A leaves 1 and returns here. Stopping B
            // leaves 0, and unless B is stopping for a configuration change, listeners get
            // onApplicationBackgrounded.
            if (startedActivitiesNum != 0) return;
            if (this.changingConfigurations) return;
            listenersCopy = copyListeners();
            int count = listenersCopy.size();
            for (int i = 0; i < count; i++) {
                ((ActivityCallback) listenersCopy.get(i)).onApplicationBackgrounded(activity);
            }
        } catch (Exception e) {
            ErrorReporter3.report(e, StringFog.decrypt("", ""), false, StringFog.decrypt("", ""));
        }
    }
}
