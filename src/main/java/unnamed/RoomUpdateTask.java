/*
 * Pushes one room snapshot into TvDetailsActivity's views. The counts and user list are fixed when
 * the task is built, and run() writes them to whichever referenced views still exist and to each
 * participant adapter that has been created.
 */
package unnamed;

// "Cine" room dialog of TvDetailsActivity refreshed on the UI thread (kind 2): status text, stage, ready/user counts and the
// participant list, through the dialog's weak view references.
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvevio.global.TvDetailsActivity;

import java.util.List;

public final class RoomUpdateTask implements Runnable {
    public final TvDetailsActivity activity;
    public final RoomData room;
    public final List users;
    public final int readyCount;
    public final int userCount;
    public final int kind;

    public RoomUpdateTask(TvDetailsActivity activity, RoomData room, List users, int readyCount, int userCount, int kind) {
        this.activity = activity;
        this.room = room;
        this.users = users;
        this.readyCount = readyCount;
        this.userCount = userCount;
        this.kind = kind;
    }

    @Override
    public void run() {
        TvDetailsActivity a = activity;
        // A finished or destroyed activity gets no updates.
        if (a.isFinishing() || a.isDestroyed()) return;
        // Clamped so the stage text and the progress bar never get a maximum below 1; for example,
        // maxUsers 0 becomes 1.
        int maxUsers = Math.max(1, room.getMaxUsers());
        // The reference field may be null, or its view may already be released; either case skips
        // that view.
        TextView status = a.statusTextRef == null ? null : (TextView) a.statusTextRef.get();
        if (status != null) status.setText(a.roomStatusText(room, userCount, readyCount));
        TextView stage = a.countdownRef == null ? null : (TextView) a.countdownRef.get();
        if (stage != null) stage.setText(a.roomStageText(room, userCount, maxUsers, readyCount));
        ProgressBar progress = a.progressRef == null ? null : (ProgressBar) a.progressRef.get();
        if (progress != null) {
            // Max is set before progress because ProgressBar clamps progress to the current max.
            // With an old max of 1 and readyCount 3 under maxUsers 4, the reverse order would show
            // 1.
            progress.setMax(maxUsers);
            progress.setProgress(readyCount);
        }
        // Both lists get the same users and the local participantId.
        if (a.dialogParticipantsAdapter != null) a.dialogParticipantsAdapter.update(room, users, a.participantId);
        if (a.participantsAdapter != null) a.participantsAdapter.update(room, users, a.participantId);
    }
}
