/*
 * Static helpers for three concerns: java.time formatters, Android notification channels and
 * builders, and broadcast-receiver registration. Every formatter method builds a new
 * DateTimeFormatter on each call, either from a fixed English-style pattern or from the locale's
 * SHORT style. The channel methods only construct channels, so the caller still has to register
 * them with NotificationManager before using them.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

public abstract class AppFormatHelper {

    /**
     * The z letters print a zone name, so formatting a value that carries no zone, such as a
     * LocalDateTime, throws DateTimeException; dateTimePattern and timePattern behave the same
     * way.
     */
    public static DateTimeFormatter zonePattern() {
        return DateTimeFormatter.ofPattern("zzz");
    }

    public static DateTimeFormatter dateTimePattern() {
        return DateTimeFormatter.ofPattern("MMMM d, yyyy h:mm:ss a z");
    }

    public static DateTimeFormatter longDatePattern() {
        return DateTimeFormatter.ofPattern("MMMM d, yyyy");
    }

    public static DateTimeFormatter timePattern() {
        return DateTimeFormatter.ofPattern("h:mm:ss a z");
    }

    /**
     * The id and name are fixed, so every call returns an equal channel configuration at default
     * importance.
     */
    public static NotificationChannel createDownloadChannel() {
        return new NotificationChannel(
                "download_channel_id", "NotificationName", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createCastChannel(String name) {
        return new NotificationChannel(
                "cast_media_notification",
                name,
                NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createNotificationChannel(String channelId, String name) {
        return new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * Registers with RECEIVER_EXPORTED, so broadcasts from other apps can reach the receiver; the
     * return value is the current sticky intent matching the filter, or null.
     */
    public static Intent registerReceiverCompat(
            Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        return context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static DateTimeFormatter localizedDateTimeFormatter() {
        return DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT);
    }

    public static void setBuilderChannelId(Notification.Builder builder, String channelId) {
        builder.setChannelId(channelId);
    }

    public static void muteChannelSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    public static DateTimeFormatter localizedDateFormatter() {
        return DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT);
    }

    public static DateTimeFormatter localizedTimeFormatter() {
        return DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT);
    }
}
