package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

/**
 * Small view and argument helpers: top bars padded below the status bar, drawable and permission
 * look-ups, argument checks.
 */
public final class FloatProperty {
    private FloatProperty() {
    }

    /** Pads a full-screen top bar by the status-bar inset. */
    public static void apply(View bar) {
        WindowUtils.applyBasePadding(bar);
    }

    public static void adjustFullScreenBar(View bar) {
        apply(bar);
    }

    public static void setupFullScreenBar(View bar) {
        apply(bar);
    }

    public static void applyToRelative(View bar) {
        apply(bar);
    }

    /** Turns off the bar's layout animations, so its children change size at once. */
    public static void clearLayoutTransition(View bar) {
        if (bar instanceof ViewGroup) {
            ((ViewGroup) bar).setLayoutTransition(null);
        }
        apply(bar);
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return resId == 0 ? null : ContextCompat.getDrawable(context, resId);
    }

    /** 0 (granted) or -1 (denied), as Context.checkPermission answers for this process. */
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static int checkArgumentNonnegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }
}
