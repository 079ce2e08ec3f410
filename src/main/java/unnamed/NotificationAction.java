/*
 * Holds the data for one notification action button: icon, length-capped title, intent, extras,
 * remote inputs and two behaviour flags. The short constructor delegates to the full one. It turns
 * a non-zero resource id into a resource IconCompat and otherwise passes no icon, along with a
 * fresh Bundle and both flags true.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public boolean showsUserInterface;
    public IconCompat icon;

    public final Bundle extras;

    public final RemoteInput[] remoteInputs;
    public final CharSequence title;
    public final PendingIntent actionIntent;
    public final boolean allowGeneratedReplies;

    public int iconResId;

    public NotificationAction(int icon, CharSequence title, PendingIntent intent) {
        this((icon != 0) ? IconCompat.createWithResource(null, "", icon) : null, title, intent, new Bundle(), null,
                null, true, true);
    }

    public NotificationAction(IconCompat icon, CharSequence title, PendingIntent intent, Bundle extras,
            RemoteInput[] remoteInputs, RemoteInput[] dataOnlyRemoteInputs, boolean allowGeneratedReplies,
                               boolean showsUserInterface) {
        this.showsUserInterface = true;
        this.icon = icon;
        // iconResId is filled only for resource-type icons; other icon types, or no icon, leave it
        // at 0.
        if (icon != null && icon.getType() == IconCompat.TYPE_RESOURCE) {
            this.iconResId = icon.getResId();
        }
        this.title = ActionTextUtils.limitCharSequenceLength(title);
        this.actionIntent = intent;
        // A null extras argument is replaced by an empty Bundle, so extras is never null after
        // construction.
        this.extras = extras == null ? new Bundle() : extras;
        this.remoteInputs = remoteInputs;
        this.allowGeneratedReplies = allowGeneratedReplies;
        this.showsUserInterface = showsUserInterface;
    }

}
