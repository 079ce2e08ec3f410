package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.belvevio.global.PlayerActivity;
import com.belvevio.global.R;
import com.belvevio.global.utils.CustomPlayerView;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

public final class PlayerListener implements Player.Listener {
	public final PlayerActivity activity;

	public PlayerListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onIsPlayingChanged(boolean isPlaying) {
		int flag = PlayerActivity.DEFAULT_FLAG;
		activity.updatePlaybackUi();
	}

	@Override
	public final void onPlaybackStateChanged(int i) {
		boolean live;
		PlayerActivity playerActivity = activity;
		// State 3 is STATE_READY and 4 is STATE_ENDED. On ready, the retry counter windowIndex
		// goes back to 0, and hasError lets the live resume run only on the first ready.
		if (i == 3) {
			playerActivity.windowIndex = 0;
			playerActivity.playerView.f();
			if (!playerActivity.hasError) {
				playerActivity.hasError = true;
				Player player = playerActivity.player;
				if (player != null && (player.isCurrentWindowLive() || playerActivity.player.isCurrentWindowDynamic())) {
					playerActivity.resumePlayback();
				}
			}
		} else if (i == 4) {
			int flag = PlayerActivity.DEFAULT_FLAG;
			Player player = playerActivity.player;
			if (player == null) {
				// With no player, the last cached live status decides.
				live = playerActivity.isLive;
			} else {
				live = player.isCurrentWindowLive() || playerActivity.player.isCurrentWindowDynamic();
				playerActivity.isLive = live;
			}
			if (live) {
				playerActivity.resumePlayback();
			}
		}
		int flag = PlayerActivity.DEFAULT_FLAG;
		playerActivity.updatePlaybackUi();
	}

	@Override
	public final void onPlayerError(PlaybackException playbackException) {
		PlayerActivity playerActivity = activity;
		Handler handler = playerActivity.mainHandler;
		Player player = playerActivity.player;
		boolean willRetry = false;
		if (player != null) {
			// 1002 is ERROR_CODE_BEHIND_LIVE_WINDOW. Seeking to the default position recovers
			// without using a retry.
			if (playbackException.errorCode == 1002) {
				player.seekToDefaultPosition();
				return;
			}
			// Within 12 s of startedAt, a network failure (2001, 2002 or 2004) gets one quiet
			// retry. Setting started prevents a second one.
			if (!playerActivity.started && SystemClock.elapsedRealtime() - playerActivity.startedAt <= 12000) {
				int errorCode = playbackException.errorCode;
				if (errorCode == 2004 || errorCode == 2001 || errorCode == 2002) {
					playerActivity.started = true;
					playerActivity.playerView.f();
					playerActivity.playerView.setBuffering(true);
					handler.post(new ActivityTask(playerActivity, 13));
					return;
				}
			}
		}
		playerActivity.playerView.setBuffering(false);
		CustomPlayerView customPlayerView = playerActivity.playerView;
		if (playerActivity.windowIndex < 5) {
			willRetry = true;
		}
		String trimOrNull = PlayerActivity.trimOrNull(playbackException.getLocalizedMessage());
		if (TextUtils.isEmpty(trimOrNull)) {
			trimOrNull = playbackException.getErrorCodeName();
		}
		if (TextUtils.isEmpty(trimOrNull)) {
			trimOrNull = playerActivity.getString(R.string.player_error_generic);
		}
		customPlayerView.k(!willRetry ? playerActivity.getString(R.string.player_error_final, trimOrNull) : playerActivity.getString(R.string.player_error_retrying, trimOrNull, Integer.valueOf(playerActivity.windowIndex + 1), 5));
		// Retries are shown as attempt n of 5. Once windowIndex reaches 5,
		// launchVideoPlayerFallback runs instead. The fifth retry waits 32 s.
		int attempt = playerActivity.windowIndex;
		if (attempt >= 5) {
			playerActivity.launchVideoPlayerFallback();
		} else {
			playerActivity.windowIndex = attempt + 1;
			playerActivity.cancelPendingTask();
			playerActivity.pendingTask = new RetryTask(playerActivity, 2);
			// Exponential backoff: 2s, 4s, 8s, ...
			handler.postDelayed(playerActivity.pendingTask, (1 << attempt) * 2000);
		}
	}

	@Override
	public final void onTimelineChanged(Timeline timeline, int i) {
		int flag = PlayerActivity.DEFAULT_FLAG;
		activity.updatePlaybackUi();
	}
}
