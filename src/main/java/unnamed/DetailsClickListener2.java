/*
 * Handles clicks from the buttons of TvDetailsActivity, one listener per button, with the action
 * fixed when the listener is built. onClick dispatches on actionId to a private handler. Every
 * handler reads and writes state held on the shared activity, such as the player, the favourite
 * flag, the scale-cycle counter, dialogs and adapters, so later activity code sees the changes.
 * Several handlers build bottom dialogs from one shared alert layout. They wire its buttons to
 * small listener classes that either dismiss the dialog or run a numbered action.
 */
package unnamed;

import android.annotation.SuppressLint;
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.R;
import com.belvevio.global.TvDetailsActivity;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import java.lang.ref.WeakReference;

/**
 * Click handler for the buttons of the details page; the action is chosen by {@link #actionId}.
 */
public final class DetailsClickListener2 implements View.OnClickListener {

    /**
     * Identifier for the action:
     * 0 – open the stream in the external player app
     * 1 – trailer button
     * 2 – watch‑now room button
     * 3 – player server button
     * 4 – player cast button
     * 5 – share button
     * 6 – close details (finish activity)
     * 7 – close player (back)
     * 8 – hide the unlock view, show the lock view
     * 9 – show the unlock view, hide the lock view
     * 10 – quality dialog, when enabled
     * 11 – add to or remove from favorites
     * 12 – change player scale mode
     * any other – cast question dialog
     */
    public final int actionId;
    /**
     * The activity whose fields and methods every handler reads and changes; the listener holds a
     * strong reference to it for as long as the listener lives.
     */
    public final TvDetailsActivity activity;

    /**
     * Only stores the action and its target; nothing runs until a click, and one activity can back
     * many listeners with different ids.
     */
    public DetailsClickListener2(TvDetailsActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Ids 6 and 7 differ: 6 finishes the activity at once, while 7 first tries to leave the
        // player or cinema mode and finishes only when neither applies.
        switch (actionId) {
            case 0:
                handlePlayerCastOrSback();
                break;
            case 1:
                handleTrailerButton();
                break;
            case 2:
                handleWatchNowRoomButton();
                break;
            case 3:
                handlePlayerServerButton();
                break;
            case 4:
                handlePlayerCastButton();
                break;
            case 5:
                handleShareButton();
                break;
            case 6:
                activity.finish();
                break;
            case 7:
                handleClosePlayer();
                break;
            case 8:
                handleUnlockApp();
                break;
            case 9:
                handleLockApp();
                break;
            case 10:
                handleRefreshPlayer();
                break;
            case 11:
                handleAddToFavorite();
                break;
            case 12:
                handleChangePlayerVideoScale();
                break;
            default:
                handleTrailerButtonWithDialog();
                break;
        }
    }

    private void handlePlayerCastOrSback() {
        // Playback is paused before the stream is handed off, so the in-app player does not keep
        // running under the external app; it is not resumed if the launch fails.
        activity.player.setPlayWhenReady(false);
        String streamUrl = activity.videoUrl;
        String title = activity.title;

        // The intent is pinned to a single package, so Android either opens that app directly or
        // throws ActivityNotFoundException instead of offering a chooser.
        Intent vlc = new Intent(Intent.ACTION_VIEW);
        vlc.setDataAndType(Uri.parse(streamUrl), "video/*");
        vlc.setPackage("com.gogi.playerapp");
        vlc.putExtra("title", title);
        vlc.putExtra("type", "movie");

        // The five header name/value pairs from the activity travel as one Bundle under two extra
        // keys, so the receiving player can read either one; if two names are equal, the later
        // value replaces the earlier one.
        Bundle b = new Bundle();
        b.putString(activity.headerName1, activity.headerValue1);
        b.putString(activity.headerName2, activity.headerValue2);
        b.putString(activity.headerName3, activity.headerValue3);
        b.putString(activity.headerName4, activity.headerValue4);
        b.putString(activity.headerName5, activity.headerValue5);
        vlc.putExtra("android.media.intent.extra.HTTP_HEADERS", b);
        vlc.putExtra("headers", b);
        vlc.putExtra("secure_uri", true);

        try {
            activity.startActivity(vlc);
        } catch (ActivityNotFoundException e) {
            // Player app missing: tell the user it is required
            Dialog alerta = new Dialog(activity, R.style.BottomDialog);
            // The title feature must be requested before setContentView, otherwise Android throws.
            alerta.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alerta.setContentView(R.layout.alertas);
            Window window = alerta.getWindow();
            // Without a window the dialog still shows, only with default size, position and
            // animation.
            if (window != null) {
                WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                wlp.copyFrom(window.getAttributes());
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(wlp);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.WindowAnimationTransitionDialog);
            }
            TextView txt_exp = alerta.findViewById(R.id.snifertext);
            Button bt_action = alerta.findViewById(R.id.bt_decline);
            final Button bt_cancel = alerta.findViewById(R.id.aceptar);
            txt_exp.setText(activity.getString(R.string.details_sports_player_required));
            // Only the accept and close controls remain, which turns the shared alert layout into
            // a one-choice notice.
            bt_action.setVisibility(View.GONE);
            bt_cancel.setOnClickListener(new DismissDialogListener(alerta, 9));
            // A View keeps a single click listener, so this replaces the DismissDialogListener set
            // just above; accept therefore runs MultiActionClickListener action 23 with this
            // listener and the dialog.
            bt_cancel.setOnClickListener(new MultiActionClickListener(23, this, alerta));
            alerta.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogListener(alerta, 10));
            alerta.show();
        }
    }

    private void handleTrailerButton() {
        try {
            // Trailer playback is blocked when the stored trailer mode equals the literal setting
            // string or AdAccess reports a restriction; in that case a trailer search opens
            // instead of playMovie.
            boolean trailerBlocked = PlaybackSettings.getTrailerMode(activity).equals("bloqueotriler") || AdAccess.isRestricted();
            if (trailerBlocked) {
                TvDetailsActivity.openTrailerSearch(activity);
            } else {
                TvDetailsActivity.playMovie(activity);
            }
        } catch (Exception ex) {
            Log.e("TvDetailsActivity", "Error en el boton", ex);
            Toast.makeText(activity, activity.getString(R.string.details_generic_error), Toast.LENGTH_SHORT).show();
        }
    }

    private void handleWatchNowRoomButton() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View roomView = LayoutInflater.from(activity).inflate(R.layout.layout_watch_now_sala_dialog, null);
        // The holder resolves the room layout's views once; the locals below are only aliases of
        // its fields, used by the lambdas further down.
        CinemaRoomViewHolder views = new CinemaRoomViewHolder(roomView);

        // The dialog always opens on section1; the button handlers attached below switch among the
        // five sections.
        views.section1.setVisibility(View.VISIBLE);
        views.section2.setVisibility(View.GONE);
        views.section3.setVisibility(View.GONE);
        views.section4.setVisibility(View.GONE);
        views.section5.setVisibility(View.GONE);

        View closeRoom = views.backToLobbyButton;
        View closeDialog = views.createRoomButton;
        View backToHome = views.joinRoomByCodeButton;
        View btnCrearSala = views.createInLobbyButton;
        View btnUnirseSala = views.joinInLobbyButton;
        LinearLayout layoutO = views.section4;
        TextView txtCuenta = views.roomCodeDisplay;
        Button btnReady = views.codeSubmitButton;
        LinearLayout codeLayout = views.section1;
        LinearLayout codePanel = views.section2;
        LinearLayout linearSokect = views.section3;
        LinearLayout idleLayout = views.section5;
        View btnCancel = views.fromListButton;
        Spinner numUserSpinner = views.userCountSpinner;
        EditText txtCodeSala = views.roomNameInput;
        RecyclerView rv = views.moviesRecyclerView;
        // The participant list is optional in the layout; when present, its adapter is also stored
        // on the activity so that room updates can refresh it later.
        if (rv != null) {
            rv.setLayoutManager(new LinearLayoutManager(activity));
            ServerAdapter adapter = new ServerAdapter();
            rv.setAdapter(adapter);
            activity.participantsAdapter = adapter;
        }

        txtCuenta.setOnClickListener(new MultiActionClickListener(25, activity, views));
        // Weak references let other activity code update these room views while the dialog is
        // open, without keeping the view tree reachable once it is gone; readers must cope with a
        // cleared reference.
        activity.cachedDialogRef = new WeakReference<>(roomView.findViewById(R.id.ready_count));
        activity.cachedViewRef = new WeakReference<>(roomView.findViewById(R.id.users_progress));
        activity.cachedSheetRef = new WeakReference<>(roomView.findViewById(R.id.codigo_generado));
        activity.cachedPlayerRef = new WeakReference<>(roomView.findViewById(R.id.room_stage_hint));
        activity.cachedAdRef = new WeakReference<>(roomView.findViewById(R.id.waiting_message));
        txtCodeSala.setInputType(InputType.TYPE_CLASS_TEXT);
        txtCodeSala.setHint(activity.getString(R.string.cinema_join_code_hint));

        // Spinner with the choices for the maximum number of users
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
                activity,
                R.array.max_users_array,
                android.R.layout.simple_spinner_item);

        adapter2.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);

        // The user-count choices come from a string array resource; the selected item is what the
        // create button passes on.
        numUserSpinner.setAdapter(adapter2);
        builder.setView(roomView);
        // The created dialog is kept on the activity so that createCinemaRoom, joinCinemaRoom and
        // the dismiss listener all work with the same instance; the transparent background lets
        // the layout's own shape show.
        activity.cinemaJoinDialog = builder.create();
        activity.cinemaJoinDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogUtils.setupDialogWindow(activity.cinemaJoinDialog);
        activity.cinemaJoinDialog.show();
        // These three buttons each call CinemaRoomViewHolder.show with a different section number
        // (4, 2, 1) over the same five sections.
        closeDialog.setOnClickListener(x -> CinemaRoomViewHolder.show(4, codeLayout, codePanel, linearSokect, layoutO, idleLayout));
        backToHome.setOnClickListener(x -> CinemaRoomViewHolder.show(2, codeLayout, codePanel, linearSokect, layoutO, idleLayout));
        closeRoom.setOnClickListener(x -> CinemaRoomViewHolder.show(1, codeLayout, codePanel, linearSokect, layoutO, idleLayout));
        btnCancel.setVisibility(View.GONE);
        activity.cinemaJoinDialog.setOnDismissListener(new DismissListener(activity, 0));
        // Create passes the raw spinner selection. Join passes the code text trimmed, so
        // surrounding spaces never reach joinCinemaRoom, but an empty code is still sent.
        btnCrearSala.setOnClickListener(x -> activity.createCinemaRoom(numUserSpinner.getSelectedItem(), activity.cinemaJoinDialog));
        btnUnirseSala.setOnClickListener(x -> activity.joinCinemaRoom(txtCodeSala.getText().toString().trim(), activity.cinemaJoinDialog));
        // Ready sends the activity's video URL as read at click time, not as it was when the
        // dialog was built.
        btnReady.setOnClickListener(x -> activity.sendUserReady(activity.videoUrl));
    }

    private void handlePlayerServerButton() {
        Dialog sheetDialog = new Dialog(activity, R.style.BottomDialog);
        sheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sheetDialog.setContentView(R.layout.layout_server_dialog);
        // AppDataHub exposes the sheet's views through generic fields, which are cast here to the
        // list and the close icon.
        AppDataHub holder = AppDataHub.fromDialog(sheetDialog);

        RecyclerView rv = (RecyclerView) holder.source;
        ImageView close = (ImageView) holder.context;
        activity.unusedRecycler = rv;

        // A fresh adapter is built on every open from the activity's current server list with type
        // "movie", replacing any earlier adapter stored on the activity.
        activity.serverAdapter = new ServerListAdapter(activity, "movie", activity.servers);
        RecyclerView recyclerView = rv;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(activity.serverAdapter);

        sheetDialog.show();
        // Window setup runs after show, so it acts on the already attached window.
        DialogUtils.setupDialogWindow(sheetDialog);
        ImageView closeSheet = close;
        closeSheet.setOnClickListener(new DismissDialogListener(sheetDialog, 12));

        final Dialog dialog = sheetDialog;
        // The click listener goes onto the adapter after it is attached to the list;
        // ServerClickHandler receives this dialog and mode 1, so a server choice can act on the
        // sheet.
        activity.serverAdapter.listener = new ServerClickHandler(activity, dialog, 1);
    }

    private void handlePlayerCastButton() {
        final Context context = activity;
        final Dialog alerta = new Dialog(context, R.style.BottomDialog);
        alerta.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alerta.setContentView(R.layout.alertas);

        Window window = alerta.getWindow();
        // Layout params are copied from the current attributes now, but applied only after show
        // below; the result is a full-width sheet at the bottom with the slide animation.
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView txt_exp = alerta.findViewById(R.id.snifertext);
        Button txt_canal = alerta.findViewById(R.id.bt_decline);
        final Button bt_cancel = alerta.findViewById(R.id.aceptar);

        txt_canal.setVisibility(View.GONE);
        txt_exp.setText(context.getString(R.string.details_cast_instruction));
        final ImageButton bt_close = alerta.findViewById(R.id.bt_close);

        // Close runs MultiActionClickListener action 24, while accept only dismisses the dialog.
        bt_close.setOnClickListener(new MultiActionClickListener(24, this, alerta));
        bt_cancel.setOnClickListener(new DismissDialogListener(alerta, 11));
        alerta.show();
        alerta.getWindow().setAttributes(wlp);
        alerta.getWindow().setGravity(Gravity.BOTTOM);
        alerta.getWindow().setWindowAnimations(R.style.WindowAnimationTransitionDialog);
    }

    private void handleShareButton() {
        TvDetailsActivity context = activity;
        String title = activity.title;
        // Only a null title is rejected; an empty title is still passed to shareApp.
        if (title == null) {
            // Builds a custom toast view: a red card, a close icon and the empty-title message.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            String message = context.getString(R.string.details_title_empty);
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_LONG);
            @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.toast_icon_text, null);
            TextView text = layout.findViewById(com.onesignal.R.id.message);
            text.setText(message);
            ImageView image = layout.findViewById(com.onesignal.R.id.icon);
            image.setImageResource(R.drawable.ic_close);
            CardView cardView = layout.findViewById(R.id.parent_view);
            cardView.setCardBackgroundColor(context.getResources().getColor(R.color.red_600));
            toast.setView(layout);
            toast.show();
        } else {
            WindowUtils.shareApp(context, title);
        }
    }

    private void handleClosePlayer() {
        TvDetailsActivity context = activity;
        // There are three outcomes. Leaving normal playback returns to the description; cinema
        // mode leaves the room whatever inPlayer is; otherwise the activity finishes.
        if (context.inPlayer && !context.cinemaMode) {
            context.showDescription();
            // The player may already be null, so stopping is guarded. releasePlayer runs after
            // fullscreen and system bars are restored, and inPlayer is cleared last so that the
            // next press finishes the activity.
            if (context.player != null) {
                context.player.setPlayWhenReady(false);
                context.player.stop();
            }
            context.exitFullscreen();
            context.setupSystemBars();
            context.releasePlayer();
            context.inPlayer = false;
        } else if (context.cinemaMode) {
            context.leaveCinema();
        } else {
            context.finish();
        }
    }

    private void handleUnlockApp() {
        TvDetailsActivity context = activity;
        // Only the visibility of the two views changes; playback and other state are untouched.
        context.unlockView.setVisibility(View.GONE);
        context.lockView.setVisibility(View.VISIBLE);
    }

    private void handleLockApp() {
        TvDetailsActivity context = activity;
        context.unlockView.setVisibility(View.VISIBLE);
        context.lockView.setVisibility(View.GONE);
    }

    private void handleRefreshPlayer() {
        TvDetailsActivity context = activity;
        // The quality dialog opens only when the activity has at least one quality option;
        // otherwise the click does nothing.
        boolean unusedFlag = context.qualityOptions != null && !context.qualityOptions.isEmpty();
        if (unusedFlag) {
            TvDetailsActivity.showQualityDialog(context, "no");
        }
    }

    private void handleAddToFavorite() {
        TvDetailsActivity context = activity;
        String title = null;
        // isFavourite drives the toggle: each click flips it and updates the icon, the stored
        // favourites and a toast to match.
        boolean loaded = context.isFavourite;
        if (loaded) {
            // Removal branch: the stored entry is dropped first, then the icon and a red toast
            // reflect the change, and the flag is cleared last.
            MediaHelper.removeFavourite(context, context.contentId);
            ImageView favIcon = ((ImageView) context.findViewById(R.id.imageFavoriteIcon));
            if (favIcon != null) {
                favIcon.setImageResource(R.drawable.ic_agregar);
            }
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            title = context.getString(R.string.details_removed_from_list);
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_LONG);
            @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.toast_icon_text, null);
            TextView text = layout.findViewById(com.onesignal.R.id.message);
            text.setText(title);
            ImageView image = layout.findViewById(com.onesignal.R.id.icon);
            image.setImageResource(R.drawable.ic_close);
            CardView cardView = layout.findViewById(R.id.parent_view);
            cardView.setCardBackgroundColor(context.getResources().getColor(R.color.red_600));
            toast.setView(layout);
            toast.show();
            context.isFavourite = false;
        } else {
            // Addition branch: it shows a green toast, sets the flag and icon, and then stores the
            // entry with poster URL, title and content type.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            title = context.getString(R.string.details_added_to_list);
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_LONG);
            @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.toast_icon_text, null);
            TextView text = layout.findViewById(com.onesignal.R.id.message);
            text.setText(title);
            ImageView image = layout.findViewById(com.onesignal.R.id.icon);
            image.setImageResource(R.drawable.ic_done);
            CardView cardView = layout.findViewById(R.id.parent_view);
            cardView.setCardBackgroundColor(context.getResources().getColor(R.color.green_500));
            toast.setView(layout);
            toast.show();
            context.isFavourite = true;
            ImageView favIcon2 = ((ImageView) context.findViewById(R.id.imageFavoriteIcon));
            if (favIcon2 != null) {
                favIcon2.setImageResource(R.drawable.ic_agregado);
            }
            // The poster URL is the base, then the id, then .jpg; for an id of 42 it ends in
            // 42.jpg.
            String imageUrl = AppConfig2.posterBaseUrl + context.contentId + ".jpg";
            MediaHelper.addFavourite(context, context.contentId, imageUrl, context.title, context.contentType);
        }
    }

    private void handleChangePlayerVideoScale() {
        TvDetailsActivity context = activity;
        // page cycles 1 → 2 → 3 → 1, setting a different resize mode at each step. The scaling
        // mode is the same in all three steps, and any other page value leaves the player
        // unchanged.
        if (context.page == 1) {
            context.playerView.setResizeMode(3);
            context.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            context.page = 2;
        } else if (context.page == 2) {
            context.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            context.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            context.page = 3;
        } else if (context.page == 3) {
            context.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            context.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            context.page = 1;
        }
    }

    private void handleTrailerButtonWithDialog() {
        TvDetailsActivity context = activity;
        // Playback pauses as soon as the dialog is requested and stays paused if the user declines
        // or closes it.
        context.player.setPlayWhenReady(false);

        Dialog alerta = new Dialog(context, R.style.BottomDialog);
        alerta.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alerta.setContentView(R.layout.alertas);
        // The back key can cancel the dialog, but a touch outside it cannot.
        alerta.setCancelable(true);
        alerta.setCanceledOnTouchOutside(false);
        Window w = alerta.getWindow();
        if (w != null) {
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            w.setGravity(Gravity.BOTTOM);
        }

        TextView txtTitle = alerta.findViewById(R.id.snifertext);
        Button btnDecline = alerta.findViewById(R.id.bt_decline);
        Button btnAccept = alerta.findViewById(R.id.aceptar);
        txtTitle.setText(context.getString(R.string.details_cast_question));
        alerta.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogListener(alerta, 0));
        btnDecline.setOnClickListener(new DismissDialogListener(alerta, 1));
        // Accept dismisses first, then casts the activity's current video URL with its server
        // type.
        btnAccept.setOnClickListener(x -> { alerta.dismiss(); context.onCast(context.videoUrl, context.serverType); });

        alerta.show();
    }
}
