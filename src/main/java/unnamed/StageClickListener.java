/*
 * Click handler of the live TV stage (LiveTvStageHolder): kind 0 is the stage itself, 1 the
 * fullscreen button, 2 the retry button and 3 the favorite button of the channel strip. The
 * listener's fragment is the live TV screen that owns the stage.
 */
package unnamed;

import android.view.View;

import com.belvevio.global.nav_fragments.ServersFragment;

public final class StageClickListener implements View.OnClickListener {
    public final LiveTvStageHolder holder;
    public final AdsConfig listener;
    public final int kind;

    public StageClickListener(LiveTvStageHolder holder, AdsConfig listener, int kind) {
        this.holder = holder;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        LiveTvStageHolder holder = this.holder;
        ServersFragment fragment = (ServersFragment) listener.fragment;
        if (holder.released || fragment == null || !fragment.isUiActive()) {
            return;
        }
        switch (kind) {
            // Stage tap and fullscreen button: only while canShowFullscreen; the stage player is
            // let go and the current channel opens in the full-screen player.
            case 0:
            case 1:
                if (!holder.canShowFullscreen() || fragment.currentChannel == null) {
                    return;
                }
                holder.setActive(false);
                fragment.openPluginChannel(fragment.currentChannel);
                return;
            // Retry: the message panel and error go away and the screen opens its channel again.
            case 2:
                holder.showingError = false;
                holder.stageMessage.setVisibility(View.GONE);
                holder.updateVisibility();
                fragment.openStageChannel();
                return;
            // Favorite: the tap is queued as a pending toggle of the current channel (true adds,
            // false removes) and the source's favorites are loaded again, which applies it.
            case 3:
                if (fragment.currentChannel == null) {
                    return;
                }
                boolean add = !holder.favoriteButton.isSelected();
                String key = ServersFragment.pluginChannelKey(fragment.sourceId, fragment.currentChannel.id);
                fragment.favoriteToggles.put(key, add);
                fragment.favoriteChannelMap.put(key, fragment.currentChannel);
                holder.setFavoriteState(true, add);
                fragment.loadPluginChannels(fragment.loadGeneration, fragment.sourceId);
                return;
            default:
        }
    }
}
