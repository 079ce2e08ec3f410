/*
 * Wraps a media3 PlayerView in a custom overlay of top and bottom control bars, title, artwork,
 * error and loading views, plus optional live-channel buttons. A constructor inflates a layout and
 * binds every child view in initViews. Callers then attach an ExoPlayer with setPlayer and push
 * state in through setters such as setBuffering, showError, setLiveStream and updateProgress. Bar
 * visibility always goes through setControlsVisible, which animates both bars and arms or cancels
 * a main-thread hide callback. scheduleAutoHide arms that callback only while the player is
 * playing, not buffering and showing no error.
 */
package com.belvevio.global.utils;

import com.belvevio.global.R;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.squareup.picasso.Picasso;

import java.util.Formatter;
import java.util.Locale;

import unnamed.ControlClickListener;
import unnamed.GestureListener;
import unnamed.HideControlsRunnable;
import unnamed.PlayerActivityHolder;
import unnamed.PlayerTouchListener;

public class CustomPlayerView extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Controls hide this long after being shown while playing, 3.5 seconds; see scheduleAutoHide.
     */
    private static final long HIDE_DELAY_MS = 3_500L;
    /**
     * Fade-out time for hiding the bars; showing them uses a fixed 180 ms instead.
     */
    private static final long FADE_MS = 150L;

    /**
     * Bound to the main looper, so the delayed hide callback runs on the UI thread where the views
     * may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final HideControlsRunnable hideControlsRunnable = new HideControlsRunnable(this, 8);
    /**
     * The formatter writes into this builder, and Formatter appends, so formatTime clears the
     * builder before each use.
     */
    public final StringBuilder timeBuilder = new StringBuilder();
    public final Formatter formatter = new Formatter(timeBuilder, Locale.getDefault());

    public PlayerView playerView;
    public View topBar;
    public View bottomBar;
    public View errorContainer;
    public ProgressBar loadingIndicator;
    public TextView titleView;
    public TextView subtitleView;
    public TextView liveIndicator;
    public TextView statusView;
    public TextView positionView;
    public TextView durationView;
    public TextView timeDividerView;
    public TextView goLiveButton;
    public TextView errorText;
    public ProgressBar timeline;
    public View timeRow;
    public View artworkContainer;
    public ImageView artworkView;
    public ImageButton backButton;
    public ImageButton playPauseButton;
    public ImageButton rewindButton;
    public ImageButton forwardButton;
    public ImageButton settingsButton;
    public ImageButton qualityButton;
    public ImageButton channelsButton;
    public ImageButton favoriteButton;
    public TextView channelNumberView;
    public TextView liveHintView;
    public TextView previousChannelButton;

    /**
     * Pixel sizes derived in initViews from dp values and the screen density.
     */
    public int topBarHeight;
    public int bottomBarHeight;
    public GestureDetector gestureDetector;
    /**
     * Null means the favorite state is unknown and the button stays hidden; kept so
     * setLiveChannelControls can reapply it.
     */
    public Boolean favoriteState;

    public boolean liveStream;
    public boolean liveChannelsEnabled;
    public boolean canSeek = true;
    public boolean buffering;
    public boolean playing;
    /**
     * Starts true, so the first hide request finds a state change and animates the bars out.
     */
    public boolean controlsVisible = true;

    public CustomPlayerView(Context context) {
        super(context);
        initViews(context, R.layout.custom_player_layout);
    }

    public CustomPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, R.layout.custom_player_layout);
    }

    public CustomPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, R.layout.custom_player_layout);
    }

    /**
     * Lets a subclass inflate its own layout; that layout must still carry every id initViews
     * looks up.
     */
    public CustomPlayerView(int layoutId, Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, layoutId);

    }

    public static void hideControlsOf(CustomPlayerView view) {
        view.setControlsVisible(false);
    }

    /**
     * Runs once during construction and must finish before any other method, since they all
     * dereference the bound fields; findViewById returns null for an id the layout lacks.
     */
    public final void initViews(Context context, int layoutId) {
        LayoutInflater.from(context).inflate(layoutId, this, true);

        playerView = findViewById(R.id.playerView);
        topBar = findViewById(R.id.playerTopBar);
        bottomBar = findViewById(R.id.playerBottomBar);
        errorContainer = findViewById(R.id.errorContainer);
        loadingIndicator = findViewById(R.id.loadingIndicator);
        titleView = findViewById(R.id.playerTitle);
        subtitleView = findViewById(R.id.playerSubtitle);
        liveIndicator = findViewById(R.id.tvLiveIndicator);
        statusView = findViewById(R.id.playerStatus);
        positionView = findViewById(R.id.playerPosition);
        durationView = findViewById(R.id.playerDuration);
        timeDividerView = findViewById(R.id.playerTimeDivider);
        goLiveButton = findViewById(R.id.goLiveButton);
        errorText = findViewById(R.id.playerErrorText);
        timeline = findViewById(R.id.playerTimeline);
        timeRow = findViewById(R.id.playerTimeRow);
        artworkContainer = findViewById(R.id.playerArtworkContainer);
        artworkView = findViewById(R.id.playerArtwork);
        backButton = findViewById(R.id.playerBackButton);
        playPauseButton = findViewById(R.id.playerPlayPauseButton);
        rewindButton = findViewById(R.id.playerRewindButton);
        forwardButton = findViewById(R.id.playerForwardButton);
        settingsButton = findViewById(R.id.playerSettingsButton);
        qualityButton = findViewById(R.id.playerQualityButton);
        channelsButton = findViewById(R.id.playerChannelsButton);
        favoriteButton = findViewById(R.id.playerFavoriteButton);
        channelNumberView = findViewById(R.id.playerChannelNumber);
        liveHintView = findViewById(R.id.playerLiveHint);
        previousChannelButton = findViewById(R.id.playerPreviousChannelButton);

        // Example: at density 2.0 the 56 dp top bar is 112 px and the 48 dp bottom bar is 96 px.
        float density = getResources().getDisplayMetrics().density;
        topBarHeight = Math.round(56 * density);
        bottomBarHeight = Math.round(48 * density);

        // The built-in controller is turned off so only this overlay shows, and the last frame is
        // kept when the player resets.
        playerView.setUseController(false);
        playerView.setKeepContentOnPlayerReset(true);
        // All three buttons share the ControlClickListener class, each with its own integer tag
        // and a reference to this view.
        playPauseButton.setOnClickListener(new ControlClickListener(this, DEFAULT_VALUE));
        rewindButton.setOnClickListener(new ControlClickListener(this, 1));
        forwardButton.setOnClickListener(new ControlClickListener(this, 2));
        setupGestureDetector(context);
        // Brings the layout in line with the default non-live state, and the play/pause button in
        // line with the player, which is still null here.
        updateLiveLayout();
        updatePlayPauseButton();
    }

    /**
     * Stores the detector in its field, then attaches the touch listener to playerView rather than
     * to this frame.
     */
    private void setupGestureDetector(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener(this, 1));
        playerView.setOnTouchListener(new PlayerTouchListener(this, 1));
    }

    /**
     * Cancelling first stops a running fade from fighting the new one. A hidden view is shown from
     * alpha 0, shifted 18 px: up for the top bar, down for anything else. It then slides to rest
     * in 180 ms. Hiding fades and slides the same way over FADE_MS, and the end action sets the
     * final visibility.
     */
    public final void animateVisibility(View view, boolean visible) {
        view.animate().cancel();
        float offset = 18;

        if (visible) {
            if (view.getVisibility() != VISIBLE) {
                view.setAlpha(0f);
                view.setTranslationY(view == topBar ? -offset : offset);
                view.setVisibility(VISIBLE);
            }

            view.animate().alpha(1f).translationY(0f).setDuration(180).start();
        } else {
            view.animate().alpha(0f).translationY(view == topBar ? -offset : offset).setDuration(FADE_MS).withEndAction(() -> view.setVisibility(GONE)).start();
        }
    }

    private void setControlsVisible(boolean visible) {
        // Animates only when the flag or either bar's actual visibility differs from the target
        // (VISIBLE or GONE), so repeated calls don't restart the animations.
        if (controlsVisible != visible || topBar.getVisibility() != (visible ? VISIBLE : GONE) || bottomBar.getVisibility() != (visible ? VISIBLE : GONE)) {
            controlsVisible = visible;
            animateVisibility(topBar, visible);
            animateVisibility(bottomBar, visible);
        }

        // Runs even when nothing animated, so every show restarts the hide timer and every hide
        // cancels a pending one.
        if (visible) {
            scheduleAutoHide();
        } else {
            handler.removeCallbacks(hideControlsRunnable);
        }
    }

    /**
     * Does nothing without a player. It passes the player and true to
     * NetworkConstants.setPlayWhenReady, refreshes the button and shows the controls, which also
     * restarts the hide timer.
     */
    public final void togglePlayPause() {
        if (player == null) return;

        Util.handlePlayPauseButtonAction(player);
        updatePlayPauseButton();
        showControls();
    }

    public final void seekBack() {
        if (player == null || !canSeek) return;

        // Steps back 15 s, floored at zero: a position of 10,000 ms gives max(0, -5,000) = 0.
        long position = Math.max(0, player.getCurrentPosition() - 15_000);
        player.seekTo(position);
    }

    public final void seekForward() {
        if (player == null || !canSeek) return;

        // Duration is C.TIME_UNSET when the length is unknown, and only then is the forward seek
        // left unclamped. Example: position 50,000 and duration 60,000 give 65,000, clamped to
        // 60,000.
        long duration = player.getDuration();
        long position = player.getCurrentPosition() + 15_000;

        if (duration != C.TIME_UNSET) {
            position = Math.min(position, duration);
        }

        player.seekTo(position);
    }

    /**
     * Live mode shows the live indicator and go-live button and collapses the timeline, time row
     * and both seek buttons; non-live mode does the reverse.
     */
    public final void updateLiveLayout() {
        liveIndicator.setVisibility(liveStream ? VISIBLE : GONE);
        goLiveButton.setVisibility(liveStream ? VISIBLE : GONE);
        timeline.setVisibility(liveStream ? GONE : VISIBLE);
        timeRow.setVisibility(liveStream ? GONE : VISIBLE);
        rewindButton.setVisibility(liveStream ? GONE : VISIBLE);
        forwardButton.setVisibility(liveStream ? GONE : VISIBLE);
    }

    /**
     * When NetworkConstants.isPlaying(player, true) is true the play icon and "play" description
     * are shown, otherwise pause. The enabled state comes from isPlayCommandAvailable, and
     * initViews calls this before any player is set.
     */
    public final void updatePlayPauseButton() {
        boolean shouldPlay = Util.shouldShowPlayButton(player, true);
        playPauseButton.setImageResource(shouldPlay ? R.drawable.ic_play_arrow_white : R.drawable.ic_round_pause_24);
        playPauseButton.setContentDescription(getContext().getString(shouldPlay ? R.string.player_play : R.string.player_pause));
        playPauseButton.setEnabled(Util.shouldEnablePlayPauseButton(player));
    }

    /**
     * When play-when-ready is false, playing is cleared and the controls are shown;
     * scheduleAutoHide then declines because the player is not playing, so the controls stay up.
     * The hide timer is armed only on the false-to-true edge, so repeated ready callbacks don't
     * keep pushing it back.
     */
    public final void onPlaybackStateChanged(boolean playWhenReady) {
        updatePlayPauseButton();

        if (!playWhenReady) {
            playing = false;
            showControls();
            return;
        }

        if (!playing) {
            scheduleAutoHide();
        }

        playing = true;
    }

    public final void scheduleAutoHide() {
        // Clearing first keeps at most one hide callback queued, even when the checks below
        // decline to arm a new one.
        handler.removeCallbacks(hideControlsRunnable);

        if (player == null || !player.isPlaying() || buffering || errorContainer.getVisibility() == VISIBLE) {
            return;
        }

        handler.postDelayed(hideControlsRunnable, HIDE_DELAY_MS);
    }

    public PlayerView getPlayerView() {
        return playerView;
    }

    public View getQualityButton() {
        return qualityButton;
    }

    /**
     * At the live edge, or with an unknown delay, returns the plain live status; otherwise returns
     * the delay string with the delay formatted by formatTime.
     */
    public String getLiveStatusText(long liveDelayMs, boolean atLiveEdge) {
        if (atLiveEdge || liveDelayMs == C.TIME_UNSET) {
            return getContext().getString(R.string.player_live_status);
        }

        return getContext().getString(R.string.player_live_delay, formatTime(liveDelayMs));
    }

    public final String formatTime(long timeMilliseconds) {
        // Unknown or negative times show as the placeholder "--:--" and never reach the formatter.
        if (timeMilliseconds == C.TIME_UNSET || timeMilliseconds < 0) return "--:--";

        timeBuilder.setLength(0);
        return Util.getStringForTime(timeBuilder, formatter, timeMilliseconds);
    }

    public final void showControls() {
        setControlsVisible(true);
    }

    public final void hideControls() {
        setControlsVisible(false);
    }

    /**
     * Flips the tracked flag rather than reading the bars' current visibility.
     */
    public final void toggleControls() {
        setControlsVisible(!controlsVisible);
    }

    public final void revealControls() {
        setControlsVisible(true);
    }

    public void setPlayer(ExoPlayer exoPlayer) {
        // The stored player is what the seek, play/pause and auto-hide logic read; the button is
        // refreshed at once for the new player.
        player = exoPlayer;
        playerView.setPlayer(exoPlayer);
        updatePlayPauseButton();
    }

    public void setTitle(String title) {
        // Null or empty titles fall back to the default title string.
        titleView.setText(TextUtils.isEmpty(title) ? getContext().getString(R.string.player_default_title) : title);
    }

    public void setSubtitle(String subtitle) {
        // A null or empty subtitle clears the view and collapses it; otherwise the subtitle is
        // shown trimmed.
        if (TextUtils.isEmpty(subtitle)) {
            subtitleView.setText("");
            subtitleView.setVisibility(GONE);
        } else {
            subtitleView.setText(subtitle.trim());
            subtitleView.setVisibility(VISIBLE);
        }
    }

    public void setArtworkUrl(String artworkUrl) {
        // Cancels any in-flight Picasso load into artworkView first, so an older URL cannot land
        // after a newer one or after the artwork is cleared.
        Picasso.get().cancelRequest(artworkView);

        if (TextUtils.isEmpty(artworkUrl)) {
            artworkView.setImageDrawable(null);
            artworkContainer.setVisibility(GONE);
            return;
        }

        artworkContainer.setVisibility(VISIBLE);
        // The same drawable serves as placeholder during loading and on failure; fit plus
        // centerInside scales the image within the view's bounds.
        Picasso.get().load(artworkUrl)
                .placeholder(R.drawable.twotone_live_tv_24)
                .error(R.drawable.twotone_live_tv_24)
                .fit()
                .centerInside()
                .into(artworkView);
    }

    public void setLiveStream(boolean liveStream) {
        this.liveStream = liveStream;
        updateLiveLayout();
    }

    public void setCanSeek(boolean canSeek) {
        // canSeek gates seekBack, seekForward and the go-live button's enabled state; the layout
        // is refreshed through the shared live-layout routine.
        this.canSeek = canSeek;
        updateLiveLayout();
    }

    public void setBuffering(boolean buffering) {
        // The old value is kept so the hide timer is re-armed only on the buffering-to-ready edge.
        // While buffering, the controls are shown and scheduleAutoHide declines to arm.
        final boolean wasBuffering = this.buffering;
        this.buffering = buffering;
        loadingIndicator.setVisibility(buffering ? VISIBLE : GONE);

        if (buffering) {
            showControls();
            return;
        }

        if (wasBuffering) {
            scheduleAutoHide();
        }
    }

    /**
     * While the error container is visible scheduleAutoHide refuses to arm, so the controls stay
     * up until clearError runs.
     */
    public void showError(String message) {
        errorText.setText(message);
        errorContainer.setVisibility(VISIBLE);
        showControls();
    }

    public void clearError() {
        errorContainer.setVisibility(GONE);
        errorText.setText("");
        // The container is hidden before this call, so the timer can now be armed if the player is
        // playing.
        scheduleAutoHide();
    }

    /**
     * A new source is about to play (channel switch, stream re-resolve): the error panel and its text go, the progress row
     * starts from zero and the controls show again.
     */
    public void resetState() {
        errorContainer.setVisibility(GONE);
        errorText.setText("");
        updateProgress(0L, 0L, 0L, true);
        showControls();
    }

    public void setOnSettingsClickListener(OnClickListener listener) {
        settingsButton.setOnClickListener(listener);
    }

    public void setOnQualityClickListener(OnClickListener listener) {
        qualityButton.setOnClickListener(listener);
    }

    public void setOnChannelsClickListener(OnClickListener listener) {
        channelsButton.setOnClickListener(listener);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setOnPreviousChannelClickListener(OnClickListener listener) {
        previousChannelButton.setOnClickListener(listener);
    }

    public void setOnFavoriteClickListener(OnClickListener listener) {
        favoriteButton.setOnClickListener(listener);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        // The retry button is looked up on each call rather than kept in a field.
        findViewById(R.id.playerRetryButton).setOnClickListener(listener);
    }

    public void setOnGoLiveClickListener(OnClickListener listener) {
        goLiveButton.setOnClickListener(listener);
    }

    public void setOnChannelSwipeListener(PlayerActivityHolder listener) {
        // Only stored here; setLiveChannelControls(false) drops it again.
        channelSwipeListener = listener;
    }

    /**
     * Disabling hides all channel extras and drops the swipe listener. Enabling replays the stored
     * favorite and previous-channel values, so those buttons come back in their last state.
     */
    public void setLiveChannelControls(boolean isEnabled) {
        liveChannelsEnabled = isEnabled;
        channelsButton.setVisibility(isEnabled ? VISIBLE : GONE);
        liveHintView.setVisibility(isEnabled ? VISIBLE : GONE);

        if (!isEnabled) {
            channelNumberView.setVisibility(GONE);
            favoriteButton.setVisibility(GONE);
            previousChannelButton.setVisibility(GONE);
            channelSwipeListener = null;
        } else {
            setFavoriteState(favoriteState);
            setPreviousChannelAvailable(previousChannelAvailable);
        }
    }

    public void setChannelNumber(int channelNumber) {
        // Example: with channel controls enabled, 7 shows "7" with a spoken description; 0 or a
        // negative number clears and hides the view.
        boolean shouldShow = liveChannelsEnabled && channelNumber > 0;
        channelNumberView.setText(shouldShow ? String.valueOf(channelNumber) : "");
        channelNumberView.setContentDescription(shouldShow ? getContext().getString(R.string.live_tv_stage_channel_number, channelNumber) : null);
        channelNumberView.setVisibility(shouldShow ? VISIBLE : GONE);
    }

    public void setFavoriteState(Boolean isFavorite) {
        favoriteState = isFavorite;
        // Null hides the button and returns, so the unboxing below is reached only with a non-null
        // value.
        boolean shouldShow = liveChannelsEnabled && isFavorite != null;
        favoriteButton.setVisibility(shouldShow ? VISIBLE : GONE);
        if (!shouldShow) return;

        boolean favoriteValue = isFavorite;
        favoriteButton.setSelected(favoriteValue);
        favoriteButton.setImageResource(favoriteValue ? R.drawable.outline_favorite_24 : R.drawable.outline_favorite_border_24);
        favoriteButton.setContentDescription(getContext().getString(favoriteValue ? R.string.live_tv_favorite_remove : R.string.live_tv_favorite_add));
    }

    public void setPreviousChannelAvailable(boolean isAvailable) {
        previousChannelAvailable = isAvailable;
        // Visible only when channel controls are enabled and a previous channel exists; the flag
        // is still stored while disabled.
        previousChannelButton.setVisibility(liveChannelsEnabled && isAvailable ? VISIBLE : GONE);
    }

    /**
     * Every call re-applies live or non-live visibility to the time views before filling them in.
     */
    public void updateProgress(long positionMilliseconds, long durationMilliseconds, long liveDelayMilliseconds, boolean atLiveEdge) {
        positionView.setVisibility(liveStream ? GONE : VISIBLE);
        durationView.setVisibility(liveStream ? GONE : VISIBLE);
        timeDividerView.setVisibility(liveStream ? GONE : VISIBLE);
        timeline.setVisibility(liveStream ? GONE : VISIBLE);
        timeRow.setVisibility(liveStream ? GONE : VISIBLE);

        if (liveStream) {
            statusView.setText(getLiveStatusText(liveDelayMilliseconds, atLiveEdge));
            goLiveButton.setVisibility(VISIBLE);
            // Go-live is clickable only when behind the live edge and seeking is allowed; the
            // label and background switch on the edge state.
            goLiveButton.setEnabled(!atLiveEdge && canSeek);
            goLiveButton.setText(atLiveEdge ? R.string.player_live_button_active : R.string.player_go_live);
            goLiveButton.setBackgroundResource(actionBackground(atLiveEdge));
            return;
        }

        goLiveButton.setVisibility(GONE);
        // Shows the loading string when the position or duration is unknown or the duration is not
        // positive, otherwise a position-of-duration summary.
        statusView.setText(positionMilliseconds == C.TIME_UNSET || durationMilliseconds == C.TIME_UNSET || durationMilliseconds <= 0 ? getContext().getString(R.string.player_loading) : getContext().getString(R.string.player_position_summary, formatTime(positionMilliseconds), formatTime(durationMilliseconds)));
        positionView.setText(formatTime(positionMilliseconds));
        durationView.setText(durationMilliseconds == C.TIME_UNSET ? "--:--" : formatTime(durationMilliseconds));
        int progress = DEFAULT_VALUE;

        if (durationMilliseconds != C.TIME_UNSET && durationMilliseconds > 0) {
            // Progress is in thousandths of the duration. Example: 30,000 of 120,000 ms gives 250;
            // 130,000 of 120,000 gives 1,300, capped at 1,000.
            progress = (int) Math.min(1_000, positionMilliseconds * 1_000 / durationMilliseconds);
        }

        timeline.setProgress(progress);
    }

    /**
     * Picks the accent background at the live edge; subclasses override this to supply their own
     * drawables.
     */
    public int actionBackground(boolean atLiveEdge) {
        return atLiveEdge ? R.drawable.bg_player_action_accent : R.drawable.bg_player_action;
    }

    /**
     * Null until setPlayer is called; the player-dependent methods check for null and return
     * early.
     */
    public ExoPlayer player;
    public PlayerActivityHolder channelSwipeListener;

    public boolean previousChannelAvailable;
}
