/*
 * Serves as one callback object for a movie details screen. Fetch results, stream source
 * selection, cinema-room replies, Cast session changes and DLNA device choice all land here and
 * are applied to the DetailsMovieActivity in the activity field. The mode fixed at construction
 * picks the branch that setLink, onMovieSourceLoaded, onStopRequested, onError and onSuccess take,
 * so separate instances play separate roles. The code itself creates a mode-2 instance for the
 * reply to a room "user_ready" event and a mode-7 instance for the DLNA picker. Room replies and
 * errors move to the UI thread through runOnUiThread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.belvevio.global.CastRemoteActivity;
import com.belvevio.global.DetailsMovieActivity;
import com.belvevio.global.R;
import com.belvevio.global.utils.cast.dlna.DlnaDevice;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

import org.json.JSONObject;

public final class MovieDetailsListener implements ApiCallback, MovieLoadListener, SessionManagerListener, JsonCallback, FetchCallback, DlnaPickerCallback {
    /**
     * Selects the role of this instance. In mode 1, setLink, onStopRequested and onSuccess do
     * nothing, while onMovieSourceLoaded applies a freshly loaded source. Modes 0 and 2 decide how
     * onError and onSuccess respond. Every other value takes the default branches.
     */
    public final int mode;

    public MovieDetailsListener(DetailsMovieActivity detailsMovieActivity, int i) {
        this.mode = i;
        this.activity = detailsMovieActivity;
    }

    private final void clearState() {
    }

    private final void handleLink(String str) {
    }

    private final void handleRoomData(JSONObject jSONObject) {
    }

    /**
     * Passes the current videoUrl to castWithWebVideoCaster with the fixed type "notype".
     */
    @Override
    public void reportNoType() {
        DetailsMovieActivity detailsMovieActivity = this.activity;
        detailsMovieActivity.castWithWebVideoCaster(detailsMovieActivity.videoUrl, "notype");
    }

    /**
     * Starts casting in three stages. With no URL it shows an error toast and stops. With a live
     * Cast connection it opens CastRemoteActivity at the current position. Otherwise it asks the
     * cast button for its device dialog and, if that works, schedules the launch task.
     */
    @Override
    public void startPlayback() {
        final DetailsMovieActivity detailsMovieActivity = this.activity;
        int toastLayout = R.layout.toast_icon_text;
        int noVideoMessage = R.string.no_video_found;
        // The toast is built by hand from toast_icon_text, which shows the message beside a close
        // icon on a red card. Duration 1 is Toast.LENGTH_LONG.
        if (TextUtils.isEmpty(detailsMovieActivity.videoUrl)) {
            LayoutInflater layoutInflaterImpl = (LayoutInflater) detailsMovieActivity.getSystemService("layout_inflater");
            CharSequence text = detailsMovieActivity.getString(noVideoMessage);
            Toast toast = new Toast(detailsMovieActivity);
            toast.setDuration(1);
            View v = layoutInflaterImpl.inflate(toastLayout, null);
            ((TextView) v.findViewById(com.onesignal.R.id.message)).setText(text);
            View iconImg = v.findViewById(com.onesignal.R.id.icon);
            ((ImageView) iconImg).setImageResource(R.drawable.ic_close);
            ((CardView) v.findViewById(R.id.parent_view)).setCardBackgroundColor(detailsMovieActivity.getResources().getColor(R.color.red_600));
            toast.setView(v);
            toast.show();
            return;
        }
        CastHeaderManager castHeaderManager = detailsMovieActivity.castManager;
        if (castHeaderManager != null && castHeaderManager.isCasting()) {
            detailsMovieActivity.startActivity(CastRemoteActivity.createCastIntent(detailsMovieActivity, detailsMovieActivity.buildCastRemoteArgs(detailsMovieActivity.getCurrentPositionMs()), null, detailsMovieActivity.getCastSessionId()));
            return;
        }
        // The pending flag is raised before asking for the dialog and dropped again when there is
        // no cast button or showDialog returns false. The session-failure and session-ended
        // callbacks below also drop it.
        detailsMovieActivity.castRemotePending = true;
        if (detailsMovieActivity.castButton == null || !detailsMovieActivity.castButton.showDialog()) {
            detailsMovieActivity.castRemotePending = false;
            LayoutInflater layoutInflaterImpl2 = (LayoutInflater) detailsMovieActivity.getSystemService("layout_inflater");
            CharSequence text2 = detailsMovieActivity.getString(noVideoMessage);
            Toast toast2 = new Toast(detailsMovieActivity);
            toast2.setDuration(1);
            View v2 = layoutInflaterImpl2.inflate(toastLayout, null);
            ((TextView) v2.findViewById(com.onesignal.R.id.message)).setText(text2);
            View iconImg2 = v2.findViewById(com.onesignal.R.id.icon);
            ((ImageView) iconImg2).setImageResource(R.drawable.ic_close);
            ((CardView) v2.findViewById(R.id.parent_view)).setCardBackgroundColor(detailsMovieActivity.getResources().getColor(R.color.red_600));
            toast2.setView(v2);
            toast2.show();
            return;
        }
        // Resets the attempt counter and removes any earlier post of the launch task before
        // reposting it, so repeated taps leave just one launch pending, due 500 ms later.
        detailsMovieActivity.launchAttempts = 0;
        Handler castHandler = detailsMovieActivity.castHandler;
        DelayedTask castRetryRunnable = detailsMovieActivity.castLaunchTask;
        castHandler.removeCallbacks(castRetryRunnable);
        castHandler.postDelayed(castRetryRunnable, 500L);
    }

    /**
     * Mode 1 ignores the link. Every other mode stores it as videoUrl, which the play and cast
     * paths read.
     */
    @Override
    public void setLink(String str) {
        switch (this.mode) {
            case 1:
                break;
            default:
                this.activity.videoUrl = str;
                break;
        }
    }

    /**
     * In mode 1, copies a freshly extracted source into the activity, then either reports
     * readiness to the cinema room or opens the URL in the web view. Any other mode treats the
     * item as a server choice: it hides the server sheet and switches to that server.
     */
    @Override
    public void onMovieSourceLoaded(VideoItem item) {
        int mode = this.mode;
        DetailsMovieActivity detailsMovieActivity = this.activity;
        switch (mode) {
            case 1:
                // Extraction is over whatever the result, so the flag and the loading dialog are
                // cleared before the null check. A null item leaves everything else unchanged.
                detailsMovieActivity.serverExtracting = false;
                DetailsMovieActivity.dismissIfShowing(detailsMovieActivity.loadingDialog);
                if (item != null) {
                    // The five header name/value pairs overwrite the fixed activity fields,
                    // replacing values from any earlier source.
                    detailsMovieActivity.headerKey1 = item.getHeader1();
                    detailsMovieActivity.headerKey2 = item.getHeader2();
                    detailsMovieActivity.headerKey3 = item.getHeader3();
                    detailsMovieActivity.headerKey4 = item.getHeader4();
                    detailsMovieActivity.headerKey5 = item.getHeader5();
                    detailsMovieActivity.headerValue1 = item.getHeader1Value();
                    detailsMovieActivity.headerValue2 = item.getHeader2Value();
                    detailsMovieActivity.headerValue3 = item.getHeader3Value();
                    detailsMovieActivity.headerValue4 = item.getHeader4Value();
                    detailsMovieActivity.headerValue5 = item.getHeader5Value();
                    detailsMovieActivity.videoUrl = item.getStreamUrl();
                    String serverType = detailsMovieActivity.serverType = item.getServerType();
                    // The detected type goes into readyServerType, and the ready flags start as
                    // submittingReady true and selfReady false. The direct route below drops
                    // submittingReady again when there is no room.
                    detailsMovieActivity.readyServerType = DetailsMovieActivity.detectServerType(detailsMovieActivity.videoUrl, serverType);
                    detailsMovieActivity.submittingReady = true;
                    detailsMovieActivity.selfReady = false;
                    String type = item.getServerType();
                    String url = item.getStreamUrl();
                    // These server types (and repro2.php links) are played in the embedded web view
                    if (!"embed".equalsIgnoreCase(type) && !"custom".equalsIgnoreCase(type) && !"rep".equalsIgnoreCase(type)
                            && !"filemoon".equalsIgnoreCase(type) && !"yourupload".equalsIgnoreCase(type)
                            && !"upstream".equalsIgnoreCase(type) && !"vimeo".equalsIgnoreCase(type)
                            && !"gdrive".equalsIgnoreCase(type) && !"youtube-live".equalsIgnoreCase(type)
                            && !"m3u8embed".equalsIgnoreCase(type) && !"webactivate".equalsIgnoreCase(type)
                            && (TextUtils.isEmpty(url) || !url.contains("repro2.php"))) {
                        // Reached for every other type, and also when the URL is empty, since only
                        // a non-empty URL can match repro2.php.
                        String detectedType = DetailsMovieActivity.detectServerType(url, type);
                        RoomData roomState = detailsMovieActivity.room;
                        // Without a room there is nobody to notify, so submittingReady is cleared
                        // and nothing is sent.
                        if (roomState == null) {
                            detailsMovieActivity.submittingReady = false;
                        } else {
                            detailsMovieActivity.readyServerType = detectedType;
                            // The reply goes to a new mode-2 listener. Its onSuccess refreshes
                            // room from "room_data", and its onError posts a message runnable with
                            // selector 17.
                            CinemaApi.sendEvent(roomState.getRoomId(), "user_ready", detailsMovieActivity.userId, url, new MovieDetailsListener(detailsMovieActivity, 2));
                        }
                    } else {
                        // The web route sets the ready flags again and posts the extracting-link
                        // message. It also clears the embed fallback flag and closes both dialogs
                        // before touching any views.
                        detailsMovieActivity.submittingReady = true;
                        detailsMovieActivity.selfReady = false;
                        detailsMovieActivity.runOnUiThread(new DispatchRunnable(detailsMovieActivity, R.string.cinema_extracting_link, 2));
                        detailsMovieActivity.embedFallbackActive = false;
                        DetailsMovieActivity.dismissIfShowing(detailsMovieActivity.loadingDialog);
                        DetailsMovieActivity.dismissIfShowing(detailsMovieActivity.serverSelectionDialog);
                        // View work is skipped for a finishing or destroyed activity, and a null
                        // webView is only logged. In both cases the URL is never loaded.
                        if (!detailsMovieActivity.isFinishing() && !detailsMovieActivity.isDestroyed()) {
                            if (detailsMovieActivity.webView == null) {
                                Log.e("DetailsMovieActivity", "WebView is null in openWebActivity");
                            } else {
                                // A running ExoPlayer is released, and both the field and the
                                // static playerActive flag are cleared, so audio does not continue
                                // behind the web view.
                                if (DetailsMovieActivity.playerActive) {
                                    SimpleExoPlayer player = detailsMovieActivity.player;
                                    if (player != null) {
                                        player.release();
                                        detailsMovieActivity.player = null;
                                        DetailsMovieActivity.playerActive = false;
                                    }
                                }
                                // Cinema mode turns the screen into a full-size landscape player.
                                // The scroll, description, header and ad views get 8 (View.GONE),
                                // the container gets MATCH_PARENT (-1) and VISIBLE (0),
                                // orientation 6 is SCREEN_ORIENTATION_SENSOR_LANDSCAPE, and
                                // serverType becomes "embed".
                                if (detailsMovieActivity.cinemaMode) {
                                    detailsMovieActivity.scrollLayout.setVisibility(8);
                                    detailsMovieActivity.enterImmersive();
                                    detailsMovieActivity.setRequestedOrientation(6);
                                    detailsMovieActivity.playContainer.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                                    detailsMovieActivity.playerOpen = true;
                                    detailsMovieActivity.descriptionLayout.setVisibility(8);
                                    detailsMovieActivity.headerLayout.setVisibility(8);
                                    detailsMovieActivity.adContainer.setVisibility(8);
                                    detailsMovieActivity.playContainer.setVisibility(0);
                                    detailsMovieActivity.serverType = "embed";
                                    detailsMovieActivity.selectionShown = false;
                                }
                                // In every case, the loading layout and web view are shown over a
                                // hidden player layout, and the activity's client objects are
                                // attached before configureWebView runs.
                                detailsMovieActivity.enterImmersive();
                                detailsMovieActivity.loadingLayout.setVisibility(0);
                                detailsMovieActivity.playerLayout.setVisibility(8);
                                detailsMovieActivity.webView.setVisibility(0);
                                detailsMovieActivity.embedFallbackActive = false;
                                detailsMovieActivity.webView.setWebViewClient(detailsMovieActivity.webViewClient);
                                detailsMovieActivity.webView.setWebChromeClient(detailsMovieActivity.webChromeClient);
                                detailsMovieActivity.configureWebView();
                                // Cookies, including third-party cookies for this web view, are
                                // enabled and flushed before the page loads, so the settings hold
                                // from the first request.
                                CookieManager cookieManager = CookieManager.getInstance();
                                cookieManager.setAcceptCookie(true);
                                cookieManager.setAcceptThirdPartyCookies(detailsMovieActivity.webView, true);
                                CookieManager.getInstance().flush();
                                detailsMovieActivity.loadWebUrl(detailsMovieActivity.videoUrl);
                            }
                        }
                    }
                }
                return;
            // Any mode other than 1 closes the server sheet before handing the chosen item to
            // switchServer.
            default:
                {
                    detailsMovieActivity.hideServerSheet();
                    DetailsMovieActivity.switchServer(detailsMovieActivity, item);
                    return;
                }
        }
    }

    /**
     * Restarts the ExoPlayer if one exists. Any Throwable from setPlayWhenReady is swallowed, so
     * it never reaches the caller.
     */
    @Override
    public void resumePlayback() {
        SimpleExoPlayer simpleExoPlayer = this.activity.player;
        if (simpleExoPlayer != null) {
            try {
                simpleExoPlayer.setPlayWhenReady(true);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Logs the failure with its Throwable and shows a short toast (duration 0 is
     * Toast.LENGTH_SHORT). Nothing else changes.
     */
    @Override
    public void onFetchError(Call call, Throwable th) {
        Log.e("MovieDataError", "Error fetching movie data", th);
        Context context = this.activity;
        String message = context.getString(R.string.details_fetch_movie_error);
        Toast.makeText(context, message, 0).show();
    }

    /**
     * Requires a video URL before offering DLNA output. Without one it shows the same red toast as
     * startPlayback.
     */
    @Override
    public void onPlayRequested() {
        DetailsMovieActivity detailsMovieActivity = this.activity;
        if (TextUtils.isEmpty(detailsMovieActivity.videoUrl)) {
            LayoutInflater layoutInflaterImpl = (LayoutInflater) detailsMovieActivity.getSystemService("layout_inflater");
            CharSequence text = detailsMovieActivity.getString(R.string.no_video_found);
            Toast toast = new Toast(detailsMovieActivity);
            toast.setDuration(1);
            View v = layoutInflaterImpl.inflate(R.layout.toast_icon_text, null);
            ((TextView) v.findViewById(com.onesignal.R.id.message)).setText(text);
            View iconImg = v.findViewById(com.onesignal.R.id.icon);
            ((ImageView) iconImg).setImageResource(R.drawable.ic_close);
            ((CardView) v.findViewById(R.id.parent_view)).setCardBackgroundColor(detailsMovieActivity.getResources().getColor(R.color.red_600));
            toast.setView(v);
            toast.show();
            return;
        }
        // The picker receives a new mode-7 listener. castToDevice ignores mode, so that instance
        // casts like any other.
        AppUtils2.showDlnaPicker(detailsMovieActivity, new MovieDetailsListener(detailsMovieActivity, 7));
    }

    /**
     * Mode 1 ignores the stop request. Other modes hide the server sheet and the description
     * panel.
     */
    @Override
    public void onStopRequested() {
        switch (this.mode) {
            case 1:
                break;
            default:
                {
                    this.activity.hideServerSheet();
                    DetailsMovieActivity.hideDescription(this.activity, null);
                    break;
                }
        }
    }

    /**
     * Fills the details screen from a fetched movie. It checks status and body first, then applies
     * the title, texts, images, genres, year, rating, runtime, servers and related movies inside
     * one try block.
     */
    @Override
    public void onFetchSuccess(Call call, Response response) {
        DetailsMovieActivity detailsMovieActivity = this.activity;
        // A reply that arrives after the screen is closing is dropped, so no views of a dead
        // activity are touched.
        if (detailsMovieActivity.isFinishing() || detailsMovieActivity.isDestroyed()) {
            return;
        }
        okhttp3.Response httpResponse = response.raw();
        // A status outside 200-299 is handled like a null body: both log the HTTP code and message
        // and show the data-error toast.
        Object obj = httpResponse.isSuccessful() ? response.body() : null;
        if (obj == null) {
            int code = httpResponse.code();
            String str = httpResponse.message();
            Log.e("MovieDataError", "API Error: " + code + " - " + str);
            Toast.makeText(detailsMovieActivity, detailsMovieActivity.getString(R.string.details_fetch_data_error), 0).show();
            return;
        }
        MovieDetailsResponse movieResponse = (MovieDetailsResponse) obj;
        // The server and related lists are cleared and refilled in place, so the activity keeps
        // the same list objects.
        ArrayList servers = detailsMovieActivity.serverList;
        ArrayList related = detailsMovieActivity.relatedList;
        // Any exception in this block is logged and shown as a processing-error toast. Fields set
        // before the failing step keep their new values, and the loading views are not switched.
        try {
            detailsMovieActivity.movieTitle = movieResponse.getTitle();
            MovieInfoUpdater.apply(detailsMovieActivity, detailsMovieActivity.titleLogo, detailsMovieActivity.titleText, detailsMovieActivity.titleLogoLoading, movieResponse.getLogoUrl(), detailsMovieActivity.movieTitle);
            detailsMovieActivity.detailsText.setText(movieResponse.getOverview());
            movieResponse.getTagline();
            detailsMovieActivity.posterUrl = movieResponse.getPosterUrl();
            movieResponse.getReleaseDate();
            detailsMovieActivity.serverListId = movieResponse.getServerLocale();
            detailsMovieActivity.loadImages(movieResponse.getPosterUrl(), movieResponse.getBackdropUrl());
            // Genre names are joined with ", " and nothing follows the last one, so [Action,
            // Drama] gives "Action, Drama". A null or empty list yields the no-genres text, though
            // renderGenres still gets the raw list.
            List<Genre2> genreList = movieResponse.getGenres();
            String genres;
            if (genreList != null && !genreList.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                int i = 0;
                while (i < genreList.size()) {
                    sb.append(genreList.get(i).getName());
                    if (i < genreList.size() - 1) {
                        sb.append(", ");
                    }
                    i++;
                }
                genres = sb.toString();
            } else {
                genres = detailsMovieActivity.getString(R.string.details_no_genres_available);
            }
            detailsMovieActivity.genresText = genres;
            detailsMovieActivity.renderGenres(movieResponse.getGenres());
            if (detailsMovieActivity.yearText != null) {
                String releaseDate = movieResponse.getReleaseDate();
                // Keeps only the first four characters of a longer date, so "2019-05-03" shows as
                // "2019". Shorter or null values are set as they are.
                if (releaseDate != null && releaseDate.length() > 4) {
                    releaseDate = releaseDate.substring(0, 4);
                }
                detailsMovieActivity.yearText.setText(releaseDate);
            }
            if (detailsMovieActivity.ratingStarsText != null) {
                // The rating is halved and rounded to fit five stars, then clamped to 0..5. For
                // example, 7.4 gives round(3.7) = 4, shown as ★★★★☆. A negative parse result skips
                // the rebuild.
                float parseRating = DetailsMovieActivity.parseRating(movieResponse.getRating());
                String string = "★★★★★";
                if (parseRating >= 0.0f) {
                    int round = Math.round(parseRating / 2.0f);
                    int filled = round <= 5 ? round : 5;
                    if (filled < 0) {
                        filled = 0;
                    }
                    StringBuilder sb2 = new StringBuilder();
                    for (int i = 0; i < 5; i++) {
                        sb2.append(i < filled ? "★" : "☆");
                    }
                    string = sb2.toString();
                }
                detailsMovieActivity.ratingStarsText.setText(string);
            }
            if (detailsMovieActivity.ratingNumberText != null) {
                float parseRating2 = DetailsMovieActivity.parseRating(movieResponse.getRating());
                if (parseRating2 >= 0.0f) {
                    // Locale.US keeps a decimal point on every device, so 6.66 shows as "6.7". A
                    // negative result leaves the text untouched.
                    detailsMovieActivity.ratingNumberText.setText(String.format(Locale.US, "%.1f", Float.valueOf(parseRating2)));
                }
            }
            if (detailsMovieActivity.runtimeText != null) {
                String s = movieResponse.getRuntime();
                if (s != null && !s.isEmpty()) {
                    // The regex drops the first "min" in any letter case, along with what follows
                    // it and the whitespace before it, then adds " Min". So "120 min" and "120"
                    // both become "120 Min".
                    detailsMovieActivity.runtimeText.setText(s.replaceAll("(?i)\\s*min.*", "").trim() + " Min");
                }
            }
            // Discards any earlier server-list load state (loaded id, loading flag and queued
            // callbacks) before rebuilding the list from this response and starting a fresh load
            // for serverListId.
            detailsMovieActivity.loadedServerListId = "";
            detailsMovieActivity.serverListLoading = false;
            detailsMovieActivity.pendingServerCallbacks.clear();
            servers.clear();
            servers.addAll(detailsMovieActivity.mapServerEntries(movieResponse.getServers()));
            androidx.recyclerview.widget.RecyclerView.Adapter adapter = detailsMovieActivity.serverListAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            detailsMovieActivity.loadServerList(detailsMovieActivity.serverListId, null, null);
            related.clear();
            related.addAll(DetailsMovieActivity.mapMovieEntries(movieResponse.getRelatedMovies()));
            // Without related movies the heading is hidden. The adapter is still notified so it
            // shows the cleared list.
            if (related.isEmpty()) {
                detailsMovieActivity.relatedTitle.setVisibility(8);
            }
            detailsMovieActivity.relatedAdapter.notifyDataSetChanged();
            detailsMovieActivity.contentProgressBar.setVisibility(8);
            detailsMovieActivity.contentLoadingLayout.setVisibility(0);
            detailsMovieActivity.contentDetails.setVisibility(0);
        } catch (Exception e) {
            Log.e("MovieDataProcessing", "Error processing movie data", e);
            Toast.makeText(detailsMovieActivity, detailsMovieActivity.getString(R.string.details_process_movie_error), 0).show();
        }
    }

    /**
     * Opens CastRemoteActivity for the chosen DLNA device with the URL, header map, title, poster
     * and current position. With no URL it does nothing.
     */
    @Override
    public void castToDevice(DlnaDevice device) {
        String title;
        DetailsMovieActivity detailsMovieActivity = this.activity;
        if (TextUtils.isEmpty(detailsMovieActivity.videoUrl)) {
            return;
        }
        LinkedHashMap headers = detailsMovieActivity.buildHeaderMap();
        String url = detailsMovieActivity.videoUrl;
        // An empty movieTitle, or any Throwable while reading it, falls back to the fixed title
        // "Reproduciendo".
        try {
            if (TextUtils.isEmpty(detailsMovieActivity.movieTitle)) {
                title = "Reproduciendo";
            } else {
                title = detailsMovieActivity.movieTitle;
            }
        } catch (Throwable ignored) {
            title = "Reproduciendo";
        }
        String posterUrl = detailsMovieActivity.getPosterUrl();
        long currentPositionMs = detailsMovieActivity.getCurrentPositionMs();
        detailsMovieActivity.startActivity(CastRemoteActivity.createDlnaIntent(detailsMovieActivity, device, new DlnaMedia(url, null, title, posterUrl, headers, currentPositionMs), null, detailsMovieActivity.getCastSessionId()));
    }

    /**
     * Moves errors to the UI thread in a MessageRunnable that gets this listener, the message and
     * a selector picked by mode: 16 for mode 0, 17 for mode 2 and 18 for any other mode.
     */
    @Override
    public void onError(String msg) {
        switch (this.mode) {
            case 0:
                this.activity.runOnUiThread(new MessageRunnable(16, this, msg));
                return;
            case 2:
                this.activity.runOnUiThread(new MessageRunnable(17, this, msg));
                return;
            default:
                this.activity.runOnUiThread(new MessageRunnable(18, this, msg));
                return;
        }
    }

    /**
     * When the Cast session ends, a pending remote launch is cancelled and local playback resumes
     * through the activity.
     */
    @Override // com.google.android.gms.cast.framework.SessionManagerListener
    public void onSessionEnded(Session session, int i) {
        DetailsMovieActivity detailsMovieActivity = this.activity;
        detailsMovieActivity.castRemotePending = false;
        detailsMovieActivity.resumePlayback();
    }

    @Override // com.google.android.gms.cast.framework.SessionManagerListener
    public void onSessionEnding(Session session) {
    }

    /**
     * A failed resume or start only logs its error code and clears castRemotePending. Playback is
     * not resumed.
     */
    @Override // com.google.android.gms.cast.framework.SessionManagerListener
    public void onSessionResumeFailed(Session session, int i) {
        LogUtils.logErrorCode(i, "Cast session resume failed code=", "DetailsMovieActivity");
        this.activity.castRemotePending = false;
    }

    /**
     * Resumed, resuming, started and starting events all ask the activity for a delayed
     * cast-remote launch.
     */
    @Override // com.google.android.gms.cast.framework.SessionManagerListener
    public void onSessionResumed(Session session, boolean z) {
        DetailsMovieActivity.launchCastRemoteDelayed(this.activity);
    }

    @Override // com.google.android.gms.cast.framework.SessionManagerListener
    public void onSessionResuming(Session session, String sessionId) {
        DetailsMovieActivity.launchCastRemoteDelayed(this.activity);
    }

    @Override // com.google.android.gms.cast.framework.SessionManagerListener
    public void onSessionStartFailed(Session session, int i) {
        LogUtils.logErrorCode(i, "Cast session start failed code=", "DetailsMovieActivity");
        this.activity.castRemotePending = false;
    }

    @Override // com.google.android.gms.cast.framework.SessionManagerListener
    public void onSessionStarted(Session session, String sessionId) {
        DetailsMovieActivity.launchCastRemoteDelayed(this.activity);
    }

    @Override // com.google.android.gms.cast.framework.SessionManagerListener
    public void onSessionStarting(Session session) {
        DetailsMovieActivity.launchCastRemoteDelayed(this.activity);
    }

    @Override // com.google.android.gms.cast.framework.SessionManagerListener
    public void onSessionSuspended(Session session, int i) {
    }

    /**
     * Modes 0 and 2 handle room replies alike, differing only in log text and the follow-up
     * runnable selector. Mode 1 and all other modes ignore the reply.
     */
    @Override
    public void onSuccess(JSONObject jSONObject) {
        switch (this.mode) {
            case 0:
                DetailsMovieActivity detailsMovieActivity = this.activity;
                try {
                    // A missing "room_data" leaves room unchanged. A parse failure is logged and
                    // the follow-up runnable is still posted, so the UI step runs either way.
                    JSONObject roomData = jSONObject.optJSONObject("room_data");
                    if (roomData != null) {
                        detailsMovieActivity.room = detailsMovieActivity.syncParticipants(DetailsMovieActivity.parseRoom(detailsMovieActivity, roomData));
                    }
                } catch (Exception e) {
                    Log.e("CinemaMode", "Error parsing start_selection response", e);
                }
                detailsMovieActivity.runOnUiThread(new ListenerRunnable(this, 5));
                return;
            case 1:
                return;
            case 2:
                DetailsMovieActivity detailsMovieActivity2 = this.activity;
                try {
                    JSONObject roomData2 = jSONObject.optJSONObject("room_data");
                    if (roomData2 != null) {
                        detailsMovieActivity2.room = detailsMovieActivity2.syncParticipants(DetailsMovieActivity.parseRoom(detailsMovieActivity2, roomData2));
                    }
                } catch (Exception e2) {
                    Log.e("CinemaMode", "Error parsing user_ready response", e2);
                }
                detailsMovieActivity2.runOnUiThread(new ListenerRunnable(this, 6));
                return;
            default:
                return;
        }
    }

    /**
     * The screen this listener updates. It is set once in the constructor and passed on to every
     * listener created from this one.
     */
    public final DetailsMovieActivity activity;
}
