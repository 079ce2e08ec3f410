/*
 * onLinksReady first hides the loading text, then stores the options and stream type on the
 * activity before either playing the only option or opening the quality dialog; onError only opens
 * the report panel.
 */
package unnamed;

import android.view.View;

import com.belvevio.global.DetailsAdultActivity;

import java.util.ArrayList;

/**
 * What a LinkResolver found for the adult details (kind 1): one option plays at once, several open
 * the quality dialog, none shows the report panel.
 */
public final class ResolveCallback {
    public final DetailsAdultActivity activity;
    public final boolean trackUrl;
    public final String url;
    public final String typeServer;
    public final int kind;

    public ResolveCallback(DetailsAdultActivity activity, boolean trackUrl, String url, String typeServer, int kind) {
        this.activity = activity;
        this.trackUrl = trackUrl;
        this.url = url;
        this.typeServer = typeServer;
        this.kind = kind;
    }

    public void onLinksReady(ArrayList options, boolean multipleQualities, String streamType) {
        activity.loadingText.setVisibility(View.GONE);
        if (options == null || options.isEmpty()) {
            // A null or empty result is handled the same as a failure.
            onError();
            return;
        }
        // Stored before branching, because the quality dialog's select button later reads
        // qualityOptions and streamType from the activity.
        activity.qualityOptions = options;
        activity.streamType = streamType;
        if (options.size() == 1) {
            DetailsAdultActivity.onQualitySelected(activity, (ExtractedUrl) options.get(0), typeServer, streamType);
        } else {
            DetailsAdultActivity.showQualityDialog(activity, typeServer);
        }
    }

    public void onError() {
        activity.showReportPanel();
    }
}
