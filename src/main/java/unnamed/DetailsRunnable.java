/*
 * Performs one UI step for TvDetailsActivity, selected by the kind given at construction. Most
 * kinds only show, hide or reset views the activity owns, and each view is null-checked first.
 * Kind 3 does its favourite lookup on whichever thread runs it, then applies the result on the UI
 * thread. Kind 8 builds the room dialog and stores references to its views on the activity, so
 * later room updates can reach them.
 */
package unnamed;

// Steps of TvDetailsActivity, by kind: 0 the next-episode server sheet finished hiding; 1 the cinema UI after leaving the room;
// 2 the next-episode prompt times out; 3 (background) whether the title is in the favourites list; 4 the prompt finished
// hiding; 5 the loading panel two seconds after a server opened; 6 the cinema panel refreshed; 7 the cinema panel reset;
// 8 the "Cine" room dialog opens; 9 the rewarded ad is loading; 10 the servers needed for cinema playback are loaded.
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;
import com.belvevio.global.TvDetailsActivity;

import java.lang.ref.WeakReference;

public final class DetailsRunnable implements Runnable {
    public final TvDetailsActivity activity;
    public final int kind;

    public DetailsRunnable(TvDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        TvDetailsActivity a = activity;
        switch (kind) {
            case 0:
                // Alpha and translation are restored after hiding, so the sheet starts from its
                // normal state the next time it is shown.
                if (a.nextServerSheet != null) {
                    a.nextServerSheet.setVisibility(View.GONE);
                    a.nextServerSheet.setAlpha(1.0F);
                    a.nextServerSheet.setTranslationX(0.0F);
                }
                return;
            case 1:
            // Leaving the room and resetting the panel share one path: the loading views are
            // hidden, the participant list is emptied and the cinema button is enabled again.
            case 7:
                if (a.loadingLayout != null) a.loadingLayout.setVisibility(View.GONE);
                if (a.loadingText != null) a.loadingText.setVisibility(View.GONE);
                if (a.participantsAdapter != null) a.participantsAdapter.update(null, new java.util.ArrayList<>(), null);
                if (a.watchNowCinemaButton != null) {
                    a.watchNowCinemaButton.setEnabled(true);
                }
                return;
            case 2:
                a.dismissNextPrompt();
                return;
            case 3: {
                // The lookup runs on the calling thread, which may be a background one. The flag
                // and the icon are only changed inside runOnUiThread, because views may only be
                // touched on the main thread.
                boolean favourite = MediaHelper.isFavourite(a, a.contentId);
                a.runOnUiThread(() -> {
                    a.isFavourite = favourite;
                    ImageView icon = (ImageView) a.findViewById(R.id.imageFavoriteIcon);
                    if (icon != null) icon.setImageResource(favourite ? R.drawable.ic_done : R.drawable.ic_agregar);
                });
                return;
            }
            case 4:
                if (a.nextEpisodePrompt != null) {
                    a.nextEpisodePrompt.setVisibility(View.GONE);
                    a.nextEpisodePrompt.setAlpha(1.0F);
                    a.nextEpisodePrompt.setTranslationX(0.0F);
                }
                return;
            case 5:
                // The panel is hidden only while sourceFound is still false; once a source has
                // been found, it is left as it is.
                if (a.loadingLayout != null && !a.sourceFound) a.loadingLayout.setVisibility(View.GONE);
                return;
            case 6:
                // Skipped when no room is set, since updateRoomDialog is given the room itself.
                if (a.cinemaRoom != null) a.updateRoomDialog(a.cinemaRoom);
                return;
            case 8:
                showRoomDialog(a);
                return;
            case 9:
                if (a.loadingLayout != null) a.loadingLayout.setVisibility(View.VISIBLE);
                if (a.loadingText != null) {
                    a.loadingText.setVisibility(View.VISIBLE);
                    a.loadingText.setText(R.string.cinema_loading_ad_title);
                }
                return;
            case 10:
                TvDetailsActivity.startCinemaPlayback(a);
                return;
            default:
        }
    }

    /** The room's status dialog: code, counts, participants; "leave" leaves the room. */
    private static void showRoomDialog(TvDetailsActivity a) {
        // Returns early when the activity is closing or the room is gone; a dialog cannot be shown
        // on a finishing or destroyed activity.
        if (a.isFinishing() || a.isDestroyed() || a.cinemaRoom == null) return;
        View view = LayoutInflater.from(a).inflate(R.layout.layout_cinema_server_selection, null);
        Dialog dialog = new Dialog(a, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Back presses and outside taps do not close it; it is closed from code, for example after
        // the leave button.
        dialog.setCancelable(false);
        RecyclerView users = view.findViewById(R.id.cinema_selection_participants_rv);
        users.setLayoutManager(new LinearLayoutManager(a));
        // Each opening creates a fresh adapter and stores it on the activity, replacing any
        // earlier one.
        a.dialogParticipantsAdapter = new ServerAdapter();
        users.setAdapter(a.dialogParticipantsAdapter);
        TextView code = view.findViewById(R.id.room_code_chip);
        code.setText(a.cinemaRoom.getRoomCode());
        // The activity keeps only weak references to the dialog and its views, so these fields do
        // not by themselves keep them alive after the dialog goes.
        a.roomDialogRef = new WeakReference<>(dialog);
        a.statusTextRef = new WeakReference<>(view.findViewById(R.id.status_text));
        a.usersListRef = new WeakReference<>(users);
        a.countdownRef = new WeakReference<>(view.findViewById(R.id.phase_chip));
        a.actionButtonRef = new WeakReference<>(view.findViewById(R.id.salir_sala));
        a.progressRef = new WeakReference<>((ProgressBar) view.findViewById(R.id.progressBar));
        view.findViewById(R.id.salir_sala).setOnClickListener(v -> a.leaveCinema());
        view.findViewById(R.id.copiar_odigo).setOnClickListener(v -> {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            // The room is read again at tap time; if it has been cleared by then, an empty text is
            // copied.
            if (clipboard != null) clipboard.setPrimaryClip(android.content.ClipData.newPlainText("room", a.cinemaRoom == null ? "" : a.cinemaRoom.getRoomCode()));
        });
        // This field holds the strong reference to the dialog alongside the weak one above.
        a.cinemaRoomDialog = dialog;
        dialog.show();
        // Called after show and after every reference is stored, so the first update can reach
        // this dialog's views.
        a.updateRoomDialog(a.cinemaRoom);
    }
}
