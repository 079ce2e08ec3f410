/*
 * Acts as one callback for a TV details screen and picks its behaviour from a kind code. It takes
 * movie detail fetches, resolved playback sources, server-list events and cinema-room JSON
 * replies, and writes the results straight into the activity's fields and views. With kind 1, a
 * picked source is checked against a list of web-only server types. Matching sources open in the
 * WebView, and the rest are announced to the cinema room with a user_ready event whose reply goes
 * to a new kind-2 instance. Other kinds play the picked episode server directly. JSON errors and
 * successes are posted to the UI thread as tasks tagged by kind.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belvevio.global.R;
import com.belvevio.global.TvDetailsActivity;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;

import okhttp3.Response;

import org.json.JSONObject;

public final class MovieDetailsCallback implements PlaybackCallback2, ResultListener, FetchCallback, MovieLoadListener, JsonCallback {
    /**
     * Selects the branch in each callback: onMovieData treats 1 as the cinema-room flow and any
     * other value as direct playback, while onSuccess parses room data only for 0 and 2.
     */
    public final int kind;
    public final TvDetailsActivity activity;

    public MovieDetailsCallback(TvDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private void handleError(String message) {
    }

    private void clearState() {
    }

    private void handleResponse(JSONObject response) {
    }

    @Override
    public void setUrl(String httpUrl) {
        // Kind 1 ignores a direct link; other kinds store it as the activity's video URL.
        switch (this.kind) {
            case 1:
                break;
            default:
                this.activity.videoUrl = httpUrl;
                break;
        }
    }

    @Override
    public void onMovieData(VideoItem videoItem) {
        int i = this.kind;
        TvDetailsActivity activity = this.activity;
        switch (i) {
            case 1:
                // The ad flag and episode dialog are reset before the null check, so a null item
                // still closes the dialog and then does nothing else.
                activity.adShown = false;
                TvDetailsActivity.dismissDialog(activity.episodeDialog);
                if (videoItem != null) {
                    activity.headerName1 = videoItem.getHeader1();
                    activity.headerName2 = videoItem.getHeader2();
                    activity.headerName3 = videoItem.getHeader3();
                    activity.headerName4 = videoItem.getHeader4();
                    activity.headerName5 = videoItem.getHeader5();
                    activity.headerValue1 = videoItem.getHeader1Value();
                    activity.headerValue2 = videoItem.getHeader2Value();
                    activity.headerValue3 = videoItem.getHeader3Value();
                    activity.headerValue4 = videoItem.getHeader4Value();
                    activity.headerValue5 = videoItem.getHeader5Value();
                    activity.videoUrl = videoItem.getStreamUrl();
                    activity.serverType = videoItem.getServerType();
                    // The room branch below repeats this detection and stores the result again,
                    // but only when a room exists.
                    activity.cinemaServerType = TvDetailsActivity.detectServerType(activity.videoUrl, activity.serverType);
                    activity.cinemaPrepared = true;
                    activity.readySent = false;
                    String serverType = videoItem.getServerType();
                    String url = videoItem.getStreamUrl();
                    // Embedded and web-only sources are opened in the WebView; everything else goes through the cinema room.
                    if ("embed".equalsIgnoreCase(serverType) || "custom".equalsIgnoreCase(serverType) || "rep".equalsIgnoreCase(serverType) || "filemoon".equalsIgnoreCase(serverType) || "yourupload".equalsIgnoreCase(serverType) || "upstream".equalsIgnoreCase(serverType) || "vimeo".equalsIgnoreCase(serverType) || "gdrive".equalsIgnoreCase(serverType) || "youtube-live".equalsIgnoreCase(serverType) || "m3u8embed".equalsIgnoreCase(serverType) || "webactivate".equalsIgnoreCase(serverType) || (!TextUtils.isEmpty(url) && url.contains("repro2.php"))) {
                        activity.cinemaPrepared = true;
                        activity.readySent = false;
                        activity.runOnUiThread(new PositionTask(activity, R.string.cinema_extracting_link, 1));
                        activity.sourceFound = false;
                        TvDetailsActivity.dismissDialog(activity.episodeDialog);
                        TvDetailsActivity.dismissDialog(activity.cinemaJoinDialog);
                        // A finishing or destroyed activity gets no WebView setup, and the method
                        // returns quietly.
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            if (activity.webView == null) {
                                Log.e("TvDetailsActivity", "WebView is null in openWebActivity");
                                return;
                            }
                            // The ExoPlayer is released before the WebView takes over; the static
                            // flag is cleared only when a player instance was actually present.
                            if (TvDetailsActivity.playerActive) {
                                SimpleExoPlayer exoPlayer = activity.player;
                                if (exoPlayer != null) {
                                    exoPlayer.release();
                                    activity.player = null;
                                    TvDetailsActivity.playerActive = false;
                                }
                            }
                            // In cinema mode the details UI is hidden (visibility 8 is GONE), and
                            // the play area fills the screen (-1 is MATCH_PARENT) in sensor
                            // landscape (orientation 6); serverType is forced to embed.
                            if (activity.cinemaMode) {
                                activity.scrollLayout.setVisibility(8);
                                activity.enterFullscreen();
                                activity.setRequestedOrientation(6);
                                activity.playLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                                activity.inPlayer = true;
                                activity.descriptionLayout.setVisibility(8);
                                activity.headerLayout.setVisibility(8);
                                activity.adViewContainer.setVisibility(8);
                                activity.playLayout.setVisibility(0);
                                activity.serverType = "embed";
                                activity.roomSyncPending = false;
                            }
                            activity.enterFullscreen();
                            activity.loadingLayout.setVisibility(0);
                            activity.playerLayout.setVisibility(8);
                            activity.webView.setVisibility(0);
                            activity.sourceFound = false;
                            activity.webView.setWebViewClient(activity.webViewClient);
                            activity.webView.setWebChromeClient(activity.webChromeClient);
                            activity.configureWebView();
                            // Cookies, including third-party cookies for this WebView, are enabled
                            // and flushed before the page load starts.
                            CookieManager instance = CookieManager.getInstance();
                            instance.setAcceptCookie(true);
                            instance.setAcceptThirdPartyCookies(activity.webView, true);
                            CookieManager.getInstance().flush();
                            activity.loadInWebView(activity.videoUrl);
                            return;
                        }
                        return;
                    }
                    String detectServerType = TvDetailsActivity.detectServerType(url, serverType);
                    RoomData room = activity.cinemaRoom;
                    // With no room joined, the prepared flag is reset and no ready event is sent.
                    if (room == null) {
                        activity.cinemaPrepared = false;
                        return;
                    }
                    activity.cinemaServerType = detectServerType;
                    // The reply to user_ready goes to a fresh kind-2 instance; its onSuccess
                    // reparses the room, and its onError posts task code 23.
                    CinemaApi.sendEvent(room.getRoomId(), "user_ready", activity.participantId, url, new MovieDetailsCallback(activity, 2));
                    return;
                }
                return;
            default:
                // Every other kind closes the next-server sheet and hands the item to the
                // activity's episode playback.
                activity.hideNextServerSheet(false);
                TvDetailsActivity.playEpisodeServer(activity, videoItem);
                return;
        }
    }

    @Override
    public void onFetchError(retrofit2.Call call, Throwable error) {
        // Shared by all kinds: logs the failure and shows a short toast (duration 0 is
        // LENGTH_SHORT).
        TvDetailsActivity activity = this.activity;
        Log.e("MovieDataError", "Error fetching movie data", error);
        Toast.makeText(activity, activity.getString(R.string.details_fetch_movie_error), 0).show();
    }

    @Override
    public void onRetry() {
        // Kind 1 ignores a retry; others close the next-server sheet and bring the description
        // view back.
        switch (this.kind) {
            case 1:
                return;
            default:
                TvDetailsActivity activity = this.activity;
                activity.hideNextServerSheet(false);
                activity.showDescription();
                return;
        }
    }

    @Override
    public void onFetchSuccess(retrofit2.Call call, retrofit2.Response response) {
        MovieDetailsResponse detailsResponse;
        TvDetailsActivity tvDetailsActivity = this.activity;
        // Replies that arrive while the activity is finishing or destroyed are dropped, so no
        // views of a closing screen are touched.
        if (tvDetailsActivity.isFinishing() || tvDetailsActivity.isDestroyed()) {
            return;
        }
        Response rawResponse = response.raw();
        // Only a 2xx status with a non-null parsed body fills the screen; anything else falls
        // through to log the code and message and show a fetch-data toast.
        if (rawResponse.isSuccessful() && (detailsResponse = (MovieDetailsResponse) response.body()) != null) {
            ArrayList serverItems = tvDetailsActivity.servers;
            ArrayList relatedItems = tvDetailsActivity.relatedItems;
            try {
                tvDetailsActivity.title = detailsResponse.getTitle();
                tvDetailsActivity.nameText.setText(tvDetailsActivity.title);
                tvDetailsActivity.detailsText.setText(detailsResponse.getDescription());
                detailsResponse.getReleaseDate();
                detailsResponse.getPosterUrl();
                detailsResponse.getRating();
                tvDetailsActivity.serverListId = detailsResponse.getServerListUrl();
                tvDetailsActivity.loadImages(detailsResponse.getPosterUrl(), detailsResponse.getBackdropUrl());
                tvDetailsActivity.genresText = tvDetailsActivity.joinGenres(detailsResponse.getGenres());
                tvDetailsActivity.showGenres(detailsResponse.getGenres());
                // Server state from an earlier load is reset before the new language list is
                // added; the adapter is notified only when it exists.
                tvDetailsActivity.loadedServerId = "";
                tvDetailsActivity.serversLoading = false;
                tvDetailsActivity.serverCallbacks.clear();
                serverItems.clear();
                serverItems.addAll(tvDetailsActivity.mapLanguageMovies(detailsResponse.getLanguageMovies()));
                if (tvDetailsActivity.serverAdapter != null) {
                    tvDetailsActivity.serverAdapter.notifyDataSetChanged();
                }
                // Servers are loaded only after serverListId has been taken from this response.
                tvDetailsActivity.loadServers(tvDetailsActivity.serverListId, false, null, null);
                relatedItems.clear();
                relatedItems.addAll(TvDetailsActivity.toMovieItems(detailsResponse.getRelatedMovies()));
                // An empty related list hides its heading, but the adapter is still notified so
                // the cleared list is redrawn.
                if (relatedItems.isEmpty()) {
                    tvDetailsActivity.relatedTitle.setVisibility(8);
                }
                tvDetailsActivity.relatedAdapter.notifyDataSetChanged();
                // The spinner is hidden only after every field is filled; an exception earlier
                // leaves it visible and shows the processing-error toast instead.
                tvDetailsActivity.loadingProgress.setVisibility(8);
                tvDetailsActivity.loadingContent.setVisibility(0);
                tvDetailsActivity.contentLayout.setVisibility(0);
                return;
            } catch (Exception e) {
                Log.e("MovieDataProcessing", "Error processing movie data", e);
                Toast.makeText(tvDetailsActivity, tvDetailsActivity.getString(R.string.details_process_movie_error), 0).show();
                return;
            }
        }
        int code = rawResponse.code();
        String message = rawResponse.message();
        Log.e("MovieDataError", "API Error: " + code + " - " + message);
        Toast.makeText(tvDetailsActivity, tvDetailsActivity.getString(R.string.details_fetch_data_error), 0).show();
    }

    @Override
    public void onError(String str) {
        // The error text goes to the UI thread in a TimeoutRunnable tagged 22 for kind 0, 23 for
        // kind 2 and 24 for any other kind.
        switch (this.kind) {
            case 0:
                this.activity.runOnUiThread(new TimeoutRunnable(22, this, str));
                return;
            case 2:
                this.activity.runOnUiThread(new TimeoutRunnable(23, this, str));
                return;
            default:
                this.activity.runOnUiThread(new TimeoutRunnable(24, this, str));
                return;
        }
    }

    @Override
    public void onSuccess(JSONObject json) {
        // For kinds 0 and 2, room_data in the reply replaces the activity's room with users
        // sorted; a parse failure is only logged, and the follow-up UI task (25 or 26) still runs.
        // Other kinds ignore the reply.
        switch (this.kind) {
            case 0: {
                TvDetailsActivity activity = this.activity;
                try {
                    JSONObject roomData = json.optJSONObject("room_data");
                    if (roomData != null) {
                        activity.cinemaRoom = activity.withSortedUsers(TvDetailsActivity.parseRoom(activity, roomData));
                    }
                } catch (Exception e) {
                    Log.e("CinemaMode", "Error parsing start_selection response", e);
                }
                activity.runOnUiThread(new ActivityTask(this, 25));
                return;
            }
            case 2: {
                TvDetailsActivity activity = this.activity;
                try {
                    JSONObject roomData = json.optJSONObject("room_data");
                    if (roomData != null) {
                        activity.cinemaRoom = activity.withSortedUsers(TvDetailsActivity.parseRoom(activity, roomData));
                    }
                } catch (Exception e) {
                    Log.e("CinemaMode", "Error parsing user_ready response", e);
                }
                activity.runOnUiThread(new ActivityTask(this, 26));
                return;
            }
            default:
                return;
        }
    }

    // As the listener of a server list (MovieLoadListener): a picked server, the pick dismissed, a direct link.
    @Override
    public void onMovieSourceLoaded(VideoItem videoItem) {
        onMovieData(videoItem);
    }

    @Override
    public void resumePlayback() {
        // Dismissing the pick behaves exactly like a retry.
        onRetry();
    }

    @Override
    public void setLink(String url) {
        // A direct link is handled as in setUrl, so kind 1 ignores it too.
        setUrl(url);
    }
}
