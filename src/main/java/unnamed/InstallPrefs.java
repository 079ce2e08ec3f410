package unnamed;

import android.content.Context;

/** This installation's own preferences ("creator_install"): the generated install id. */
public final class InstallPrefs {
    public final Object preferences;
    public final int kind;

    public InstallPrefs(Context context, int kind) {
        this.kind = kind;
        this.preferences = context.getSharedPreferences("creator_install", 0);
    }
}
