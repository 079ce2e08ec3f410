/*
 * Handles two CreatorManager requests: acknowledging a notification (mode 0) and loading the
 * creator dashboard (mode 1). In mode 0, key is the pending-acknowledgement entry; in mode 1, it
 * is the fallback creator id. An acknowledgement result, success or error, removes key from
 * pendingAcknowledgements, and a failed or invalid reply goes to handleFailure. A valid dashboard
 * reply fills in missing creator fields, saves the id, username and dashboard through prefs,
 * replaces the manager's items and pushes the dismissed-filtered list to each observer. A
 * dashboard error resets the sync state only when an earlier sync time is stored.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DashboardRequestCallback implements FetchCallback {
    public final int mode;
    public final CreatorManager owner;
    public final String key;

    @Override
    public final void onFetchError(ApiCall call, Throwable error) {
        switch (this.mode) {
            case 0: {
                // The key is removed in both callbacks, so an acknowledgement stays pending only
                // while its request is in flight.
                this.owner.pendingAcknowledgements.remove(this.key);
                CreatorManager.logError("acknowledgeNotification", error);
                return;
            }
            default: {
                CreatorManager self = this.owner;
                CreatorManager.logError("requestDashboard", error);
                PrefsHolder store = self.prefs;
                long lastSync;
                // The read holds the store's monitor. A stored time of 0, or no stored time, means
                // there was no earlier sync, and nothing is reset.
                synchronized (store) {
                    lastSync = ((SharedPreferences) store.prefs).getLong("last_dashboard_sync", 0L);
                }
                if (lastSync > 0L) {
                    store.resetSyncState();
                }
                return;
            }
        }
    }

    @Override
    public final void onFetchSuccess(ApiCall call, ApiResult result) {
        switch (this.mode) {
            case 0: {
                CreatorManager self = this.owner;
                self.pendingAcknowledgements.remove(this.key);
                Response2 response2 = (Response2) result.data;
                if (!result.status.success || response2 == null || !response2.isValid()) {
                    CreatorManager.handleFailure(self, result, response2, "No pudimos confirmar la notificacion.");
                    return;
                }
                response2.getData();
                if (TextUtils.isEmpty(response2.getMessage())) {
                    return;
                }
                return;
            }
            default: {
                CreatorManager self = this.owner;
                PrefsHolder store = self.prefs;
                Response2 response2 = (Response2) result.data;
                if (result.status.success && response2 != null && response2.isValid() && response2.getData() != null) {
                    CreatorDashboard dashboard = (CreatorDashboard) response2.getData();
                    CreatorDetails creator = dashboard.getCreator();
                    if (creator != null) {
                        // A creator id missing from the reply falls back to key; if key is empty
                        // too, the next check skips saving it.
                        if (TextUtils.isEmpty(creator.getCreatorId())) {
                            creator.setCreatorId(this.key);
                        }
                        if (!TextUtils.isEmpty(creator.getCreatorId())) {
                            store.saveCreatorId(creator.getCreatorId());
                        }
                        // An empty username is taken from the manager and not saved; a present one
                        // is normalized and then saved.
                        if (TextUtils.isEmpty(creator.getOwnerUsername())) {
                            creator.setOwnerUsername(self.getOwnerUsername());
                        } else {
                            creator.setOwnerUsername(CreatorManager.normalizeUsername(creator.getOwnerUsername()));
                            store.saveOwnerUsername(creator.getOwnerUsername());
                        }
                    }
                    store.saveDashboard(dashboard);
                    List notifications = dashboard.getNotifications();
                    // items is always a fresh non-null copy. Observers receive the filtered list,
                    // and iterating a CopyOnWriteArraySet lets observers change the set during the
                    // loop.
                    self.items = notifications == null ? new ArrayList<>() : new ArrayList<>(notifications);
                    List filtered = self.filterDismissed(self.items);
                    for (ItemsCallback observer : (CopyOnWriteArraySet<ItemsCallback>) self.observers) {
                        observer.onItemsLoaded(filtered);
                    }
                    self.notifyActivities(dashboard);
                    if (TextUtils.isEmpty(response2.getMessage())) {
                        return;
                    }
                    return;
                }
                // A failed status, a null or invalid body, or null data all end here with a
                // fallback message.
                CreatorManager.handleFailure(self, result, response2, "No pudimos cargar tu panel de creador.");
                return;
            }
        }
    }

    // Acknowledge-notification mode
    public DashboardRequestCallback(CreatorManager self, String key, ConstructorTag marker) {
        this.mode = 0;
        this.owner = self;
        this.key = key;
    }

    // Dashboard request mode
    public DashboardRequestCallback(CreatorManager self, String key) {
        this.mode = 1;
        this.owner = self;
        this.key = key;
    }
}
