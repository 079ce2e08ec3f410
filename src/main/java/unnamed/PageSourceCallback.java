package unnamed;

// Reads the page source fetched by VideoWebViewClient: a playlist URL found in it goes to the native player; otherwise the probe
// overlay is dismissed so the page itself plays.
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.belvevio.global.VideoPlayerActivity;

public final class PageSourceCallback implements StringRequestListener {
    public final VideoPlayerActivity activity;
    public final String pageUrl;

    public PageSourceCallback(VideoPlayerActivity activity, String pageUrl) {
        this.activity = activity;
        this.pageUrl = pageUrl;
    }

    @Override
    public void onResponse(String response) {
        String found = VideoUrlUtils.findStreamUrl(response);
        if (found != null) {
            activity.postLaunchNative(found, HeaderUtils.mergeHeaders(activity.baseHeaders, java.util.Collections.singletonMap("Referer", pageUrl)));
        } else {
            activity.runOnUiThread(activity::dismissOverlay);
        }
    }

    @Override
    public void onError(ANError error) {
        activity.runOnUiThread(activity::dismissOverlay);
    }
}
