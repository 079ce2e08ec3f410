/*
 * Handles a network string response for one of several page formats chosen by variant, pulling one
 * video URL out with a regular expression and reporting it through Callback3. A match becomes an
 * ExtractedUrl with quality Normal, sent to onSuccess with the stream type mp4 or hls. No match or
 * a decoding error goes to onFailure. Every network error ends in onFailure, and variant 0 also
 * prints the stack trace.
 */
package unnamed;

import android.util.Base64;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VideoSourceResponseListener implements StringRequestListener {
    public final int variant;
    public final Callback3 callback;

    public VideoSourceResponseListener(Callback3 callback, int i) {
        this.variant = i;
        this.callback = callback;
    }

    @Override
    public final void onError(ANError error) {
        switch (this.variant) {
            case 0:
                error.printStackTrace();
                this.callback.onFailure();
                return;
            case 1:
                this.callback.onFailure();
                return;
            case 2:
                this.callback.onFailure();
                return;
            default:
                this.callback.onFailure();
                return;
        }
    }

    @Override
    public final void onResponse(String str) {
        switch (this.variant) {
            case 0: {
                // Flag 8 is Pattern.MULTILINE. The class [^"']+ stops at the first quote of either
                // kind, so src: 'video.mp4' gives video.mp4; only the first match is used.
                Matcher matcher = Pattern.compile("src\\s*:\\s*[\"']([^\"']+)", 8).matcher(str);
                ArrayList sources = null;
                if (matcher.find()) {
                    ExtractedUrl extractedUrl = new ExtractedUrl();
                    extractedUrl.url = matcher.group(1);
                    extractedUrl.quality = "Normal";
                    ArrayList found = new ArrayList();
                    found.add(extractedUrl);
                    sources = found;
                }
                if (sources != null) {
                    this.callback.onSuccess(sources, false, "mp4");
                    return;
                } else {
                    this.callback.onFailure();
                    return;
                }
            }
            case 1: {
                Log.e("test1", str);
                // The non-greedy group takes the text between the first pair of single quotes
                // after 'hls': and is then decoded as Base64.
                Matcher matcher = Pattern.compile("'hls':\\s+'(.*?)'", 8).matcher(str);
                String group = matcher.find() ? matcher.group(1) : null;
                ArrayList sources = null;
                // A missing or empty group skips decoding and leaves sources null, which ends in
                // onFailure.
                if (group != null && group.length() > 0) {
                    ExtractedUrl extractedUrl = new ExtractedUrl();
                    try {
                        // Flag 0 is Base64.DEFAULT. Malformed input throws
                        // IllegalArgumentException, reported as failure; the decoded bytes are
                        // turned into text with the platform default charset.
                        extractedUrl.url = new String(Base64.decode(group, 0));
                    } catch (IllegalArgumentException e) {
                        this.callback.onFailure();
                        return;
                    }
                    extractedUrl.quality = "Normal";
                    ArrayList found = new ArrayList();
                    found.add(extractedUrl);
                    sources = found;
                }
                if (sources != null) {
                    this.callback.onSuccess(sources, false, "hls");
                    return;
                } else {
                    this.callback.onFailure();
                    return;
                }
            }
            case 2: {
                // Takes the first quoted entry after "sources:" and an optional space, so sources:
                // ["a.mp4", "b.mp4"] gives a.mp4; later entries are ignored.
                Matcher matcher = Pattern.compile("sources: ?\\[\"(.*?)\"", 8).matcher(str);
                ArrayList sources = new ArrayList();
                if (matcher.find()) {
                    ExtractedUrl extractedUrl = new ExtractedUrl();
                    extractedUrl.quality = "Normal";
                    extractedUrl.url = matcher.group(1);
                    sources.add(extractedUrl);
                }
                if (sources.isEmpty()) {
                    this.callback.onFailure();
                    return;
                } else {
                    this.callback.onSuccess(sources, false, "mp4");
                    return;
                }
            }
            default:
                Callback3 callback = this.callback;
                try {
                    // No flags here, so the dot does not cross line breaks. The greedy .* jumps to
                    // the last src=" on the same line, so <source src="a.mp4"><source src="b.mp4">
                    // gives b.mp4.
                    Matcher matcher = Pattern.compile("<source.*src=\"(.*?)\"").matcher(str);
                    String group = matcher.find() ? matcher.group(1) : null;
                    // The result list is the static VideoSourceRegistry.sources, replaced on every
                    // response. The group is null when nothing matched and is passed on as is.
                    VideoSourceRegistry.sources = new ArrayList();
                    VideoSourceParser.addSource(VideoSourceRegistry.sources, group, "Normal");
                    if (VideoSourceRegistry.sources == null) {
                        callback.onFailure();
                    } else if (VideoSourceRegistry.sources.size() == 0) {
                        callback.onFailure();
                    } else {
                        // The second argument is true only when more than one source was
                        // collected.
                        callback.onSuccess(VideoSourceRegistry.sources, VideoSourceRegistry.sources.size() > 1, "mp4");
                    }
                } catch (Exception e) {
                    // Any exception thrown by the parsing or by the callbacks above ends in
                    // onFailure.
                    callback.onFailure();
                }
                return;
        }
    }
}
