/*
 * Loads the images of a panel push (img, icon) and posts its notification again with them, under
 * the same tag and id. A notification that was never posted (key not seen) is left alone; an image
 * that cannot be loaded is skipped.
 */
package com.belvevio.global.notifications;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import unnamed.NotificationPoster;
import unnamed.PanelNotifications;
import unnamed.PanelPayload;
import unnamed.Preconditions2;
import unnamed.SeenMessageStore;

public final class PanelNotificationImageWorker extends Worker {

    public PanelNotificationImageWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        String key = getInputData().getString("key");
        String tag = getInputData().getString("tag");
        int id = getInputData().getInt("id", 0);
        Map<String, String> data = PanelPayload.GSON.fromJson(getInputData().getString("payload"), new TypeToken<Map<String, String>>() {
        }.getType());
        PanelPayload payload = PanelPayload.parse(data);
        Context context = getApplicationContext();
        if (payload == null || key == null || !new SeenMessageStore(context).seenKeys().contains(key)) {
            return Result.success();
        }
        Bitmap icon = load(PanelPayload.readValue("icon", payload.data));
        Bitmap image = load(PanelPayload.readValue("img", payload.data));
        if (icon == null && image == null) {
            return Result.success();
        }
        try {
            new NotificationPoster(context).post(tag, id, PanelNotifications.buildNotification(context, payload, key, icon, image));
        } catch (SecurityException e) {
            // Posting is no longer allowed: the text notification stays as it was.
        }
        return Result.success();
    }

    static Bitmap load(String url) {
        if (url.isEmpty()) {
            return null;
        }
        try (Response response = Preconditions2.getInstance().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return BitmapFactory.decodeStream(response.body().byteStream());
        } catch (Exception e) {
            return null;
        }
    }
}
