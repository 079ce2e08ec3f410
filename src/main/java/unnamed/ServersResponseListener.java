/*
 * Volley listener of the datos.php request (written from its callers): the reply is a JSON array
 * of channel groups with their servers; ServersFragment also takes the error through it.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belvevio.global.R;
import com.belvevio.global.ServersActivity;
import com.belvevio.global.nav_fragments.ServersFragment;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public final class ServersResponseListener implements Response.Listener<String>, Response.ErrorListener {
    public final Object target;

    public ServersResponseListener(Object target) {
        this.target = target;
    }

    /** The groups of a datos.php reply; null when it is not a JSON array of groups. */
    public static List<ChannelGroup> parseGroups(String response) {
        try {
            List<ChannelGroup> groups = new Gson().fromJson(response, new TypeToken<List<ChannelGroup>>() { }.getType());
            return groups == null ? new ArrayList<>() : groups;
        } catch (JsonParseException e) {
            Log.e("ServersResponse", "datos.php", e);
            return null;
        }
    }

    @Override
    public void onResponse(String response) {
        List<ChannelGroup> groups = parseGroups(response);
        if (this.target instanceof ServersFragment) {
            ServersFragment fragment = (ServersFragment) this.target;
            if (!fragment.isAdded() || fragment.serversAdapter == null) {
                return;
            }
            if (groups == null) {
                onErrorResponse(new VolleyError("invalid datos.php reply"));
                return;
            }
            fragment.servers.clear();
            fragment.servers.addAll(groups);
            // Shown together with the groups of a loaded live TV source.
            fragment.showGroups();
            return;
        }
        ServersActivity activity = (ServersActivity) this.target;
        activity.loadingBar.setVisibility(View.GONE);
        if (groups == null) {
            return;
        }
        activity.servers.clear();
        activity.servers.addAll(groups);
        activity.adapter.groups.clear();
        activity.adapter.groups.addAll(groups);
        activity.adapter.filter(activity.searchEditText.getText().toString());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ServersFragment fragment = (ServersFragment) this.target;
        if (!fragment.isAdded() || fragment.serversAdapter == null) {
            return;
        }
        fragment.showOffline(ServersFragment.StateAction.RETRY);
    }
}
