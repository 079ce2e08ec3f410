/*
 * Dismisses a notification when its close button is tapped. The button's view leaves its parent,
 * and the id joins a dismissed set kept in SharedPreferences. Every listener of the owner's
 * NotificationStore then gets the store's list filtered again. A notification that needs
 * acknowledgement is also reported once to the earnings API through AcknowledgeCallback.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.belvevio.global.network.apis.CreatorEarningsApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ViewRemovingClickListener implements View.OnClickListener {

    public final View view;
    public final ItemHolder holder;
    public final NotificationItem notification;

    public ViewRemovingClickListener(View closeButton, ItemHolder holder, NotificationItem notification) {
        this.view = closeButton;
        this.holder = holder;
        this.notification = notification;
    }

    @Override
    public final void onClick(View v) {
        View view = this.view;
        // getParent is null once the view is detached, so a repeated click skips the removal but
        // still runs the rest.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(view);
            // The parent is hidden only after its last child goes, so an emptied container takes
            // no space.
            if (viewGroup.getChildCount() == 0) {
                viewGroup.setVisibility(View.GONE);
            }
        }
        ItemHolder itemHolder = this.holder;
        NotificationItem notification = this.notification;
        NotificationStore notificationStore = itemHolder.owner.notificationStore;
        ResultHolder resultHolder = new ResultHolder();
        String id = notification.getId();
        // A null or empty id ends the click here: the view is already gone, but nothing is
        // persisted, no listener is told and no acknowledgement is sent.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        SharedPrefsHolder sharedPrefsHolder = (SharedPrefsHolder) notificationStore.prefsHolder;
        String key = notification.getId();
        synchronized (sharedPrefsHolder) {
            if (!TextUtils.isEmpty(key)) {
                // The stored set is copied before adding, because SharedPreferences forbids
                // changing the instance getStringSet returns. The lock on the holder keeps this
                // read-modify-write whole against other code locking the same holder.
                Set<String> stringSet = new HashSet<>(((SharedPreferences) sharedPrefsHolder.prefs).getStringSet("dismissed_notifications", Collections.emptySet()));
                if (stringSet.add(key)) {
                    ((SharedPreferences) sharedPrefsHolder.prefs).edit().putStringSet("dismissed_notifications", stringSet).apply();
                }
            }
        }
        ArrayList visible = notificationStore.filterDismissed((ArrayList) notificationStore.notifications);
        // The copy-on-write set iterates a snapshot, so a listener may register or unregister
        // during its own callback.
        Iterator<NotificationListener> it = ((CopyOnWriteArraySet<NotificationListener>) (Object) notificationStore.listeners).iterator();
        while (it.hasNext()) {
            it.next().onNotificationsChanged(visible);
        }
        if (notification.needsAcknowledgement()) {
            String notificationId = notification.getId();
            // This in-memory set sends the request at most once per id for this store, even if the
            // same notification is dismissed again.
            if (((Set) notificationStore.acknowledgedIds).add(notificationId)) {
                String installationId = notificationStore.getInstallationId();
                String installationId2 = TextUtils.isEmpty(installationId) ? null : installationId;
                String status = notificationStore.getStatus();
                String status2 = TextUtils.isEmpty(status) ? null : status;
                String versionCode = notificationStore.getVersionCode();
                AcknowledgeRequest acknowledgeRequest = new AcknowledgeRequest(
                        notificationId,
                        installationId2,
                        status2,
                        versionCode
                );
                CreatorEarningsApi creatorEarningsApi = (CreatorEarningsApi) notificationStore.api;
                creatorEarningsApi.acknowledgeNotification(acknowledgeRequest)
                        .enqueue(new AcknowledgeCallback(notificationStore, notificationId, resultHolder));
            }
        }
    }

    /**
     * Reply to the acknowledgement request. Whatever the outcome, the id leaves the store's
     * in-flight set so a later dismissal can report it again; a failure is logged.
     */
    static final class AcknowledgeCallback implements retrofit2.Callback<ApiResult<com.google.gson.JsonElement>> {
        final NotificationStore store;
        final String notificationId;
        final ResultHolder result;

        AcknowledgeCallback(NotificationStore store, String notificationId, ResultHolder result) {
            this.store = store;
            this.notificationId = notificationId;
            this.result = result;
        }

        @Override
        public void onResponse(retrofit2.Call<ApiResult<com.google.gson.JsonElement>> call, retrofit2.Response<ApiResult<com.google.gson.JsonElement>> response) {
            ((Set) store.acknowledgedIds).remove(notificationId);
        }

        @Override
        public void onFailure(retrofit2.Call<ApiResult<com.google.gson.JsonElement>> call, Throwable error) {
            ((Set) store.acknowledgedIds).remove(notificationId);
            android.util.Log.w("NotificationStore", "acknowledgeNotification failed", error);
        }
    }
}
