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
import android.widget.ProgressBar;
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
     * Every action reads or changes state on this activity.
     */
    public final TvDetailsActivity activity;

    public DetailsClickListener2(TvDetailsActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Unknown ids fall through to the cast-question dialog and are never ignored.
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
        // The in-app player is paused before the stream goes to the external app.
        activity.player.setPlayWhenReady(false);
        String streamUrl = activity.streamUrl;
        String title = activity.showTitle;

        Intent vlc = new Intent(Intent.ACTION_VIEW);
        vlc.setDataAndType(Uri.parse(streamUrl), "video/*");
        vlc.setPackage("com.gogi.playerapp");
        vlc.putExtra("title", title);
        vlc.putExtra("type", "movie");

        // The same header bundle is sent under both the HTTP_HEADERS extra and a plain "headers"
        // key.
        Bundle b = new Bundle();
        b.putString(activity.userAgentKey, activity.userAgentValue);
        b.putString(activity.refererKey, activity.refererValue);
        b.putString(activity.acceptKey, activity.acceptValue);
        b.putString(activity.originKey, activity.originValue);
        b.putString(activity.extraHeaderKey, activity.extraHeaderValue);
        vlc.putExtra("android.media.intent.extra.HTTP_HEADERS", b);
        vlc.putExtra("headers", b);
        vlc.putExtra("secure_uri", true);

        try {
            activity.startActivity(vlc);
        } catch (ActivityNotFoundException e) {
            // Player app missing: tell the user it is required
            Dialog alerta = new Dialog(activity, R.style.BottomDialog);
            alerta.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alerta.setContentView(R.layout.alertas);
            Window window = alerta.getWindow();
            // getWindow() can return null, and then the window layout is left as it is.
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
            // Only the accept button stays visible.
            bt_action.setVisibility(View.GONE);
            bt_cancel.setOnClickListener(new DialogDismissListener2(alerta, 9));
            bt_cancel.setOnClickListener(new MultiActionClickListener(23, this, alerta));
            alerta.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissListener2(alerta, 10));
            alerta.show();
        }
    }

    /**
     * Trailer mode "bloqueotriler" or AppFlags.isBlocked() opens the trailer directly. Otherwise
     * the user chooses a player.
     */
    private void handleTrailerButton() {
        // Any exception in the settings chain, a null link included, is logged and shown as a
        // generic toast.
        try {
            boolean trailerBlocked = activity.appConfig.loadTickets().getSettings().getTrailerMode().equals("bloqueotriler") || AppFlags.isBlocked();
            if (trailerBlocked) {
                TvDetailsActivity.openTrailer(activity);
            } else {
                TvDetailsActivity.showPlayerChoice(activity);
            }
        } catch (Exception ex) {
            Log.e("TvDetailsActivity", "Error en el boton", ex);
            Toast.makeText(activity, activity.getString(R.string.details_generic_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the cinema-room dialog. It opens on the code stage with the other four stages hidden.
     */
    private void handleWatchNowRoomButton() {
        boolean appBlocked = TvDetailsActivity.playerInitialized;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View roomView = LayoutInflater.from(activity).inflate(R.layout.layout_watch_now_sala_dialog, null);
        CinemaRoomViewHolder views = new CinemaRoomViewHolder(roomView);

        // Only one stage layout is visible here. The room listeners below receive all five
        // layouts.
        views.codeLayout.setVisibility(View.VISIBLE);
        views.waitingLayout.setVisibility(View.GONE);
        views.readyLayout.setVisibility(View.GONE);
        views.lobbyLayout.setVisibility(View.GONE);
        views.idleLayout.setVisibility(View.GONE);

        View closeRoom = views.exitButton;
        View closeDialog = views.backButton;
        View backToHome = views.closeButton;
        View btnCrearSala = views.createButton;
        View btnUnirseSala = views.joinButton;
        LinearLayout layoutO = views.lobbyLayout;
        TextView txtCuenta = views.codeView;
        TextView codeReady = views.readyCountView;
        ProgressBar progressBar = views.usersProgress;
        TextView loadingText = views.stageHintView;
        TextView userCount = views.waitingView;
        Button btnReady = views.confirmButton;
        LinearLayout codeLayout = views.codeLayout;
        LinearLayout codePanel = views.waitingLayout;
        LinearLayout linearSokect = views.readyLayout;
        LinearLayout idleLayout = views.idleLayout;
        View btnCancel = views.cancelButton;
        Spinner numUserSpinner = views.maxUsersSpinner;
        EditText txtCodeSala = views.codeInput;
        RecyclerView rv = views.recycler;
        // The room list is optional in the layout; the adapter is stored on the activity only when
        // the view exists.
        if (rv != null) {
            rv.setLayoutManager(new LinearLayoutManager());
            ServerAdapter adapter = new ServerAdapter();
            rv.setAdapter(adapter);
            activity.pendingSourceA = adapter;
        }

        txtCuenta.setOnClickListener(new MultiActionClickListener(25, activity, views));
        // Weak references let the activity reach these views later without keeping the dialog's
        // views alive after it closes.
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

        numUserSpinner.setAdapter(adapter2);
        builder.setView(roomView);
        // The dialog is kept on the activity, which its dismiss listener and the room listeners
        // can reach.
        activity.loadingDialog = builder.create();
        activity.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogUtils.prepareDialog(activity.loadingDialog);
        activity.loadingDialog.show();
        closeDialog.setOnClickListener(new RoomCodeListener(codeLayout, codePanel, linearSokect, layoutO, idleLayout, 4));
        backToHome.setOnClickListener(new RoomCodeListener(codeLayout, codePanel, linearSokect, layoutO, idleLayout, 5));
        closeRoom.setOnClickListener(new ClickListener2(activity, 0));
        btnCancel.setOnClickListener(new ClickListener2(activity, 1));
        activity.loadingDialog.setOnDismissListener(new DismissListener(activity, 0));
        // Create reads the max-users spinner and join reads the typed code. They pass 4 and 5 as
        // the last argument.
        btnCrearSala.setOnClickListener(new RoomActionListener(activity, userCount, numUserSpinner, txtCuenta, codeLayout, codePanel, linearSokect, layoutO, idleLayout, codeReady, progressBar, loadingText, btnReady, 4));
        btnUnirseSala.setOnClickListener(new RoomActionListener(activity, txtCodeSala, userCount, roomView, codeLayout, codePanel, linearSokect, layoutO, idleLayout, codeReady, progressBar, loadingText, btnReady, 5));
        btnReady.setOnClickListener(new RoomJoinListener(activity, codeLayout, codePanel, linearSokect, layoutO, idleLayout, userCount, 2));
    }

    /**
     * The server sheet and its adapter are built anew on every click from activity.sheetItems with
     * type "movie".
     */
    private void handlePlayerServerButton() {
        boolean appBlocked = TvDetailsActivity.playerInitialized;
        Dialog sheetDialog = new Dialog(activity, R.style.BottomDialog);
        sheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sheetDialog.setContentView(R.layout.layout_server_dialog);
        SheetViewHolder holder = SheetViewHolder.fromDialog(sheetDialog);

        RecyclerView rv = (RecyclerView) holder.unusedRecycler;
        ImageView close = (ImageView) holder.closeButton;
        activity.unusedRecycler = rv;

        activity.sheetAdapter = new ServerListAdapter(activity, "movie", activity.sheetItems);
        RecyclerView recyclerView = rv;
        recyclerView.setLayoutManager(new LinearLayoutManager());
        recyclerView.setAdapter(activity.sheetAdapter);

        sheetDialog.show();
        DialogUtils.prepareDialog(sheetDialog);
        ImageView closeSheet = close;
        closeSheet.setOnClickListener(new DialogDismissListener2(sheetDialog, 12));

        final Dialog dialog = sheetDialog;
        // Set after the adapter is attached and the sheet is shown. It receives the sheet dialog.
        activity.sheetAdapter.listener = new ServerSelectListener(activity, dialog, 0);
    }

    /**
     * Shows the cast instructions in the shared alert layout with the decline button hidden.
     */
    private void handlePlayerCastButton() {
        final Context context = activity;
        final Dialog alerta = new Dialog(context, R.style.BottomDialog);
        alerta.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alerta.setContentView(R.layout.alertas);

        Window window = alerta.getWindow();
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

        bt_close.setOnClickListener(new MultiActionClickListener(24, this, alerta));
        bt_cancel.setOnClickListener(new DialogDismissListener2(alerta, 11));
        alerta.show();
        alerta.getWindow().setAttributes(wlp);
        alerta.getWindow().setGravity(Gravity.BOTTOM);
        alerta.getWindow().setWindowAnimations(R.style.WindowAnimationTransitionDialog);
    }

    /**
     * A null title shows a red error toast. Any non-null title, even an empty one, is shared.
     */
    private void handleShareButton() {
        TvDetailsActivity context = activity;
        String title = activity.showTitle;
        if (title == null) {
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

    /**
     * Non-HLS playback that has started is torn down. HLS mode only resets state. Otherwise the
     * activity finishes.
     */
    private void handleClosePlayer() {
        TvDetailsActivity context = activity;
        // Playback is paused and stopped before releasePlayer(). playerStarted is cleared last, so
        // a second tap takes another branch.
        if (context.playerStarted && !context.hlsMode) {
            context.launchPlayerActivity();
            if (context.player != null) {
                context.player.setPlayWhenReady(false);
                context.player.stop();
            }
            context.applyImmersiveMode();
            context.showPlayerLayout();
            context.releasePlayer();
            context.playerStarted = false;
        } else if (context.hlsMode) {
            context.resetState();
        } else {
            context.finish();
        }
    }

    /**
     * These two handlers keep unlockView and lockView opposite: one visible, one gone.
     */
    private void handleUnlockApp() {
        TvDetailsActivity context = activity;
        context.unlockView.setVisibility(View.GONE);
        context.lockView.setVisibility(View.VISIBLE);
    }

    private void handleLockApp() {
        TvDetailsActivity context = activity;
        context.unlockView.setVisibility(View.VISIBLE);
        context.lockView.setVisibility(View.GONE);
    }

    /**
     * Does nothing unless unusedFlag is set.
     */
    private void handleRefreshPlayer() {
        TvDetailsActivity context = activity;
        boolean unusedFlag = context.unusedFlag;
        if (unusedFlag) {
            TvDetailsActivity.showQualityDialog(context, "no");
        }
    }

    /**
     * episodeLoaded serves as the favorite state: true means in the list, and each tap flips it.
     */
    private void handleAddToFavorite() {
        TvDetailsActivity context = activity;
        String title = null;
        boolean loaded = context.episodeLoaded;
        if (loaded) {
            AppFlags.removeFavorite(context, context.mediaId);
            // The icon changes only when the view is in the layout.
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
            context.episodeLoaded = false;
        } else {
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
            context.episodeLoaded = true;
            ImageView favIcon2 = ((ImageView) context.findViewById(R.id.imageFavoriteIcon));
            if (favIcon2 != null) {
                favIcon2.setImageResource(R.drawable.ic_agregado);
            }
            // Image URL is thumbHyper + mediaId + ".jpg"; mediaId 42 gives thumbHyper + "42.jpg".
            String imageUrl = DialogUtils.thumbHyper + context.mediaId + ".jpg";
            AppFlags.addFavorite(context, context.mediaId, imageUrl, context.showTitle, context.mediaType);
        }
    }

    private void handleChangePlayerVideoScale() {
        TvDetailsActivity context = activity;
        // currentPage holds the scale step here and cycles 1 → 2 → 3 → 1. Any other value changes
        // nothing.
        if (context.currentPage == 1) {
            context.playerView.setResizeMode(3);
            context.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            context.currentPage = 2;
        } else if (context.currentPage == 2) {
            context.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            context.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            context.currentPage = 3;
        } else if (context.currentPage == 3) {
            context.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            context.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            context.currentPage = 1;
        }
    }

    /**
     * Pauses playback, then asks the cast question. Back closes the dialog; a tap outside does
     * not.
     */
    private void handleTrailerButtonWithDialog() {
        TvDetailsActivity context = activity;
        context.player.setPlayWhenReady(false);

        Dialog alerta = new Dialog(context, R.style.BottomDialog);
        alerta.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alerta.setContentView(R.layout.alertas);
        alerta.setCancelable(true);
        alerta.setCanceledOnTouchOutside(false);
        Window w = alerta.getWindow();
        // The size and gravity are set only when a window exists.
        if (w != null) {
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            w.setGravity(Gravity.BOTTOM);
        }

        TextView txtTitle = alerta.findViewById(R.id.snifertext);
        Button btnDecline = alerta.findViewById(R.id.bt_decline);
        Button btnAccept = alerta.findViewById(R.id.aceptar);
        txtTitle.setText(context.getString(R.string.details_cast_question));
        // All three buttons share CastDialogListener and are told apart by 0, 1 and 2.
        alerta.findViewById(R.id.bt_close).setOnClickListener(new CastDialogListener(this, alerta, 0));
        btnDecline.setOnClickListener(new CastDialogListener(this, alerta, 1));
        btnAccept.setOnClickListener(new CastDialogListener(this, alerta, 2));

        alerta.show();
    }
}
