/*
 * "Revoke authorization" of a plugin's settings dialog (written from ActionClickListener kind 6):
 * the trusted fingerprint is forgotten and consent is blocked until the user authorizes again
 * (PluginLoadTask kind 0); the dialog closes.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.belvevio.global.PluginsActivity;

public final class RevokeClickListener implements View.OnClickListener {
    public final PluginsActivity activity;
    public final SettingsSession session;
    public final Dialog dialog;
    public final PluginDescriptor descriptor;

    public RevokeClickListener(PluginsActivity activity, SettingsSession session, Dialog dialog, PluginDescriptor descriptor) {
        this.activity = activity;
        this.session = session;
        this.dialog = dialog;
        this.descriptor = descriptor;
    }

    @Override
    public void onClick(View view) {
        String pluginId = this.descriptor.pluginId;
        this.activity.pluginCatalog.prefs.edit().remove("trust:" + pluginId)
                .putBoolean("consent_blocked:" + pluginId, true).apply();
        this.activity.pluginCatalog.markChanged(pluginId);
        this.dialog.dismiss();
    }
}
