/*
 * Dispatches taps on the adult details screen's buttons to DetailsAdultActivity, using the kind
 * fixed at construction. Kinds 5 and 6, and any other unlisted value, do nothing. The favourites
 * toggle reads the stored JSON list, removes or appends one entry, and writes the whole list back.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.belvevio.global.DetailsAdultActivity;
import com.belvevio.global.R;
import com.belvevio.global.models.MovieFav;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Buttons of the adult details screen, by kind: 0 closes the server sheet, 4 opens it; 1 reports
 * the video on Telegram; 2 retries after an error (back to the server sheet), 3 leaves the error
 * panel and the screen; 7 adds or removes the video in the adult favourites; 8 leaves the cinema
 * room; 9 closes the cinema server dialog; 10 cycles the player's resize mode; 11 opens the cast
 * remote for the current page; 12 opens the HLS refresh settings; 13 opens the quality list.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final DetailsAdultActivity activity;
    public final int kind;

    public DialogButtonListener(DetailsAdultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.hideServerSheet();
                return;
            case 1: {
                // A null title becomes an empty string, so the message never contains the word
                // null.
                String message = "Reporte de contenido:\n" + (activity.videoTitle != null ? activity.videoTitle : "") + "\nEl servidor no funciona correctamente.";
                try {
                    // The message is URL-encoded so its line breaks and spaces survive in the
                    // query. If no app can open the link, startActivity throws, and the catch
                    // shows a toast instead.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/tu_usuario_telegram?text=" + Uri.encode(message))));
                } catch (Exception e) {
                    Toast.makeText(activity, "No se pudo abrir Telegram.", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 2:
                if (activity.reportLayout != null) {
                    activity.reportLayout.setVisibility(View.GONE);
                }
                // Retry clears the retry policy and any embed fallback. A visible WebView is
                // stopped, hidden and pointed at about:blank to drop its page. The player area is
                // shown again before the server sheet opens.
                activity.retryPolicy.reset();
                activity.hideEmbedFallback();
                if (activity.webView != null && activity.webView.getVisibility() == View.VISIBLE) {
                    activity.webView.setVisibility(View.GONE);
                    activity.webView.stopLoading();
                    activity.webView.loadUrl("about:blank");
                }
                if (activity.playerLayout != null) {
                    activity.playerLayout.setVisibility(View.VISIBLE);
                }
                activity.showServerSheet();
                return;
            case 3:
                if (activity.reportLayout != null) {
                    activity.reportLayout.setVisibility(View.GONE);
                }
                // Going through the back dispatcher lets any registered back callbacks run, rather
                // than finishing the screen directly.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 4:
                activity.showServerSheet();
                return;
            case 7:
                toggleFavorite();
                return;
            case 8:
                activity.leaveCinemaRoom();
                return;
            case 9:
                DetailsAdultActivity.dismissSafely(activity.secondaryDialog);
                return;
            case 10:
                if (activity.playerView != null) {
                    int mode = activity.playerView.getResizeMode();
                    // Cycles FIT to ZOOM, ZOOM to FILL, and anything else, FILL included, back to
                    // FIT.
                    activity.playerView.setResizeMode(mode == AspectRatioFrameLayout.RESIZE_MODE_FIT ? AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                            : mode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM ? AspectRatioFrameLayout.RESIZE_MODE_FILL : AspectRatioFrameLayout.RESIZE_MODE_FIT);
                }
                return;
            case 11:
                // With no page URL there is nothing to cast, so only a toast is shown.
                if (activity.currentPageUrl == null || activity.currentPageUrl.isEmpty()) {
                    Toast.makeText(activity, R.string.no_video_found, Toast.LENGTH_LONG).show();
                    return;
                }
                if (activity.exoPlayer != null) {
                    // Local playback is paused and pendingLaunch is set before the cast remote
                    // opens.
                    activity.exoPlayer.setPlayWhenReady(false);
                }
                activity.pendingLaunch = true;
                DetailsAdultActivity.launchCastRemote(activity);
                return;
            case 12:
                HlsRefresh.showSettings(activity);
                return;
            case 13:
                // Same guard as the quality label: a null or empty option list ignores the tap.
                if (activity.qualityOptions != null && !activity.qualityOptions.isEmpty()) {
                    DetailsAdultActivity.showQualityDialog(activity, "no");
                }
                return;
            default:
                return;
        }
    }

    /** The adult favourites are kept as JSON in the adult-mode preferences ("favorites"). */
    private void toggleFavorite() {
        // The stored list is parsed from JSON; when the key is absent, the default "[]" gives an
        // empty list.
        ArrayList<MovieFav> favorites = AccessGuard.parseFavorites(AccessGuard.getPrefs(activity).getString("favorites", "[]"));
        for (int i = 0; i < favorites.size(); i++) {
            // An entry matches when its videos id equals movieId. The first match is removed and
            // saved, and the method returns, so no second copy is added.
            if (activity.movieId.equals(favorites.get(i).getVideosId())) {
                favorites.remove(i);
                AccessGuard.getPrefs(activity).edit().putString("favorites", new Gson().toJson(favorites)).apply();
                Toast.makeText(activity, R.string.adult_favorite_removed, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The poster address is the base, then the id, then ".jpg": id 123 gives base + "123.jpg".
        String poster = AppConfig2.posterBaseUrl + activity.movieId + ".jpg";
        favorites.add(new MovieFav(activity.movieId, activity.videoTitle, poster, "adult"));
        // The whole list is serialised again with Gson; apply writes it asynchronously.
        AccessGuard.getPrefs(activity).edit().putString("favorites", new Gson().toJson(favorites)).apply();
        Toast.makeText(activity, R.string.adult_favorite_added, Toast.LENGTH_SHORT).show();
    }
}
