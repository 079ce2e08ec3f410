/*
 * Posts notifications in one of two ways. By default they go directly through the system
 * NotificationManager. When the notification's extras set the side-channel flag, a task is queued
 * to a process-wide SideChannelManager and any local copy with the same id is cancelled.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.BaseBundle;

import java.util.HashSet;

public final class NotificationManagerCompat {

  public final Context context;
  public final NotificationManager notificationManager;
  public static final Object cacheLock = new Object();
  public static HashSet enabledPackages = new HashSet();

  public NotificationManagerCompat(Context context) {
    this.context = context;
    // The string "notification" is the system service name for NotificationManager.
    notificationManager = (NotificationManager)context.getSystemService("notification");
  }

  public void notify(int id, Notification notification) {
    NotificationManager manager = notificationManager;
    BaseBundle extras = notification.extras;
    if(extras != null && (extras.getBoolean("android.support.useSideChannel"))) {
      NotifyTask task = new NotifyTask(context.getPackageName(), id, notification);
      Object lock = NotificationManagerCompat.sideChannelLock;
      // The side-channel manager is created lazily, once per process, under the lock, from the
      // application context so it does not hold this object's context.
      synchronized(lock) {
        if(NotificationManagerCompat.sideChannelService == null) {
          NotificationManagerCompat.sideChannelService = new SideChannelManager(context.getApplicationContext());
        }

        NotificationManagerCompat.sideChannelService.handler.obtainMessage(0, task).sendToTarget();
      }

      // Cancel uses a null tag, matching the null tag used for direct posts.
      manager.cancel(null, id);
    }
    else {
      manager.notify(null, id, notification);
    }
  }

  public static String lastTag;
  public static SideChannelManager sideChannelService;
  public static final Object sideChannelLock = new Object();

}
