/*
 * Opens a live event from the search screen (written from its caller, CallbackHolder's event role):
 * the event's first server plays as a live stream; an event without a playable server opens
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.belvevio.global.PlayerActivity;
import com.belvevio.global.SearchRealTimeActivity;

import java.util.List;

public final class EventNavigator {
    private EventNavigator() {
    }

    public static void openEvent(SearchRealTimeActivity activity, MatchInfo event) {
        List<StreamInfo> servers = event.getServers();
        if (servers == null || servers.isEmpty() || TextUtils.isEmpty(servers.get(0).getUrl())) {
            return;
        }
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.putExtra("videoUrl", servers.get(0).getUrl());
        intent.putExtra("videoName", event.getName());
        intent.putExtra("playerLiveStreamHint", true);
        activity.startActivity(intent);
    }
}
