/*
 * Adapts a TvDetailsActivity to several listener interfaces, choosing behavior by kind where two
 * variants exist. Every callback changes fields on the shared activity and then calls its update
 * methods. Season-list and window positions ignore -1 and the already-selected value, so repeated
 * events do nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.belvevio.global.TvDetailsActivity;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.HashMap;
import java.util.List;

public final class SeriesCallbacks implements EpisodeCallback, ScalingCallback, ConnectionListener, SeasonCallback, RefreshCallback {
    public final int kind;
    public final TvDetailsActivity activity;

    public SeriesCallbacks(TvDetailsActivity detailsSeriesActivity, int i) {
        this.kind = i;
        this.activity = detailsSeriesActivity;
    }

    /**
     * Position is a season index that updates selectedSeason. The field is written before
     * selectSeason runs, so a repeated event with the same position returns early.
     */
    @Override
    public final void onEpisodeSelected(int position) {
        switch (this.kind) {
            case 1:
                TvDetailsActivity detailsSeriesActivity3 = this.activity;
                if (position == -1) {
                    return;
                }
                int i2 = detailsSeriesActivity3.selectedSeason;
                if (position == i2) {
                    return;
                }
                detailsSeriesActivity3.selectedSeason = position;
                // Kind 1 calls seasonAdapter without a null check and does not touch
                // playerSeasonAdapter.
                detailsSeriesActivity3.seasonAdapter.setSelected(position);
                detailsSeriesActivity3.selectSeason(position);
                detailsSeriesActivity3.scrollSeasonSelectors(position);
                return;
            default:
                if (position == -1) {
                    return;
                }
                TvDetailsActivity detailsSeriesActivity2 = this.activity;
                if (position == detailsSeriesActivity2.selectedSeason) {
                    return;
                }
                detailsSeriesActivity2.selectedSeason = position;
                // The default kind tolerates a null seasonAdapter but always updates
                // playerSeasonAdapter, so that adapter must exist.
                SeasonAdapter seasonAdapter = detailsSeriesActivity2.seasonAdapter;
                if (seasonAdapter != null) {
                    seasonAdapter.setSelected(position);
                }
                detailsSeriesActivity2.playerSeasonAdapter.setSelected(position);
                detailsSeriesActivity2.selectSeason(position);
                detailsSeriesActivity2.scrollSeasonSelectors(position);
                return;
        }
    }

    /**
     * Stores i on the activity even when no player exists. The player call comes after that.
     */
    @Override
    public final void applyScalingMode(int i) {
        TvDetailsActivity detailsSeriesActivity = this.activity;
        detailsSeriesActivity.retryAttempts = i;
        SimpleExoPlayer simpleExoPlayer = detailsSeriesActivity.player;
        if (simpleExoPlayer == null) {
            return;
        }
        try {
            // Mode 2 is the ExoPlayer scale-to-fit-with-cropping mode. Any exception from the
            // player is swallowed.
            simpleExoPlayer.setVideoScalingMode(2);
        } catch (Throwable unused) {
        }
    }

    /**
     * Resets retry state before re-selecting the currently playing episode, if one is found. The
     * server dialog is shown in either case.
     */
    @Override
    public final void refreshPlayback() {
        TvDetailsActivity detailsSeriesActivity = this.activity;
        detailsSeriesActivity.retryState.reset();
        Episode findPlayingEpisode = detailsSeriesActivity.findPlayingEpisode();
        if (findPlayingEpisode != null) {
            detailsSeriesActivity.onEpisodeSelected(findPlayingEpisode);
        }
        detailsSeriesActivity.showServerDialog();
    }

    /**
     * A valid new window is selected with -1 and true as the remaining arguments; -1 and the
     * current window are ignored.
     */
    @Override
    public final void onSeasonSelected(int position) {
        if (position == -1) {
            this.activity.getClass();
            return;
        }
        TvDetailsActivity detailsSeriesActivity = this.activity;
        if (position == detailsSeriesActivity.selectedWindow) {
            return;
        }
        detailsSeriesActivity.selectWindow(position, -1, true);
    }

    /**
     * Rebuilds progressMap from scratch, so a null list leaves it empty. Null items and items with
     * empty keys are skipped, and a repeated key keeps its last value.
     */
    @Override
    public final void onChanged(Object obj) {
        TvDetailsActivity detailsSeriesActivity = this.activity;
        List<ProgressItem> list = (List) obj;
        HashMap hashMap = detailsSeriesActivity.progressMap;
        hashMap.clear();
        if (list != null) {
            for (ProgressItem progressItem : list) {
                if (progressItem != null && !TextUtils.isEmpty(progressItem.getKey())) {
                    hashMap.put(progressItem.getKey(), TvDetailsActivity.toProgress(progressItem.getValue()));
                }
            }
        }
        // The three refreshes run after the map is complete so each one reads the new progress.
        detailsSeriesActivity.updateSeasonProgress();
        detailsSeriesActivity.refreshEpisodeProgress();
        detailsSeriesActivity.updateWatchNowButton();
    }
}
