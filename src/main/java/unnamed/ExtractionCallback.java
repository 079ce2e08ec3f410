package unnamed;

// Result of DetailsMovieActivity's server extraction (2): one stream plays (or is cast), several open the quality dialog; with
// none the server page itself is played in the WebView (local playback) or the error panel shows.
import com.belvevio.global.DetailsMovieActivity;

import java.util.ArrayList;

public final class ExtractionCallback implements StreamCallback {
    public final DetailsMovieActivity activity;
    public final boolean playLocally;
    public final String url;
    public final String castMode;
    public final int kind;

    public ExtractionCallback(DetailsMovieActivity activity, boolean playLocally, String url, String castMode, int kind) {
        this.activity = activity;
        this.playLocally = playLocally;
        this.url = url;
        this.castMode = castMode;
        this.kind = kind;
    }

    @Override
    public void onExtracted(ArrayList<ExtractedUrl> streams) {
        activity.runOnUiThread(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) return;
            if (streams.size() > 1) {
                activity.qualityOptions = streams;
                DetailsMovieActivity.showQualityDialog(activity, castMode);
            } else {
                DetailsMovieActivity.playExtractedUrl(activity, streams.get(0), castMode, null);
            }
        });
    }

    @Override
    public void onFailed() {
        activity.runOnUiThread(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) return;
            if (playLocally) DetailsMovieActivity.fallBackToEmbed(activity);
            else activity.showReportError();
        });
    }
}
