/*
 * Persists the last-watched channel in the live_tv_last_channel preferences: one URL per channel
 * kind, and, per content id, the JSON form of a plugin response. Each save skips values that are
 * empty or too long. A write happens only when the new value differs from the stored one, and it
 * goes through apply, so the disk write is asynchronous.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

public final class LastChannelStore {
    public final SharedPreferences prefs;

    public LastChannelStore(Context context) {
        this.prefs = context.getApplicationContext()
                .getSharedPreferences("live_tv_last_channel", Context.MODE_PRIVATE);
    }

    public LastChannelStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void saveIptvChannel(Channel channel) {
        String url = channel.url;
        // URLs longer than 512 characters are dropped rather than truncated, leaving the
        // previously stored value in place.
        if (TextUtils.isEmpty(url) || url.length() > 512) return;
        if (!url.equals(prefs.getString("iptv", null))) prefs.edit().putString("iptv", url).apply();
    }

    public void saveOriginalChannel(Channel channel) {
        String url = channel.url;
        if (TextUtils.isEmpty(url) || url.length() > 512) return;
        if (!url.equals(prefs.getString("original", null))) prefs.edit().putString("original", url).apply();
    }

    public void savePluginResponse(String contentId, ChannelEntry2 response) {
        String json;
        try {
            String rawUrl = response.logo;
            if (rawUrl == null) rawUrl = "";
            String realUrl;
            // For a plugin-image URL, the image address that is stored comes from its url query
            // parameter; if that parameter is missing, an empty string is stored.
            if (rawUrl.startsWith("plugin-image:")) {
                realUrl = Uri.parse(rawUrl).getQueryParameter("url");
                if (realUrl == null) realUrl = "";
            } else {
                realUrl = rawUrl;
            }
            json = response.toJson(realUrl).toString();
            // Any failure while building the JSON, or a result longer than 16384 characters,
            // silently discards the save.
            if (json.length() > 16384) {
                json = null;
            }
        } catch (Exception ignored) {
            json = null;
        }
        if (json != null) {
            // Adult responses use their own key prefix, so one contentId can hold both an adult
            // entry and a regular entry.
            String prefix = response.adult ? "adult_plugin:" : "plugin:";
            String key = prefix + contentId;
            if (!json.equals(prefs.getString(key, null))) {
                prefs.edit().putString(key, json).apply();
            }
        }
    }
}
