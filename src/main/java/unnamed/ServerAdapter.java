/*
 * update swaps in the room, the current user and the participants, then redraws every row.
 * onCreateViewHolder builds each row in code as a white 14sp TextView. onBindViewHolder composes
 * that row's text from the shared room and currentUserId, so a new host or user only shows after
 * the next update.
 */
package unnamed;

// Participants of a "Cine" room in the room dialogs: one row per user with "(tú)" for this user, the host marked, and whether
// they already picked a server.
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.Row> {
    public final ArrayList<Participant> participants = new ArrayList<>();
    public RoomData room;
    public String currentUserId;

    /**
     * A null users list leaves the adapter empty; the entries are copied into participants, so
     * later changes to users stay hidden until update runs again.
     */
    public void update(RoomData room, List<Participant> users, String currentUserId) {
        this.room = room;
        this.currentUserId = currentUserId;
        participants.clear();
        if (users != null) participants.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 8dp in pixels: at density 2.0 the padding is 16px on each side.
        int pad = Math.round(8 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        return new Row(text);
    }

    @Override
    public void onBindViewHolder(Row holder, int position) {
        Participant p = participants.get(position);
        // A null or empty name shows as "?".
        StringBuilder line = new StringBuilder(TextUtils.isEmpty(p.getName()) ? "?" : p.getName());
        if (currentUserId != null && currentUserId.equals(p.getUserId())) line.append(" (tú)");
        // The host star needs both a room and a host id, so while room is null no one is marked.
        if (room != null && room.getHostId() != null && room.getHostId().equals(p.getUserId())) line.append(" ★");
        // Any one of three signals counts as ready: a user with only a non-empty serverUrl still
        // gets the check mark, while none of them gives the ellipsis.
        boolean ready = p.isReady() || p.isServerSelected() || !TextUtils.isEmpty(p.getServerUrl());
        line.append(ready ? "  ✓" : "  …");
        holder.text.setText(line);
    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

    public static final class Row extends RecyclerView.ViewHolder {
        public final TextView text;

        public Row(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
