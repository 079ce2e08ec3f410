// The panel pushes' notifications: whether they may be shown (the user's "push" setting and the
// system's permission), their channel, dedup keys, and the notification of a payload (a tap opens
// the start screen with the payload's id and vType, as OneSignal's opens do).
package unnamed;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.belvevio.global.R;
import com.belvevio.global.SplashScreenActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Only static helpers; the private constructor prevents instances.
 */
public final class PanelNotifications {
    public static final Object LOCK = new Object();
    /**
     * The same channel id is used by ensureChannel and by every notification built here.
     */
    public static final String CHANNEL_ID = "panel";
    /**
     * The Firebase Messaging topic that refresh subscribes to.
     */
    public static final String TOPIC = "bixplus_android";

    private PanelNotifications() {
    }

    /** The user's switch for notifications ("push" preferences, "status"; on by default). */
    public static boolean isEnabled(Context context) {
        // A missing preference reads as true, so notifications stay on until the user turns them
        // off.
        return context.getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("status", true);
    }

    public static boolean canNotify(Context context) {
        // On API 33 and later, a missing POST_NOTIFICATIONS grant blocks notifications outright;
        // on earlier versions only the app-level notification switch is checked.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** SHA-256 of the text, in hex. */
    public static String hashKey(String text) {
        try {
            // The same text always gives the same 64-character key, so a repeated payload maps to
            // the same dedup key.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros, so byte 0x05 gives "05" and each of the 32 digest
                // bytes adds exactly two characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide SHA-256, so this path is not expected; it is
            // rethrown as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    public static Notification buildNotification(Context context, PanelPayload payload, String key, Bitmap icon, Bitmap image) {
        // From API 26 a notification needs an existing channel, so it is created here if absent.
        ensureChannel(context);
        String title = PanelPayload.readValue("title", payload.data);
        String body = PanelPayload.readValue("body", payload.data);
        // parse accepts a payload with only "message", so that value becomes the body; the title
        // can stay empty.
        if (body.isEmpty()) {
            body = PanelPayload.readValue("message", payload.data);
        }
        // Missing id or vType values reach the start screen as empty strings, because readValue
        // never returns null.
        Intent open = new Intent(context, SplashScreenActivity.class);
        open.putExtra("id", PanelPayload.readValue("id", payload.data));
        open.putExtra("vType", PanelPayload.readValue("vType", payload.data));
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using key.hashCode() as the request code gives each distinct key its own PendingIntent;
        // FLAG_UPDATE_CURRENT refreshes the extras when a key repeats, and FLAG_IMMUTABLE is
        // required from API 31.
        PendingIntent tap = PendingIntent.getActivity(context, key.hashCode(), open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo_new)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(tap);
        if (icon != null) {
            builder.setLargeIcon(icon);
        }
        // A picture takes precedence; without one, the body is shown as expandable big text so
        // long messages are not cut to a single line.
        if (image != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image));
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
        }
        return builder.build();
    }

    /** After dropped pushes: the channel exists again and, when enabled, the topic is subscribed. */
    public static void refresh(Context context, boolean force) {
        // The channel is recreated even without force; the topic subscription happens only when
        // forced and the user switch is on.
        ensureChannel(context);
        if (force && isEnabled(context)) {
            FirebaseMessaging.getInstance().subscribeToTopic(TOPIC);
        }
    }

    static void ensureChannel(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // Creating the channel only when absent keeps any user changes to its settings; below
            // API 26 nothing is done.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.panel_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }
}
