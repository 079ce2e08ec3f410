/*
 * Runs one of several actions on a DetailsAdultActivity, chosen by the actionId given at
 * construction. The activity runs or posts instances of it, and every case reads and changes only
 * the activity's fields. The cases cover cancelling cinema playback, reading player history from a
 * Room database, checking the favourite status, dismissing, building and restyling dialogs, and
 * opening a server picker. Case 4 posts case 7 back onto the activity's handler. Case 2 passes its
 * result to the UI thread itself, so it can be run from another thread.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.DetailsAdultActivity;
import com.belvevio.global.R;
import com.belvevio.global.room.PlayerHistoryDB;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;

public final class CinemaTask implements Runnable {
   public final int actionId;
   public final DetailsAdultActivity activity;

   public CinemaTask(DetailsAdultActivity activity, int actionId) {
      this.actionId = actionId;
      this.activity = activity;
   }

   @Override
   public final void run() {
      int action = this.actionId;
      DetailsAdultActivity activity = this.activity;
      // Any actionId outside 0 to 9, negatives included, falls to the default branch, which hides
      // the player server sheet and makes it fully transparent.
      switch(action) {
         case 0:
            if (activity.loadingProgress != null) {
               activity.loadingProgress.setVisibility(View.GONE);
            }

            if (activity.loadingText != null) {
               activity.loadingText.setVisibility(View.GONE);
            }

            // Cancelling cinema mode leaves fullscreen before the player is touched. The player is
            // paused with setPlayWhenReady(false) and then stopped. Room polling is switched off,
            // so polling will not restart playback on its own, and the ad container becomes
            // visible again.
            activity.exitFullscreen();
            SimpleExoPlayer player = activity.exoPlayer;
            if (player != null) {
               player.setPlayWhenReady(false);
               activity.exoPlayer.stop();
            }

            { android.view.WindowManager.LayoutParams lp = activity.getWindow().getAttributes(); lp.screenBrightness = -1f; activity.getWindow().setAttributes(lp); }
            activity.applySystemBars();
            activity.roomPolling = false;
            activity.adContainer.setVisibility(View.VISIBLE);
            Toast.makeText(activity, activity.getString(R.string.cinema_cancelled_message), 0).show();
            break;
         case 1:
            try {
               // A fresh Room instance is built on each run and closed in finally, so it is
               // released even when the query throws. Any exception, including one from building,
               // is only logged, and playerHistory then keeps its previous value. The builder does
               // not call allowMainThreadQueries, so on the main thread Room rejects the query and
               // the case ends in the catch.
               PlayerHistoryDB historyDb = androidx.room.Room.databaseBuilder(activity, PlayerHistoryDB.class, "Player_DB").build();
               try {
                  activity.playerHistory = historyDb.playerHistoryDao().getHistory(activity.movieId);
               } finally {
                  historyDb.close();
               }
            } catch (Exception e) {
               Log.e("DetailsActivity", "Error al interactuar con la base de datos Room: " + e.getMessage());
            }
            break;
         case 2:
            // The favourite lookup runs on the calling thread. Only its boolean result crosses to
            // the UI thread, inside DelayedAction with code 3.
            boolean contained = MediaHelper.isFavourite(activity, activity.movieId);
            activity.runOnUiThread(new DelayedAction(3, activity, contained));
            break;
         case 3:
            // Errors from dismiss are swallowed so that the field is still cleared. A later case 8
            // then sees no dialog and may build a new one.
            if (activity.extraDialog != null) {
               try {
                  if (activity.extraDialog.isShowing()) {
                     activity.extraDialog.dismiss();
                  }
               } catch (Exception e) {
               }

               activity.extraDialog = null;
            }
            break;
         case 4:
            // The secondary dialog is closed first, so the server-selection bottom sheet opens on
            // its own. The sheet is kept in extraDialog and cannot be cancelled by back or outside
            // touches.
            DetailsAdultActivity.dismissSafely(activity.secondaryDialog);
            activity.extraDialog = new Dialog(activity, R.style.BottomDialog);
            activity.extraDialog.setContentView(R.layout.layout_cinema_server_selection);
            activity.extraDialog.setCancelable(false);
            AppDataHub selectionViews = new AppDataHub(activity.extraDialog);
            Button sourceButton = (Button)selectionViews.source;
            sourceButton.setOnClickListener(new DialogButtonListener(activity, 8));
            Button contextButton = (Button)selectionViews.context;
            contextButton.setOnClickListener(new DispatchClickListener(5, activity, selectionViews));
            RecyclerView serverRecycler = (RecyclerView)selectionViews.state;
            // If the layout has no recycler in that slot, no adapter is created and
            // dialogParticipantAdapter keeps whatever it held before.
            if (serverRecycler != null) {
               activity.dialogParticipantAdapter = new ServerAdapter();
               serverRecycler.setAdapter(activity.dialogParticipantAdapter);
            }

            activity.extraDialog.setOnDismissListener(new DismissListener(activity, 1));
            WindowUtils.setLightSystemBars(activity.extraDialog.getWindow());
            activity.showDialogSafely(activity.extraDialog);
            // Case 7 is posted rather than run here, so the immersive check happens after
            // showDialogSafely has returned. The participant list below is then filled at once
            // from the current roomState.
            activity.mainHandler.post(new CinemaTask(activity, 7));
            activity.updateRoomParticipants(activity.roomState);
            break;
         case 5:
            // Unlike case 0, this case only hides the two loading views. The early return after
            // hiding loadingText ends run exactly as break would.
            if (activity.loadingProgress != null) {
               activity.loadingProgress.setVisibility(View.GONE);
            }

            if (activity.loadingText != null) {
               activity.loadingText.setVisibility(View.GONE);
               return;
            }
            break;
         case 6:
            // Portrait orientation and the scrolling content come back only if the activity is
            // still alive and no polling, direct mode or room state is active. Otherwise the case
            // does nothing.
            if (activity.isFinishing() || activity.isDestroyed() || activity.roomPolling || activity.directMode || activity.roomState != null) {
               return;
            }

            activity.setRequestedOrientation(1);
            activity.scrollLayout.setVisibility(View.VISIBLE);
            activity.applySystemBars();
            break;
         case 7:
            Dialog shownDialog = activity.extraDialog;
            if (shownDialog != null && shownDialog.isShowing()) {
               Dialog serverDialog = activity.extraDialog;
               // Immersive mode is set on both windows because the dialog has its own window,
               // whose system-bar settings are separate from the activity's. This happens only
               // while the dialog is showing in landscape fullscreen.
               if (serverDialog != null && activity.isLandscapeFullscreen()) {
                  Window window = serverDialog.getWindow();
                  if (window != null) {
                     WindowUtils.setImmersiveMode(window);
                     WindowUtils.setImmersiveMode(activity.getWindow());
                  }
               }
            }
            break;
         case 8:
            if (!activity.isFinishing() && !activity.isDestroyed()) {
               Dialog loadingDialog = activity.extraDialog;
               // The loading dialog is not built while extraDialog is showing, so a visible
               // selection sheet or an earlier loading dialog is never replaced.
               if (loadingDialog == null || !loadingDialog.isShowing()) {
                  LinearLayout layout = new LinearLayout(activity);
                  layout.setOrientation(LinearLayout.VERTICAL);
                  layout.setGravity(17);
                  // Sizes in dp are turned into pixels with the display density. At density 2.0
                  // the padding is 56 px left and right and 48 px top and bottom, the corner
                  // radius is 32 px and the title margin is 28 px.
                  int horizontalPadding = (int)(28.0F * activity.getResources().getDisplayMetrics().density);
                  int verticalPadding = (int)(24.0F * activity.getResources().getDisplayMetrics().density);
                  layout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                  GradientDrawable background = new GradientDrawable();
                  background.setColor(Color.parseColor("#1E1E1E"));
                  background.setCornerRadius(16.0F * activity.getResources().getDisplayMetrics().density);
                  layout.setBackground(background);
                  ProgressBar progressBar = new ProgressBar(activity);
                  progressBar.setIndeterminate(true);
                  layout.addView(progressBar, new LinearLayout.LayoutParams(-2, -2));
                  TextView titleView = new TextView(activity);
                  titleView.setText(R.string.cinema_loading_ad_title);
                  titleView.setTextColor(-1);
                  titleView.setTextSize(16.0F);
                  titleView.setGravity(17);
                  LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-2, -2);
                  titleParams.topMargin = (int)(activity.getResources().getDisplayMetrics().density * 14.0F);
                  layout.addView(titleView, titleParams);
                  TextView hintView = new TextView(activity);
                  hintView.setText(R.string.cinema_loading_ad_hint);
                  hintView.setTextColor(Color.parseColor("#BBBBBB"));
                  hintView.setTextSize(13.0F);
                  hintView.setGravity(17);
                  LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(-2, -2);
                  hintParams.topMargin = (int)(activity.getResources().getDisplayMetrics().density * 6.0F);
                  layout.addView(hintView, hintParams);
                  activity.extraDialog = new Dialog(activity);
                  activity.extraDialog.requestWindowFeature(1);
                  activity.extraDialog.setContentView(layout);
                  activity.extraDialog.setCancelable(false);
                  activity.extraDialog.setCanceledOnTouchOutside(false);
                  if (activity.extraDialog.getWindow() != null) {
                     // The transparent window background lets the rounded dark drawable show
                     // instead of the dialog's default frame.
                     activity.extraDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                  }

                  // If showing the dialog throws, the error is logged and run returns. The dialog
                  // that was never shown stays in extraDialog.
                  try {
                     activity.showDialogSafely(activity.extraDialog);
                  } catch (Exception e) {
                     Log.e("CinemaMode", "Error showing ad loading dialog", e);
                     return;
                  }
               }
            }
            break;
         case 9:
            activity.refreshOnUi();
            ArrayList servers = activity.serverItems;
            // The picker opens only when access is not restricted, the activity is alive and at
            // least one server exists. When the list is empty, a no-video toast is shown instead.
            // refreshOnUi runs first in every case, and a second time in the restricted and
            // fallback branches.
            if (AdAccess.isRestricted()) {
               activity.refreshOnUi();
            } else if (!activity.isFinishing() && !activity.isDestroyed() && !servers.isEmpty()) {
               Dialog currentDialog = activity.secondaryDialog;
               // An already visible secondary dialog is left alone. adBlocked is set only when a
               // new picker is built.
               if (currentDialog == null || !currentDialog.isShowing()) {
                  activity.adBlocked = true;
                  activity.secondaryDialog = new Dialog(activity, R.style.BottomDialog);
                  activity.secondaryDialog.requestWindowFeature(1);
                  activity.secondaryDialog.setContentView(R.layout.layout_server_dialog);
                  activity.secondaryDialog.setCancelable(false);
                  WindowUtils.setLightSystemBars(activity.secondaryDialog.getWindow());
                  activity.showDialogSafely(activity.secondaryDialog);
                  // The views are looked up after the dialog is shown. The casts throw
                  // ClassCastException if the layout's views in those slots have other types.
                  AppDataHub dialogViews = AppDataHub.fromDialog(activity.secondaryDialog);
                  TextView serverTitle = (TextView)dialogViews.state;
                  serverTitle.setText(R.string.cinema_select_server_title);
                  ProgressBar serverProgress = (ProgressBar)dialogViews.target;
                  serverProgress.setVisibility(View.GONE);
                  ImageView closeButton = (ImageView)dialogViews.context;
                  closeButton.setOnClickListener(new DialogButtonListener(activity, 9));
                  RecyclerView serverRecyclerView = (RecyclerView)activity.secondaryDialog.findViewById(R.id.serverRv);
                  activity.serverAdapter = new ServerListAdapter(activity, "movie", servers);
                  serverRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                  serverRecyclerView.setAdapter(activity.serverAdapter);
                  // The listener is set after the adapter is attached, and server choices reach
                  // the activity through AdultActivityCallbacks with code 1.
                  activity.serverAdapter.listener = new AdultActivityCallbacks(activity, 1);
               }
            } else {
               activity.refreshOnUi();
               if (servers.isEmpty()) {
                  Toast.makeText(activity, R.string.no_video_found, Toast.LENGTH_SHORT).show();
               }
            }
            break;
         default:
            activity.playerServerSheet.setVisibility(View.GONE);
            activity.playerServerSheet.setAlpha(0.0F);
      }
   }
}
