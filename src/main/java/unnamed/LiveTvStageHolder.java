/*
 * Drives one live-TV stage view. The constructor finds the stage and channel-strip views under
 * root, creates a LivePlayerController whose callback gets this holder and the listener, and
 * attaches the click handlers. bindChannel fills the strip and logos, setActive starts or tears
 * down playback, and showNoSignal and showMessage switch to the message panel. The public flags
 * are shared state that updateVisibility turns into progress, logo, resume and fullscreen
 * visibility, accessibility state and keep-screen-on, so it must run after the flags change.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import com.squareup.picasso.Picasso;

public final class LiveTvStageHolder {
    public boolean released;

    public final View root;
    public final LivePlayerController playerController;
    public final PlayerView stagePlayer;
    public final View stageView;
    public final ImageView stageLogo;
    public final ProgressBar stageProgress;
    public final View stageMessage;
    public final TextView messageEyebrow;
    public final TextView messageText;
    public final View retryButton;
    public final ImageButton resumeButton;
    public final ImageButton fullscreenButton;
    public final TextView stripNumber;
    public final ImageView stripLogo;
    public final TextView stripName;
    public final TextView stripCategory;
    public final TextView stripLive;
    public final ImageButton favoriteButton;
    public final ColorStateList secondaryTint;
    public boolean active;
    public boolean preparing;
    public boolean buffering;
    public boolean playing;
    public boolean showingError;
    public boolean canRetry;
    public boolean paused;
    public boolean suspended;
    public long waitStartedAt;

    /**
     * Every looked-up ID must exist in root's layout. A missing one leaves a null field, and the
     * first call made on it, here or later, throws.
     */
    public LiveTvStageHolder(View root, AdsConfig listener) {
        this.root = root;
        stageView = root.findViewById(ViewIds.live_tv_stage);
        stagePlayer = root.findViewById(ViewIds.live_tv_stage_player);
        stageLogo = root.findViewById(ViewIds.live_tv_stage_logo);
        stageProgress = root.findViewById(ViewIds.live_tv_stage_progress);
        stageMessage = root.findViewById(ViewIds.live_tv_stage_message);
        messageEyebrow = root.findViewById(ViewIds.live_tv_stage_message_eyebrow);
        messageText = root.findViewById(ViewIds.live_tv_stage_message_text);
        retryButton = root.findViewById(ViewIds.live_tv_stage_retry);
        resumeButton = root.findViewById(ViewIds.live_tv_stage_resume);
        fullscreenButton = root.findViewById(ViewIds.live_tv_stage_fullscreen);
        stripNumber = root.findViewById(ViewIds.live_tv_strip_number);
        stripLogo = root.findViewById(ViewIds.live_tv_strip_logo);
        stripLive = root.findViewById(ViewIds.live_tv_strip_live);
        stripName = root.findViewById(ViewIds.live_tv_strip_name);
        stripCategory = root.findViewById(ViewIds.live_tv_strip_category);
        favoriteButton = root.findViewById(ViewIds.live_tv_strip_favorite);
        secondaryTint = ColorStateList.valueOf(ColorLookup.getColor(root.getContext(), ColorIds.live_deco_text_secondary));
        playerController = new LivePlayerController(root.getContext(), stagePlayer,
                new TvLiveActivity(this, listener, false, 3));
        stageView.setOnClickListener(new StageClickListener(this, listener, 0));
        fullscreenButton.setOnClickListener(new StageClickListener(this, listener, 1));
        retryButton.setOnClickListener(new StageClickListener(this, listener, 2));
        resumeButton.setOnClickListener(new SharedClickListener(this, 23));
        favoriteButton.setOnClickListener(new StageClickListener(this, listener, 3));
        updateVisibility();
    }

    /**
     * A channel number of 0 or less hides the number badge instead of showing it. The tint is
     * cleared before each logo load so the image, placeholder or error drawable appears in its own
     * colors.
     */
    public final void bindChannel(LiveTvChannel channel) {
        final int num = channel.number;
        final String logoUrl = channel.logoUrl;

        if (num > 0) {
            stripNumber.setText(String.valueOf(num));
            stripNumber.setContentDescription(root.getContext().getString(
                    R_Strings.live_tv_stage_channel_number, num));
            stripNumber.setVisibility(View.VISIBLE);
        } else {
            stripNumber.setVisibility(View.GONE);
        }
        stripName.setText((CharSequence) channel.name);
        stripCategory.setText((CharSequence) channel.category);
        stripLive.setVisibility(View.VISIBLE);
        stripLogo.setImageTintList(null);
        Picasso.get().load(logoUrl)
                .placeholder(Drawables.twotone_live_tv_24)
                .error(Drawables.twotone_live_tv_24)
                .fit().centerInside()
                .into(stripLogo);
        stageLogo.setImageTintList(null);
        Picasso.get().load(logoUrl)
                .placeholder(Drawables.twotone_live_tv_24)
                .error(Drawables.twotone_live_tv_24)
                .fit().centerInside()
                .into(stageLogo);
        setFavoriteState(channel.favoriteVisible, channel.favorite);
    }

    /**
     * Fullscreen needs an unreleased holder, at least one playable source on the controller and no
     * error showing. updateVisibility also uses this result for the stage's clickability.
     */
    public final boolean canShowFullscreen() {
        return !released
                && (playerController.pendingSource != null
                || playerController.pendingPlugin != null
                || playerController.pendingRequest != null) && !showingError;
    }

    /**
     * After release this does nothing, not even a visibility update. Activating starts playback
     * only if none was requested or a restart is pending, and it prefers streamSource, then
     * pluginSource, then directStream. With no source set, playRequested still becomes true.
     * Deactivating tears down only when playback was requested or a player exists: it bumps
     * generation, then clears pending work and releases the player. It always resets playing,
     * buffering and paused.
     */
    public final void setActive(boolean newActive) {
        if (released) {
            return;
        }
        active = newActive;
        final LivePlayerController controller = playerController;
        if (newActive) {
            if (!controller.active || controller.restartPending) {
                controller.active = true;
                controller.restartPending = false;
                final ChannelEntry stream = controller.pendingSource;
                final com.belvevio.global.plugins.Plugin plugin = controller.pendingPlugin;
                final ParsedRequest direct = controller.pendingRequest;
                if (stream != null) {
                    controller.playStream(stream);
                } else if (plugin != null) {
                    controller.playPlugin(plugin);
                } else if (direct != null) {
                    controller.playDirect(direct);
                }
            }
        } else {
            if (controller.active || controller.player != null) {
                controller.active = false;
                controller.restartPending = false;
                controller.requestGeneration++;
                controller.clearPending();
                controller.releasePlayer();
            }
            playing = false;
            buffering = false;
            paused = false;
        }
        updateVisibility();
    }

    /**
     * The error flags are set before updateVisibility so the progress and resume button hide. The
     * retry button is shown here regardless, and the stored canRetry feeds the keep-screen-on
     * rule.
     */
    public final void showNoSignal(CharSequence message, boolean canRetry) {
        playerController.stopPlayback();
        preparing = false;
        playing = false;
        showingError = true;
        this.canRetry = canRetry;
        showMessage(root.getContext().getString(R_Strings.live_tv_stage_no_signal), message, true);
        updateVisibility();
    }

    /**
     * A null eyebrow hides that line and leaves its old text in place. This only makes the message
     * panel visible; showNoSignal calls updateVisibility afterwards so the logo then hides.
     */
    public final void showMessage(String eyebrow, CharSequence message, boolean canRetry) {
        messageEyebrow.setVisibility(eyebrow == null ? View.GONE : View.VISIBLE);
        if (eyebrow != null) {
            messageEyebrow.setText(eyebrow);
        }
        messageText.setText(message);
        retryButton.setVisibility(canRetry ? View.VISIBLE : View.GONE);
        stageMessage.setVisibility(View.VISIBLE);
    }

    public final void updateVisibility() {
        stageProgress.setVisibility(!showingError && (preparing || buffering) && !paused
                ? View.VISIBLE : View.GONE);
        // The logo rule reads stageMessage's current visibility, so showMessage must run before
        // this for the logo to hide behind a message.
        stageLogo.setVisibility(!playing && stageMessage.getVisibility() != View.VISIBLE
                ? View.VISIBLE : View.GONE);
        resumeButton.setVisibility(paused && !showingError
                ? View.VISIBLE : View.GONE);
        final boolean showFullscreen = canShowFullscreen();
        fullscreenButton.setVisibility(showFullscreen ? View.VISIBLE : View.GONE);
        stageView.setClickable(showFullscreen);
        String description = null;
        if (playing && !showingError) {
            description = root.getContext().getString(R_Strings.live_tv_stage_playing);
        }
        final View v = this.stageView;
        String widgetMask = description;
        int localName = 30;
        int localData = 64;
        // The state description is written through a ViewTagProperty keyed by
        // tag_state_description. It is the playing string while playing with no error, and null
        // otherwise.
        new ViewTagProperty(CoreIds.tag_state_description, CharSequence.class, localData, localName, 2).set(v, widgetMask);
        // A waitStartedAt of 0 counts as no wait and gives an elapsed time of 0, which is inside
        // the window.
        final long elapsedSinceStart = waitStartedAt == 0L
                ? 0L
                : SystemClock.elapsedRealtime() - waitStartedAt;

        // Keep the screen on while playing, or for up to 15 minutes while loading or retrying.
        boolean beatRecovery = active && !suspended && !paused;
        // Example: buffering for 10 minutes gives 600000 ms < 900000 ms, so the screen stays on;
        // at 16 minutes it is released unless playing. A shown error counts only when canRetry is
        // true.
        beatRecovery = beatRecovery && (playing
                || ((preparing || buffering || (showingError && canRetry)) && elapsedSinceStart < 15L * 60L * 1000L));
        stagePlayer.setKeepScreenOn(beatRecovery);
    }

    /**
     * The favorite flag sets the selected state, the filled or outlined icon, and a description of
     * the tap's action: remove when already a favorite, add otherwise.
     */
    public final void setFavoriteState(boolean visible, boolean favorite) {
        favoriteButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        favoriteButton.setSelected(favorite);
        favoriteButton.setImageResource(favorite
                ? Drawables.outline_favorite_24
                : Drawables.outline_favorite_border_24);

        favoriteButton.setContentDescription(root.getContext().getString(favorite
                ? R_Strings.live_tv_favorite_remove
                : R_Strings.live_tv_favorite_add));
    }
}
