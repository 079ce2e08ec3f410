/*
 * Shared store of the live events feed (written from its callers; DeportFragment2 named it
 * EventStore). Loads go through Retrofit and CallbackDispatcher; callers waiting on one load are
 * all answered on the main thread, and a fresh cache answers at once.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public final class AdManager {
    public static volatile AdManager instance;

    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Callbacks waiting for the running load. */
    public final ArrayList pending = new ArrayList();
    /** Last events received; replaced only by a valid feed. */
    public ArrayList cached = new ArrayList();
    public ArrayList<String> allowedDomains = new ArrayList<>();
    public long expiresAt;
    /** The running request, or null. */
    public Call task;

    public static AdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public static ArrayList copyOf(List list) {
        return list == null ? new ArrayList() : new ArrayList(list);
    }

    /** Hands each callback its own copy of the items on the main thread. */
    public static void dispatch(AdManager manager, List callbacks, List items) {
        for (Object callback : callbacks) {
            manager.handler.post(new NotifyRunnable((ItemsCallback2) callback, 0, copyOf(items)));
        }
    }

    /**
     * Answers from the cache while it is fresh, unless forceRefresh; otherwise the callback waits
     * for the one running request, which is started if none runs.
     */
    public void load(boolean forceRefresh, ItemsCallback2 callback) {
        Call call;
        synchronized (this.lock) {
            if (!forceRefresh && !this.cached.isEmpty() && System.currentTimeMillis() < this.expiresAt) {
                this.handler.post(new NotifyRunnable(callback, 0, copyOf(this.cached)));
                return;
            }
            this.pending.add(callback);
            if (this.task != null) {
                return;
            }
            call = ApiClient.getInstance().create(EventsApi.class).getEvents(DialogUtils.snTvBase + "live_events.json");
            this.task = call;
        }
        call.enqueue(new CallbackDispatcher((Object) this, 30));
    }
}
