/*
 * Handles clicks on the movie details screen, choosing what to do from an action code fixed at
 * construction, so one listener class serves several buttons. Each branch reads and updates state
 * held in fields of the owning DetailsMovieActivity: the title, video URL, in-list flag, player,
 * header key/value pairs and room dialog references. Missing data is reported with a custom toast
 * inflated from a shared icon-and-text layout. Choices are offered in bottom dialogs built from
 * one shared alert layout, whose buttons get further listener objects. Codes 0 to 8 have their own
 * branches, and any other value shows the cast instruction dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.DetailsMovieActivity;
import com.belvevio.global.R;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.lang.ref.WeakReference;

public final class DetailsMovieClickListener implements View.OnClickListener {

    /**
     * Every branch works on this activity's fields. It is held by a strong reference, so the
     * activity stays reachable as long as a view holds this listener.
     */
    public final DetailsMovieActivity activity;
    /**
     * Selects the branch in onClick. Values 0 to 8 each have a case, and anything else falls to
     * the default cast-instruction dialog.
     */
    public final int action;

    public DetailsMovieClickListener(DetailsMovieActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    /**
     * The clicked view v is ignored. The outcome depends only on action and the activity's current
     * state.
     */
    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                DetailsMovieActivity detailsActivity = this.activity;
                // A null title shows a red error toast instead. An empty but non-null title still
                // goes to DeviceUtils.openTitle.
                if (detailsActivity.movieTitle == null) {
                    LayoutInflater inflater = (LayoutInflater) detailsActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Toast toast = new Toast(detailsActivity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    // Inflated with a null parent, so the root layout params in the XML are not
                    // applied before the view is handed to the toast.
                    View view3 = inflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) view3.findViewById(com.onesignal.R.id.message)).setText(detailsActivity.getString(R.string.details_title_empty));
                    ((ImageView) view3.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView) view3.findViewById(R.id.parent_view)).setCardBackgroundColor(detailsActivity.getResources().getColor(R.color.red_600));
                    toast.setView(view3);
                    toast.show();
                } else {
                    DeviceUtils.openTitle(detailsActivity, detailsActivity.movieTitle);
                }
                break;
            }
            case 1:
                // Closes the details screen with no other state cleanup.
                this.activity.finish();
                break;
            case 2: {
                DetailsMovieActivity detailsActivity3 = this.activity;
                // Back handling has three outcomes. An open player outside cinema mode is closed
                // and the details view restored. In cinema mode the cinema state is reset.
                // Otherwise the activity finishes.
                if (detailsActivity3.playerOpen && !detailsActivity3.cinemaMode) {
                    detailsActivity3.exitFullscreen();

                    // Playback is paused and then stopped before the view is rebuilt. The null
                    // check covers the case where no player was ever created.
                    SimpleExoPlayer simpleExoPlayer = detailsActivity3.player;
                    if (simpleExoPlayer != null) {
                        simpleExoPlayer.setPlayWhenReady(false);
                        detailsActivity3.player.stop();
                    }

                    // After restoring the layout, the details are rebuilt and progress saved.
                    // Clearing playerOpen last means the next press goes to the cinema-reset or
                    // finish path.
                    detailsActivity3.enterFullScreen();
                    detailsActivity3.restartDetails();
                    detailsActivity3.saveProgress();
                    detailsActivity3.playerOpen = false;
                } else {
                    if (detailsActivity3.cinemaMode) {
                        detailsActivity3.resetCinemaState();
                    } else {
                        detailsActivity3.finish();
                    }
                }
                break;
            }

            case 3: {
                DetailsMovieActivity detailsActivity2 = this.activity;
                // The quality dialog is offered only when at least one option exists. A null or
                // empty list makes the click do nothing.
                if (detailsActivity2.qualityOptions != null && !detailsActivity2.qualityOptions.isEmpty()) {
                    DetailsMovieActivity.showQualityDialog(detailsActivity2, "no");
                }
                break;
            }
            case 4: {
                DetailsMovieActivity detailsActivity = this.activity;
                // secondaryFlag tracks whether this movie is in the list: true removes it, false
                // adds it. Each branch flips the flag, so repeated clicks alternate between the
                // two.
                if (detailsActivity.secondaryFlag) {
                    MediaHelper.removeFavourite(detailsActivity, detailsActivity.movieId);
                    // The icon view may be absent from the current layout, hence the null check.
                    // The toast is shown either way.
                    ImageView imageView = (ImageView) detailsActivity.findViewById(R.id.imageFavoriteIcon);
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.ic_agregar);
                    }
                    LayoutInflater layoutInflater = (LayoutInflater) detailsActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Toast toast = new Toast(detailsActivity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    View inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
                    TextView textView = inflate.findViewById(com.onesignal.R.id.message);
                    textView.setText(detailsActivity.getString(R.string.details_removed_from_list));
                    ImageView imageView2 = inflate.findViewById(com.onesignal.R.id.icon);
                    imageView2.setImageResource(R.drawable.ic_close);
                    CardView cardView = inflate.findViewById(R.id.parent_view);
                    cardView.setCardBackgroundColor(detailsActivity.getResources().getColor(R.color.red_600));
                    toast.setView(inflate);
                    toast.show();
                    detailsActivity.secondaryFlag = false;

                } else {
                    LayoutInflater inflater = (LayoutInflater) detailsActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    Toast toast = new Toast(detailsActivity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    View view3 = inflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) view3.findViewById(com.onesignal.R.id.message)).setText(detailsActivity.getString(R.string.details_added_to_list));
                    ((ImageView) view3.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_done);
                    ((CardView) view3.findViewById(R.id.parent_view)).setCardBackgroundColor(detailsActivity.getResources().getColor(R.color.green_500));
                    toast.setView(view3);
                    toast.show();
                    detailsActivity.secondaryFlag = true;

                    ImageView imageView = (ImageView) detailsActivity.findViewById(R.id.imageFavoriteIcon);
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.ic_agregado);
                    }

                    // No separator is inserted, so a base of B and movie id 42 give "B42.jpg". Any
                    // slash must already be part of the base.
                    String thumbUrl = AppConfig2.posterBaseUrl + detailsActivity.movieId + ".jpg";
                    // Adding records the id, thumbnail URL, title and content type, while the
                    // removal branch above passes only the id.
                    MediaHelper.addFavourite(detailsActivity, detailsActivity.movieId, thumbUrl, detailsActivity.movieTitle, detailsActivity.contentType);
                }
                break;
            }
            case 5: {
                DetailsMovieActivity detailsActivity9 = this.activity;
                // TextUtils.isEmpty treats both null and "" as missing, so either case shows the
                // no-video toast and leaves via break.
                if (TextUtils.isEmpty(detailsActivity9.videoUrl)) {
                    LayoutInflater inflater = (LayoutInflater) detailsActivity9.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Toast toast = new Toast(detailsActivity9);
                    toast.setDuration(Toast.LENGTH_LONG);
                    View view3 = inflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) view3.findViewById(com.onesignal.R.id.message)).setText(detailsActivity9.getString(R.string.no_video_found));
                    ((ImageView) view3.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView) view3.findViewById(R.id.parent_view)).setCardBackgroundColor(detailsActivity9.getResources().getColor(R.color.red_600));
                    toast.setView(view3);
                    toast.show();
                    break;
                } else {
                    // Only pauses the in-app player; unlike the back branch, it is not stopped
                    // here.
                    SimpleExoPlayer player = detailsActivity9.player;
                    if (player != null) {
                        player.setPlayWhenReady(false);
                    }

                    // Bottom-anchored dialog at full width and wrapped height. It can be cancelled
                    // with back, but not by touching outside it.
                    Dialog dialog = new Dialog(detailsActivity9, R.style.BottomDialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.alertas);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        window.setGravity(Gravity.BOTTOM);
                    }
                    TextView textView = dialog.findViewById(R.id.snifertext);
                    Button button = dialog.findViewById(R.id.bt_decline);
                    Button button2 = dialog.findViewById(R.id.aceptar);
                    textView.setText(detailsActivity9.getString(R.string.details_cast_question));
                    // The close, decline and accept buttons share the CastDialogClickListener
                    // type, told apart by index 0, 1 and 2. Each receives this listener and the
                    // dialog.
                    dialog.findViewById(R.id.bt_close).setOnClickListener(new CastDialogClickListener(this, dialog, 0));
                    button.setOnClickListener(new CastDialogClickListener(this, dialog, 1));
                    button2.setOnClickListener(new CastDialogClickListener(this, dialog, 2));
                    detailsActivity9.showDialog(dialog);
                    break;
                }
            }
            case 6: {
                DetailsMovieActivity detailsActivity17 = this.activity;
                if (TextUtils.isEmpty(detailsActivity17.videoUrl)) {
                    LayoutInflater inflater = (LayoutInflater) detailsActivity17.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Toast toast = new Toast(detailsActivity17);
                    toast.setDuration(Toast.LENGTH_LONG);
                    View view3 = inflater.inflate(R.layout.toast_icon_text, null);
                    ((TextView) view3.findViewById(com.onesignal.R.id.message)).setText(detailsActivity17.getString(R.string.no_video_found));
                    ((ImageView) view3.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_close);
                    ((CardView) view3.findViewById(R.id.parent_view)).setCardBackgroundColor(detailsActivity17.getResources().getColor(R.color.red_600));
                    toast.setView(view3);
                    toast.show();
                } else {
                    SimpleExoPlayer player = detailsActivity17.player;
                    if (player != null) {
                        player.setPlayWhenReady(false);
                    }
                    String videoUrl = detailsActivity17.videoUrl;
                    String movieTitle = detailsActivity17.movieTitle;

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(videoUrl), "video/*");
                    intent.setPackage("com.gogi.playerapp");

                    intent.putExtra("title", movieTitle);
                    intent.putExtra("type", "movie");

                    // Five header key/value pairs from the activity are packed into one Bundle. If
                    // two keys are equal, the later value replaces the earlier one.
                    Bundle movieBundle = new Bundle();
                    movieBundle.putString(detailsActivity17.headerKey1, detailsActivity17.headerValue1);
                    movieBundle.putString(detailsActivity17.headerKey2, detailsActivity17.headerValue2);
                    movieBundle.putString(detailsActivity17.headerKey3, detailsActivity17.headerValue3);
                    movieBundle.putString(detailsActivity17.headerKey4, detailsActivity17.headerValue4);
                    movieBundle.putString(detailsActivity17.headerKey5, detailsActivity17.headerValue5);

                    // The same header bundle is attached under two extra keys, alongside the
                    // title, a "movie" type and a secure_uri flag set to true.
                    intent.putExtra("android.media.intent.extra.HTTP_HEADERS", movieBundle);
                    intent.putExtra("headers", movieBundle);
                    intent.putExtra("secure_uri", true);

                    // Because the intent names a package, startActivity throws
                    // ActivityNotFoundException when no matching activity is installed. The catch
                    // turns this into a dialog saying the player is required.
                    try {
                        detailsActivity17.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Dialog dialog = new Dialog(detailsActivity17, R.style.BottomDialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.alertas);
                        Window window = dialog.getWindow();
                        if (window != null) {
                            // Current window attributes are copied, set to full width and wrapped
                            // height, then written back together with bottom gravity and the
                            // dialog animation.
                            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                            layoutParams.copyFrom(window.getAttributes());
                            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(layoutParams);
                            window.setGravity(Gravity.BOTTOM);
                            window.setWindowAnimations(R.style.WindowAnimationTransitionDialog);
                        }
                        TextView textView = dialog.findViewById(R.id.snifertext);
                        Button button = dialog.findViewById(R.id.bt_decline);
                        Button button2 = dialog.findViewById(R.id.aceptar);
                        textView.setText(detailsActivity17.getString(R.string.details_sports_player_required));
                        // Only the accept and close buttons remain usable; decline is removed from
                        // the layout.
                        button.setVisibility(View.GONE);
                        button2.setOnClickListener(new DialogActionListener(dialog, 2));
                        button2.setOnClickListener(new IndexedClickListener(6, this, dialog));
                        // The close button is handled by DialogActionListener with index 3.
                        dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogActionListener(dialog, 3));
                        detailsActivity17.showDialog(dialog);

                    }
                }
                break;
            }
            case 7: {
                DetailsMovieActivity detailsActivity4 = this.activity;
                try {
                    // A specific stored trailer-mode value, or a restriction reported by AdAccess,
                    // sends the user to a trailer search; otherwise the watch-now flow starts. A
                    // null mode would throw NullPointerException on equals, which the catch below
                    // reports like any other failure.
                    if (PlaybackSettings.getTrailerMode(detailsActivity4).equals("bloqueotriler") ||
                            AdAccess.isRestricted()) {
                        DetailsMovieActivity.openTrailerSearch(detailsActivity4);
                    } else {
                        DetailsMovieActivity.onWatchNowClicked(detailsActivity4);
                    }
                } catch (Exception e) {
                    // Any Exception from either path is logged and shown as a short generic error
                    // toast instead of propagating out of onClick.
                    Log.e("DetailsMovieActivity", "Error en el boton", e);
                    Toast.makeText(detailsActivity4, detailsActivity4.getString(R.string.details_generic_error), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 8: {
                DetailsMovieActivity detailsActivity = this.activity;

                // Builds the cinema-room dialog. A view holder exposes five sections, of which
                // only the first is visible at start. Tab, create, join and submit buttons then
                // get listeners that receive the sections and room views.
                AlertDialog.Builder builder = new AlertDialog.Builder(detailsActivity);
                View dialogView = LayoutInflater.from(detailsActivity).inflate(R.layout.layout_watch_now_sala_dialog, null);

                CinemaRoomViewHolder holder = new CinemaRoomViewHolder(dialogView);

                // Hacer todos invisibles excepto la sección inicial
                holder.section1.setVisibility(View.VISIBLE);
                holder.section2.setVisibility(View.GONE);
                holder.section3.setVisibility(View.GONE);
                holder.section4.setVisibility(View.GONE);
                holder.section5.setVisibility(View.GONE);

                View createRoomButton = holder.createRoomButton;
                View joinRoomByCodeButton = holder.joinRoomByCodeButton;
                View fromListButton = holder.fromListButton;
                View createInLobbyButton = holder.createInLobbyButton;
                View joinInLobbyButton = holder.joinInLobbyButton;
                Button codeSubmitButton = holder.codeSubmitButton;

                LinearLayout section1 = holder.section1;
                LinearLayout section2 = holder.section2;
                LinearLayout section3 = holder.section3;
                LinearLayout section4 = holder.section4;
                LinearLayout section5 = holder.section5;
                View fromListButton2 = holder.fromListButton2;

                EditText roomNameInput = holder.roomNameInput;
                TextView roomCodeDisplay = holder.roomCodeDisplay;
                Spinner userCountSpinner = holder.userCountSpinner;

                TextView backToLobbyButton = holder.backToLobbyButton;
                TextView usersCountText = holder.usersCountText;
                ProgressBar usersProgressBar = holder.usersProgressBar;
                TextView readyCountText = holder.readyCountText;

                // Inicializar ServerAdapter para el RecyclerView del diálogo
                RecyclerView moviesRecyclerView = holder.moviesRecyclerView;
                // The participants list is wired up only when the layout has a recycler view. The
                // new ServerAdapter is stored on the activity, replacing any adapter from an
                // earlier dialog.
                if (moviesRecyclerView != null) {
                    moviesRecyclerView.setLayoutManager(new LinearLayoutManager(detailsActivity));
                    detailsActivity.dialogParticipantsAdapter = new ServerAdapter();
                    moviesRecyclerView.setAdapter(detailsActivity.dialogParticipantsAdapter);
                }

                holder.backToLobbyButton.setOnClickListener(new IndexedClickListener(5, detailsActivity, holder));

                // Guardar weak references a las vistas del diálogo
                detailsActivity.participantListRef = new WeakReference<>(dialogView.findViewById(R.id.ready_count));
                detailsActivity.roomProgressRef = new WeakReference<>(dialogView.findViewById(R.id.users_progress));
                detailsActivity.roomPanelRef = new WeakReference<>(dialogView.findViewById(R.id.codigo_generado));
                detailsActivity.roomActionRef = new WeakReference<>(dialogView.findViewById(R.id.room_stage_hint));
                detailsActivity.roomStatusRef = new WeakReference<>(dialogView.findViewById(R.id.waiting_message));

                // Configurar EditText para el código de sala
                roomNameInput.setInputType(InputType.TYPE_CLASS_TEXT);
                roomNameInput.setHint(detailsActivity.getString(R.string.cinema_join_code_hint));

                // The maximum-user choices for the spinner come from a string-array resource,
                // using the platform's simple item and dropdown layouts.
                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                        detailsActivity,
                        R.array.max_users_array,
                        android.R.layout.simple_spinner_item
                );
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                userCountSpinner.setAdapter(adapter);

                builder.setView(dialogView);
                // The dialog is stored on the activity, replacing any earlier one. It must exist
                // before getWindow() is called. A transparent window background lets the layout's
                // own shape show.
                detailsActivity.roomDialog = builder.create();
                detailsActivity.roomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Immersive mode is applied to the dialog window before it is shown.
                WindowUtils.setImmersiveMode(detailsActivity.roomDialog.getWindow());

                // The listeners below are attached after show(). No click can be handled until
                // this onClick returns on the UI thread, so the order does not lose input.
                detailsActivity.roomDialog.show();

                // Configurar listeners de cambio de pestaña
                joinRoomByCodeButton.setOnClickListener(new TabSwitchListener(section1, section2, section3, section4, section5, 2));
                fromListButton.setOnClickListener(new TabSwitchListener(section1, section2, section3, section4, section5, 3));

                // The create-room button and the second from-list button share
                // CinemaRoomClickListener, told apart by index 1 and 2.
                createRoomButton.setOnClickListener(new CinemaRoomClickListener(detailsActivity, 1));
                fromListButton2.setOnClickListener(new CinemaRoomClickListener(detailsActivity, 2));

                // Dismissal of the room dialog is handled by DismissListener with index 0.
                detailsActivity.roomDialog.setOnDismissListener(new DismissListener(detailsActivity, 0));

                // Configurar listeners de quick room
                createInLobbyButton.setOnClickListener(new QuickRoomListener(
                        detailsActivity, roomCodeDisplay, userCountSpinner, backToLobbyButton,
                        section1, section2, section3, section4, section5, usersCountText,
                        usersProgressBar, readyCountText, codeSubmitButton, 2
                ));
                // The join listener (index 3) takes the name input and the whole dialog view. The
                // create listener above (index 2) takes the user-count spinner and back button
                // instead. Both share the sections, counters, progress bar and submit button.
                joinInLobbyButton.setOnClickListener(new QuickRoomListener(
                        detailsActivity, roomNameInput, roomCodeDisplay, dialogView,
                        section1, section2, section3, section4, section5, usersCountText,
                        usersProgressBar, readyCountText, codeSubmitButton, 3
                ));

                // The code submit button uses SectionNavigationListener with index 1, the five
                // sections and the code display.
                codeSubmitButton.setOnClickListener(new SectionNavigationListener(
                        detailsActivity, section1, section2, section3, section4, section5, roomCodeDisplay, 1
                ));
                break;
            }


            // Any other action value shows the cast instruction dialog. Its size attributes are
            // prepared before showing but applied only after showDialog.
            default: {
                Dialog dialog = new Dialog(activity, R.style.BottomDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.alertas);
                Window window = dialog.getWindow();
                // originalParams stays null when the dialog has no window, and the later check
                // then skips resizing.
                WindowManager.LayoutParams originalParams = null;
                if (window != null) {
                    originalParams = new WindowManager.LayoutParams();
                    originalParams.copyFrom(window.getAttributes());
                    originalParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    originalParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
                TextView textView = dialog.findViewById(R.id.snifertext);
                Button button = dialog.findViewById(R.id.bt_decline);
                Button button2 = dialog.findViewById(R.id.aceptar);
                textView.setText(activity.getString(R.string.details_cast_instruction));
                // Decline is hidden, leaving accept (DialogActionListener index 4) and close
                // (IndexedClickListener index 7).
                button.setVisibility(View.GONE);
                ((ImageButton) dialog.findViewById(R.id.bt_close)).setOnClickListener(new IndexedClickListener(7, this, dialog));
                button2.setOnClickListener(new DialogActionListener(dialog, 4));
                activity.showDialog(dialog);
                // Applied after the dialog is shown, replacing the width, height, gravity and
                // animation the window had at show time.
                if (window != null && originalParams != null) {
                    window.setAttributes(originalParams);
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.WindowAnimationTransitionDialog);
                }
                break;
            }
        }
    }
}
