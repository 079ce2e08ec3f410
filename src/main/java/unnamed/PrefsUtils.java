package unnamed;

import android.content.Context;

public abstract class PrefsUtils
{
    /**
     * Rejects null arguments, then deletes the named preferences file; needs API 24.
     */
    public static final boolean deletePreferences(Context context, String name)
    {
        Preconditions.checkNotNullParameter(context, "context");
        Preconditions.checkNotNullParameter(name, "name");
        return context.deleteSharedPreferences(name);
    }
}
