package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.ExoPlayer;

import com.belvevio.global.PlayerActivity;
import com.belvevio.global.utils.player.LiveRecoveryPolicy;
import com.belvevio.global.utils.player.LiveRecoveryPolicy$Failure;

public final class PlayerListener implements Player.Listener {
	public final PlayerActivity activity;

	public PlayerListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onIsPlayingChanged(boolean isPlaying) {
		activity.updateControls();
	}

	@Override
	public final void onPlaybackStateChanged(int i) {
		boolean live;
		PlayerActivity playerActivity = activity;
		// State 3 is STATE_READY and 4 is STATE_ENDED. On ready the error goes away, and
		// playbackStarted lets the live catch-up run only on the first ready.
		if (i == 3) {
			playerActivity.wasLoaded = true;
			playerActivity.playerView.clearError();
			if (!playerActivity.playbackStarted) {
				playerActivity.playbackStarted = true;
				ExoPlayer player = playerActivity.player;
				if (player != null && (player.isCurrentMediaItemLive() || playerActivity.player.isCurrentMediaItemDynamic())) {
					playerActivity.seekToLive();
				}
			}
		} else if (i == 4) {
			ExoPlayer player = playerActivity.player;
			if (player == null) {
				// With no player, the last cached live status decides.
				live = playerActivity.wasLive;
			} else {
				live = player.isCurrentMediaItemLive() || playerActivity.player.isCurrentMediaItemDynamic();
				playerActivity.wasLive = live;
			}
			// An ended live playlist is rebuilt and played again.
			if (live) {
				playerActivity.startPlayback(false);
			}
		}
		playerActivity.updateControls();
	}

	@Override
	public final void onPlayerError(PlaybackException playbackException) {
		PlayerActivity playerActivity = activity;
		Handler handler = playerActivity.mainHandler;
		ExoPlayer player = playerActivity.player;
		if (player == null) {
			return;
		}
		boolean liveStream = playerActivity.isLiveStream();
		LiveRecoveryPolicy$Failure failure = LiveRecoveryPolicy.classify(playbackException,
				playerActivity.pluginSource != null || playerActivity.canFallbackToLiveChannel(), liveStream);
		// 1002 is ERROR_CODE_BEHIND_LIVE_WINDOW. Seeking to the default position recovers
		// without using a retry.
		if (failure == LiveRecoveryPolicy$Failure.BEHIND_LIVE_WINDOW) {
			player.seekToDefaultPosition();
			player.prepare();
			return;
		}
		// Within 12 s of loadStartMs, a network failure (2001, 2002 or 2004) gets one quiet
		// retry. Setting playbackStarted prevents a second one.
		if (!playerActivity.playbackStarted && SystemClock.elapsedRealtime() - playerActivity.loadStartMs <= 12000) {
			int errorCode = playbackException.errorCode;
			if (errorCode == 2004 || errorCode == 2001 || errorCode == 2002) {
				playerActivity.playbackStarted = true;
				playerActivity.playerView.clearError();
				playerActivity.playerView.setBuffering(true);
				playerActivity.cancelRetry();
				RetryTask retryTask = new RetryTask(playerActivity, false, 2);
				playerActivity.pendingRetry = retryTask;
				handler.post(retryTask);
				return;
			}
		}
		if (liveStream && playerActivity.tryRecoverLive(failure)) {
			return;
		}
		// An expired link is resolved again: a plugin through its catalog, a provider channel
		// by its id; each only once per failure episode.
		if (failure == LiveRecoveryPolicy$Failure.EXPIRED_LINK) {
			if (playerActivity.pluginSource != null && !playerActivity.pluginReloaded && playerActivity.pendingLoad == null) {
				playerActivity.startPluginLoad();
				return;
			}
			if (playerActivity.canFallbackToLiveChannel() && !playerActivity.errorShown) {
				playerActivity.loadFallbackPlugin(playbackException);
				return;
			}
		}
		playerActivity.markLiveStart();
		// Retries are shown as attempt n of 5; once they run out the live reconnect or the
		// external player takes over (handlePlaybackError).
		playerActivity.handlePlaybackError(playbackException, failure);
		playerActivity.updateControls();
	}

	@Override
	public final void onTimelineChanged(Timeline timeline, int i) {
		activity.updateControls();
	}
}
