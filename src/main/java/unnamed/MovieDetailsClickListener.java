/*
 * One click handler type serves many buttons of the movie details screen, and each instance is
 * bound to a kind code given at construction that picks its action. The actions act on the
 * activity directly: clearing room and cinema-mode state, reopening the server sheet, sending a
 * problem report through an external link, stepping the player's resize mode, opening the cast
 * choice dialog, or showing the settings and quality menus. Kinds 1 and 2 clear largely the same
 * room fields, and kinds 8 and 9 both reset cinema state.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.belvevio.global.DetailsMovieActivity;
import com.belvevio.global.R;
import com.google.android.exoplayer2.SimpleExoPlayer;

public final class MovieDetailsClickListener implements View.OnClickListener {

    public final DetailsMovieActivity activity;

    public final int kind;

    public MovieDetailsClickListener(DetailsMovieActivity activity, int type) {
        kind = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch(kind) {
            case 0:
                activity.hideServerSheet();
                break;
            case 1:
                // Only this reset stops polling; kind 2 leaves it running.
                activity.stopPolling();
                DetailsMovieActivity.dismissIfShowing(activity.serverSelectionDialog);
                DetailsMovieActivity.dismissIfShowing(activity.waitingDialog);
                DetailsMovieActivity.dismissIfShowing(activity.loadingDialog);
                activity.cinemaMode = false;
                activity.selectionShown = false;
                activity.submittingReady = false;
                activity.selfReady = false;
                activity.serverExtracting = false;
                activity.rewardedAdLoading = false;
                // refreshUi runs after the flags are cleared but before the room, user and view
                // references are nulled, so it still sees those references.
                activity.refreshUi();
                activity.isHost = false;
                activity.room = null;
                activity.userId = null;
                activity.readyServerType = "";
                activity.participantListRef = null;
                activity.roomProgressRef = null;
                activity.roomPanelRef = null;
                activity.roomActionRef = null;
                activity.roomStatusRef = null;
                activity.serverSelectionDialog = null;
                activity.waitingDialog = null;
                activity.loadingDialog = null;
                activity.dialogParticipantsAdapter = null;
                activity.participantsAdapter = null;
                // Unlike kind 2, the web view is handled through stopWebView(false) rather than
                // blanked inline.
                activity.stopWebView(false);
                break;
            // Broader reset than kind 1: it also clears the server URL, the last server type and
            // the retry state, but does not stop polling.
            case 2:
                DetailsMovieActivity.dismissIfShowing(activity.serverSelectionDialog);
                DetailsMovieActivity.dismissIfShowing(activity.waitingDialog);
                DetailsMovieActivity.dismissIfShowing(activity.loadingDialog);
                activity.cinemaMode = false;
                activity.selectionShown = false;
                activity.submittingReady = false;
                activity.selfReady = false;
                activity.serverExtracting = false;
                activity.rewardedAdLoading = false;
                activity.refreshUi();
                activity.isHost = false;
                activity.room = null;
                activity.userId = null;
                activity.readyServerType = "";
                activity.serverUrl = null;
                activity.lastServerType = null;
                activity.retryState.reset();
                activity.participantListRef = null;
                activity.roomProgressRef = null;
                activity.roomPanelRef = null;
                activity.roomActionRef = null;
                activity.roomStatusRef = null;
                activity.serverSelectionDialog = null;
                activity.waitingDialog = null;
                activity.loadingDialog = null;
                activity.dialogParticipantsAdapter = null;
                activity.participantsAdapter = null;
                if (activity.webView != null) {
                    activity.webView.setVisibility(View.GONE);
                    activity.webView.stopLoading();
                    // Loading about:blank replaces the current page, so the hidden view no longer
                    // shows or runs the previous one.
                    activity.webView.loadUrl("about:blank");
                }
                break;
            case 3:
                activity.showServerSheet();
                break;
            case 4:
                // A null title becomes an empty line, so the message always has three lines.
                String reportMessage = "Reporte de contenido:\n" + (activity.movieTitle != null ? activity.movieTitle : "") + "\nEl servidor no funciona correctamente.";
                // The text is percent-encoded because it becomes a query parameter of the link
                // built next.
                String encodedMessage = Uri.encode(reportMessage);
                String telegramUrl = AppUtils.concatTwo("https://t.me/tu_usuario_telegram?text=", encodedMessage);
                // If starting the view intent throws, for instance when no app can handle the
                // link, the catch shows a red error toast instead.
                try {
                    Intent telegramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(telegramUrl));
                    activity.startActivity(telegramIntent);
                } catch (Exception e) {
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Toast toast = new Toast(activity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    View layout = inflater.inflate(R.layout.toast_icon_text, null);

                    TextView text = layout.findViewById(com.onesignal.R.id.message);
                    text.setText("No se pudo abrir Telegram.");

                    ImageView image = layout.findViewById(com.onesignal.R.id.icon);
                    image.setImageResource(R.drawable.ic_close);

                    CardView parentView = layout.findViewById(R.id.parent_view);
                    parentView.setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));

                    toast.setView(layout);
                    toast.show();
                }
                break;
            case 5:
                // Returns from the report screen to server selection: hides the report view,
                // clears retry state and any embed fallback, blanks a visible web view, shows the
                // player again and reopens the sheet.
                if (activity.reportLayout != null) activity.reportLayout.setVisibility(View.GONE);
                activity.reportVisible = false;
                activity.retryState.reset();
                activity.hideEmbedFallback();
                if (activity.webView != null && activity.webView.getVisibility() == View.VISIBLE) {
                    activity.webView.setVisibility(View.GONE);
                    try {
                        activity.webView.stopLoading();
                        // Failures while blanking the view are ignored so the rest of the reset
                        // still runs.
                        activity.webView.loadUrl("about:blank");
                    } catch (Throwable ignored) {}
                }
                if (activity.playerLayout != null) activity.playerLayout.setVisibility(View.VISIBLE);
                activity.embedFallbackActive = false;
                activity.showServerSheet();
                break;
            case 6:
                // Hides the report view and then acts as a back press.
                activity.reportLayout.setVisibility(View.GONE);
                activity.reportVisible = false;
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 7:
                if (activity.playerView != null) {
                    // With no player view, this click does nothing.
                    // Cycles the picture between fit, fill and zoom, and names the mode on the button.
                    int mode = (activity.playerView.getResizeMode() + 1) % 5;
                    activity.playerView.setResizeMode(mode);
                    // The label index equals the mode: from mode 4 the next is (4 + 1) % 5 = 0,
                    // labeled Ajustar.
                    activity.aspectRatioButton.setText(new String[]{"Ajustar", "Ancho", "Alto", "Llenar", "Zoom"}[mode]);
                }
                break;
            // Kinds 8 and 9 do the same thing.
            case 8:
                activity.resetCinemaState();
                break;
            case 9:
                activity.resetCinemaState();
                break;
            case 10:
                // A null or empty video URL only shows the red no-video toast; nothing is paused
                // or cast.
                if (TextUtils.isEmpty(activity.videoUrl)) {
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    String text = activity.getString(R.string.no_video_found);
                    Toast toast = new Toast(activity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    View layout = inflater.inflate(R.layout.toast_icon_text, null);

                    TextView textView = layout.findViewById(com.onesignal.R.id.message);
                    textView.setText(text);

                    ImageView image = layout.findViewById(com.onesignal.R.id.icon);
                    image.setImageResource(R.drawable.ic_close);

                    CardView parentView = layout.findViewById(R.id.parent_view);
                    parentView.setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));

                    toast.setView(layout);
                    toast.show();
                } else {
                    // Clears the pending remote-cast flag and pauses local playback before the
                    // choice dialog opens; a failure to pause is ignored.
                    activity.castRemotePending = false;
                    SimpleExoPlayer player = activity.player;
                    if (player != null) {
                        try {
                            player.setPlayWhenReady(false);
                        } catch (Throwable ignored) {
                        }
                    }
                    // Cast is offered only when a cast manager exists and reports availability,
                    // and the cast button exists.
                    boolean castAvailable = activity.castManager != null && activity.castManager.isCastAvailable() && activity.castButton != null;
                    // The choice is handled by a MovieDetailsListener of kind 6.
                    CastChoiceDialog.show(activity, castAvailable, true, new MovieDetailsListener(activity, 6));
                }
                break;
            case 11:
                HlsRefresh.showSettings(activity);
                break;
            // Every kind above 11, and any negative kind, opens the quality menu for the current
            // player.
            default:
                QualityButtonController.showQualityMenu(activity, activity.player);
                break;
        }
    }
}
