/*
 * Process-wide singleton that identifies this installation's creator and calls the creator
 * earnings API. The creator id and owner username are read from shared preferences first; when
 * those are empty, they come from a cached CreatorDetails and are written back. With no stored id,
 * resolveCreator normalizes the username and lookupCreator tries each candidate through
 * listCreators. Settings requests are coalesced: enqueueCallback queues callbacks under lock and
 * only the first call sends a request, and notifySuccess and notifyError drain the queue.
 * Published dashboards have dismissed notifications filtered out and are posted to every
 * registered screen on its UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.belvevio.global.CreatorStudioActivity;
import com.belvevio.global.network.apis.CreatorEarningsApi;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.ResponseBody;

public final class CreatorManager {

    private static final String LOG_TAG = "CreatorManager";
    private static final String PREF_CREATOR_ID = "creator_id";
    private static final String PREF_OWNER_USERNAME = "owner_username";
    private static final String PREF_INSTALL_ID = "install_id";
    /**
     * Unbounded cached pool shared by all instances; runInBackground submits work here.
     */
    private static final java.util.concurrent.ExecutorService BACKGROUND_EXECUTOR =
            java.util.concurrent.Executors.newCachedThreadPool();

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly constructed
     * manager.
     */
    public static volatile CreatorManager instance;

    public final Gson gson;
    /**
     * Every listener added here must be a CreatorStudioActivity, because dispatchToActivities
     * casts each one to that type.
     */
    public final CopyOnWriteArraySet<CreatorListListener> activities = new CopyOnWriteArraySet<>();
    public final CopyOnWriteArraySet<Object> observers = new CopyOnWriteArraySet<>();
    public final Object lock = new Object();
    /**
     * Guarded by lock together with subscribed; both are changed only inside synchronized (lock)
     * blocks.
     */
    public final ArrayList<CreatorCallback> pendingCallbacks = new ArrayList<>();
    public final Set<Object> trackedKeys = Collections.synchronizedSet(new HashSet<>());
    public final CreatorPrefs prefs;
    public final InstallPrefs installPrefs;
    public final CreatorEarningsApi api;

    /**
     * True from the first queued callback until drainCallbacks runs; while it is true, new
     * callbacks wait on the in-flight settings request.
     */
    public boolean subscribed;
    /**
     * Replaced, not mutated, on each publishDashboard call; it holds the unfiltered notifications.
     */
    public ArrayList items = new ArrayList<>();

    /**
     * Only the context passed on the first call is used; later calls return the existing instance
     * and ignore their context.
     */
    public static CreatorManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CreatorManager.class) {
                if (instance == null) {
                    instance = new CreatorManager(context);
                }
            }
        }
        return instance;
    }

    public CreatorManager(Context context) {
        // Only the application context is handed to the preference helpers, so an Activity passed
        // in is not kept by them.
        Context applicationContext = context.getApplicationContext();
        this.gson = new Gson();
        this.prefs = new CreatorPrefs(applicationContext, 24);
        this.installPrefs = new InstallPrefs(applicationContext, 18);
        this.api = ServiceReset.getInstance().create(CreatorEarningsApi.class);
    }

    public final String getInstallId() {
        String installId;
        synchronized (installPrefs) {
            // Read and create under the installPrefs lock, so two threads calling at once cannot
            // each generate a different id.
            installId = ((SharedPreferences) installPrefs.preferences).getString(PREF_INSTALL_ID, null);
            if (TextUtils.isEmpty(installId)) {
                // "inst_" followed by the 32 hex digits of a random UUID with its four dashes
                // removed; apply() saves it asynchronously, but the value is returned at once.
                installId = "inst_" + UUID.randomUUID().toString().replace("-", "");
                ((SharedPreferences) installPrefs.preferences).edit().putString(PREF_INSTALL_ID, installId).apply();
            }
        }
        return installId;
    }

    /**
     * Returns the trimmed stored id; otherwise the id from the cached creator details, which is
     * then saved so the next call hits preferences; otherwise "".
     */
    public final String getCreatorId() {
        synchronized (prefs) {
            final String id = trimOrEmpty(((SharedPreferences) prefs.preferences).getString(PREF_CREATOR_ID, ""));
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        }

        // The cache is read outside the prefs lock, so two concurrent callers may both save the
        // same id.
        final CreatorDetails cached = prefs.getCreatorCache().get();
        if (cached == null || TextUtils.isEmpty(cached.getCreatorId())) {
            return "";
        }

        final String id = trimOrEmpty(cached.getCreatorId());
        prefs.saveCreatorId(id);
        return id;
    }

    /**
     * Same lookup order as getCreatorId, but the value is normalized, and a cached username is
     * saved only when it is non-empty after normalization.
     */
    public final String getOwnerUsername() {
        synchronized (prefs) {
            final String username = normalizeUsername(
                    ((SharedPreferences) prefs.preferences).getString(PREF_OWNER_USERNAME, ""));
            if (!TextUtils.isEmpty(username)) {
                return username;
            }
        }

        final CreatorDetails cached = prefs.getCreatorCache().get();
        if (cached == null) {
            return "";
        }

        final String username = normalizeUsername(cached.getOwnerUsername());
        if (!TextUtils.isEmpty(username)) {
            prefs.saveOwnerUsername(username);
        }
        return username;
    }

    /** Runs creator work off the main thread. */
    public final void runInBackground(Runnable task) {
        BACKGROUND_EXECUTOR.execute(task);
    }

    /** The token the creator requests carry: this installation's id. */
    public final String getToken() {
        return getInstallId();
    }

    /** A creator code is an owner username, normalized the same way. */
    public static String normalizeCode(String code) {
        return normalizeUsername(code);
    }

    /** Shows a dashboard just saved on the open creator screens, with its visible notices. */
    public final void publishDashboard(CreatorDashboard dashboard) {
        // A null notification list becomes an empty list, so filterNotifications and the screens
        // never see null.
        java.util.List notifications = dashboard.getNotifications();
        items = notifications == null ? new ArrayList<>() : new ArrayList<>(notifications);
        dispatchToActivities(new CreatorState(dashboard, filterNotifications(items)));
    }

    /** Looks the creator up by code (owner username); callback is a CreatorCallback. */
    public final void loadByCode(Object callback, String code) {
        // The callback argument must be a CreatorCallback; any other type throws
        // ClassCastException here.
        resolveCreator((CreatorCallback) callback, code);
    }

    public static String normalizeUsername(String value) {
        final String clean = trimOrEmpty(value);
        if (TextUtils.isEmpty(clean)) {
            return "";
        }
        String username = clean;
        if (username.startsWith("@")) {
            username = username.substring(1);
        }
        // Every character outside letters, digits, dot, underscore and hyphen is removed,
        // including any further "@", so the result never contains "@".
        return username.replaceAll("[^A-Za-z0-9._-]", "").toLowerCase();
    }

    public static String trimOrEmpty(String value) {
        return value == null ? "" : value.trim();
    }

    public final void enqueueCallback(CreatorCallback callback) {
        synchronized (lock) {
            // A settings request is already running; its result goes to every queued callback
            if (subscribed) {
                pendingCallbacks.add(callback);
                return;
            }
            pendingCallbacks.add(callback);
            subscribed = true;
        }
        // Sent outside the lock, so callbacks can keep queuing while the call is being started.
        api.getSettings(new SettingsRequest()).enqueue(new TypedWrapper(this, 16));
    }

    /**
     * Copying, clearing and resetting subscribed in one locked step means a callback queued after
     * this point starts a fresh request instead of being dropped.
     */
    public final ArrayList<CreatorCallback> drainCallbacks() {
        synchronized (lock) {
            ArrayList<CreatorCallback> callbacks = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
            subscribed = false;
            return callbacks;
        }
    }

    public static boolean isSettingsEnabled(CreatorManager manager, CreatorSettings settings) {
        return settings.isEnabled();
    }

    public static String orDefault(CreatorManager manager, String value, String fallback) {
        // Both null and "" count as empty and return the fallback.
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    public static void notifySuccess(CreatorManager manager, CreatorSettings settings, String message) {
        // Callbacks run on the calling thread after the lock is released, so a callback may safely
        // call enqueueCallback again.
        for (CreatorCallback callback : manager.drainCallbacks()) {
            deliverSuccess(callback, settings, message);
        }
    }

    public static void notifyError(CreatorManager manager, String message) {
        for (CreatorCallback callback : manager.drainCallbacks()) {
            deliverError(callback, message);
        }
    }

    /** Picks the most specific error message from the result, the error body or the HTTP code. */
    public static String extractErrorMessage(CreatorManager manager, retrofit2.Response response, ApiResult result,
            String fallback) {
        // Order tried: the parsed result's message, then "message" in the error body, then the
        // first field error, then the fallback. Example: a 422 body {"errors":{"email":["taken"]}}
        // with no message gives "taken"; a 404 with an empty body and fallback "Error" gives
        // "Error (404)".
        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
            return result.getMessage();
        }
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                // string() consumes the error body, so it cannot be read again after this call.
                String body = errorBody.string();
                if (!TextUtils.isEmpty(body)) {
                    JsonObject object = manager.gson.fromJson(body, JsonObject.class);
                    if (object != null) {
                        String[] candidates = {jsonString(object.get("message")), firstFieldError(object.get("errors"))};
                        String message = "";
                        for (int i = 0; i < 2; i++) {
                            String candidate = candidates[i];
                            if (!TextUtils.isEmpty(candidate)) {
                                message = candidate;
                                break;
                            }
                        }
                        if (!TextUtils.isEmpty(message)) {
                            return message;
                        }
                    }
                }
            } catch (IOException | JsonParseException e) {
                // Unreadable error body: fall back to the HTTP code
            }
        }
        int code = response.code();
        // A code of 0 or less adds no suffix, so the plain fallback is returned.
        return code > 0 ? fallback + " (" + code + ")" : fallback;
    }

    public static String jsonString(JsonElement element) {
        // Objects, arrays and JSON null give "", so only strings, numbers and booleans become
        // messages.
        if (element != null && !element.isJsonNull() && element.isJsonPrimitive()) {
            return trimOrEmpty(element.getAsString());
        }
        return "";
    }

    public static void deliverError(CreatorCallback callback, String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }

    public static void deliverSuccess(CreatorCallback callback, Object value, String message) {
        if (callback != null) {
            callback.onSuccess(value, message);
        }
    }

    /** Returns the first message found in a field-to-errors JSON object. */
    public static String firstFieldError(JsonElement element) {
        // Entries are visited in the order Gson keeps them, which is their order in the body.
        if (element != null && element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (value != null && value.isJsonArray() && value.getAsJsonArray().size() > 0) {
                    // A non-empty array ends the search with its first element, even when that
                    // element is not a primitive and yields "".
                    return jsonString(value.getAsJsonArray().get(0));
                }
                String message = jsonString(value);
                if (!TextUtils.isEmpty(message)) {
                    return message;
                }
            }
        }
        return "";
    }

    public static void logError(String action, Throwable error) {
        logFailure(action, error);
    }

    public static String errorMessage(CreatorManager manager, retrofit2.Response response, ApiResult result, String fallback) {
        return extractErrorMessage(manager, response, result, fallback);
    }

    public static void logFailure(String action, Throwable error) {
        // Logged at error level as "<action> failed" together with the throwable.
        Log.e(LOG_TAG, action.concat(" failed"), error);
    }

    /**
     * Three outcomes: a known id succeeds at once with that id; no id and no username errors;
     * otherwise a network lookup by the username runs.
     */
    public final void ensureCreatorId(CreatorCallback callback) {
        String creatorId = getCreatorId();
        if (!TextUtils.isEmpty(creatorId)) {
            deliverSuccess(callback, creatorId, "Creator listo.");
            return;
        }
        String username = getOwnerUsername();
        if (TextUtils.isEmpty(username)) {
            deliverError(callback, "Primero guarda tu perfil de creador.");
            return;
        }
        resolveCreator(callback, username);
    }

    public final ArrayList<CreatorNotification> filterNotifications(ArrayList<CreatorNotification> notifications) {
        if (notifications == null || notifications.isEmpty()) {
            return new ArrayList<>();
        }
        Set<String> dismissed;
        synchronized (prefs) {
            // The stored set is copied while the prefs lock is held, because the set returned by
            // SharedPreferences must not be modified.
            Set<String> stored = ((SharedPreferences) prefs.preferences)
                    .getStringSet("dismissed_notifications", Collections.emptySet());
            dismissed = stored == null ? new HashSet<>() : new HashSet<>(stored);
        }
        ArrayList<CreatorNotification> visible = new ArrayList<>();
        for (CreatorNotification notification : notifications) {
            // Skip dismissible notifications the user already dismissed
            if (notification == null
                    || notification.isDismissible() && dismissed.contains(trimOrEmpty(notification.getId()))) {
                continue;
            }
            visible.add(notification);
        }
        Collections.sort(visible, new ItemComparator(11));
        return visible;
    }

    public final void dispatchToActivities(CreatorState state) {
        for (CreatorListListener listener : activities) {
            Activity activity = (CreatorStudioActivity) listener;
            // Each registered screen gets its own UiTask on its UI thread; iterating the
            // copy-on-write set tolerates listeners being added or removed meanwhile.
            activity.runOnUiThread(new UiTask(26, activity, state));
        }
    }

    /** Looks the creator up by each candidate username in turn until one matches. */
    public final void lookupCreator(ArrayList<String> candidates, int index, String username,
            CreatorCallback callback) {
        // Also covers an empty candidate list, which errors immediately without sending a request.
        if (index >= candidates.size()) {
            deliverError(callback, "Aun no tienes perfil de creador.");
            return;
        }
        ListCreatorsRequest request = new ListCreatorsRequest(candidates.get(index), null, 1, 20);
        // The current index and full candidate list are passed along, so the response handler has
        // what it needs to go on to the next candidate.
        api.listCreators(request).enqueue(new CreatorLookupCallback(this, candidates, index, username, callback));
    }

    public final void refresh() {
        // Caches the creator id from the stored profile if needed
        getCreatorId();
        ensureCreatorId(new CreatorLookupCallback(this, 2));
    }

    public final void resolveCreator(CreatorCallback callback, String username) {
        String normalized = normalizeUsername(username);
        if (TextUtils.isEmpty(normalized)) {
            deliverError(callback, "Primero guarda tu perfil de creador.");
            return;
        }
        ArrayList<String> candidates = new ArrayList<>();
        candidates.add(normalized);
        // normalizeUsername strips every "@", so this check always passes and there are two
        // candidates; for example "@Ana" gives ["ana", "@ana"].
        if (!normalized.startsWith("@")) {
            candidates.add("@".concat(normalized));
        }
        lookupCreator(candidates, 0, normalized, callback);
    }
}
