/*
 * Handles every click on the TV details screen through one class, whose constructor id picks the
 * behaviour. The branches read and change the activity's public fields directly: player, inPlayer,
 * isFavourite, videoUrl, title, contentId and the header name/value pairs. User feedback comes as
 * a custom toast inflated from toast_icon_text and tinted red or green. Prompts are bottom dialogs
 * built from the alertas layout and shown through showPlayerDialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.belvevio.global.TvDetailsActivity;
import com.belvevio.global.R;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Listener shared across several interactive UI controls on the series details screen.
 * A switch on the inner id determines which branch runs: closing the activity, handling back
 * navigation, showing a prompt, toggling the list entry, asking about casting, opening an
 * external player, or handing the title on.
 */
public final class DetailsClickListener3 implements View.OnClickListener {
    /**
     * onClick dereferences this activity in every branch without a check, so it must not be null.
     */
    public final TvDetailsActivity activity;
    /**
     * 0 finishes, 1 steps back, 2 may show the quality dialog, 3 toggles the favourite, 4 asks
     * about casting, 5 opens the external player, and any other value shares the title.
     */
    public final int id;

    /**
     * Creates a new click listener.
     *
     * @param activity the owner activity, directly linked to the view.
     * @param id the branch to run on click.
     */

    public DetailsClickListener3(final TvDetailsActivity activity, final int id) {
        this.id = id;
        this.activity = activity;
    }

    /**
     * Called when the attached view is clicked.
     *
     * @param v the clicked view.
     *
     * @see View.OnClickListener#onClick(View)
     */

    @Override
    public final void onClick(final View v) {

        final int id = this.id;
        final TvDetailsActivity activity = this.activity;

        // Each case is chosen only by the id fixed at construction, never by the clicked view.
        switch (id) {
            case 0:
                activity.finish();
                break;
            case 1: {
                // Back closes only the topmost layer per press, in this order: the next-server
                // sheet, then the next prompt, then the player, and only then the activity.
                if (activity.nextServerSheet != null && activity.nextServerSheet.getVisibility() == View.VISIBLE) {
                    activity.hideNextServerSheet(true);
                } else if (TvDetailsActivity.isNextPromptVisible(activity)) {
                    activity.hideNextPrompt();
                } else if (activity.inPlayer) {
                    // The player is left in this order: progress is saved, inPlayer is cleared,
                    // the description is shown, and playback is paused and stopped. Clearing
                    // inPlayer means a later back press with no sheet or prompt open finishes the
                    // activity.
                    activity.saveProgress();
                    activity.inPlayer = false;
                    activity.showDescription();
                    final SimpleExoPlayer player = activity.player;
                    // player can be null here, so pausing and stopping happen only when it exists.
                    if(player != null) {
                        player.setPlayWhenReady(false);
                        activity.player.stop();
                    }
                    // This restores the non-fullscreen layout and system bars after leaving the
                    // player.
                    activity.exitFullscreen();
                    activity.setupSystemBars();
                } else {
                    activity.finish();
                }
                break;
            } case 2: {
                    // The quality dialog opens only when there is no ad access and the next prompt
                    // has already been shown; otherwise the click does nothing.
                    if (!AdAccess.hasAccess() && activity.nextPromptShown) {
                        TvDetailsActivity.showQualityDialog(activity, "no");
                    }
                    break;
            } case 3: {
                // isFavourite decides the direction and is flipped at the end of each branch, so
                // consecutive clicks alternate between removing and adding. Removal resets the
                // icon to ic_agregar and shows a red toast.
                if (activity.isFavourite) {
                    MediaHelper.removeFavourite(activity, activity.contentId);
                    final ImageView imagen = activity.findViewById(R.id.imageFavoriteIcon);
                    if (imagen != null) imagen.setImageResource(R.drawable.ic_agregar);

                    // The toast's message and icon views are found through com.onesignal.R ids, so
                    // the toast_icon_text layout must contain views with those ids, plus a
                    // CardView with id parent_view for the colour.
                    final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final String text = activity.getString(R.string.details_removed_from_list);
                    final Toast toast = new Toast(activity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    // The layout is inflated with no parent because the toast supplies its own
                    // window.
                    final View layout = inflater.inflate(R.layout.toast_icon_text, null);

                    final TextView textView = layout.findViewById(com.onesignal.R.id.message);
                    textView.setText(text);

                    final ImageView imageView = layout.findViewById(com.onesignal.R.id.icon);
                    imageView.setImageResource(R.drawable.ic_close);
                    final CardView cardView = layout.findViewById(R.id.parent_view);
                    cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));

                    toast.setView(layout);
                    toast.show();
                    activity.isFavourite = false;
                } else {
                    final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final String text = activity.getString(R.string.details_added_to_list);
                    final Toast toast = new Toast(activity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    final View layout = inflater.inflate(R.layout.toast_icon_text, null);

                    final TextView textView = layout.findViewById(com.onesignal.R.id.message);
                    textView.setText(text);

                    final ImageView imageView = layout.findViewById(com.onesignal.R.id.icon);
                    imageView.setImageResource(R.drawable.ic_done);
                    final CardView cardView = layout.findViewById(R.id.parent_view);
                    cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.green_500));

                    toast.setView(layout);
                    toast.show();

                    activity.isFavourite = true;
                    final ImageView imagen = activity.findViewById(R.id.imageFavoriteIcon);
                    if (imagen != null) imagen.setImageResource(R.drawable.ic_agregado);

                    MediaHelper.addFavourite(activity, activity.contentId, AppConfig2.posterBaseUrl + activity.contentId + ".jpg", activity.title, activity.contentType);
                }
                break;
            } case 4:
                if (TextUtils.isEmpty(activity.videoUrl)) {
                    // A null or empty videoUrl shows the red no_video_found toast, and nothing is
                    // paused or asked.
                    final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final String text = activity.getString(R.string.no_video_found);
                    final Toast toast = new Toast(activity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    final View layout = inflater.inflate(R.layout.toast_icon_text, null);

                    final TextView textView = layout.findViewById(com.onesignal.R.id.message);
                    textView.setText(text);

                    final ImageView imageView = layout.findViewById(com.onesignal.R.id.icon);
                    imageView.setImageResource(R.drawable.ic_close);
                    final CardView cardView = layout.findViewById(R.id.parent_view);
                    cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));

                    toast.setView(layout);
                    toast.show();
                } else {
                    // Playback is paused, not stopped, while the cast question is open.
                    final SimpleExoPlayer player = activity.player;
                    if(player != null) {player.setPlayWhenReady(false);}
                    final Dialog dialog = new Dialog(activity, R.style.BottomDialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.alertas);
                    // Back can dismiss the dialog, but a touch outside it cannot.
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    final Window window = dialog.getWindow();
                    if (window != null) {
                        // Full width and bottom gravity make the dialog sit as a sheet along the
                        // bottom edge.
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        window.setGravity(Gravity.BOTTOM);
                    }
                    final TextView snifertext = dialog.findViewById(R.id.snifertext);
                    final Button bt_decline = dialog.findViewById(R.id.bt_decline);
                    final Button aceptar = dialog.findViewById(R.id.aceptar);

                    snifertext.setText(activity.getString(R.string.details_cast_question));
                    dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogListener(dialog, 0));
                    bt_decline.setOnClickListener(new DismissDialogListener(dialog, 1));
                    // The lambda reads videoUrl and serverType when accept is pressed, not when
                    // the dialog is built. It dismisses the dialog before starting the cast.
                    aceptar.setOnClickListener(x -> { dialog.dismiss(); activity.onCast(activity.videoUrl, activity.serverType); });
                    activity.showPlayerDialog(dialog);
                }
                break;
                
                    case 5:
                        // Same empty-URL guard as the cast branch: no URL means a toast and no
                        // intent.
                        if (TextUtils.isEmpty(activity.videoUrl)) {
                            final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            final String text = activity.getString(R.string.no_video_found);
                            final Toast toast = new Toast(activity);
                            toast.setDuration(Toast.LENGTH_LONG);
                            final View layout = inflater.inflate(R.layout.toast_icon_text, null);
        
                            final TextView textView = layout.findViewById(com.onesignal.R.id.message);
                            textView.setText(text);
        
                            final ImageView imageView = layout.findViewById(com.onesignal.R.id.icon);
                            imageView.setImageResource(R.drawable.ic_close);
        
                            final CardView cardView = layout.findViewById(R.id.parent_view);
                            cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
        
                            toast.setView(layout);
                            toast.show();
                        } else {
        
                            final SimpleExoPlayer player = activity.player;
                            if (player != null) {
                                player.setPlayWhenReady(false);
                            }
        
                            final String url = activity.videoUrl;
                            final String title = activity.title;
        
                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.parse(url), "video/*");
                            intent.setPackage("com.gogi.playerapp");
        
                            intent.putExtra("title", title);
                            intent.putExtra("type", "tvseries");
        
                            // Five header name/value pairs are packed into one Bundle, which is
                            // sent under two extra keys. If two names are equal, the later
                            // putString replaces the earlier value.
                            final Bundle headers = new Bundle();
                            headers.putString(activity.headerName1, activity.headerValue1);
                            headers.putString(activity.headerName2, activity.headerValue2);
                            headers.putString(activity.headerName3, activity.headerValue3);
                            headers.putString(activity.headerName4, activity.headerValue4);
                            headers.putString(activity.headerName5, activity.headerValue5);
        
                            intent.putExtra("android.media.intent.extra.HTTP_HEADERS", headers);
                            intent.putExtra("headers", headers);
                            intent.putExtra("secure_uri", true);
        
                            // startActivity throws ActivityNotFoundException when no installed
                            // activity of that package handles the intent. That case shows a
                            // dialog saying the player is required.
                            try {
                                activity.startActivity(intent);
                            } catch (final ActivityNotFoundException e) {
                                final Dialog dialog = new Dialog(activity, R.style.BottomDialog);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.alertas);
        
                                final Window window = dialog.getWindow();
                                if (window != null) {
                                    // The window's current attributes are copied first, so only
                                    // width and height change; the other attributes are kept.
                                    final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                    lp.copyFrom(window.getAttributes());
                                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        
                                    window.setAttributes(lp);
                                    window.setGravity(Gravity.BOTTOM);
                                    window.setWindowAnimations(R.style.WindowAnimationTransitionDialog);
                                }
        
                                final TextView snifferText = dialog.findViewById(R.id.snifertext);
                                snifferText.setText(activity.getString(R.string.details_sports_player_required));
        
                                final Button cancelButton = dialog.findViewById(R.id.bt_decline);
                                // Hiding decline leaves only accept and close in this dialog.
                                cancelButton.setVisibility(View.GONE);
        
                                final Button acceptButton = dialog.findViewById(R.id.aceptar);
        
                                acceptButton.setOnClickListener(new DismissDialogListener(dialog, 5));
                                // setOnClickListener replaces the listener set just above, so a
                                // click on accept runs only this MultiActionClickListener.
                                acceptButton.setOnClickListener(new MultiActionClickListener(9, this, dialog));
        
                                // The close button dismisses the dialog through
                                // DismissDialogListener variant 6.
                                dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogListener(dialog, 6));
        
                                activity.showPlayerDialog(dialog);
                            }
                        }
        
                        break;
        
                    default:
                        // Only a null title shows the details_title_empty toast. An empty string
                        // is not null, so it is passed on to shareApp.
                        if (activity.title == null) {
                            final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            final String text = activity.getString(R.string.details_title_empty);
                            final Toast toast = new Toast(activity);
                            toast.setDuration(Toast.LENGTH_LONG);
                            final View layout = inflater.inflate(R.layout.toast_icon_text, null);
        
                            final TextView textView = layout.findViewById(com.onesignal.R.id.message);
                            textView.setText(text);
        
                            final ImageView imageView = layout.findViewById(com.onesignal.R.id.icon);
                            imageView.setImageResource(R.drawable.ic_close);
        
                            final CardView cardView = layout.findViewById(R.id.parent_view);
                            cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.red_600));
        
                            toast.setView(layout);
                            toast.show();
                        } else {
                            WindowUtils.shareApp(activity, activity.title);
                        }
        
                }

}
}
