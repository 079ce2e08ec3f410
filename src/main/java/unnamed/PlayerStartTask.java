/*
 * Defers the start of playback: when run, it hands the plugin to the holder, whose onSuccess runs
 * the start once ready with the holder's own generation and position.
 */
package unnamed;

import com.belvevio.global.PlayerActivity;
import com.belvevio.global.plugins.Plugin;

public final class PlayerStartTask implements Runnable {
    public final Plugin plugin;
    public final PlayerOwner holder;
    public final long delayMs;
    public final int flags;

    /**
     * Parameters arrive in a different order from the fields but are stored unchanged.
     */
    public PlayerStartTask(PlayerOwner holder, int flags, Plugin plugin, long delayMs) {
        this.holder = holder;
        this.flags = flags;
        this.plugin = plugin;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        PlayerOwner owner = this.holder;
        // PlayerOwner.onSuccess applies the plugin through runWhenReady with its own generation.
        owner.onSuccess(this.plugin);
    }
}
