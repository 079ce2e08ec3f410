/*
 * Intercepts back presses on the details screens and unwinds the playback UI one layer per press
 * before letting the activity leave. Where a kind has them, an open overlay is closed first.
 * Otherwise a showing player is stopped, its progress saved and the details view restored. Only
 * when no player is active is the player released and the press forwarded to the dispatcher. Each
 * branch reads and writes the activity's public fields directly, so those flags must match the
 * visible UI for the right step to run.
 */
package unnamed;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;

import com.belvevio.global.DetailsAdultActivity;
import com.belvevio.global.DetailsMovieActivity;
import com.belvevio.global.TvDetailsActivity;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Back handling for the details screens. Kind 0 is DetailsAdultActivity, 1 DetailsMovieActivity, 2
 * the series screen (DetailsSeriesActivity, joined with TvDetailsActivity) and any other kind TvDetailsActivity. The activity must match the kind or
 * the cast throws.
 */
public final class BackPressHandler extends OnBackPressedCallback {
    /**
     * Receives the forwarded press once no player layer is left to close.
     */
    public final OnBackPressedDispatcher dispatcher;
    public final int kind;
    public final AppCompatActivity activity;

    public BackPressHandler(AppCompatActivity activity, OnBackPressedDispatcher dispatcher, int kind) {
        // Registered enabled, so it takes back presses until it disables itself below.
        super(true);
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 0:
                DetailsAdultActivity detailsAdultActivity = (DetailsAdultActivity) this.activity;
                PlayerLockController adultLock = detailsAdultActivity.lockController;
                // While the player lock is engaged the press is swallowed: nothing changes and the
                // activity stays.
                if (adultLock == null || !adultLock.isLocked()) {
                    if (detailsAdultActivity.overlayVisible) {
                        View view = detailsAdultActivity.playerServerSheet;
                        // 0 is View.VISIBLE; closing the sheet ends this press, so the player
                        // layer is handled on the next one.
                        if (view != null && view.getVisibility() == 0) {
                            detailsAdultActivity.hideServerSheet();
                            return;
                        }
                    }
                    if (detailsAdultActivity.embedFallback) {
                        // 8 is View.GONE; the report panel is hidden without consuming the press.
                        detailsAdultActivity.reportLayout.setVisibility(8);
                    }
                    // With the player showing, one press returns to the details layout: the player
                    // is paused and stopped, progress saved, the flag cleared so the next press
                    // exits, and the system bars reapplied.
                    if (detailsAdultActivity.playerStarted) {
                        detailsAdultActivity.showDetailsLayout();
                        detailsAdultActivity.exitFullscreen();
                        SimpleExoPlayer player = detailsAdultActivity.exoPlayer;
                        if (player != null) {
                            player.setPlayWhenReady(false);
                            detailsAdultActivity.exoPlayer.stop();
                        }
                        detailsAdultActivity.saveProgress();
                        detailsAdultActivity.playerStarted = false;
                        detailsAdultActivity.applySystemBars();
                    } else {
                        detailsAdultActivity.releasePlayer();
                        // Disabling first makes the dispatcher skip this callback and reach the
                        // next enabled one or its fallback; without it the call would re-enter
                        // handleOnBackPressed. Re-enabling afterwards keeps later presses handled
                        // if the activity remains.
                        setEnabled(false);
                        this.dispatcher.onBackPressed();
                        setEnabled(true);
                    }
                }
                break;
            case 1:
                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) this.activity;
                PlayerLockController movieLock = detailsMovieActivity.screenLockController;
                // Same sequence as kind 0 over this activity's fields; reportVisible is a Boolean,
                // so Boolean.TRUE.equals treats null as false.
                if (movieLock == null || !movieLock.isLocked()) {
                    if (detailsMovieActivity.serverSheetVisible) {
                        View view = detailsMovieActivity.serverSheet;
                        if (view != null && view.getVisibility() == 0) {
                            detailsMovieActivity.hideServerSheet();
                            return;
                        }
                    }
                    if (Boolean.TRUE.equals(detailsMovieActivity.reportVisible)) {
                        detailsMovieActivity.reportLayout.setVisibility(8);
                    }
                    if (detailsMovieActivity.playerOpen) {
                        detailsMovieActivity.restartDetails();
                        detailsMovieActivity.exitFullscreen();
                        SimpleExoPlayer player = detailsMovieActivity.player;
                        if (player != null) {
                            player.setPlayWhenReady(false);
                            detailsMovieActivity.player.stop();
                        }
                        detailsMovieActivity.saveProgress();
                        detailsMovieActivity.playerOpen = false;
                        // Ends with enterFullScreen where kind 0 calls applySystemBars.
                        detailsMovieActivity.enterFullScreen();
                    } else {
                        detailsMovieActivity.releasePlayer();
                        setEnabled(false);
                        this.dispatcher.onBackPressed();
                        setEnabled(true);
                    }
                }
                break;
            case 2:
                TvDetailsActivity detailsSeriesActivity = (TvDetailsActivity) this.activity;
                // Kind 2 checks a plain screenLocked flag rather than a lock controller.
                if (!detailsSeriesActivity.screenLocked) {
                    if (detailsSeriesActivity.detailsLoaded) {
                        detailsSeriesActivity.reportLayout.setVisibility(8);
                    }
                    // Two overlays are checked in order, and closing either one consumes the
                    // press, so the player layer is reached only when both are hidden.
                    if (detailsSeriesActivity.nextServerSheet != null && detailsSeriesActivity.nextServerSheet.getVisibility() == View.VISIBLE) {
                        detailsSeriesActivity.hideNextServerSheet(true);
                    } else if (detailsSeriesActivity.nextEpisodePrompt != null && detailsSeriesActivity.nextEpisodePrompt.getVisibility() == View.VISIBLE) {
                        detailsSeriesActivity.nextEpisodePrompt.setVisibility(View.GONE);
                    } else {
                        if (detailsSeriesActivity.inPlayer) {
                            // Here progress is saved and inPlayer cleared before the player is
                            // stopped, the reverse of the other kinds' order.
                            detailsSeriesActivity.saveProgress();
                            detailsSeriesActivity.inPlayer = false;
                            detailsSeriesActivity.showDescription();
                            detailsSeriesActivity.exitFullscreen();
                            SimpleExoPlayer player = detailsSeriesActivity.player;
                            if (player != null) {
                                player.setPlayWhenReady(false);
                                detailsSeriesActivity.player.stop();
                            }
                            detailsSeriesActivity.setupSystemBars();
                        } else {
                            detailsSeriesActivity.releasePlayer();
                            setEnabled(false);
                            this.dispatcher.onBackPressed();
                            setEnabled(true);
                        }
                    }
                }
                break;
            default:
                // The default kind has no lock or overlay checks: it only hides the report panel,
                // then either leaves the player or exits.
                TvDetailsActivity tvDetailsActivity = (TvDetailsActivity) this.activity;
                if (tvDetailsActivity.detailsLoaded) {
                    tvDetailsActivity.reportLayout.setVisibility(8);
                }
                if (tvDetailsActivity.inPlayer) {
                    tvDetailsActivity.showDescription();
                    tvDetailsActivity.exitFullscreen();
                    SimpleExoPlayer player = tvDetailsActivity.player;
                    if (player != null) {
                        player.setPlayWhenReady(false);
                        tvDetailsActivity.player.stop();
                    }
                    tvDetailsActivity.saveProgress();
                    tvDetailsActivity.inPlayer = false;
                    tvDetailsActivity.setupSystemBars();
                } else {
                    tvDetailsActivity.releasePlayer();
                    setEnabled(false);
                    this.dispatcher.onBackPressed();
                    setEnabled(true);
                }
                break;
        }
    }
}
