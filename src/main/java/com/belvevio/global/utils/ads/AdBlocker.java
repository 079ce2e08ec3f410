package com.belvevio.global.utils.ads;

// Ad handling of the player screens: the per-screen entry-ad state, and the remote ad-block rules (remote_adblock.php) merged
// into VideoPlayerActivity's block lists before its page loads.
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.belvevio.global.VideoPlayerActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.WeakHashMap;

import okhttp3.Request;
import okhttp3.Response;
import unnamed.AdAccess;
import unnamed.BlockRule;
import unnamed.Preconditions2;

public final class AdBlocker {
    public static final AdBlocker instance = new AdBlocker();
    public static final AdBlocker INSTANCE = instance;
    private static final String TAG = "AdBlocker";

    private final WeakHashMap<Activity, Boolean> active = new WeakHashMap<>();

    private AdBlocker() {
    }

    /** Marks whether the screen's entry ad is in progress. */
    public synchronized void setActive(Activity activity, boolean on) {
        if (activity != null) active.put(activity, on);
    }

    public synchronized boolean isActive(Activity activity) {
        Boolean on = activity == null ? null : active.get(activity);
        return on != null && on;
    }

    /**
     * Settles the entry ad owed when a player screen opens: it runs only when ads are enabled and {@code show} asks for
     * it; otherwise the screen is marked done and plays at once.
     */
    public void handleEntryAd(Activity activity, boolean show) {
        setActive(activity, show && activity != null && AdAccess.isAdsEnabled(activity));
    }

    /**
     * A task for a background thread: fetches the rules at {@code url}, then on the UI thread resets the activity's
     * built-in lists, merges the remote ones and runs {@code then} (which loads the page). A failed fetch keeps the
     * built-in lists.
     */
    public Runnable loadRules(VideoPlayerActivity activity, String url, Runnable then) {
        return () -> {
            JSONObject rules = null;
            try (Response response = Preconditions2.getInstance().newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    rules = new JSONObject(response.body().string());
                }
            } catch (Throwable t) {
                Log.w(TAG, "remote rules: " + t.getMessage());
            }
            final JSONObject remote = rules;
            activity.runOnUiThread(() -> {
                if (activity.isFinishing() || activity.isDestroyed()) return;
                activity.initBlockLists();
                if (remote != null) apply(activity, remote);
                then.run();
            });
        };
    }

    /** Adds the remote hosts, paths, scripts, iframes and patterns to the lists and takes its rules array. */
    public static void apply(VideoPlayerActivity activity, JSONObject remote) {
        activity.hostBlocklist = merge(activity.hostBlocklist, remote.optJSONArray("hosts"));
        activity.pathBlocklist = merge(activity.pathBlocklist, remote.optJSONArray("paths"));
        activity.scriptBlocklist = merge(activity.scriptBlocklist, remote.optJSONArray("scripts"));
        activity.iframeBlocklist = merge(activity.iframeBlocklist, remote.optJSONArray("iframes"));
        activity.htmlPatterns = merge(activity.htmlPatterns, remote.optJSONArray("patterns"));
        String cleanup = remote.optString("cleanup", "");
        if (!TextUtils.isEmpty(cleanup)) activity.cleanupScript = activity.cleanupScript + cleanup;
        JSONArray list = remote.optJSONArray("rules");
        if (list == null) return;
        ArrayList<BlockRule> rules = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            if (o == null || TextUtils.isEmpty(o.optString("pattern"))) continue;
            rules.add(new BlockRule(o.optString("pattern"), o.optString("action", "block"), merge(new String[0], o.optJSONArray("paths"))));
        }
        activity.blockRules = rules.toArray(new BlockRule[0]);
    }

    private static String[] merge(String[] base, JSONArray extra) {
        if (extra == null || extra.length() == 0) return base;
        ArrayList<String> out = new ArrayList<>(Arrays.asList(base));
        for (int i = 0; i < extra.length(); i++) {
            String v = extra.optString(i, "").trim();
            if (!v.isEmpty() && !out.contains(v)) out.add(v);
        }
        return out.toArray(new String[0]);
    }
}
