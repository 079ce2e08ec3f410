/*
 * Player event listener bound to one source (index and link) of a live TV player; it forwards
 * playback state, pause, readiness and error events to LivePlayerController and its TvLiveActivity
 * host. Every callback first asks the controller whether this source is still current, so events
 * from a replaced player are dropped. On an error it can switch the pending source once into a
 * muted live mode and reload it. Otherwise it classifies the failure and hands it to the
 * controller, and only when the controller returns false does the host show a failed state.
 */
package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.belvevio.global.livetv.iptv.IptvPlaylistRepository;
import com.belvevio.global.nav_fragments.ServersFragment;
import com.belvevio.global.utils.player.LiveRecoveryPolicy$Failure;

public final class LivePlayerListener implements Player.Listener {
    public final LivePlayerController controller;
    /**
     * Together with sourceLink, identifies the source this listener was created for; both are
     * compared on every callback.
     */
    public final int sourceIndex;
    public final String sourceLink;
    public final ExoPlayer player;

    public LivePlayerListener(LivePlayerController controller, int sourceIndex, String sourceLink, ExoPlayer player) {
        this.controller = controller;
        this.sourceIndex = sourceIndex;
        this.sourceLink = sourceLink;
        this.player = player;
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        final LivePlayerController livePlayerController = controller;
        if (livePlayerController.isCurrentSource(sourceIndex, sourceLink)) {
            // The error flag is set to the isPlaying value exactly as given.
            livePlayerController.setErrorShown(isPlaying);
        }
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean isPlayWhenReady, int i) {
        final int stateFunc = sourceIndex;
        final String linkFunc = sourceLink;
        final LivePlayerController liveFunc = controller;
        if (!liveFunc.isCurrentSource(stateFunc, linkFunc)) {
            return;
        }
        // Paused with the second argument equal to 2 or 3 shows the overlay, and resuming hides
        // it; a pause with any other value leaves the overlay as it is.
        if (!isPlayWhenReady && (i == 3 || i == 2)) {
            liveFunc.setOverlayShown(true);
        } else if (isPlayWhenReady) {
            liveFunc.setOverlayShown(false);
        }
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        LivePlayerController livePlayerController = controller;
        TvLiveActivity tvLiveActivity = livePlayerController.controllerHost;
        String str = sourceLink;
        int stateFunc = sourceIndex;
        if (livePlayerController.isCurrentSource(stateFunc, str)) {

            // State 2 only marks loading and returns without touching the host controls.
            if (i == 2) {
                livePlayerController.setLoading(true);
                return;
            }
            int state = 3;
            int state4 = 4;
            if (i == state) {
                // retryPending is set on the first state 3 seen while it is false and stays set,
                // so the registration below runs at most once until something clears it.
                if (!livePlayerController.retryPending) {
                    livePlayerController.retryPending = true;
                    ChannelEntry pendingSource = livePlayerController.pendingSource;
                    if (pendingSource != null
                            && livePlayerController.muted
                            && livePlayerController.live
                    ) {
                        // In muted live mode, the pending source's url is added to the
                        // repository's listeners list.
                        IptvPlaylistRepository iptvPlaylistRepository = IptvPlaylistRepository.getInstance(
                                livePlayerController.appContext
                        );
                        String url = pendingSource.url;
                        iptvPlaylistRepository.liveStreamUrls.add(url);
                    }
                }
                livePlayerController.setLoading(false);
                // Marks the host controls as playing, not loading and error-free before the
                // servers fragment is told playback started.
                ControlsState controlsState = (ControlsState) tvLiveActivity.layoutcontrollersparameters;
                controlsState.isLoading = false;
                controlsState.isPlaying = true;
                controlsState.hasError = false;
                controlsState.update();
                ((ServersFragment) ((ServersCallback) tvLiveActivity.callback).fragment).onPlaybackStarted();
                return;
            }
            if (i == state4) {
                // State 4 goes to the controller as a TRANSIENT failure; when the controller
                // returns false, loading is cleared and the host handles the end.
                if (!livePlayerController.onPlayerError(player, stateFunc, LiveRecoveryPolicy$Failure.TRANSIENT)) {
                    livePlayerController.setLoading(false);
                    tvLiveActivity.handlePlaybackEnded();
                }
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException e) {
        final ExoPlayer player = this.player;
        int stateFunc = sourceIndex;
        String linkFunc = sourceLink;
        LivePlayerController controller = this.controller;

        if (controller.isCurrentSource(stateFunc, linkFunc)) {
            ChannelEntry pendingSource = controller.pendingSource;
            // One-shot switch: for error code 3003 on the current player, with recovery enabled
            // and no fallback on the source, the source is reloaded with live and muted set.
            // Because both flags are then true, this branch cannot run again until they are
            // cleared.
            if (pendingSource != null
                    && player == controller.player
                    && controller.liveRecoveryEnabled
                    && !controller.muted
                    && !controller.live
                    && !controller.retryPending
                    && pendingSource.mimeType == null
                    && e.errorCode == 3003
            ) {
                controller.live = true;
                controller.muted = true;
                controller.loadSource(pendingSource);
                return;
            }
            LiveRecoveryPolicy$Failure failure;
            // A failure while already in muted live mode, before retryPending is set, turns live
            // off and counts as TRANSIENT; muted stays true, so the 3003 branch stays closed.
            if (pendingSource != null
                    && controller.muted
                    && controller.live
                    && !controller.retryPending) {
                controller.live = false;
                failure = LiveRecoveryPolicy$Failure.TRANSIENT;
            } else {
                // Otherwise MediaHelper decides, given whether a pending source exists and whether
                // retryPending is set.
                failure = MediaHelper.classifyFailure(e, pendingSource == null, controller.retryPending);
            }
            // A false result means the controller did not take over recovery, so the UI stops
            // loading, shows not playing, and the error and its classification go to the callback.
            if (!controller.onPlayerError(player, stateFunc, failure)) {
                controller.setLoading(false);
                TvLiveActivity host = controller.controllerHost;
                ControlsState controlsState = (ControlsState) host.layoutcontrollersparameters;
                controlsState.isPlaying = false;
                controlsState.isLoading = false;
                controlsState.update();
                ((ServersCallback) host.callback).onPlaybackFailed(e, failure);
            }
        }
    }

}
