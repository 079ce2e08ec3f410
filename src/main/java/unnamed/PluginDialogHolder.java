/*
 * Carries the PluginsActivity into ActionClickListener kind 6 (a plugin's consent or settings
 * dialog).
 */
package unnamed;

import com.belvevio.global.PluginsActivity;

public final class PluginDialogHolder {
    public final PluginsActivity activity;

    public PluginDialogHolder(PluginsActivity activity) {
        this.activity = activity;
    }
}
