/*
 * Each button of the series screen gets its own listener with a fixed action id. Every action
 * reads and changes fields of TvDetailsActivity directly. The stream actions first pass through
 * hasStream, which shows a toast and stops when there is no video URL. The watch-together lobby
 * sends "create_room" or "join_room" through CinemaApi. A successful reply switches the screen
 * into cinema mode, starts polling the room with a DetailsTicker, and opens the room and server
 * dialogs.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.belvevio.global.R;
import com.belvevio.global.TvDetailsActivity;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * Click handler for the buttons of the present series details screen (TvDetailsActivity; the older DetailsClickListener2
 * served an earlier version of that screen); the action is chosen by {@link #actionId}:
 * 0 – open the stream in the external player app ("com.gogi.playerapp")
 * 1 – watch now: in trailer mode ("bloqueotriler") or restricted mode the trailer search opens, otherwise playback starts
 * 2 – watch together ("Cine" room): create a room or join one by code
 * 3 – download the current stream
 * 4 – cast the current stream
 * 5 – share the title
 * 6 – close the description panel
 * 7 – close the player (the back handling of the screen)
 * 8 – lock the player (the lock overlay shows)
 * 9 – unlock the player
 * 10 – quality dialog, when qualities were found
 * 11 – add to or remove from favourites
 * 12 – change the player's scale mode
 * any other – cast question dialog
 */
public final class SeriesDetailsClickListener implements View.OnClickListener {
    /**
     * Fixed for the listener's lifetime; onClick switches on it.
     */
    public final int actionId;
    public final TvDetailsActivity activity;

    public SeriesDetailsClickListener(TvDetailsActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TvDetailsActivity a = activity;
        switch (actionId) {
            case 0:
                openExternalPlayer(a);
                break;
            case 1:
                // The trailer/restricted-mode gate.
                if (PlaybackSettings.getTrailerMode(a).equals("bloqueotriler") || AdAccess.isRestricted()) {
                    TvDetailsActivity.openTrailerSearch(a);
                } else {
                    TvDetailsActivity.playMovie(a);
                }
                break;
            case 2:
                showRoomLobby(a);
                break;
            case 3:
                // Download and cast both need a non-empty videoUrl. Without one, hasStream has
                // already shown its toast.
                if (hasStream(a)) a.onDownload(a.videoUrl, a.serverType);
                break;
            case 4:
                if (hasStream(a)) a.onCast(a.videoUrl, a.serverType);
                break;
            case 5:
                // An empty or null title is not shared; a toast explains why.
                if (TextUtils.isEmpty(a.title)) {
                    Toast.makeText(a, R.string.details_title_empty, Toast.LENGTH_LONG).show();
                } else {
                    WindowUtils.shareApp(a, a.title);
                }
                break;
            case 6:
                TvDetailsActivity.closeDescription(a, null);
                break;
            case 7:
                // Goes through the back dispatcher, so the callbacks the screen registered decide
                // how closing is handled.
                a.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 8:
                // The lock and unlock views are optional in the layout, so each is null-checked.
                // The flag is set even when neither view exists.
                a.screenLocked = true;
                if (a.unlockView != null) a.unlockView.setVisibility(View.GONE);
                if (a.lockView != null) a.lockView.setVisibility(View.VISIBLE);
                break;
            case 9:
                a.screenLocked = false;
                if (a.unlockView != null) a.unlockView.setVisibility(View.VISIBLE);
                if (a.lockView != null) a.lockView.setVisibility(View.GONE);
                break;
            case 10:
                // Nothing happens when no qualities were found.
                if (a.qualityOptions != null && !a.qualityOptions.isEmpty()) {
                    TvDetailsActivity.showQualityDialog(a, "no");
                }
                break;
            case 11:
                toggleFavourite(a);
                break;
            case 12:
                changeScale(a);
                break;
            default:
                askCast(a);
                break;
        }
    }

    /**
     * Shows the "no video" toast as a side effect. Callers only need to stop when it returns
     * false.
     */
    private static boolean hasStream(TvDetailsActivity a) {
        if (TextUtils.isEmpty(a.videoUrl)) {
            Toast.makeText(a, R.string.no_video_found, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /** The current stream in the "sback" player app with its request headers; a missing app opens its store page. */
    private static void openExternalPlayer(TvDetailsActivity a) {
        if (!hasStream(a)) return;
        // The screen's own player is paused before the external app takes over.
        if (a.player != null) a.player.setPlayWhenReady(false);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(a.videoUrl), "video/*");
        intent.setPackage("com.gogi.playerapp");
        intent.putExtra("title", a.title);
        intent.putExtra("type", "movie");
        // Only headers with a non-empty name are added. The same bundle is sent under both the
        // standard Android header extra and "headers".
        Bundle headers = new Bundle();
        putHeader(headers, a.headerName1, a.headerValue1);
        putHeader(headers, a.headerName2, a.headerValue2);
        putHeader(headers, a.headerName3, a.headerValue3);
        putHeader(headers, a.headerName4, a.headerValue4);
        putHeader(headers, a.headerName5, a.headerValue5);
        intent.putExtra("android.media.intent.extra.HTTP_HEADERS", headers);
        intent.putExtra("headers", headers);
        intent.putExtra("secure_uri", true);
        try {
            a.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(a, R.string.details_sports_player_required, Toast.LENGTH_LONG).show();
            a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.gogi.playerapp")));
        }
    }

    private static void putHeader(Bundle headers, String name, String value) {
        // The value is stored as given, so it may be null.
        if (!TextUtils.isEmpty(name)) headers.putString(name, value);
    }

    /** The favourites list entry of the title flips; the icon follows. */
    private static void toggleFavourite(TvDetailsActivity a) {
        // The icon may be missing from the layout; the list still changes without it.
        ImageView icon = (ImageView) a.findViewById(R.id.imageFavoriteIcon);
        if (a.isFavourite) {
            MediaHelper.removeFavourite(a, a.contentId);
            a.isFavourite = false;
            if (icon != null) icon.setImageResource(R.drawable.ic_agregar);
            Toast.makeText(a, R.string.details_removed_from_list, Toast.LENGTH_LONG).show();
        } else {
            // The poster URL is built from the id. For example, contentId "123" gives
            // posterBaseUrl + "123.jpg".
            MediaHelper.addFavourite(a, a.contentId, AppConfig2.posterBaseUrl + a.contentId + ".jpg", a.title, a.contentType);
            a.isFavourite = true;
            if (icon != null) icon.setImageResource(R.drawable.ic_done);
            Toast.makeText(a, R.string.details_added_to_list, Toast.LENGTH_LONG).show();
        }
    }

    /** Fit → zoom (crop) → fill → fit. */
    private static void changeScale(TvDetailsActivity a) {
        if (a.playerView == null) return;
        int mode = a.playerView.getResizeMode();
        // FIT moves to ZOOM and ZOOM moves to FILL. Any other mode, including FILL and the
        // fixed-width or fixed-height modes, returns to FIT.
        int next = mode == AspectRatioFrameLayout.RESIZE_MODE_FIT ? AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                : mode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM ? AspectRatioFrameLayout.RESIZE_MODE_FILL
                : AspectRatioFrameLayout.RESIZE_MODE_FIT;
        a.playerView.setResizeMode(next);
        // The same cropping scale mode is applied after every change.
        if (a.player != null) a.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
    }

    /** Pauses playback and asks whether to cast the stream (the cast app). */
    private static void askCast(TvDetailsActivity a) {
        if (a.player != null) a.player.setPlayWhenReady(false);
        new AlertDialog.Builder(a, R.style.AlertDialogStyle)
                .setMessage(R.string.details_cast_question)
                .setNegativeButton("Cancelar", null)
                .setPositiveButton("Aceptar", (d, w) -> {
                    // The stream is checked again when "Aceptar" is tapped, since it may have
                    // changed while the dialog was open.
                    if (hasStream(a)) a.onCast(a.videoUrl, a.serverType);
                })
                .show();
    }

    /** The "Cine" lobby: create a room (capacity 2–10) or join one by its code; the room dialog follows. */
    private static void showRoomLobby(TvDetailsActivity a) {
        View view = LayoutInflater.from(a).inflate(R.layout.layout_watch_now_sala_dialog, null);
        CinemaRoomViewHolder views = new CinemaRoomViewHolder(view);
        View[] sections = {views.section1, views.section2, views.section3, views.section4, views.section5};
        // The dialog's panels are switched by number: 1 when it opens and on back, 4 from
        // "create", and 2 from "join by code".
        CinemaRoomViewHolder.show(1, sections);
        Dialog dialog = new Dialog(a, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The lobby dialog is stored on the activity.
        a.cinemaJoinDialog = dialog;
        if (views.userCountSpinner != null) {
            // Offers room capacities from 2 to 10 people.
            ArrayAdapter<Integer> counts = new ArrayAdapter<>(a, android.R.layout.simple_spinner_dropdown_item,
                    new Integer[]{2, 3, 4, 5, 6, 7, 8, 9, 10});
            views.userCountSpinner.setAdapter(counts);
        }
        if (views.createRoomButton != null) views.createRoomButton.setOnClickListener(x -> CinemaRoomViewHolder.show(4, sections));
        if (views.joinRoomByCodeButton != null) views.joinRoomByCodeButton.setOnClickListener(x -> CinemaRoomViewHolder.show(2, sections));
        // The list option is hidden in this lobby.
        if (views.fromListButton != null) views.fromListButton.setVisibility(View.GONE);
        if (views.createInLobbyButton != null) views.createInLobbyButton.setOnClickListener(x -> {
            Object max = views.userCountSpinner == null ? null : views.userCountSpinner.getSelectedItem();
            LinkedHashMap<String, String> p = new LinkedHashMap<>();
            p.put("movie_id", a.contentId);
            p.put("host_id", ensureParticipant(a));
            p.put("name", a.participantName());
            // Falls back to 2 when there is no spinner or nothing is selected.
            p.put("max_users", String.valueOf(max == null ? 2 : max));
            CinemaApi.request("create_room", p, roomCallback(a, dialog, true));
        });
        if (views.joinInLobbyButton != null) views.joinInLobbyButton.setOnClickListener(x -> {
            // The code is trimmed. An empty code only shows a hint and sends no request.
            String code = views.roomNameInput == null ? "" : views.roomNameInput.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(a, R.string.cinema_join_code_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            LinkedHashMap<String, String> p = new LinkedHashMap<>();
            p.put("room_id", code);
            p.put("movie_id", a.contentId);
            p.put("user_id", ensureParticipant(a));
            p.put("name", a.participantName());
            CinemaApi.request("join_room", p, roomCallback(a, dialog, false));
        });
        if (views.backToLobbyButton != null) views.backToLobbyButton.setOnClickListener(x -> CinemaRoomViewHolder.show(1, sections));
        dialog.show();
    }

    private static String ensureParticipant(TvDetailsActivity a) {
        // The device id is set once and reused for every later create or join.
        if (TextUtils.isEmpty(a.participantId)) a.participantId = DeviceUtils.getDeviceId(a);
        return a.participantId;
    }

    /** A created or joined room: cinema mode on, the room polled every 3 s, the room dialog and the server list shown. */
    private static JsonCallback roomCallback(TvDetailsActivity a, Dialog lobby, boolean host) {
        return new JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("room_data");
                // Missing room data, or an activity that is already closing or destroyed, is
                // reported as an error with the server's message. When the reply has no message,
                // that message is null.
                if (data == null || a.isFinishing() || a.isDestroyed()) {
                    onError(json.optString("message", null));
                    return;
                }
                // All screen changes are posted to the UI thread, whichever thread the reply
                // arrives on.
                a.runOnUiThread(() -> {
                    a.cinemaMode = true;
                    a.isHost = host;
                    a.cinemaRoom = a.withSortedUsers(TvDetailsActivity.parseRoom(a, data));
                    TvDetailsActivity.dismissDialog(lobby);
                    if (a.roomPollHandler == null) a.roomPollHandler = new Handler(Looper.getMainLooper());
                    // The previous room poll is stopped before the new ticker is posted.
                    a.stopRoomPolling();
                    a.roomPollTask = new DetailsTicker(a, 1);
                    // The first poll runs after one CinemaRooms.POLL_MS interval, not immediately.
                    a.roomPollHandler.postDelayed(a.roomPollTask, CinemaRooms.POLL_MS);
                    a.showRoomDialog();
                    a.showServerDialog();
                });
            }

            @Override
            public void onError(String message) {
                // An empty or null message falls back to the generic error text.
                a.runOnUiThread(() -> Toast.makeText(a, TextUtils.isEmpty(message) ? a.getString(R.string.details_generic_error) : message,
                        Toast.LENGTH_SHORT).show());
            }
        };
    }
}
