package unnamed;

// Result of TvDetailsActivity's link extraction (extractLinks): one stream goes straight to playQuality with the requested
// action (play, "si" = cast app, "descarga" = download manager), several open the quality dialog, none shows the error panel.
import android.view.View;
import android.widget.Toast;

import com.belvevio.global.R;
import com.belvevio.global.TvDetailsActivity;

import java.util.ArrayList;

public final class EpisodeLinkCallback implements StreamCallback {
    public final TvDetailsActivity activity;
    public final String action;

    public EpisodeLinkCallback(TvDetailsActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onExtracted(ArrayList<ExtractedUrl> streams) {
        activity.runOnUiThread(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) return;
            activity.linksLoaded = Boolean.TRUE;
            activity.loadingLayout.setVisibility(View.GONE);
            activity.qualityOptions = streams;
            if (streams.size() > 1) {
                TvDetailsActivity.showQualityDialog(activity, action);
            } else {
                TvDetailsActivity.playQuality(activity, streams.get(0), action, activity.serverType);
            }
        });
    }

    @Override
    public void onFailed() {
        activity.runOnUiThread(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) return;
            activity.loadingLayout.setVisibility(View.GONE);
            activity.loadingText.setVisibility(View.GONE);
            if (activity.reportLayout != null) activity.reportLayout.setVisibility(View.VISIBLE);
            Toast.makeText(activity, R.string.no_video_found, Toast.LENGTH_SHORT).show();
        });
    }
}
