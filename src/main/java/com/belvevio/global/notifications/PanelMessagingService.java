/*
 * Receives Firebase push messages, keeps only those from one topic, parses their string data into
 * a panel payload and posts one notification per message key. A dedup key, taken from the message
 * id or from the payload plus its send time, is hashed and recorded only after a successful post.
 * The check, post and record steps run under shared locks, so two deliveries of the same key
 * cannot both post. When the payload names an image or icon, a unique WorkManager job is then
 * queued to load it into the notification that was already posted.
 */
package com.belvevio.global.notifications;

import android.os.BaseBundle;
import android.os.Build;
import android.util.Log;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.NotificationPoster;
import unnamed.PanelNotifications;
import unnamed.PanelPayload;
import unnamed.SeenMessageStore;

public final class PanelMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // The message's raw bundle, as RemoteMessage hands it on.
        BaseBundle raw = message.toIntent().getExtras();
        // Messages from any other sender are dropped before any parsing.
        if (raw == null || !"/topics/bixplus_android".equals(message.getFrom())) {
            return;
        }

        // Build the data map from the raw bundle when it has not been built yet.
        Map<String, String> data = message.getData();
        if (data == null) {
            data = new LinkedHashMap<>();
            BaseBundle bundle = raw;
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Only String values are kept, and reserved prefixes and metadata keys are left
                // out, so the payload parser sees only the sender's own data fields.
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    data.put(key, (String) value);
                }
            }
        }

        PanelPayload payload = PanelPayload.parse(data);
        BaseBundle bundle = raw;
        String messageId = bundle.getString("google.message_id");
        if (messageId == null) {
            messageId = bundle.getString("message_id");
        }

        // sentTime stays 0 when the value is absent or cannot be parsed; it is used only in the
        // fallback dedup key.
        long sentTime = 0;
        Object sentRaw = raw.get("google.sent_time");
        if (sentRaw instanceof Long) {
            sentTime = (Long) sentRaw;
        } else if (sentRaw instanceof String) {
            try {
                sentTime = Long.parseLong((String) sentRaw);
            } catch (NumberFormatException ex) {
                Log.w("FirebaseMessaging", "Invalid sent time: " + sentRaw);
            }
        }

        String collapseKey = message.getCollapseKey();
        BaseBundle bundle2 = raw;
        String priority = bundle2.getString("google.delivered_priority");
        boolean isExpedited = false;
        // The delivered priority wins when present. If it is absent and priority_reduced is "1",
        // priority stays null and the work is not expedited. For example, with no delivered
        // priority, priority_reduced "1" and google.priority "high", the result is not expedited.
        if (priority == null) {
            if ("1".equals(bundle2.getString("google.priority_reduced"))) {
                isExpedited = false;
            } else {
                priority = bundle2.getString("google.priority");
            }
        }
        if ("high".equals(priority)) {
            isExpedited = true;
        } else if ("normal".equals(priority)) {
            isExpedited = false;
        }

        if (payload == null) {
            Log.w("PanelPush", "receive=invalid_payload");
            return;
        }
        // When notifications are off or not allowed, nothing is posted and the key is not
        // recorded, so a later redelivery can still be shown.
        if (!PanelNotifications.isEnabled(this) || !PanelNotifications.canNotify(this)) {
            return;
        }

        String messageIdKey = messageId;
        if (messageIdKey == null || messageIdKey.isEmpty()) {
            // Without a message id, the same payload and sent time always give the same key.
            // Because sentTime falls back to 0, identical payloads with no id and no send time are
            // treated as one message.
            messageIdKey = PanelPayload.GSON.toJson(payload.data) + ":" + sentTime;
        }
        String dedupKey = PanelNotifications.hashKey(messageIdKey);
        // Messages sharing a collapse key share a tag and ID, so the newer notification replaces
        // the older one. Without a collapse key, each dedup key gets its own tag.
        String category = collapseKey != null && !collapseKey.isEmpty() ? PanelNotifications.hashKey("collapse:" + collapseKey) : dedupKey;
        String notificationTag = "panel:".concat(category);
        int notificationId = notificationTag.hashCode();

        // The outer lock covers the seen check, the post and the record together, so a second
        // delivery of the same key waits and then finds it already seen.
        synchronized (PanelNotifications.LOCK) {
            SeenMessageStore store = new SeenMessageStore(this);
            // Skip messages that were already shown.
            synchronized (SeenMessageStore.LOCK) {
                if (store.seenKeys().contains(dedupKey)) {
                    return;
                }
            }

            boolean postFailed = false;
            try {
                new NotificationPoster(this).post(notificationTag, notificationId, PanelNotifications.buildNotification(this, payload, dedupKey, null, null));
            } catch (SecurityException ex) {
                // A refused post returns without recording the key, so a redelivery of the same
                // message can try again.
                postFailed = true;
            }
            if (postFailed) {
                return;
            }

            // The key is recorded only after a successful post.
            store.markSeen(dedupKey);
        }

        // Image work is queued only when the payload has a non-empty img or icon value; otherwise
        // the text-only notification is final.
        if (PanelPayload.readValue("img", payload.data).isEmpty() && PanelPayload.readValue("icon", payload.data).isEmpty()) {
            return;
        }

        // Load the notification images in the background.
        try {
            Map<String, Object> inputMap = new LinkedHashMap<>();
            inputMap.put("payload", PanelPayload.GSON.toJson(payload.data));
            inputMap.put("key", dedupKey);
            inputMap.put("tag", notificationTag);
            inputMap.put("id", notificationId);

            Data inputData = new Data.Builder().putAll(inputMap).build();
            // Any RuntimeException raised while serializing the input, or later while building or
            // queueing the request, reaches the catch below. It is only logged, and the posted
            // notification stays without images.
            Data.toByteArrayInternal(inputData);

            OneTimeWorkRequest.Builder request = new OneTimeWorkRequest.Builder(PanelNotificationImageWorker.class).setInputData(inputData);
            // The request is expedited only for high-priority messages on API 31 and above; if the
            // expedited quota runs out, it runs as normal work.
            if (isExpedited && Build.VERSION.SDK_INT >= 31) {
                request.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
            }

            // The unique name is keyed by the tag and uses REPLACE, so a newer message with the
            // same tag cancels the pending image job of the older one.
            WorkManager.getInstance(this).enqueueUniqueWork(
                    "panel-image:" + notificationTag,
                    ExistingWorkPolicy.REPLACE,
                    request.build()
            );
        } catch (RuntimeException ex) {
            Log.w("PanelPush", "image=scheduling_failed");
        }
    }

    @Override
    public final void onDeletedMessages() {
        // Called when pending pushes were dropped before delivery; refresh is used here instead of
        // a per-message notification.
        PanelNotifications.refresh(this, true);
    }
}
