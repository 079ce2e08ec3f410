/*
 * Runs one of several cinema-mode UI steps on a DetailsMovieActivity, chosen by the action code
 * given at construction. It reads and writes the activity's fields directly: loading views, the
 * player, the dialogs, the adapters and the cinemaMode and selectionShown flags. Case 3 clears
 * loadingDialog, and case 6 only builds a new dialog when none is showing. Case 5 dismisses the
 * waitingDialog opened by the default branch. Action 7 re-posts itself as action 8 through
 * runOnUiThread, so the server picker is built on the UI thread. Every code outside 0 to 7 falls
 * through to that picker.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.DetailsMovieActivity;
import com.belvevio.global.R;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;

/**
 * Cinema mode UI steps for {@link DetailsMovieActivity}, selected by {@code action}.
 */
public final class CinemaModeRunnable implements Runnable {
    /**
     * Picks the branch in run(); codes 0 to 7 have their own cases, and any other value opens the
     * server list.
     */
    public final int action;
    public final DetailsMovieActivity activity;

    public CinemaModeRunnable(DetailsMovieActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        DetailsMovieActivity activity = this.activity;
        switch (action) {
            case 0: {
                // Cancel cinema mode: hide its views, stop playback and restore the details screen
                View overlay = activity.loadingLayout;
                if (overlay != null) {
                    overlay.setVisibility(View.GONE);
                }
                View loadingView = activity.loadingText;
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                // Leaves fullscreen before the player is stopped and the details screen is
                // rebuilt.
                activity.exitFullscreen();
                SimpleExoPlayer player = activity.player;
                if (player != null) {
                    player.setPlayWhenReady(false);
                    activity.player.stop();
                }
                // Cinema state is reset and the details reloaded before cinemaMode is cleared and
                // the content shown again.
                activity.resetCinemaState();
                activity.restartDetails();
                activity.cinemaMode = false;
                activity.contentDetails.setVisibility(View.VISIBLE);
                Toast.makeText(activity, activity.getString(R.string.cinema_cancelled_message), Toast.LENGTH_SHORT).show();
                return;
            }
            case 1:
                activity.serverSheet.setVisibility(View.GONE);
                // Alpha is also set to zero, so a later fade-in starts from fully transparent.
                activity.serverSheet.setAlpha(0.0f);
                return;
            case 2: {
                // Read on the calling thread: the button is allowed only when the login_status
                // preference is true and AdAccess reports no restriction.
                boolean allowed = activity.getSharedPreferences("login_status", 0).getBoolean("login_status", false) && !AdAccess.isRestricted();
                // The visibility change is posted to the main handler, so this action may run off
                // the UI thread. The null check covers the button not being bound yet.
                activity.mainHandler.post(() -> {
                    if (activity.watchCinemaButton != null) activity.watchCinemaButton.setVisibility(allowed ? View.VISIBLE : View.GONE);
                });
                return;
            }
            case 3: {
                // Dismiss the ad loading dialog, ignoring window errors
                Dialog loadingDialog = activity.loadingDialog;
                if (loadingDialog != null) {
                    // Dismissing may throw if the window is already gone; the error is swallowed
                    // so cleanup still finishes.
                    try {
                        if (loadingDialog.isShowing()) {
                            activity.loadingDialog.dismiss();
                        }
                    } catch (Exception ignored) {
                    }
                    // Cleared whether or not the dismiss worked, so case 6 will build a fresh
                    // dialog next time.
                    activity.loadingDialog = null;
                }
                return;
            }
            case 4: {
                View overlay = activity.loadingLayout;
                if (overlay != null) {
                    overlay.setVisibility(View.GONE);
                }
                View loadingView = activity.loadingText;
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                return;
            }
            case 5: {
                // Show the cinema server picker
                DetailsMovieActivity.dismissIfShowing(activity.waitingDialog);

                activity.serverSelectionDialog = new Dialog(activity, R.style.BottomDialog);
                activity.serverSelectionDialog.setContentView(R.layout.layout_cinema_server_selection);
                // Not cancelable, so the dialog only closes through its own buttons. Closing it
                // triggers the DismissListener set below.
                activity.serverSelectionDialog.setCancelable(false);
                Dialog dialog = activity.serverSelectionDialog;
                AppDataHub vb = new AppDataHub(dialog);
                ((Button) vb.source).setOnClickListener(new MovieDetailsClickListener(activity, 2));
                ((Button) vb.context).setOnClickListener(new MultiActionClickListener(5, activity, new CinemaCodeView((TextView) dialog.findViewById(R.id.room_code_chip))));
                RecyclerView rv = (RecyclerView) vb.state;
                // The participants list is optional in the layout. Without it, no ServerAdapter is
                // created.
                if (rv != null) {
                    activity.participantsAdapter = new ServerAdapter();
                    rv.setAdapter(activity.participantsAdapter);
                }
                activity.serverSelectionDialog.setOnDismissListener(new DismissListener(activity, 1));
                WindowUtils.setLightSystemBars(activity.serverSelectionDialog.getWindow());
                activity.showDialog(activity.serverSelectionDialog);
                // Called after showDialog, so the room views inside the dialog already exist when
                // they are filled from activity.room.
                activity.updateRoomUi(activity.room);
                return;
            }
            case 6: {
                // Show a small themed loading dialog while an ad is being loaded
                if (activity.isFinishing() || activity.isDestroyed()) return;
                // Prevents stacking a second loading dialog over one that is already visible.
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) return;

                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(android.view.Gravity.CENTER);
                // Converts dp to pixels with the screen density. At density 2.0 this gives 56 px
                // of side padding and 48 px of vertical padding.
                int pad = (int) (28 * activity.getResources().getDisplayMetrics().density);
                int vPad = (int) (24 * activity.getResources().getDisplayMetrics().density);
                layout.setPadding(pad, vPad, pad, vPad);

                GradientDrawable bg = new GradientDrawable();
                bg.setColor(Color.parseColor("#1E1E1E"));
                bg.setCornerRadius(16 * activity.getResources().getDisplayMetrics().density);
                layout.setBackground(bg);

                ProgressBar pb = new ProgressBar(activity);
                pb.setIndeterminate(true);
                LinearLayout.LayoutParams spLp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layout.addView(pb, spLp);

                TextView msg = new TextView(activity);
                msg.setText(R.string.cinema_loading_ad_title);
                msg.setTextColor(0xFFFFFFFF);
                msg.setTextSize(16f);
                msg.setGravity(android.view.Gravity.CENTER);
                LinearLayout.LayoutParams msgLp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                msgLp.topMargin = (int) (14 * activity.getResources().getDisplayMetrics().density);
                layout.addView(msg, msgLp);

                TextView sub = new TextView(activity);
                sub.setText(R.string.cinema_loading_ad_hint);
                sub.setTextColor(0xFFBBBBBB);
                sub.setTextSize(13f);
                sub.setGravity(android.view.Gravity.CENTER);
                LinearLayout.LayoutParams subLp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                subLp.topMargin = (int) (6 * activity.getResources().getDisplayMetrics().density);
                layout.addView(sub, subLp);

                activity.loadingDialog = new Dialog(activity);
                activity.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                activity.loadingDialog.setContentView(layout);
                activity.loadingDialog.setCancelable(false);
                activity.loadingDialog.setCanceledOnTouchOutside(false);
                // The window is made transparent so only the rounded GradientDrawable shows behind
                // the content.
                if (activity.loadingDialog.getWindow() != null) {
                    activity.loadingDialog.getWindow().setBackgroundDrawable(
                            new ColorDrawable(Color.TRANSPARENT));
                }
                // A failure to show is only logged. loadingDialog still points at the dialog, so
                // case 3 will try to dismiss it later.
                try {
                    activity.showDialog(activity.loadingDialog);
                } catch (Exception e) {
                    android.util.Log.e("CinemaMode", "Error showing ad loading dialog", e);
                }
                return;
            }
            case 7:
                // Re-posts the work as action 8, which lands in the default branch, on the UI
                // thread.
                activity.runOnUiThread(new CinemaModeRunnable(activity, 8));
                return;
            default: {
                // Show the server picker for the available sources
                activity.pageFinished();
                ArrayList list = activity.serverList;
                // Under restriction no picker is shown at all.
                if (AdAccess.isRestricted()) {
                    activity.pageFinished();
                } else if (!activity.isFinishing() && !activity.isDestroyed() && !list.isEmpty()) {
                    Dialog current = activity.waitingDialog;
                    // Only builds a new picker when no waiting dialog is showing, so repeated
                    // triggers do not open duplicates.
                    if (current == null || !current.isShowing()) {
                        // Records that the picker has been shown before the dialog is built.
                        activity.selectionShown = true;
                        Dialog dialog = new Dialog(activity, R.style.BottomDialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.layout_server_dialog);
                        activity.waitingDialog = dialog;
                        dialog.setCancelable(false);
                        WindowUtils.setLightSystemBars(activity.waitingDialog.getWindow());
                        activity.showDialog(activity.waitingDialog);
                        // Looks up the dialog's views after showDialog, once the content view is
                        // attached.
                        AppDataHub vb = AppDataHub.fromDialog(activity.waitingDialog);
                        ((TextView) vb.state).setText(R.string.cinema_select_server_title);
                        ((ProgressBar) vb.target).setVisibility(View.GONE);
                        ((ImageView) vb.context).setOnClickListener(new DismissDialogListener(activity.waitingDialog, 9));
                        RecyclerView rv = (RecyclerView) activity.waitingDialog.findViewById(R.id.serverRv);
                        // The adapter is stored on the activity so other code can reach it. It is
                        // given the type "movie" and the shared serverList.
                        activity.serverListAdapter = new ServerListAdapter(activity, "movie", list);
                        rv.setLayoutManager(new LinearLayoutManager(activity));
                        rv.setAdapter(activity.serverListAdapter);
                        // The selection listener is attached after the adapter is set on the
                        // RecyclerView.
                        activity.serverListAdapter.listener = new MovieDetailsListener(activity, 1);
                    }
                } else {
                    activity.pageFinished();
                    // The toast appears only for an empty list. Finishing or destroyed activities
                    // with servers end silently.
                    if (list.isEmpty()) {
                        Toast.makeText(activity, R.string.no_video_found, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
        }
    }
}
