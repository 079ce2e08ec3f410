package unnamed;

import android.content.Context;

public abstract class PrefsUtils
{
    /**
     * Rejects null arguments, then deletes the named preferences file; needs API 24.
     */
    public static final boolean deletePreferences(Context context, String name)
    {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        return context.deleteSharedPreferences(name);
    }

    /** The adult-mode preferences (see AccessGuard). */
    public static android.content.SharedPreferences getPrefs(Context context)
    {
        return AccessGuard.getPrefs(context);
    }

    /** Whether the user's adult mode is on under the given configuration. */
    public static boolean isAdultModeAllowed(Context context, AdInfo2 config)
    {
        return AccessGuard.isAdultModeOn(context, config);
    }

    /** Whether the configuration offers adult mode. */
    public static boolean isAdultModeAvailable(AdInfo2 config)
    {
        return AccessGuard.isAdultAvailable(config);
    }
}
