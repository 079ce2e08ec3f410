/*
 * Takes a script result string, turns it into a URL and hands it to the VideoPlayerActivity's
 * native launch when it resolves to a stream URL. Nothing happens once the activity has launched
 * natively, is finishing or is destroyed.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.belvevio.global.VideoPlayerActivity;

import org.json.JSONArray;

public final class ScriptResultHandler implements ValueCallback {

    public final VideoPlayerActivity activity;
    public final String baseUrl;

    public ScriptResultHandler(VideoPlayerActivity videoPlayerActivity, String baseUrl) {
        this.activity = videoPlayerActivity;
        this.baseUrl = baseUrl;
    }

    @Override
    public final void onReceiveValue(Object o) {
        String scriptResult = (String) o;
        VideoPlayerActivity activity = this.activity;
        if (!activity.launchedNative && !activity.isFinishing() && !activity.isDestroyed()) {
            String extractedUrl = null;
            if (!TextUtils.isEmpty(scriptResult) && !"null".equals(scriptResult)) {
                try {
                    // Wrapping the result in brackets lets JSONArray decode it as a JSON string
                    // literal; for example, the result "a\/b", quotes included, yields a/b.
                    JSONArray array = new JSONArray("[" + scriptResult + "]");
                    extractedUrl = array.getString(0);
                } catch (Exception e) {
                    // If that parse fails, the trimmed text has any surrounding quotes handled and
                    // the common backslash escapes replaced by hand.
                    extractedUrl = scriptResult.trim();
                    if (extractedUrl.length() >= 2 && extractedUrl.startsWith("\"") && extractedUrl.endsWith("\"")) {
                        extractedUrl = AppUtils.substringTrimmed(1, 1, extractedUrl);
                    }
                    extractedUrl = extractedUrl
                            .replace("\\\"", "\"")
                            .replace("\\/", "/")
                            .replace("\\n", "\n")
                            .replace("\\r", "\r")
                            .replace("\\t", "\t")
                            .replace("\\\\", "\\");
                }
            }
            if (!TextUtils.isEmpty(extractedUrl)) {
                // The extracted text is resolved against baseUrl, and the launch, with the page
                // headers, happens only when the result is non-empty and passes isStreamUrl.
                String resolvedUrl = Patterns2.resolveUrl(this.baseUrl, extractedUrl);
                if (!TextUtils.isEmpty(resolvedUrl) && VideoUrlUtils.isStreamUrl(resolvedUrl)) {
                    activity.postLaunchNative(resolvedUrl, activity.pageHeaders);
                }
            }
        }
    }
}
