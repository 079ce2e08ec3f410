/*
 * Refreshes the cinema-room waiting screen on one of three activity types, using a snapshot of the
 * room, its participants and its ready and total counts taken at construction. The mode picks the
 * activity: 0 casts to DetailsAdultActivity, 1 hands off to updateCinemaUi for
 * DetailsMovieActivity, and any other value casts to TvDetailsActivity. Each path has two
 * independent stages. First, if the room dialog is showing, it fills the dialog's readiness views,
 * start button and participant adapter. Then it resolves weak references to an inline room panel
 * and updates its participant count, progress, status lines and a second adapter, touching Android
 * views, so the task has to run on the thread that owns them.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvevio.global.DetailsAdultActivity;
import com.belvevio.global.DetailsMovieActivity;
import com.belvevio.global.R;
import com.belvevio.global.TvDetailsActivity;

import java.lang.ref.Reference;
import java.util.ArrayList;

/**
 * Runnable holding an immutable snapshot of a room update, so it can be posted to the UI thread
 * and applied later without reading changing state; nothing here mutates the snapshot.
 */
public final class CinemaSelectionTask implements Runnable {
    /**
     * Chooses the target activity type: 0 and 1 are handled explicitly and every other value,
     * negatives included, falls to the TvDetailsActivity branch.
     */
    public final int mode;
    /**
     * Must really be the activity type that the mode expects; the cast in run sits outside any try
     * block, so a mismatch throws ClassCastException before any view is touched.
     */
    public final AppCompatActivity activity;
    /**
     * May be null: the room code chip is then left unchanged and the expected participant count
     * falls back to totalCount.
     */
    public final RoomData session;
    /**
     * Raw list forwarded untouched to the participant adapters; this class never reads its
     * elements.
     */
    public final ArrayList participants;
    /**
     * Not clamped here; run derives clamped copies from it and still uses the raw value for the
     * ready-count label and the start condition.
     */
    public final int readyCount;
    /**
     * Number of participants currently in the room; zero is tolerated because run clamps it to at
     * least 1 before using it as a divisor-like maximum.
     */
    public final int totalCount;

    /**
     * Only stores its arguments; all validation and clamping happen when run executes.
     */
    public CinemaSelectionTask(AppCompatActivity activity, RoomData session, ArrayList participants, int readyCount, int totalCount, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.session = session;
        this.participants = participants;
        this.readyCount = readyCount;
        this.totalCount = totalCount;
    }

    @Override
    public final void run() {
        // Dispatches on mode; cases 0 and default inline the same two-stage update, while case 1
        // delegates so the movie path lives in its own method.
        switch (this.mode) {
            case 0: {
                DetailsAdultActivity activity = (DetailsAdultActivity) this.activity;
                RoomData session = this.session;
                ArrayList participants = this.participants;
                int readyCount = this.readyCount;
                int totalCount = this.totalCount;
                // Skips both stages when the activity is finishing or destroyed, so no view of a
                // dead window is updated.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    Dialog dialog = activity.extraDialog;
                    // The dialog stage runs only while the dialog is showing; a dismissed or
                    // never-created dialog leaves the panel stage below to run alone.
                    if (dialog != null && dialog.isShowing()) {
                        Dialog dialog2 = activity.extraDialog;
                        if (dialog2 != null) {
                            try {
                                // findViewById returns null when the dialog's layout lacks an id,
                                // which is why each view is null-checked before use instead of
                                // failing the whole update.
                                TextView statusText = (TextView) dialog2.findViewById(R.id.status_text);
                                TextView statusSubtitle = (TextView) dialog2.findViewById(R.id.status_subtitle);
                                TextView roomCodeChip = (TextView) dialog2.findViewById(R.id.room_code_chip);
                                TextView phaseChip = (TextView) dialog2.findViewById(R.id.phase_chip);
                                ProgressBar progressBar = (ProgressBar) dialog2.findViewById(R.id.progressBar);
                                TextView readyCountText = (TextView) dialog2.findViewById(R.id.ready_count);
                                TextView pendingCountText = (TextView) dialog2.findViewById(R.id.pending_count);
                                TextView selectionHint = (TextView) dialog2.findViewById(R.id.selection_hint);
                                Button copyCodeButton = (Button) dialog2.findViewById(R.id.copiar_odigo);
                                // Clamps the counts: totalCount 0 gives safeTotal 1, so a progress
                                // maximum and a denominator exist. With total 4 and ready 3,
                                // pending is 1; with ready 5 and total 4, pending is max(-1, 0) =
                                // 0, which is treated as everyone ready.
                                int safeTotal = Math.max(totalCount, 1);
                                int safeReady = Math.max(readyCount, 0);
                                int pending = Math.max(safeTotal - readyCount, 0);
                                if (readyCountText != null) {
                                    // Shows the raw readyCount against safeTotal, so an empty room
                                    // reads as ready 0 of 1.
                                    readyCountText.setText(activity.getString(R.string.cinema_ready_count_format, readyCount, safeTotal));
                                }
                                if (progressBar != null) {
                                    // Sets the maximum before the progress because ProgressBar
                                    // clamps progress to the current max; reversing the order
                                    // could cut the value against a stale smaller maximum.
                                    progressBar.setMax(safeTotal);
                                    progressBar.setProgress(safeReady);
                                }
                                // Without a session the chip keeps whatever text it already had.
                                if (roomCodeChip != null && session != null) {
                                    roomCodeChip.setText(activity.getString(R.string.cinema_room_code_value, session.getRoomCode()));
                                }
                                if (phaseChip != null) {
                                    // Host and guest are told apart by the activity's isHost flag,
                                    // which the status subtitle and the button below also use.
                                    phaseChip.setText(activity.isHost ? activity.getString(R.string.cinema_phase_host) : activity.getString(R.string.cinema_phase_guest));
                                }
                                // The title has two states driven by pending alone: zero pending
                                // picks the all-ready title and anything else the waiting title.
                                if (statusText != null) {
                                    statusText.setText(
                                            pending == 0
                                                    ? activity.getString(R.string.cinema_selection_all_ready_title)
                                                    : activity.getString(R.string.cinema_selection_waiting_title)
                                    );
                                }
                                // Four combinations: all ready for host or guest, or pending for
                                // host (formatted with pending and safeTotal) or guest (formatted
                                // with pending only). For example, host with 1 of 3 pending gets
                                // the host pending subtitle with 1 and 3.
                                if (statusSubtitle != null) {
                                    statusSubtitle.setText(
                                            pending == 0
                                                    ? (activity.isHost
                                                      ? activity.getString(R.string.cinema_selection_all_ready_host)
                                                      : activity.getString(R.string.cinema_selection_all_ready_guest))
                                                    : (activity.isHost
                                                       ? activity.getString(R.string.cinema_selection_host_pending_subtitle, pending, safeTotal)
                                                       : activity.getString(R.string.cinema_selection_guest_pending_subtitle, pending))
                                    );
                                }
                                // Zero pending shows the done text; otherwise the pending count is
                                // formatted in, such as 2 for 1 ready out of 3.
                                if (pendingCountText != null) {
                                    pendingCountText.setText(
                                            pending == 0
                                                    ? activity.getString(R.string.cinema_selection_pending_done)
                                                    : activity.getString(R.string.cinema_selection_pending_format, pending)
                                    );
                                }
                                // The ready hint takes safeTotal and the pending hint takes both
                                // pending and safeTotal, so format arguments differ between the
                                // two branches.
                                if (selectionHint != null) {
                                    selectionHint.setText(
                                            pending == 0
                                                    ? activity.getString(R.string.cinema_selection_minimal_ready_hint, safeTotal)
                                                    : activity.getString(R.string.cinema_selection_minimal_pending_hint, pending, safeTotal)
                                    );
                                }
                                // The button is made visible in both roles; only its enabled
                                // state, label and tint depend on role and readiness.
                                if (copyCodeButton != null) {
                                    if (activity.isHost) {
                                        // safeTotal is at least 1, so the first test always holds
                                        // and the decision rests on readyCount equalling
                                        // safeTotal. Total 3 and ready 3 enables it with the
                                        // accent tint; ready 2 disables it and shows the waiting
                                        // label with pending 1.
                                        boolean canStart = safeTotal > 0 && readyCount == safeTotal;
                                        // 0 is the value of View.VISIBLE.
                                        copyCodeButton.setVisibility(0);
                                        copyCodeButton.setEnabled(canStart);
                                        if (canStart) {
                                            copyCodeButton.setText(activity.getString(R.string.cinema_start_playback_cta));
                                            copyCodeButton.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorAccent)));
                                        } else {
                                            copyCodeButton.setText(activity.getString(R.string.cinema_waiting_for_group_cta, pending));
                                            copyCodeButton.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.grey_20)));
                                        }
                                    } else {
                                        // Guests never get an enabled button; they see a fixed
                                        // waiting label and the grey tint whatever the counts are.
                                        copyCodeButton.setVisibility(0);
                                        copyCodeButton.setEnabled(false);
                                        copyCodeButton.setText(activity.getString(R.string.cinema_playback_waiting_cta));
                                        copyCodeButton.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.grey_20)));
                                    }
                                }
                                // Refreshes the dialog's participant list with the same snapshot
                                // and the current user id; a null adapter just skips this step.
                                ServerAdapter adapter = (ServerAdapter) activity.dialogParticipantAdapter;
                                if (adapter != null) {
                                    adapter.update(session, participants, activity.currentUserId);
                                }
                            } catch (Exception e) {
                                Log.e("CinemaUI", "Error updating cinema dialog UI", e);
                            }
                        }
                    }
                    // Second stage: the inline panel is reached through weak references, so views
                    // that have been collected or never registered are skipped. All three
                    // reference holders must be non-null before any get.
                    Reference weakContainer = activity.linearRef;
                    if (weakContainer != null && activity.pageRef != null && activity.serverRef != null) {
                        LinearLayout container = (LinearLayout) weakContainer.get();
                        TextView participantsChip = (TextView) activity.pageRef.get();
                        ProgressBar progress = (ProgressBar) activity.serverRef.get();
                        Reference weakStatusText = activity.viewRef;
                        // Status and subtitle are optional; a missing holder or a cleared
                        // reference only skips that line of text.
                        TextView statusText = weakStatusText != null ? (TextView)weakStatusText.get() : null;
                        Reference weakSubtitle = activity.contextRef;
                        TextView statusSubtitle = weakSubtitle != null ? (TextView)weakSubtitle.get() : null;
                        // The container, chip and progress bar must all still be alive; the
                        // container is checked here but not otherwise used.
                        if (container != null && participantsChip != null && progress != null) {
                            // Expected size comes from the room capacity when a session exists,
                            // clamped to at least 1; otherwise totalCount stands in. With capacity
                            // 4 and totalCount 2 the chip reads 2 of 4 and progress is 2 of 4;
                            // with capacity 0 it becomes 1 and progress is min(2, 1) = 1.
                            int expectedParticipants = session != null
                                    ? Math.max(session.getCapacity(), 1)
                                    : Math.max(totalCount, 1);
                            try {
                                participantsChip.setText(activity.getString(R.string.cinema_participants_count_format, totalCount, expectedParticipants));
                                progress.setMax(expectedParticipants);
                                // Capping progress at the maximum keeps the value inside the bar's
                                // range when more participants joined than the capacity states.
                                progress.setProgress(Math.min(totalCount, expectedParticipants));
                                if (statusText != null) {
                                    // Status and stage wording comes from the activity's helpers,
                                    // which receive the raw counts and, for the stage, the clamped
                                    // expected size.
                                    statusText.setText(activity.getRoomStatusText(session, totalCount, readyCount));
                                }
                                if (statusSubtitle != null) {
                                    statusSubtitle.setText(activity.getRoomStageText(session, totalCount, expectedParticipants, readyCount));
                                }
                                // A second adapter on the activity gets the same snapshot, so the
                                // panel list and the dialog list show the same participants.
                                ServerAdapter secondaryAdapter = (ServerAdapter) activity.participantAdapter;
                                if (secondaryAdapter != null) {
                                    secondaryAdapter.update(session, participants, activity.currentUserId);
                                }
                                // System bars are refreshed after the panel changes, and only when
                                // no exception was raised in this block.
                                activity.updateSystemBars();
                            } catch (Exception e) {
                                Log.e("CinemaUI", "Error updating code generated UI", e);
                            }
                        }
                    }
                }
                // Returns at once so the later cases never run for mode 0.
                return;
            }
            // The DetailsMovieActivity path lives in a separate method with the same structure.
            case 1:
                this.updateCinemaUi();
                return;
            // Catch-all branch: every mode other than 0 and 1 is treated as a TvDetailsActivity,
            // so an unexpected mode with another activity type throws on this cast.
            default: {
                TvDetailsActivity activity = (TvDetailsActivity) this.activity;
                RoomData session = this.session;
                ArrayList participants = this.participants;
                int readyCount = this.readyCount;
                int totalCount = this.totalCount;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // Same dialog stage as mode 0, reading the dialog from cinemaRoomDialog
                    // instead.
                    Dialog dialog = activity.cinemaRoomDialog;
                    if (dialog != null && dialog.isShowing()) {
                        Dialog dialog2 = activity.cinemaRoomDialog;
                        if (dialog2 != null) {
                            try {
                                TextView statusText = (TextView) dialog2.findViewById(R.id.status_text);
                                TextView statusSubtitle = (TextView) dialog2.findViewById(R.id.status_subtitle);
                                TextView roomCodeChip = (TextView) dialog2.findViewById(R.id.room_code_chip);
                                TextView phaseChip = (TextView) dialog2.findViewById(R.id.phase_chip);
                                ProgressBar progressBar = (ProgressBar) dialog2.findViewById(R.id.progressBar);
                                TextView readyCountText = (TextView) dialog2.findViewById(R.id.ready_count);
                                TextView pendingCountText = (TextView) dialog2.findViewById(R.id.pending_count);
                                TextView selectionHint = (TextView) dialog2.findViewById(R.id.selection_hint);
                                Button copyCodeButton = (Button) dialog2.findViewById(R.id.copiar_odigo);
                                // Same clamping as mode 0: total 0 gives safeTotal 1 and pending 1
                                // - readyCount, floored at 0.
                                int safeTotal = Math.max(totalCount, 1);
                                int safeReady = Math.max(readyCount, 0);
                                int pending = Math.max(safeTotal - readyCount, 0);
                                if (readyCountText != null) {
                                    readyCountText.setText(activity.getString(R.string.cinema_ready_count_format, readyCount, safeTotal));
                                }
                                if (progressBar != null) {
                                    progressBar.setMax(safeTotal);
                                    progressBar.setProgress(safeReady);
                                }
                                if (roomCodeChip != null && session != null) {
                                    roomCodeChip.setText(activity.getString(R.string.cinema_room_code_value, session.getRoomCode()));
                                }
                                if (phaseChip != null) {
                                    phaseChip.setText(activity.isHost ? activity.getString(R.string.cinema_phase_host) : activity.getString(R.string.cinema_phase_guest));
                                }
                                if (statusText != null) {
                                    statusText.setText(
                                            pending == 0
                                                    ? activity.getString(R.string.cinema_selection_all_ready_title)
                                                    : activity.getString(R.string.cinema_selection_waiting_title)
                                    );
                                }
                                if (statusSubtitle != null) {
                                    statusSubtitle.setText(
                                            pending == 0
                                                    ? (activity.isHost
                                                      ? activity.getString(R.string.cinema_selection_all_ready_host)
                                                      : activity.getString(R.string.cinema_selection_all_ready_guest))
                                                    : (activity.isHost
                                                       ? activity.getString(R.string.cinema_selection_host_pending_subtitle, pending, safeTotal)
                                                       : activity.getString(R.string.cinema_selection_guest_pending_subtitle, pending))
                                    );
                                }
                                if (pendingCountText != null) {
                                    pendingCountText.setText(
                                            pending == 0
                                                    ? activity.getString(R.string.cinema_selection_pending_done)
                                                    : activity.getString(R.string.cinema_selection_pending_format, pending)
                                    );
                                }
                                if (selectionHint != null) {
                                    selectionHint.setText(
                                            pending == 0
                                                    ? activity.getString(R.string.cinema_selection_minimal_ready_hint, safeTotal)
                                                    : activity.getString(R.string.cinema_selection_minimal_pending_hint, pending, safeTotal)
                                    );
                                }
                                if (copyCodeButton != null) {
                                    if (activity.isHost) {
                                        // As in mode 0, this is true exactly when readyCount
                                        // equals safeTotal.
                                        boolean canStart = safeTotal > 0 && readyCount == safeTotal;
                                        copyCodeButton.setVisibility(0);
                                        copyCodeButton.setEnabled(canStart);
                                        if (canStart) {
                                            copyCodeButton.setText(activity.getString(R.string.cinema_start_playback_cta));
                                            copyCodeButton.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorAccent)));
                                        } else {
                                            copyCodeButton.setText(activity.getString(R.string.cinema_waiting_for_group_cta, pending));
                                            copyCodeButton.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.grey_20)));
                                        }
                                    } else {
                                        copyCodeButton.setVisibility(0);
                                        copyCodeButton.setEnabled(false);
                                        copyCodeButton.setText(activity.getString(R.string.cinema_playback_waiting_cta));
                                        copyCodeButton.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.grey_20)));
                                    }
                                }
                                // This activity types its adapter field directly, so no cast is
                                // needed; participantId is the id passed along with the snapshot.
                                ServerAdapter adapter = activity.dialogParticipantsAdapter;
                                if (adapter != null) {
                                    adapter.update(session, participants, activity.participantId);
                                }
                            } catch (Exception e) {
                                Log.e("CinemaUI", "Error updating cinema dialog UI", e);
                            }
                        }
                    }
                    // Field mapping for this activity: roomDialogRef holds the container,
                    // usersListRef the participants chip, progressRef the progress bar, and
                    // statusTextRef and countdownRef the optional title and subtitle.
                    Reference weakContainer = activity.roomDialogRef;
                    if (weakContainer != null && activity.usersListRef != null && activity.progressRef != null) {
                        LinearLayout container = (LinearLayout) weakContainer.get();
                        TextView participantsChip = (TextView) activity.usersListRef.get();
                        ProgressBar progress = (ProgressBar) activity.progressRef.get();
                        Reference weakStatusText = activity.statusTextRef;
                        TextView statusText = weakStatusText != null ? (TextView)weakStatusText.get() : null;
                        Reference weakSubtitle = activity.countdownRef;
                        TextView statusSubtitle = weakSubtitle != null ? (TextView)weakSubtitle.get() : null;
                        if (container != null && participantsChip != null && progress != null) {
                            // Same expected-size rule as mode 0: capacity clamped to at least 1,
                            // or totalCount clamped to at least 1 when there is no session.
                            int expectedParticipants = session != null
                                    ? Math.max(session.getCapacity(), 1)
                                    : Math.max(totalCount, 1);
                            try {
                                participantsChip.setText(activity.getString(R.string.cinema_participants_count_format, totalCount, expectedParticipants));
                                progress.setMax(expectedParticipants);
                                progress.setProgress(Math.min(totalCount, expectedParticipants));
                                if (statusText != null) {
                                    // Uses this activity's roomStatusText and roomStageText
                                    // helpers with the same argument order as mode 0.
                                    statusText.setText(activity.roomStatusText(session, totalCount, readyCount));
                                }
                                if (statusSubtitle != null) {
                                    statusSubtitle.setText(activity.roomStageText(session, totalCount, expectedParticipants, readyCount));
                                }
                                // Unlike modes 0 and 1, this branch calls no system-bar or
                                // immersive refresh after the panel update.
                                ServerAdapter secondaryAdapter = activity.participantsAdapter;
                                if (secondaryAdapter != null) {
                                    secondaryAdapter.update(session, participants, activity.participantId);
                                }
                            } catch (Exception e) {
                                // Logs and drops the panel update on failure; the dialog stage has
                                // already finished and is not affected.
                                Log.e("CinemaUI", "Error updating code generated UI", e);
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Movie-details variant of the two-stage update, run for mode 1, against
     * DetailsMovieActivity's roomDialog and panel references.
     */
    private final void updateCinemaUi() {
        DetailsMovieActivity activity = (DetailsMovieActivity) this.activity;
        RoomData session = this.session;
        ArrayList participants = this.participants;
        int readyCount = this.readyCount;
        int totalCount = this.totalCount;
        // The same liveness guard as in run: a finishing or destroyed activity gets neither stage.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // The dialog comes from roomDialog; it is read again after the showing check, and that
            // second read is null-checked.
            Dialog dialog = activity.roomDialog;
            if (dialog != null && dialog.isShowing()) {
                Dialog dialog2 = activity.roomDialog;
                if (dialog2 != null) {
                    try {
                        TextView statusText = (TextView) dialog2.findViewById(R.id.status_text);
                        TextView statusSubtitle = (TextView) dialog2.findViewById(R.id.status_subtitle);
                        TextView roomCodeChip = (TextView) dialog2.findViewById(R.id.room_code_chip);
                        TextView phaseChip = (TextView) dialog2.findViewById(R.id.phase_chip);
                        ProgressBar progressBar = (ProgressBar) dialog2.findViewById(R.id.progressBar);
                        TextView readyCountText = (TextView) dialog2.findViewById(R.id.ready_count);
                        TextView pendingCountText = (TextView) dialog2.findViewById(R.id.pending_count);
                        TextView selectionHint = (TextView) dialog2.findViewById(R.id.selection_hint);
                        Button copyCodeButton = (Button) dialog2.findViewById(R.id.copiar_odigo);
                        // Same clamping as the other branches; for example, total 2 and ready 0
                        // give safeTotal 2, safeReady 0 and pending 2.
                        int safeTotal = Math.max(totalCount, 1);
                        int safeReady = Math.max(readyCount, 0);
                        int pending = Math.max(safeTotal - readyCount, 0);
                        if (readyCountText != null) {
                            readyCountText.setText(activity.getString(R.string.cinema_ready_count_format, readyCount, safeTotal));
                        }
                        if (progressBar != null) {
                            progressBar.setMax(safeTotal);
                            progressBar.setProgress(safeReady);
                        }
                        if (roomCodeChip != null && session != null) {
                            roomCodeChip.setText(activity.getString(R.string.cinema_room_code_value, session.getRoomCode()));
                        }
                        if (phaseChip != null) {
                            phaseChip.setText(activity.isHost ? activity.getString(R.string.cinema_phase_host) : activity.getString(R.string.cinema_phase_guest));
                        }
                        if (statusText != null) {
                            statusText.setText(
                                    pending == 0
                                            ? activity.getString(R.string.cinema_selection_all_ready_title)
                                            : activity.getString(R.string.cinema_selection_waiting_title)
                            );
                        }
                        if (statusSubtitle != null) {
                            statusSubtitle.setText(
                                    pending == 0
                                            ? (activity.isHost
                                              ? activity.getString(R.string.cinema_selection_all_ready_host)
                                              : activity.getString(R.string.cinema_selection_all_ready_guest))
                                            : (activity.isHost
                                               ? activity.getString(R.string.cinema_selection_host_pending_subtitle, pending, safeTotal)
                                               : activity.getString(R.string.cinema_selection_guest_pending_subtitle, pending))
                            );
                        }
                        if (pendingCountText != null) {
                            pendingCountText.setText(
                                    pending == 0
                                            ? activity.getString(R.string.cinema_selection_pending_done)
                                            : activity.getString(R.string.cinema_selection_pending_format, pending)
                            );
                        }
                        if (selectionHint != null) {
                            selectionHint.setText(
                                    pending == 0
                                            ? activity.getString(R.string.cinema_selection_minimal_ready_hint, safeTotal)
                                            : activity.getString(R.string.cinema_selection_minimal_pending_hint, pending, safeTotal)
                            );
                        }
                        if (copyCodeButton != null) {
                            if (activity.isHost) {
                                // Starting is allowed only when readyCount equals safeTotal,
                                // because safeTotal is never below 1.
                                boolean canStart = safeTotal > 0 && readyCount == safeTotal;
                                copyCodeButton.setVisibility(0);
                                copyCodeButton.setEnabled(canStart);
                                if (canStart) {
                                    copyCodeButton.setText(activity.getString(R.string.cinema_start_playback_cta));
                                    copyCodeButton.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorAccent)));
                                } else {
                                    copyCodeButton.setText(activity.getString(R.string.cinema_waiting_for_group_cta, pending));
                                    copyCodeButton.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.grey_20)));
                                }
                            } else {
                                copyCodeButton.setVisibility(0);
                                copyCodeButton.setEnabled(false);
                                copyCodeButton.setText(activity.getString(R.string.cinema_playback_waiting_cta));
                                copyCodeButton.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.grey_20)));
                            }
                        }
                        // In this activity the dialog stage refreshes participantsAdapter, and the
                        // panel stage below refreshes dialogParticipantsAdapter; both receive
                        // userId.
                        ServerAdapter adapter = activity.participantsAdapter;
                        if (adapter != null) {
                            adapter.update(session, participants, activity.userId);
                        }
                    } catch (Exception e) {
                        Log.e("CinemaUI", "Error updating cinema dialog UI", e);
                    }
                }
            }
            // Field mapping: roomPanelRef is the container, participantListRef the participants
            // chip, roomProgressRef the progress bar, and roomStatusRef and roomActionRef the
            // optional title and subtitle.
            Reference weakContainer = activity.roomPanelRef;
            if (weakContainer != null && activity.participantListRef != null && activity.roomProgressRef != null) {
                LinearLayout container = (LinearLayout) weakContainer.get();
                TextView participantsChip = (TextView) activity.participantListRef.get();
                ProgressBar progress = (ProgressBar) activity.roomProgressRef.get();
                Reference weakStatusText = activity.roomStatusRef;
                TextView statusText = weakStatusText != null ? (TextView)weakStatusText.get() : null;
                Reference weakSubtitle = activity.roomActionRef;
                TextView statusSubtitle = weakSubtitle != null ? (TextView)weakSubtitle.get() : null;
                if (container != null && participantsChip != null && progress != null) {
                    // Capacity-based maximum with the same fallback to totalCount when the session
                    // is null.
                    int expectedParticipants = session != null
                            ? Math.max(session.getCapacity(), 1)
                            : Math.max(totalCount, 1);
                    try {
                        participantsChip.setText(activity.getString(R.string.cinema_participants_count_format, totalCount, expectedParticipants));
                        progress.setMax(expectedParticipants);
                        progress.setProgress(Math.min(totalCount, expectedParticipants));
                        if (statusText != null) {
                            statusText.setText(activity.getRoomStatusText(session, totalCount, readyCount));
                        }
                        if (statusSubtitle != null) {
                            statusSubtitle.setText(activity.getRoomStageText(session, totalCount, expectedParticipants, readyCount));
                        }
                        // Second adapter refresh with the same snapshot, skipped when the field is
                        // null.
                        ServerAdapter lastAdapter = activity.dialogParticipantsAdapter;
                        if (lastAdapter != null) {
                            lastAdapter.update(session, participants, activity.userId);
                        }
                        // Reapplies immersive mode after the panel changes, reached only if
                        // nothing above threw.
                        activity.reapplyImmersive();
                    } catch (Exception e) {
                        // A failure here is logged and the rest of the panel update is abandoned.
                        Log.e("CinemaUI", "Error updating code generated UI", e);
                    }
                }
            }
        }
    }
}
