/*
 * Receives several kinds of results for TvDetailsActivity and writes each one directly into the
 * activity's public fields and views. The details response builds the screen in a fixed order:
 * title and description, server list id, images and genres, then either seasons (kind 8) or a
 * fresh server load, and finally the related titles. Only after these steps are the loading views
 * swapped for the content. The next-episode sheet and cinema answers share this instance type
 * through the other interfaces, and each uses only its own methods.
 */
package unnamed;

// Callbacks of TvDetailsActivity, by kind: 2 the cinema "user_ready" answer (room state refreshed); 4 a server picked in the
// next-episode sheet (the pending episode plays on it); 5 the details of a movie-type title (info, servers, related);
// 8 the details of a series (info, seasons, related; seasonNames collects the season labels).
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.belvevio.global.R;
import com.belvevio.global.TvDetailsActivity;

import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DetailsCallback implements Callback<MovieDetailsResponse>, MovieLoadListener, JsonCallback {
    public final TvDetailsActivity activity;
    public final int kind;
    public final ArrayList seasonNames;

    public DetailsCallback(TvDetailsActivity activity, int kind) {
        this(activity, kind, new ArrayList<>());
    }

    public DetailsCallback(TvDetailsActivity activity, int kind, ArrayList seasonNames) {
        this.activity = activity;
        this.kind = kind;
        this.seasonNames = seasonNames;
    }

    // --- details (kinds 5 and 8)

    @Override
    public void onResponse(Call<MovieDetailsResponse> call, Response<MovieDetailsResponse> response) {
        TvDetailsActivity a = activity;
        // A response that arrives after the activity is closing or destroyed is ignored, so no
        // views or toasts are touched on a dead screen.
        if (a.isFinishing() || a.isDestroyed()) return;
        MovieDetailsResponse details = response.body();
        if (!response.isSuccessful() || details == null) {
            Log.e("TvDetailsActivity", "API Error: " + response.code() + " - " + response.message());
            Toast.makeText(a, a.getString(R.string.details_fetch_data_error), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Movie-type titles use "title" and series use "name", so an empty title falls back to
            // the name. The description likewise falls back to the overview.
            a.title = !TextUtils.isEmpty(details.getTitle()) ? details.getTitle() : details.getName();
            if (a.nameText != null) a.nameText.setText(a.title);
            if (a.detailsText != null) {
                a.detailsText.setText(!TextUtils.isEmpty(details.getDescription()) ? details.getDescription() : details.getOverview());
            }
            // Servers are looked up by the server locale when present, otherwise by the title's
            // own content id.
            a.serverListId = !TextUtils.isEmpty(details.getServerLocale()) ? details.getServerLocale() : a.contentId;
            // The backdrop falls back to the poster, so a title with only a poster uses it for
            // both images.
            a.loadImages(details.getBackdropUrl() != null ? details.getBackdropUrl() : details.getPosterUrl(), details.getPosterUrl());
            a.genresText = a.joinGenres(details.getGenres());
            a.showGenres(details.getGenres());
            a.detailsLoaded = true;
            if (kind == 8) {
                a.showSeasons(details.getSeasons(), seasonNames);
            } else {
                // The previous server state is cleared before loadServers, so servers and
                // callbacks from an earlier load cannot mix with the new list.
                a.loadedServerId = "";
                a.serversLoading = false;
                a.serverCallbacks.clear();
                a.servers.clear();
                a.loadServers(a.serverListId, false, null, null);
            }
            // The related list is emptied before showRelated so a reload does not append
            // duplicates.
            a.relatedItems.clear();
            a.showRelated(details.getRelatedMovies());
            if (a.loadingProgress != null) a.loadingProgress.setVisibility(View.GONE);
            if (a.loadingContent != null) a.loadingContent.setVisibility(View.VISIBLE);
            if (a.contentLayout != null) a.contentLayout.setVisibility(View.VISIBLE);
        } catch (RuntimeException e) {
            Log.e("TvDetailsActivity", "Error processing details", e);
            Toast.makeText(a, a.getString(R.string.details_process_movie_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<MovieDetailsResponse> call, Throwable t) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        Log.e("TvDetailsActivity", "details request failed", t);
        Toast.makeText(activity, activity.getString(R.string.details_fetch_data_error), Toast.LENGTH_SHORT).show();
    }

    // --- next-episode sheet (kind 4)

    @Override
    public void onMovieSourceLoaded(VideoItem item) {
        // Passing false hides the sheet without resuming, because the chosen server's episode
        // starts next.
        activity.hideNextServerSheet(false);
        TvDetailsActivity.playEpisodeServer(activity, item);
    }

    @Override
    public void resumePlayback() {
        // Here the sheet closes with true, so the current playback continues.
        activity.hideNextServerSheet(true);
    }

    @Override
    public void setLink(String url) {
        activity.videoUrl = url;
    }

    // --- cinema answer (kind 2)

    @Override
    public void onSuccess(JSONObject json) {
        // "room_data" is optional: without it the old room stays, but the ready flag is still set
        // and the UI refreshed.
        JSONObject roomData = json.optJSONObject("room_data");
        if (roomData != null) {
            activity.cinemaRoom = activity.withSortedUsers(TvDetailsActivity.parseRoom(activity, roomData));
        }
        activity.readySent = true;
        activity.refreshCinemaUi();
    }

    @Override
    public void onError(String message) {
        // Resetting readySent lets the ready answer be sent again. The toast is posted with
        // runOnUiThread, so it is shown on the UI thread.
        activity.readySent = false;
        activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
    }
}
