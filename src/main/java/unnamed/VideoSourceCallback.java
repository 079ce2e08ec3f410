/*
 * Turns a network response into a list of stream entries and reports it to the ExtractCallback
 * given at construction. For a text body, kind decides how onContent reads it: a profile/urls
 * listing, SD and HD links, a player file/label block, a download-button href, or a Base64 HLS
 * address. onJson reads a qualities.auto array instead. onError always ends in onFailure.
 */
package unnamed;

import android.util.Base64;
import android.util.Log;

import com.androidnetworking.error.ANError;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VideoSourceCallback implements NetworkCallback, ErrorListener2 {
    // Selects which response format onContent parses
    public final int kind;
    /**
     * Receives every result and is shared by all three handlers.
     */
    public final ExtractCallback callback;

    public VideoSourceCallback(ExtractCallback c, int kind) {
        this.kind = kind;
        this.callback = c;
    }

    @Override
    public void onContent(final String data) {
        switch (kind) {
            case 0: {
                try {
                    // Each match pairs a profile value, used as the quality, with the first quoted
                    // string after the next urls key; DOTALL lets that gap span lines.
                    Matcher manifestMatcher = Pattern.compile("profile.?:.?\"(.*?)\"(?:.).*?urls.?:.*?\"(.*?)\"", Pattern.DOTALL).matcher(data);
                    ArrayList<StreamEntry> streamEntries = new ArrayList<>();
                    while (manifestMatcher.find()) {
                        StreamEntry se = new StreamEntry();
                        se.url = manifestMatcher.group(2).replace("\\/", "/");
                        se.quality = manifestMatcher.group(1);
                        streamEntries.add(se);
                    }
                    // No match still reports success with an empty list; only an exception reaches
                    // onFailure.
                    callback.onSuccess(streamEntries, streamEntries.size() > 1, "mp4");
                } catch (Exception e) {
                    callback.onFailure();
                }
                break;
            }
            case 2: {
                ArrayList<StreamEntry> streamEntries = new ArrayList<>();
                // The false and true arguments select the SD and HD link; either may be null.
                String link = HeaderUtils.extractLink(data, false);
                if (link != null) LinkUtils.addLink(link, "SD", streamEntries);
                link = HeaderUtils.extractLink(data, true);
                if (link != null) LinkUtils.addLink(link, "HD", streamEntries);
                // Fails only when neither link was found; otherwise the choice flag is true even
                // for one entry.
                if (streamEntries.isEmpty()) {
                    callback.onFailure();
                } else {
                    callback.onSuccess(streamEntries, true, "mp4");
                }
                break;
            }
            case 3: {
                // Removing spaces and newlines lets layouts such as file : "x" , match, and also
                // strips spaces inside the captured values.
                String videoCode = data.replace(" ", "").replace("\n", "");
                Matcher matcher = Pattern.compile("file:\"(.*?)\",").matcher(videoCode);
                if (matcher.find()) {
                    StreamEntry se = new StreamEntry();
                    se.url = matcher.group(1);
                    // Only the first label is read and gets a p suffix, so label "720" gives
                    // quality "720p".
                    Matcher labelMatcher = Pattern.compile("label:\"(.*?)\"").matcher(videoCode);
                    if (labelMatcher.find()) {
                        se.quality = labelMatcher.group(1) + "p";
                    } else {
                        se.quality = "Normal";
                    }
                    ArrayList<StreamEntry> list = new ArrayList<>();
                    list.add(se);
                    callback.onSuccess(list, false, "mp4");
                } else {
                    callback.onFailure();
                }
                break;
            }
            case 4: {
                // The href must be on the line right after the aria-label; the greedy group runs
                // to the last quote on that line.
                Matcher matcher = Pattern.compile("aria-label=\"Download file\"\\n.+href=\"(.*)\"").matcher(data);
                if (matcher.find()) {
                    ArrayList<StreamEntry> streamEntries = new ArrayList<>();
                    LinkUtils.addLink(matcher.group(1), "Normal", streamEntries);
                    callback.onSuccess(streamEntries, false, "mp4");
                } else {
                    callback.onFailure();
                }
                break;
            }
            // Kind 1 and any kind other than 0, 2, 3 or 4 land here.
            default: {
                Log.e("test1", data);
                Matcher hlsMatcher = Pattern.compile("'hls':\\s+'(.*?)'", 8).matcher(data);
                String encodedUrl = null;
                if (hlsMatcher.find()) {
                    encodedUrl = hlsMatcher.group(1);
                }
                ArrayList<StreamEntry> list = null;
                // An empty capture counts as not found; otherwise the Base64 text is decoded into
                // the playlist address.
                if (encodedUrl != null && encodedUrl.length() > 0) {
                    StreamEntry streamEntry = new StreamEntry();
                    streamEntry.url = new String(Base64.decode(encodedUrl, 0));
                    streamEntry.quality = "Normal";
                    list = new ArrayList<>();
                    list.add(streamEntry);
                }
                if (list != null) {
                    callback.onSuccess(list, false, "hls");
                } else {
                    callback.onFailure();
                }
                break;
            }
        }
    }

    @Override
    public final void onError(ANError anError) {
        // Every kind, listed or not, reports onFailure.
        switch (kind) {
            case 0: {
                callback.onFailure();
                break;
            }
            case 1: {
                callback.onFailure();
                break;
            }
            case 2: {
                callback.onFailure();
                break;
            }
            case 3: {
                callback.onFailure();
                break;
            }
            case 4: {
                callback.onFailure();
                break;
            }
            default: {
                callback.onFailure();
                break;
            }
        }
    }

    @Override
    public void onJson(JSONObject json) {
        final ExtractCallback callback = this.callback;
        try {
            // A missing qualities object or auto array throws, which ends in onFailure below.
            JSONArray arr = json.getJSONObject("qualities").getJSONArray("auto");
            ArrayList<StreamEntry> streamEntries = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                // Every entry gets the same Default label, so entries differ only by URL.
                LinkUtils.addLink(obj.getString("url"), "Default", streamEntries);
            }
            // Only two or more entries are sorted and flagged as a choice; one or none pass
            // through unsorted with the flag false.
            if (streamEntries.size() > 1) {
                callback.onSuccess(LinkUtils.sortLinks(streamEntries), true, "mp4");
            } else {
                callback.onSuccess(streamEntries, false, "mp4");
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }
}
