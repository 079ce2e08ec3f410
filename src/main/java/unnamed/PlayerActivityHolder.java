/*
 * PlayerActivity's channel-swipe listener in a live session, and the observer that closes an
 * adult (+18) plugin player as soon as the +18 gate is locked, another source is selected or the
 * adult catalog no longer offers the plugin.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.belvevio.global.PlayerActivity;
import com.belvevio.global.livetv.LiveTvSource;
import com.belvevio.global.plugins.Plugin;
import com.belvevio.global.plugins.PluginCatalog;

public final class PlayerActivityHolder implements Observer<Object> {
    public final PlayerActivity activity;

    public PlayerActivityHolder(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        PlayerActivity a = activity;
        Plugin plugin = a.pluginSource;
        if (plugin == null || !plugin.adult || a.isFinishing()) return;
        LiveTvSource source = AdultGate.selectedSource;
        boolean allowed = AdultGate.isUnlocked() && source != null && plugin.pluginId.equals(source.getPluginId());
        if (allowed && value instanceof java.util.List && !((java.util.List) value).isEmpty()) {
            allowed = PluginCatalog.getAdult(a).findDescriptor(plugin.pluginId) != null;
        }
        if (!allowed) a.finish();
    }
}
