/*
 * Returns the in-stream ad tag URI stored under "ADS_INSTREAM_TAG" in the "status_app"
 * preferences. It does so only when the caller does not skip, ads are enabled, no subscription is
 * active, the user is not ad-free and the stored value is non-blank. Every other path returns the
 * shared EMPTY_URI constant.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

public abstract class AdTagUtils {
    public static final Uri EMPTY_URI = Uri.parse("");

    public static Uri getAdTagUri(Context context, boolean skip) {
        // All four conditions must hold; skip=true short-circuits before any preference access.
        if (!skip && ApiParams.adsEnabled() && !AppUtils2.isSubscriptionActive(context) && !AdAccess.isAdFree()) {
            SharedPreferences sharedPreference = context.getApplicationContext().getSharedPreferences("status_app", 0);
            sharedPreference.edit();
            String tag = "";
            String string;
            if (sharedPreference.contains("ADS_INSTREAM_TAG")) {
                string = sharedPreference.getString("ADS_INSTREAM_TAG", null);
            } else {
                string = "";
            }
            // Trimming means a whitespace-only tag falls through to EMPTY_URI.
            if (string != null) {
                tag = string.trim();
            }
            if (!TextUtils.isEmpty(tag)) {
                return Uri.parse(tag);
            }
        }
        return EMPTY_URI;
    }
}
