/*
 * Handles one step of turning the saved owner username into a creator id. The search reply is
 * parsed into CreatorDetails; if nothing matches, CreatorManager.lookupCreator is called again
 * with the next candidate index, so spellings are tried in order. A match is stored as profile and
 * creator id in the manager's prefs before the caller's callback hears of it. The same class also
 * acts as a CreatorCallback that only logs, for calls whose result no one shows.
 */
package unnamed;

import android.util.Log;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The creator search's reply while resolving the saved owner username: the first creator found is
 * cached and its id saved; with none, the next spelling of the username is tried. Built with only
 * a kind, it is the quiet callback of CreatorManager.refresh.
 */
public final class CreatorLookupCallback implements Callback<ApiResult<com.google.gson.JsonElement>>, CreatorCallback {
    public final CreatorManager manager;
    public final ArrayList<String> candidates;
    public final int index;
    public final String username;
    public final CreatorCallback callback;
    public final int kind;

    public CreatorLookupCallback(CreatorManager manager, ArrayList<String> candidates, int index, String username, CreatorCallback callback) {
        this.manager = manager;
        this.candidates = candidates;
        this.index = index;
        this.username = username;
        this.callback = callback;
        this.kind = 0;
    }

    /**
     * The kind argument is not kept: kind is always 0, and candidates, username and callback are
     * null.
     */
    public CreatorLookupCallback(CreatorManager manager, int kind) {
        this(manager, null, 0, null, null);
    }

    @Override
    public void onResponse(Call<ApiResult<com.google.gson.JsonElement>> call, Response<ApiResult<com.google.gson.JsonElement>> response) {
        ApiResult body = response.body();
        if (!response.isSuccessful() || body == null || !body.isSuccess()) {
            // An HTTP error, a missing body or a false success flag all end the lookup with this
            // error, and no further spelling is tried.
            CreatorManager.deliverError(callback, CreatorManager.extractErrorMessage(manager, response, body, "No pudimos buscar tu perfil de creador."));
            return;
        }
        JsonElement data = manager.gson.toJsonTree(body.getData());
        // The data may be an object with an "items" array or the array itself; any other shape
        // yields no creators and moves on to the next spelling.
        JsonElement items = data != null && data.isJsonObject() && data.getAsJsonObject().has("items") ? data.getAsJsonObject().get("items") : data;
        List<CreatorDetails> found = new ArrayList<>();
        if (items != null && items.isJsonArray()) {
            for (JsonElement e : items.getAsJsonArray()) {
                found.add(manager.gson.fromJson(e, CreatorDetails.class));
            }
        }
        if (found.isEmpty()) {
            // Index 0 with no match calls lookupCreator with index 1 on the same candidate list
            // and callback.
            manager.lookupCreator(candidates, index + 1, username, callback);
            return;
        }
        // When several creators match, only the first is used.
        CreatorDetails creator = found.get(0);
        manager.prefs.saveProfile(creator);
        // The stored id is trimmed (or empty), but the callback receives the id as returned.
        manager.prefs.saveCreatorId(CreatorManager.trimOrEmpty(creator.getCreatorId()));
        CreatorManager.deliverSuccess(callback, creator.getCreatorId(), "Creator listo.");
    }

    @Override
    public void onFailure(Call<ApiResult<com.google.gson.JsonElement>> call, Throwable error) {
        CreatorManager.logFailure("listCreators", error);
        // A network failure ends the whole lookup without trying the remaining spellings.
        CreatorManager.deliverError(callback, "No pudimos buscar tu perfil de creador.");
    }

    @Override
    public void onSuccess(Object value, String message) {
        // The quiet callback only logs the message at debug level.
        Log.d("CreatorManager", message);
    }

    @Override
    public void onError(String message) {
        Log.d("CreatorManager", message);
    }
}
