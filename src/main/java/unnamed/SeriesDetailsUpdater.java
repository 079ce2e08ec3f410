/*
 * Applies a saved resume position to a TV details screen, but only while the activity is alive and
 * still shows the same series. It first hands season, episode and floor to the activity and
 * refreshes the watch-now button. If no resume target results, it stores season and episode
 * itself, finds the matching season index and selects that season in both adapters and the view,
 * then refreshes the button again.
 */
package unnamed;

import android.text.TextUtils;

import com.belvevio.global.TvDetailsActivity;

public final class SeriesDetailsUpdater implements Runnable {

    public final TvDetailsActivity activity;
    public final String seriesId;
    public final String season;
    public final String episode;
    public final float floor;

    /**
     * @param activity the activity this task runs against
     * @param seriesId the seriesId value
     * @param season the season value
     * @param episode the episode value
     * @param floor the floor value
     */
    public SeriesDetailsUpdater(TvDetailsActivity activity, String seriesId, String season, String episode, float floor) {
        this.activity = activity;
        this.seriesId = seriesId;
        this.season = season;
        this.episode = episode;
        this.floor = floor;
    }

    @Override
    public final void run() {
        // A finishing or destroyed activity, a different content id or a type other than tvseries
        // makes the task a no-op. TextUtils.equals treats two null ids as equal.
        if (activity.isFinishing() || activity.isDestroyed() || !TextUtils.equals(activity.contentId, seriesId) || !"tvseries".equals(activity.contentType)) {
            return;
        }
        final TvDetailsActivity self = activity;
        final String season = this.season;
        final String episode = this.episode;
        float normalizedFloor = this.floor;

        self.setResumeTarget(season, episode, normalizedFloor);
        self.updateWatchNowButton();
        // If setResumeTarget already produced a target, the fallback below is skipped.
        if (self.hasResumeTarget) {
            return;
        }
        self.resumeSeason = season;
        self.resumeEpisode = episode;
        // A target exists if either season or episode is non-empty; both null or empty leave none.
        self.hasResumeTarget = !TextUtils.isEmpty(season) || !TextUtils.isEmpty(episode);
        if (!self.hasResumeTarget || self.seasons.isEmpty()) {
            self.updateWatchNowButton();
            return;
        }
        final int resumeIndex = self.resumeSeasonIndex();
        // An index of -1 means no season matches, so only the button is refreshed.
        if (resumeIndex == -1) {
            self.updateWatchNowButton();
            return;
        }
        self.selectedSeason = resumeIndex;
        // Either adapter may be null and is then skipped, while selectedSeason and the view scroll
        // still change.
        if (self.seasonAdapter != null) {
            self.seasonAdapter.setSelected(resumeIndex);
        }
        if (self.playerSeasonAdapter != null) {
            self.playerSeasonAdapter.setSelected(resumeIndex);
        }
        self.scrollSeasonSelectors(resumeIndex);
        self.selectSeason(resumeIndex);
        self.updateWatchNowButton();
    }
}
