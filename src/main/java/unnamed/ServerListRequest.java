package unnamed;

// Fetches a title's server list (serverLocale5.php?id= / serverLocale4.php?id=) on a background thread and hands the parsed
// links to its hub (or listener); a failed or malformed answer hands an empty list, so the screen's pending callbacks still run.
import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

public final class ServerListRequest {
    public final Activity activity;
    public final AppDataHub hub;
    public final ServerLinksListener listener;

    public ServerListRequest(Activity activity, AppDataHub hub) {
        this.activity = activity;
        this.hub = hub;
        this.listener = null;
    }

    public ServerListRequest(Activity activity, ServerLinksListener listener) {
        this.activity = activity;
        this.hub = null;
        this.listener = listener;
    }

    public void fetch(String url) {
        new Thread(() -> {
            ArrayList<ServerLink> links = new ArrayList<>();
            try (Response response = Preconditions2.getInstance().newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    ArrayList<ServerLink> parsed = new Gson().fromJson(response.body().string(),
                            new TypeToken<ArrayList<ServerLink>>() { }.getType());
                    if (parsed != null) links = parsed;
                }
            } catch (Throwable t) {
                Log.w("ServerListRequest", "server list: " + t.getMessage());
            }
            if (listener != null) listener.onServerLinks(links);
            else hub.processMediaLinks(links);
        }, "ServerListRequest").start();
    }
}
