package com.belvevio.global.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.belvevio.global.SplashScreenActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenedResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import unnamed.NotificationOpenHandler;

/** J41: a topic push posts one notification per key; other senders and repeats post none. */
@RunWith(RobolectricTestRunner.class)
public class PanelMessagingServiceTest {
    private PanelMessagingService service;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        service = Robolectric.buildService(PanelMessagingService.class).create().get();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** A message as FCM delivers it: the builder's data plus the sender ("from") it arrived from. */
    private static RemoteMessage message(String from, String id, String img) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("app@fcm.googleapis.com")
                .setMessageId(id).addData("title", "Nuevo estreno").addData("body", "Ya disponible");
        if (img != null) {
            builder.addData("img", img);
        }
        Bundle raw = builder.build().toIntent().getExtras();
        raw.putString("from", from);
        return new RemoteMessage(raw);
    }

    @Test
    public void topicMessagePostsOnceAndOtherSendersNone() {
        service.onMessageReceived(message("/topics/other", "m0", null));
        assertEquals(0, notifications.size());

        service.onMessageReceived(message("/topics/bixplus_android", "m1", null));
        assertEquals(1, notifications.size());
        assertEquals("Nuevo estreno", notifications.getAllNotifications().get(0).extras.getString("android.title"));

        // The same message delivered again is recognised by its key.
        service.onMessageReceived(message("/topics/bixplus_android", "m1", null));
        assertEquals(1, notifications.size());
    }

    @Test
    public void notificationsSwitchedOffPostNothing() {
        service.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean("status", false).commit();
        service.onMessageReceived(message("/topics/bixplus_android", "m2", null));
        assertEquals(0, notifications.size());
    }

    @Test
    public void imageMessageQueuesTheImageWork() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The application provides WorkManager's configuration, so it starts on first use.
        // Nothing listens on port 1, so the worker finds no image and the text notification stays.
        service.onMessageReceived(message("/topics/bixplus_android", "m3", "http://127.0.0.1:1/p.png"));
        assertEquals(1, notifications.size());
        // WorkManager keeps its queue in a database off the main thread; this waits for its answer.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(PanelNotificationImageWorker.class.getName()).get();
        assertEquals(1, work.size());
    }

    /** A OneSignal push opened without a data payload opens the start screen. */
    @Test
    public void aPushOpenedWithoutDataOpensTheStartScreen() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationOpenHandler handler = new NotificationOpenHandler();
        handler.context = app;
        handler.notificationOpened(new OSNotificationOpenedResult(
                new OSNotification.OSNotificationBuilder().setTitle("Nuevo estreno").build(),
                new OSNotificationAction(OSNotificationAction.ActionType.Opened, null)));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), opened.getComponent().getClassName());
    }
}
