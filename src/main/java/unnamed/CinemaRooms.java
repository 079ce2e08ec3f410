/*
 * Drives a DetailsMovieActivity through a shared room and keeps all room state on the activity
 * itself (cinemaMode, isHost, room, userId, pollHandler, pollTask). create and join post to
 * CinemaApi and share one callback. When the answer carries a room, that callback stores the
 * parsed room, shows section 5 and starts polling. Each poll sends get_room and then, on success
 * or error alike, posts the next run through reschedule. The chain ends only when poll returns
 * early or reschedule finds cinemaMode, the handler or the task missing.
 */
package unnamed;

// The "Cine" room flow of DetailsMovieActivity: create or join a room, then poll it every 3 s; the room's answers refresh the
// room UI, open server selection when the host starts it, and start playback once the room plays.
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvevio.global.DetailsMovieActivity;
import com.belvevio.global.R;

import org.json.JSONObject;

import java.util.LinkedHashMap;

public final class CinemaRooms {
    /**
     * This is both the delay before the first poll and the gap between polls, in milliseconds.
     */
    public static final long POLL_MS = 3000L;

    private CinemaRooms() {
    }

    /**
     * The device id becomes the participant id the first time and is stored on the activity, so
     * create, join and every poll send the same user_id.
     */
    static String ensureUserId(DetailsMovieActivity a) {
        if (TextUtils.isEmpty(a.userId)) a.userId = DeviceUtils.getDeviceId(a);
        return a.userId;
    }

    public static void create(DetailsMovieActivity a, int maxUsers, TextView codeView, View[] sections) {
        LinkedHashMap<String, String> p = new LinkedHashMap<>();
        p.put("movie_id", a.movieId);
        p.put("host_id", ensureUserId(a));
        p.put("name", a.getDisplayName());
        // Math.max keeps max_users at least 1, so 0 or a negative count is sent as 1. The lobby's
        // create button passes 2.
        p.put("max_users", String.valueOf(Math.max(1, maxUsers)));
        CinemaApi.request("create_room", p, callback(a, true, codeView, sections));
    }

    public static void join(DetailsMovieActivity a, String code, TextView codeView, View[] sections) {
        // A null or empty code stops here with a hint and no request is sent. A code of only
        // spaces passes this check and is sent trimmed, as an empty room_id.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(a, R.string.cinema_join_code_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        LinkedHashMap<String, String> p = new LinkedHashMap<>();
        p.put("room_id", code.trim());
        p.put("movie_id", a.movieId);
        p.put("user_id", ensureUserId(a));
        p.put("name", a.getDisplayName());
        CinemaApi.request("join_room", p, callback(a, false, codeView, sections));
    }

    /**
     * host is captured per request, so the success handler records whether this device created the
     * room or joined it.
     */
    private static JsonCallback callback(DetailsMovieActivity a, boolean host, TextView codeView, View[] sections) {
        return new JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("room_data");
                // An answer without room_data is handled as a failure and shows the server's
                // message if there is one. On a closed screen, onError then returns without a
                // toast.
                if (data == null || a.isFinishing() || a.isDestroyed()) {
                    onError(json.optString("message", null));
                    return;
                }
                a.cinemaMode = true;
                a.isHost = host;
                a.room = a.syncParticipants(DetailsMovieActivity.parseRoom(a, data));
                if (codeView != null) codeView.setText(a.room.getRoomId());
                if (sections != null) CinemaRoomViewHolder.show(5, sections);
                a.updateRoomUi(a.room);
                // Polling starts only after a.room is set, because poll returns at once while room
                // is null.
                startPolling(a);
            }

            @Override
            public void onError(String message) {
                if (a.isFinishing() || a.isDestroyed()) return;
                Toast.makeText(a, TextUtils.isEmpty(message) ? a.getString(R.string.details_generic_error) : message, Toast.LENGTH_SHORT).show();
            }
        };
    }

    public static void startPolling(DetailsMovieActivity a) {
        a.stopPolling();
        a.pollHandler = a.mainHandler;
        // A new task replaces pollTask, and reschedule always posts the current pollTask, so
        // answers from older requests continue the newest chain.
        a.pollTask = new DelayedTask(a, 2);
        a.pollHandler.postDelayed(a.pollTask, POLL_MS);
    }

    /** One poll: the room's state, then the next poll while the screen stays in cinema mode. */
    public static void poll(DetailsMovieActivity a) {
        // This returns without rescheduling, so any of these conditions ends the poll chain until
        // startPolling runs again.
        if (!a.cinemaMode || a.room == null || a.isFinishing() || a.isDestroyed()) return;
        LinkedHashMap<String, String> p = new LinkedHashMap<>();
        p.put("room_id", a.room.getRoomId());
        p.put("user_id", a.userId);
        CinemaApi.request("get_room", p, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("room_data");
                // cinemaMode is checked again because it may have turned false while the request
                // was in flight; in that case the reply is dropped.
                if (data != null && a.cinemaMode) {
                    a.room = a.syncParticipants(DetailsMovieActivity.parseRoom(a, data));
                    a.updateRoomUi(a.room);
                    String status = a.room.getStatus();
                    // Statuses are compared ignoring case. selectionShown keeps server selection
                    // from reopening on every poll while the status stays selecting_servers.
                    // Likewise, playerOpen stops repeated playback starts, and selfReady limits
                    // playback to a participant who is ready.
                    if ("selecting_servers".equalsIgnoreCase(status) && !a.selectionShown) DetailsMovieActivity.onRoomReady(a);
                    if ("playing".equalsIgnoreCase(status) && a.selfReady && !a.playerOpen) DetailsMovieActivity.submitSelectedServer(a);
                }
                // The next poll is scheduled even when room_data is missing, so one malformed
                // answer does not end polling.
                reschedule(a);
            }

            @Override
            public void onError(String message) {
                // Network and HTTP failures also retry after POLL_MS instead of stopping the
                // chain.
                reschedule(a);
            }
        });
    }

    private static void reschedule(DetailsMovieActivity a) {
        // All three conditions must hold. Leaving cinema mode, or a null handler or task, stops
        // the loop at the next answer.
        if (a.cinemaMode && a.pollHandler != null && a.pollTask != null) a.pollHandler.postDelayed(a.pollTask, POLL_MS);
    }

    /** The host starts server selection for everybody in the room. */
    public static void startSelection(DetailsMovieActivity a) {
        if (a.room == null) return;
        // server_url is null here, and CinemaApi sends a null value as an empty field.
        CinemaApi.sendEvent(a.room.getRoomId(), "start_selection", a.userId, null, new MovieDetailsListener(a, 0));
    }
}
