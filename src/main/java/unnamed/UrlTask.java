/*
 * Runs one of three TvDetailsActivity jobs chosen by kind, with value as the URL or history key.
 * Kinds 0 and 2 touch views or LiveData, so they run on or hop to the UI thread. Kind 1 reads the
 * database directly and hops to the UI thread only to seek.
 */
package unnamed;

// Keyed tasks of TvDetailsActivity: kind 0 loads a URL in the web player (UI thread); kind 1 (background) starts the
// position history of a title/episode key and seeks the player to its saved position; kind 2 reads the series' last watched
// episode (episode history by tag, once) and makes it the resume target when none was passed in.
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.belvevio.global.TvDetailsActivity;
import com.belvevio.global.models.EpiModel2;
import com.belvevio.global.models.PlayerHistoryModel;

import java.util.List;

public final class UrlTask implements Runnable {
    public final TvDetailsActivity activity;
    public final String value;
    public final int kind;

    public UrlTask(TvDetailsActivity activity, String value, int kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Skips the load when the web view is gone or the activity is ending.
                if (activity.webView != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.webView.setVisibility(View.VISIBLE);
                    activity.webView.loadUrl(value);
                }
                return;
            case 1: {
                PlayerHistoryModel history = activity.positionStore.database.playerHistoryDao().getHistory(value);
                // With no saved record, a new one is stored for the key and there is nothing to
                // seek to.
                if (history == null) {
                    activity.positionStore.insert(value);
                    return;
                }
                long position = history.getMediaPosition();
                // Only a positive position is posted to the UI thread, where the player is used; 0
                // posts no seek.
                if (position > 0) {
                    activity.runOnUiThread(() -> {
                        if (activity.player != null) activity.player.seekTo(position);
                    });
                }
                return;
            }
            case 2:
                // LiveData.observe must be called on the main thread, hence the hop.
                activity.runOnUiThread(() -> {
                    LiveData<List<EpiModel2>> history = activity.episodeHistoryViewModel.repository.dao.getAllHistoryByTag(value);
                    history.observe(activity, new Observer<List<EpiModel2>>() {
                        @Override
                        public void onChanged(List<EpiModel2> all) {
                            // Removing itself on the first value makes this a one-shot read.
                            history.removeObserver(this);
                            // A resume target that is already set, such as one passed in, is left
                            // alone.
                            if (all == null || all.isEmpty() || activity.hasResumeTarget) return;
                            // The list's last entry is taken as the latest watched episode.
                            EpiModel2 last = all.get(all.size() - 1);
                            String season = TvDetailsActivity.normalizeNumber(last.getSeson());
                            String episode = TvDetailsActivity.normalizeNumber(last.getEpiNumber());
                            // Gives up only when both numbers are empty; either one alone is
                            // enough to set the target.
                            if (TextUtils.isEmpty(season) && TextUtils.isEmpty(episode)) return;
                            activity.resumeSeason = season;
                            activity.resumeEpisode = episode;
                            activity.hasResumeTarget = true;
                        }
                    });
                });
                return;
            default:
        }
    }
}
