/*
 * Runs two self-rescheduling loops for TvDetailsActivity: each run does its work and then posts
 * itself again. A loop therefore ends the first time a guard returns before the repost. Kind 0
 * reposts on mainHandler and kind 1 on roomPollHandler. Both loops stop once the activity is
 * finishing or destroyed.
 */
package unnamed;

// Repeating task of TvDetailsActivity: kind 0 (every second while a series episode plays) saves the episode's progress and
// offers the next episode near the end; kind 1 polls the "Cine" room every three seconds.
import com.belvevio.global.TvDetailsActivity;

import org.json.JSONObject;

import java.util.HashMap;

public final class DetailsTicker implements Runnable {
    public final TvDetailsActivity activity;
    public final int kind;

    public DetailsTicker(TvDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (kind == 0) {
            if (activity.player == null || !activity.isPlayingSeries()) return;
            long duration = activity.player.getDuration();
            long position = activity.player.getCurrentPosition();
            // Progress is saved as a percentage: position 30000 ms of duration 120000 ms gives
            // 30000*100/120000 = 25.0. A zero or negative duration skips the save, avoiding a
            // division by zero, but the prompt check and the repost still run.
            if (duration > 0L && position >= 0L) {
                activity.saveEpisodeProgress(position * 100.0F / duration);
            }
            TvDetailsActivity.checkNextEpisodePrompt(activity);
            activity.mainHandler.postDelayed(this, 1000L);
            return;
        }
        RoomData room = activity.cinemaRoom;
        // Polling ends, with no repost, when the room is cleared or cinema mode is off.
        if (room == null || !activity.cinemaMode) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("room_id", room.getRoomId());
        params.put("user_id", activity.participantId);
        // The repost below does not wait for this request, so a poll is queued every three seconds
        // even when replies are slow or fail.
        CinemaApi.request("get_room", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("room_data");
                RoomData updated = data == null ? null : TvDetailsActivity.parseRoom(activity, data);
                // cinemaMode is checked again because it can be switched off while the request is
                // pending. A reply without room_data, or one that parses to null, changes nothing.
                if (updated != null && activity.cinemaMode) {
                    activity.cinemaRoom = updated;
                    TvDetailsActivity.onRoomChanged(activity);
                }
            }

            @Override
            public void onError(String message) {
            }
        });
        if (activity.roomPollHandler != null) activity.roomPollHandler.postDelayed(this, 3000L);
    }
}
