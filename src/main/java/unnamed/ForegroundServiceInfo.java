/*
 * An immutable value holding a notification id, a notification and a foreground service type, with
 * equality, hashing and a readable form over all three.
 */
package unnamed;

import android.app.Notification;

public final class ForegroundServiceInfo {
    public final Notification mNotification;
    public final int mNotificationId;
    public final int mForegroundServiceType;

    public ForegroundServiceInfo(int notificationId, Notification notification, int foregroundServiceType) {
        this.mNotificationId = notificationId;
        this.mNotification = notification;
        this.mForegroundServiceType = foregroundServiceType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ForegroundServiceInfo.class != obj.getClass()) {
            return false;
        }
        ForegroundServiceInfo foregroundServiceInfo = (ForegroundServiceInfo) obj;
        if (this.mNotificationId != foregroundServiceInfo.mNotificationId) {
            return false;
        }
        if (this.mForegroundServiceType != foregroundServiceInfo.mForegroundServiceType) {
            return false;
        }
        // The notification is compared last, after the cheap int checks. A null notification would
        // throw here and in hashCode.
        return this.mNotification.equals(foregroundServiceInfo.mNotification);
    }

    @Override
    public final int hashCode() {
        // For example, id 1 and type 2 give (1*31+2)*31 = 1023, which is added to the
        // notification's hash.
        return this.mNotification.hashCode() + (((this.mNotificationId * 31) + this.mForegroundServiceType) * 31);
    }

    @Override
    public final String toString() {
        return "ForegroundInfo{mNotificationId=" + this.mNotificationId + ", mForegroundServiceType=" + this.mForegroundServiceType + ", mNotification=" + this.mNotification + '}';
    }
}
