/*
 * Keeps the creator programme's state in one private SharedPreferences file. Plain strings such as
 * the id, username and code are stored directly. The profile, dashboard and draft are stored as
 * Gson JSON under their own keys. Each save uses apply(), so the write finishes in the background,
 * and a later read on the same preferences object already sees the new value. The dashboard and
 * draft loaders fall back to a new empty object when nothing is stored or the JSON fails to parse,
 * and the profile cache falls back to null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The creator programme's saved state ("creator_prefs"): creator id, owner username, creator code,
 * the cached profile and dashboard, and the payment rates (draft).
 */
public final class CreatorPrefs {
    public final Object preferences;
    public final int kind;
    private final Gson gson = new Gson();

    public CreatorPrefs(Context context, int kind) {
        this.kind = kind;
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        this.preferences = context.getSharedPreferences("creator_prefs", 0);
    }

    private SharedPreferences prefs() {
        return (SharedPreferences) preferences;
    }

    /** The cached profile, read when asked for. */
    public Cache getCreatorCache() {
        return new Cache();
    }

    /**
     * Re-reads "creator_cache" on every get(), so it always reflects the last saveProfile. It
     * returns null when nothing is saved yet or the JSON no longer parses.
     */
    public final class Cache {
        public CreatorDetails get() {
            String json = prefs().getString("creator_cache", null);
            try {
                return json == null ? null : gson.fromJson(json, CreatorDetails.class);
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    public synchronized void saveCreatorId(String id) {
        prefs().edit().putString("creator_id", id).apply();
    }

    public synchronized void saveOwnerUsername(String username) {
        prefs().edit().putString("owner_username", username).apply();
    }

    /** Remembers the creator the user typed, as the owner username to look up. */
    public synchronized void rememberCreator(String username) {
        saveOwnerUsername(username);
    }

    public synchronized void saveCode(String code) {
        prefs().edit().putString("creator_code", code).apply();
    }

    /**
     * Overwrites the whole cached profile, which Cache.get then reads back.
     */
    public synchronized void saveProfile(CreatorDetails profile) {
        prefs().edit().putString("creator_cache", gson.toJson(profile)).apply();
    }

    /**
     * Never returns null: missing JSON, JSON that parses to null, or a Gson exception all give an
     * empty CreatorDashboard.
     */
    public synchronized CreatorDashboard loadDashboard() {
        String json = prefs().getString("creator_dashboard", null);
        try {
            CreatorDashboard dashboard = json == null ? null : gson.fromJson(json, CreatorDashboard.class);
            return dashboard != null ? dashboard : new CreatorDashboard();
        } catch (RuntimeException e) {
            return new CreatorDashboard();
        }
    }

    public synchronized void saveDashboard(CreatorDashboard dashboard) {
        prefs().edit().putString("creator_dashboard", gson.toJson(dashboard)).apply();
    }

    /** The payment rates last received with the programme settings. */
    public synchronized CreatorDraft getDraft() {
        String json = prefs().getString("creator_draft", null);
        try {
            CreatorDraft draft = json == null ? null : gson.fromJson(json, CreatorDraft.class);
            return draft != null ? draft : new CreatorDraft();
        } catch (RuntimeException e) {
            return new CreatorDraft();
        }
    }
}
