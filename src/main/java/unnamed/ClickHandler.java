/*
 * Routes each tap first by owner and then by kind. A PlayerActivity owner goes to onPlayerClick,
 * where kind picks the control. Any other owner is cast to AppCompatActivity and its back
 * dispatcher fires, whatever the kind. The listener keeps no state of its own; every action reads
 * or writes fields of the owning activity.
 */
package unnamed;

// Click listener of the player screens; 17 = VideoPlayerActivity's back button (same as system back).
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class ClickHandler implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ClickHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (owner instanceof com.belvevio.global.PlayerActivity) {
            onPlayerClick((com.belvevio.global.PlayerActivity) owner);
            return;
        }
        switch (kind) {
            default:
                ((AppCompatActivity) owner).getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * PlayerActivity's controls: 0 channel list, 1 favourite, 2 previous channel, 3 cast, 4 back,
     * 5 retry, 6 go to the live edge, 7 settings and 8 quality (both the track menu).
     */
    public final void onPlayerClick(com.belvevio.global.PlayerActivity a) {
        switch (kind) {
            case 0:
                if (a.channelPanel != null) a.channelPanel.scrollToSelected();
                return;
            case 1: {
                PluginSelector session = a.liveSession;
                Channel channel = session == null ? null : session.getCurrent();
                Boolean favorite = a.isChannelFavorite(channel);
                // A null answer stops the toggle here, before session or channel is used below.
                if (favorite == null) return;
                // Local sessions store the flag through the session and mirror it in
                // favoriteCache. Other sessions keep favourites as a set of stream ids under
                // provider_stream_ids in shared preferences.
                if (session.isLocal) {
                    ChannelEntry2 descriptor = session.getDescriptor(channel);
                    if (descriptor == null) return;
                    session.setFavorite(descriptor, !favorite);
                    a.favoriteCache.put(channel.id, !favorite);
                } else {
                    android.content.SharedPreferences prefs = a.getFavoritesStore().prefs;
                    // The stored set is copied into a new HashSet before editing, because
                    // SharedPreferences does not allow changing the set returned by getStringSet.
                    java.util.HashSet<String> ids = new java.util.HashSet<>(prefs.getStringSet("provider_stream_ids", java.util.Collections.<String>emptySet()));
                    if (favorite) ids.remove(channel.streamId); else ids.add(channel.streamId);
                    prefs.edit().putStringSet("provider_stream_ids", ids).apply();
                }
                // The state is read again instead of using !favorite, so the button shows what the
                // store now reports.
                a.playerView.setFavoriteState(a.isChannelFavorite(channel));
                return;
            }
            case 2:
                if (a.previousChannel != null) a.tuneChannel(a.previousChannel, a.previousChannelTag, true);
                return;
            case 3:
                // The pending flag is set first. With an active cast session it is consumed at
                // once; otherwise it stays set while the cast button is clicked.
                a.castLaunchPending = true;
                if (a.castHelper != null && a.castHelper.isSessionActive()) {
                    a.consumePendingCastLaunch();
                } else if (a.castButton != null) {
                    a.castButton.performClick();
                }
                return;
            case 4:
                a.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 5:
                a.restartPlayback();
                return;
            case 6:
                a.seekToLive();
                return;
            // Kinds 7 and 8, and any other unlisted value, open the quality menu when one exists.
            default:
                if (a.qualityMenu != null) a.qualityMenu.show();
        }
    }
}
