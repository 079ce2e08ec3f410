/*
 * Runs one UI step on a TvDetailsActivity, chosen by an action code fixed at construction: hiding
 * the next-server sheet or loading views, tearing down cinema playback, showing or dismissing the
 * ad-loading and cinema room dialogs, or opening the server picker. Every branch reads and writes
 * the activity's public fields directly. Most branches touch views, which Android allows only on
 * the UI thread; case 10 moves there through runOnUiThread as code 11, and case 3 hands its result
 * to mainHandler. Cases 7 and 9 share infoDialog: 7 dismisses and clears it, and 9 builds one only
 * when none is showing.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;
import com.belvevio.global.TvDetailsActivity;

import java.util.ArrayList;

public final class CinemaModeTask implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 10 takes the default server-picker branch.
     */
    public final int action;
    public final TvDetailsActivity activity;

    public CinemaModeTask(TvDetailsActivity act, int act2) {
        this.action = act2;
        this.activity = act;
    }

    @Override
    public final void run() {
        final int i = this.action;
        final TvDetailsActivity tvDetailsActivity = this.activity;
        switch (i) {
            case 0:
                // Case 0 hides the sheet (8 is View.GONE) and zeroes its alpha, so it starts
                // transparent if it is shown again.
                tvDetailsActivity.nextServerSheet.setVisibility(8);
                tvDetailsActivity.nextServerSheet.setAlpha(0.0f);
                break;
            case 1:
                // Case 1 tears down cinema playback; each loading view may be null, so each is
                // checked before it is hidden.
                if (tvDetailsActivity.loadingLayout != null) {
                    tvDetailsActivity.loadingLayout.setVisibility(8);
                }
                if (tvDetailsActivity.loadingText != null) {
                    tvDetailsActivity.loadingText.setVisibility(8);
                }
                tvDetailsActivity.showDescription();
                // Playback is paused and stopped before leaving fullscreen; a null player is
                // skipped, but the rest of the teardown still runs.
                if (tvDetailsActivity.player != null) {
                    tvDetailsActivity.player.setPlayWhenReady(false);
                    tvDetailsActivity.player.stop();
                }
                tvDetailsActivity.exitFullscreen();
                tvDetailsActivity.setupSystemBars();
                // Clearing inPlayer and showing the ad container (0 is View.VISIBLE) returns the
                // screen to its details state, followed by a short toast.
                tvDetailsActivity.inPlayer = false;
                tvDetailsActivity.adViewContainer.setVisibility(0);
                Toast.makeText(tvDetailsActivity, tvDetailsActivity.getString(R.string.cinema_cancelled_message), 0).show();
                break;
            case 2:
                tvDetailsActivity.hideNextPrompt();
                break;
            case 3:
                // Case 3 reads the favourite flag for contentId here, then posts DelayedAction
                // with code 8 and that result on mainHandler.
                boolean hasAdBlock = MediaHelper.isFavourite(tvDetailsActivity, tvDetailsActivity.contentId);
                tvDetailsActivity.mainHandler.post(new DelayedAction(8, tvDetailsActivity, hasAdBlock));
                break;
            case 4:
                tvDetailsActivity.hideNextPrompt();
                break;
            case 5:
                // Nothing to do for this action.
                break;
            case 6:
                // Case 6 only hides the loading views, the first step of case 1 without stopping
                // playback.
                if (tvDetailsActivity.loadingLayout != null) {
                    tvDetailsActivity.loadingLayout.setVisibility(8);
                }
                if (tvDetailsActivity.loadingText != null) {
                    tvDetailsActivity.loadingText.setVisibility(8);
                    break;
                }
                break;
            case 7:
                // Case 7 dismisses the info dialog, ignoring any exception from dismissing, then
                // clears the field so that case 9 may build a fresh one.
                if (tvDetailsActivity.infoDialog != null) {
                    try {
                        if (tvDetailsActivity.infoDialog.isShowing()) {
                            tvDetailsActivity.infoDialog.dismiss();
                        }
                    } catch (Exception unused) {
                    }
                    tvDetailsActivity.infoDialog = null;
                    break;
                }
                break;
            case 8:
                // Case 8 closes the server picker first, then builds a cinema room dialog that
                // cannot be cancelled, so leaving goes through the button wired to leaveCinema.
                TvDetailsActivity.dismissDialog(tvDetailsActivity.episodeDialog);
                tvDetailsActivity.cinemaRoomDialog = new Dialog(tvDetailsActivity, R.style.BottomDialog);
                tvDetailsActivity.cinemaRoomDialog.setContentView(R.layout.layout_cinema_server_selection);
                tvDetailsActivity.cinemaRoomDialog.setCancelable(false);
                AppDataHub hub = new AppDataHub(tvDetailsActivity.cinemaRoomDialog);
                ((Button) hub.source).setOnClickListener(v -> tvDetailsActivity.leaveCinema());
                ((Button) hub.context).setOnClickListener(new DispatchClickListener(25, tvDetailsActivity, hub));
                // Without a participant list in the layout, no adapter is created and
                // dialogParticipantsAdapter keeps its previous value.
                if (((RecyclerView) hub.state) != null) {
                    tvDetailsActivity.dialogParticipantsAdapter = new ServerAdapter();
                    ((RecyclerView) hub.state).setAdapter(tvDetailsActivity.dialogParticipantsAdapter);
                }
                tvDetailsActivity.cinemaRoomDialog.setOnDismissListener(new DismissListener(tvDetailsActivity, 2));
                tvDetailsActivity.cinemaRoomDialog.show();
                // Window setup runs after show, and updateRoomDialog then fills the dialog from
                // the current cinemaRoom.
                DialogUtils.setupDialogWindow(tvDetailsActivity.cinemaRoomDialog);
                tvDetailsActivity.updateRoomDialog(tvDetailsActivity.cinemaRoom);
                break;
            case 9:
                // Case 9 builds a loading card in code. It skips when the activity is going away
                // or an info dialog is already on screen, so repeated calls do not stack dialogs.
                if (!tvDetailsActivity.isFinishing() && !tvDetailsActivity.isDestroyed() && (tvDetailsActivity.infoDialog == null || !tvDetailsActivity.infoDialog.isShowing())) {
                    LinearLayout linearLayout = new LinearLayout(tvDetailsActivity);
                    // Orientation 1 is vertical and gravity 17 centres the children; below, -2 is
                    // WRAP_CONTENT and text colour -1 is opaque white.
                    linearLayout.setOrientation(1);
                    linearLayout.setGravity(17);
                    // dp values are multiplied by density and truncated; at density 2.0 the
                    // padding is 56 px on the sides and 48 px at top and bottom.
                    int i2 = (int) (28.0f * tvDetailsActivity.getResources().getDisplayMetrics().density);
                    int i3 = (int) (24.0f * tvDetailsActivity.getResources().getDisplayMetrics().density);
                    linearLayout.setPadding(i2, i3, i2, i3);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor("#1E1E1E"));
                    gradientDrawable.setCornerRadius(tvDetailsActivity.getResources().getDisplayMetrics().density * 16.0f);
                    linearLayout.setBackground(gradientDrawable);
                    ProgressBar progressBar = new ProgressBar(tvDetailsActivity);
                    progressBar.setIndeterminate(true);
                    linearLayout.addView(progressBar, new LinearLayout.LayoutParams(-2, -2));
                    TextView textView = new TextView(tvDetailsActivity);
                    textView.setText(R.string.cinema_loading_ad_title);
                    textView.setTextColor(-1);
                    textView.setTextSize(16.0f);
                    textView.setGravity(17);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams.topMargin = (int) (14.0f * tvDetailsActivity.getResources().getDisplayMetrics().density);
                    linearLayout.addView(textView, layoutParams);
                    TextView textView2 = new TextView(tvDetailsActivity);
                    textView2.setText(R.string.cinema_loading_ad_hint);
                    textView2.setTextColor(Color.parseColor("#BBBBBB"));
                    textView2.setTextSize(13.0f);
                    textView2.setGravity(17);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams2.topMargin = (int) (6.0f * tvDetailsActivity.getResources().getDisplayMetrics().density);
                    linearLayout.addView(textView2, layoutParams2);
                    tvDetailsActivity.infoDialog = new Dialog(tvDetailsActivity);
                    // Feature 1 drops the title bar, and the transparent window background lets
                    // the card's rounded corners show.
                    tvDetailsActivity.infoDialog.requestWindowFeature(1);
                    tvDetailsActivity.infoDialog.setContentView(linearLayout);
                    tvDetailsActivity.infoDialog.setCancelable(false);
                    tvDetailsActivity.infoDialog.setCanceledOnTouchOutside(false);
                    if (tvDetailsActivity.infoDialog.getWindow() != null) {
                        tvDetailsActivity.infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    }
                    // A failed show is only logged and leaves infoDialog set but not showing; a
                    // later case 9 still rebuilds it, because it checks isShowing.
                    try {
                        tvDetailsActivity.infoDialog.show();
                    } catch (Exception e) {
                        Log.e("CinemaMode", "Error showing ad loading dialog", e);
                    }
                    break;
                }
                break;
            case 10:
                // Case 10 runs this task again as code 11 on the UI thread, which lands in the
                // default branch.
                tvDetailsActivity.runOnUiThread(new CinemaModeTask(tvDetailsActivity, 11));
                break;
            default:
                // The default branch opens the movie server picker from activity.servers.
                // refreshCinemaUi runs first on every path, and again when ads are restricted or
                // no picker can be opened.
                tvDetailsActivity.refreshCinemaUi();
                final ArrayList serverItems = tvDetailsActivity.servers;
                if (AdAccess.isRestricted()) {
                    tvDetailsActivity.refreshCinemaUi();
                } else if (!tvDetailsActivity.isFinishing() && !tvDetailsActivity.isDestroyed() && !serverItems.isEmpty()) {
                    // A picker that is already showing is left alone; otherwise adShown is set and
                    // a new non-cancellable dialog is built.
                    if (tvDetailsActivity.episodeDialog == null || !tvDetailsActivity.episodeDialog.isShowing()) {
                        tvDetailsActivity.adShown = true;
                        tvDetailsActivity.episodeDialog = tvDetailsActivity.createServerDialog();
                        tvDetailsActivity.episodeDialog.setCancelable(false);
                        DialogUtils.setupDialogWindow(tvDetailsActivity.episodeDialog);
                        // The hub's state view is the title, target is a progress bar hidden here,
                        // and context is an image wired to DismissDialogListener.
                        AppDataHub hub2 = AppDataHub.fromDialog(tvDetailsActivity.episodeDialog);
                        ((TextView) hub2.state).setText(R.string.cinema_select_server_title);
                        ((ProgressBar) hub2.target).setVisibility(8);
                        ((ImageView) hub2.context).setOnClickListener(new DismissDialogListener(tvDetailsActivity.episodeDialog, 6));
                        RecyclerView recyclerView = (RecyclerView) tvDetailsActivity.episodeDialog.findViewById(R.id.serverRv);
                        tvDetailsActivity.serverAdapter = new ServerListAdapter(tvDetailsActivity, "movie", serverItems);
                        recyclerView.setLayoutManager(new LinearLayoutManager(tvDetailsActivity));
                        recyclerView.setAdapter(tvDetailsActivity.serverAdapter);
                        // Selections from the list reach MovieDetailsCallback with code 1.
                        tvDetailsActivity.serverAdapter.listener = new MovieDetailsCallback(tvDetailsActivity, 1);
                    }
                } else {
                    tvDetailsActivity.refreshCinemaUi();
                    // The toast fires only for an empty server list, not when the activity is
                    // finishing.
                    if (serverItems.isEmpty()) {
                        Toast.makeText(tvDetailsActivity, R.string.no_video_found, 0).show();
                    }
                }
                break;
        }
    }
}
