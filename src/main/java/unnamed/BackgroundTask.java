/*
 * Runs one of five deferred actions chosen by kind, casting the untyped target and payload to the
 * types that action needs and passing flag through. Kind 0 refreshes a touch panel, 2 stores a
 * plugin choice, 3 replaces stored configuration and reports back on the UI thread, and 1 and
 * every other kind hand off to library calls. The two constructors differ only in argument order.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvevio.global.SplashScreenActivity;
import com.belvevio.global.plugins.PluginCatalog;
import com.inmobi.media.Lj;
import com.inmobi.media.Mj;
import com.inmobi.media.fk;
import com.tiktok.appevents.TTAppEventLogger;

import java.util.ArrayList;
import java.util.List;

public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final boolean flag;

    public BackgroundTask(Object target, Object payload, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final void run() {
        LiveTouchPanel panel;
        switch (kind) {
            case 0:
                panel = (LiveTouchPanel) target;
                ArrayList list = (ArrayList) payload;
                if (panel.visible) {
                    // A pending scroll is consumed only when flag is false; with flag true it
                    // stays pending for a later run.
                    if (panel.pendingScroll && !flag) {
                        panel.pendingScroll = false;
                        panel.scrollToSelected();
                    }
                    // An empty list asks the panel to load more, whatever the scroll state.
                    if (list.isEmpty()) {
                        panel.loadMoreIfNeeded();
                    }
                }
                break;
            case 1:
                Lj.a((Mj) target, (fk) payload, flag);
                break;
            case 2:
                PluginCatalog cat = (PluginCatalog) target;
                String slug = (String) payload;
                PluginDescriptor desc = cat.findDescriptor(slug);
                // Only known descriptors enabled by default record a choice, under "choice:" plus
                // the slug (slug "demo" writes "choice:demo"); the catalog is then rebuilt.
                if (desc != null && desc.defaultEnabled) {
                    cat.prefs.edit().putBoolean("choice:" + slug, flag).apply();
                    cat.rebuildDescriptors();
                }
                break;
            case 3:
                SplashScreenActivity act = (SplashScreenActivity) target;
                AdConfig3 config = (AdConfig3) payload;
                try {
                    boolean hasDeviceId = DebugDetector.isDebug(act.getApplicationContext());
                    // The debug flag is set when either the flag argument or the detector says so.
                    Sect233Arithmetic.setDebugFlag(act.getApplicationContext(), flag || hasDeviceId);
                    SQLiteDatabase db = act.configManager.getWritableDatabase();
                    // Both tables are emptied before the save, so the new configuration is the
                    // only one left; each delete opens and closes its own handle.
                    db.execSQL("delete from download_table");
                    db.close();
                    SQLiteDatabase db2 = act.configManager.getWritableDatabase();
                    db2.execSQL("delete from configurations");
                    db2.close();
                    act.configManager.saveConfiguration(config);
                    act.runOnUiThread(new DispatchTask3(27, act, config));
                } catch (Exception e) {
                    // Any exception in these steps is logged, and SplashRunnable with kind 0 is
                    // posted to the UI thread instead of DispatchTask3.
                    Log.e("Splash", "Error processing configuration", e);
                    act.runOnUiThread(new SplashRunnable(act, 0));
                }
                break;
            default:
                TTAppEventLogger.k((TTAppEventLogger) target, (List) payload, flag);
                break;
        }
    }

    public BackgroundTask(Object target, boolean flag, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.payload = payload;
    }
}
