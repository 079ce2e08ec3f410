// Posts a notification under its tag and id; throws SecurityException when posting is not allowed.
package unnamed;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationPoster {
    private final Context context;

    public NotificationPoster(Context context) {
        this.context = context.getApplicationContext();
    }

    @SuppressWarnings("MissingPermission")
    public void post(String tag, int id, Notification notification) {
        NotificationManagerCompat.from(context).notify(tag, id, notification);
    }
}
