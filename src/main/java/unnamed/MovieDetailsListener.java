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

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Serves several callback roles for DetailsMovieActivity. `mode` picks which branch of each
 * callback runs. This file creates mode 2 instances for room user_ready replies and mode 7 for the
 * DLNA picker.
 */
public final class MovieDetailsListener implements ApiCallback, MovieLoadListener, SessionManagerListener, MovieCdnFilter, JsonCallback, FetchCallback {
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

    @Override
    public void reportNoType() {
        DetailsMovieActivity detailsMovieActivity = this.activity;
        detailsMovieActivity.openInCastPlayer(detailsMovieActivity.currentVideoUrl, "notype");
    }

    /**
     * With no URL this shows the error toast. With a connected cast session it opens the cast
     * remote at the current position. Otherwise it asks the user to pick a route and schedules a
     * retry.
     */
    @Override
    public void startPlayback() {
        final DetailsMovieActivity detailsMovieActivity = this.activity;
        int toastLayout = R.layout.toast_icon_text;
        int noVideoMessage = R.string.no_video_found;
        if (TextUtils.isEmpty(detailsMovieActivity.currentVideoUrl)) {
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
        CastHeaderManager castHeaderManager = detailsMovieActivity.castHelper;
        if (castHeaderManager != null && castHeaderManager.isConnected()) {
            detailsMovieActivity.startActivity(CastRemoteActivity.createCastIntent(detailsMovieActivity, detailsMovieActivity.buildCastRemoteArgs(detailsMovieActivity.getCurrentPositionMs()), null, detailsMovieActivity.getCastSessionId()));
            return;
        }
        // The flag is raised before the chooser opens, so it is already set when session callbacks
        // arrive. A failed start, a failed resume or an ended session clears it.
        detailsMovieActivity.pendingCastRemote = true;
        if (!CastRouteHelper.showRouteChooser(detailsMovieActivity.mediaRouteButton)) {
            detailsMovieActivity.pendingCastRemote = false;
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
        // The retry count is reset and any queued retry is removed before posting, so only one
        // retry runnable is pending at a time. It first runs after 500 ms.
        detailsMovieActivity.pendingRetries = 0;
        Handler castHandler = detailsMovieActivity.castHandler;
        CastRetryRunnable castRetryRunnable = detailsMovieActivity.castRetryRunnable;
        castHandler.removeCallbacks(castRetryRunnable);
        castHandler.postDelayed(castRetryRunnable, 500L);
    }

    /**
     * Mode 1 ignores the link; every other mode stores it as the current video URL.
     */
    @Override
    public void setLink(String str) {
        switch (this.mode) {
            case 1:
                break;
            default:
                this.activity.currentVideoUrl = str;
                break;
        }
    }

    /**
     * Mode 1 applies a freshly loaded source to the screen. Other modes hide the server sheet and
     * hand the item to selectVideoItem.
     */
    @Override
    public void onMovieSourceLoaded(VideoItem item) {
        int mode = this.mode;
        DetailsMovieActivity detailsMovieActivity = this.activity;
        switch (mode) {
            case 1:
                // Loading state is cleared before the null check, so a null item still ends
                // loading without changing anything else.
                detailsMovieActivity.isSourceLoading = false;
                DetailsMovieActivity.dismissSafely(detailsMovieActivity.loadingDialog);
                if (item != null) {
                    detailsMovieActivity.mirrorUrl1 = item.getMirrorUrl1();
                    detailsMovieActivity.mirrorUrl2 = item.getMirrorUrl2();
                    detailsMovieActivity.mirrorUrl3 = item.getMirrorUrl3();
                    detailsMovieActivity.mirrorUrl4 = item.getMirrorUrl4();
                    detailsMovieActivity.mirrorUrl5 = item.getMirrorUrl5();
                    detailsMovieActivity.mirrorType1 = item.getMirrorType1();
                    detailsMovieActivity.mirrorType2 = item.getMirrorType2();
                    detailsMovieActivity.mirrorType3 = item.getMirrorType3();
                    detailsMovieActivity.mirrorType4 = item.getMirrorType4();
                    detailsMovieActivity.mirrorType5 = item.getMirrorType5();
                    detailsMovieActivity.currentVideoUrl = item.getUrl();
                    String serverType = detailsMovieActivity.serverType = item.getServerType();
                    detailsMovieActivity.selectedServerType = DetailsMovieActivity.detectServerType(detailsMovieActivity.currentVideoUrl, serverType);
                    detailsMovieActivity.isAdPending = true;
                    detailsMovieActivity.hasSelectedServer = false;
                    String type = item.getServerType();
                    String url = item.getUrl();
                    // These server types (and repro2.php links) are played in the embedded web view
                    if (!"embed".equalsIgnoreCase(type) && !"custom".equalsIgnoreCase(type) && !"rep".equalsIgnoreCase(type)
                            && !"filemoon".equalsIgnoreCase(type) && !"yourupload".equalsIgnoreCase(type)
                            && !"upstream".equalsIgnoreCase(type) && !"vimeo".equalsIgnoreCase(type)
                            && !"gdrive".equalsIgnoreCase(type) && !"youtube-live".equalsIgnoreCase(type)
                            && !"m3u8embed".equalsIgnoreCase(type) && !"webactivate".equalsIgnoreCase(type)
                            && (TextUtils.isEmpty(url) || !url.contains("repro2.php"))) {
                        // Direct-play path. Outside a room, playback is not held back (isAdPending
                        // false). In a room, the client reports user_ready with the URL, and a
                        // mode 2 listener handles the reply.
                        String detectedType = DetailsMovieActivity.detectServerType(url, type);
                        RoomState roomState = detailsMovieActivity.roomState;
                        if (roomState == null) {
                            detailsMovieActivity.isAdPending = false;
                        } else {
                            detailsMovieActivity.selectedServerType = detectedType;
                            FirebaseRoomSender.sendAction(roomState.getRoomId(), "user_ready", detailsMovieActivity.currentParticipantId, url, new MovieDetailsListener(detailsMovieActivity, 2));
                        }
                    } else {
                        detailsMovieActivity.isAdPending = true;
                        detailsMovieActivity.hasSelectedServer = false;
                        detailsMovieActivity.runOnUiThread(new DispatchRunnable(detailsMovieActivity, R.string.cinema_extracting_link, 2));
                        detailsMovieActivity.isWebSourceActive = false;
                        DetailsMovieActivity.dismissSafely(detailsMovieActivity.loadingDialog);
                        DetailsMovieActivity.dismissSafely(detailsMovieActivity.serverSheetDialog);
                        // A finishing or destroyed activity gets no web view setup, but the flags
                        // and dismissed dialogs above still apply.
                        if (!detailsMovieActivity.isFinishing() && !detailsMovieActivity.isDestroyed()) {
                            if (detailsMovieActivity.webView == null) {
                                Log.e("DetailsMovieActivity", "WebView is null in openWebActivity");
                            } else {
                                // A kept-alive player is released before the web view takes over.
                                // The static flag is cleared only when a player existed.
                                if (DetailsMovieActivity.keepPlayerAlive) {
                                    SimpleExoPlayer player = detailsMovieActivity.player;
                                    if (player != null) {
                                        player.release();
                                        DetailsMovieActivity.keepPlayerAlive = false;
                                    }
                                }
                                // In a room this forces landscape fullscreen: it hides the scroll,
                                // description, header and ad views and fills the parent with the
                                // play layout.
                                if (detailsMovieActivity.isRoomActive) {
                                    detailsMovieActivity.scrollLayout.setVisibility(8);
                                    detailsMovieActivity.restoreSystemBars();
                                    detailsMovieActivity.setRequestedOrientation(6);
                                    detailsMovieActivity.playLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                                    detailsMovieActivity.isFullscreen = true;
                                    detailsMovieActivity.descriptionLayout.setVisibility(8);
                                    detailsMovieActivity.headerLayout.setVisibility(8);
                                    detailsMovieActivity.adContainer.setVisibility(8);
                                    detailsMovieActivity.playLayout.setVisibility(0);
                                    detailsMovieActivity.serverType = "embed";
                                    detailsMovieActivity.isSelectionPending = false;
                                }
                                detailsMovieActivity.restoreSystemBars();
                                detailsMovieActivity.progressBarLayout.setVisibility(0);
                                detailsMovieActivity.playerLayout.setVisibility(8);
                                detailsMovieActivity.webView.setVisibility(0);
                                detailsMovieActivity.isWebSourceActive = false;
                                // Clients, settings and cookie policy must all be in place before
                                // loadWebUrl. Third-party cookies are enabled only for this web
                                // view, and flush writes the cookie state out first.
                                detailsMovieActivity.webView.setWebViewClient(detailsMovieActivity.webClient);
                                detailsMovieActivity.webView.setWebChromeClient(detailsMovieActivity.webChromeClient);
                                detailsMovieActivity.configureWebView();
                                CookieManager cookieManager = CookieManager.getInstance();
                                cookieManager.setAcceptCookie(true);
                                cookieManager.setAcceptThirdPartyCookies(detailsMovieActivity.webView, true);
                                CookieManager.getInstance().flush();
                                detailsMovieActivity.loadWebUrl(detailsMovieActivity.currentVideoUrl);
                            }
                        }
                    }
                }
                return;
            default:
                {
                    boolean keepAlive = DetailsMovieActivity.keepPlayerAlive;
                    detailsMovieActivity.hideServerSheet();
                    DetailsMovieActivity.selectVideoItem(detailsMovieActivity, item);
                    return;
                }
        }
    }

    /**
     * Any error from the player here is swallowed; a null player does nothing.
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

    @Override
    public void onFetchError(Call2 call, Throwable th) {
        Log.e("MovieDataError", "Error fetching movie data", th);
        Context context = this.activity;
        String message = context.getString(R.string.details_fetch_movie_error);
        boolean keepAlive = DetailsMovieActivity.keepPlayerAlive;
        Toast.makeText(context, message, 0).show();
    }

    /**
     * With a URL, this opens the DLNA picker. Its mode 7 listener's castToDevice starts playback
     * on the chosen device.
     */
    @Override
    public void onPlayRequested() {
        DetailsMovieActivity detailsMovieActivity = this.activity;
        if (TextUtils.isEmpty(detailsMovieActivity.currentVideoUrl)) {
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
        AppUtils2.showDlnaPicker(detailsMovieActivity, new MovieDetailsListener(detailsMovieActivity, 7));
    }

    /**
     * Mode 1 does nothing; other modes hide the server sheet and the description.
     */
    @Override
    public void onStopRequested() {
        switch (this.mode) {
            case 1:
                break;
            default:
                {
                    boolean keepAlive = DetailsMovieActivity.keepPlayerAlive;
                    this.activity.hideServerSheet();
                    DetailsMovieActivity.hideDescription(this.activity, null);
                    break;
                }
        }
    }

    /**
     * Results that arrive after the activity is finishing or destroyed are dropped.
     */
    @Override
    public void onFetchSuccess(Call2 call, Response2 response) {
        DetailsMovieActivity detailsMovieActivity = this.activity;
        if (detailsMovieActivity.isFinishing() || detailsMovieActivity.isDestroyed()) {
            return;
        }
        Response httpResponse = response.rawResponse;
        Object obj = httpResponse.q ? response.body : null;
        // A null body, or a raw response without q set, ends here. The request logs d and c and
        // shows an error toast, and nothing on screen is updated.
        if (obj == null) {
            int code = httpResponse.d;
            String str = httpResponse.c;
            boolean keepAlive = DetailsMovieActivity.keepPlayerAlive;
            Log.e("MovieDataError", "API Error: " + code + " - " + str);
            Toast.makeText(detailsMovieActivity, detailsMovieActivity.getString(R.string.details_fetch_data_error), 0).show();
            return;
        }
        MovieDetailsResponse movieResponse = (MovieDetailsResponse) obj;
        ArrayList servers = detailsMovieActivity.serverList;
        ArrayList related = detailsMovieActivity.relatedItems;
        // Any exception below shows the processing toast. Fields and views set before the
        // exception keep their new values, so the screen can be partly filled.
        try {
            detailsMovieActivity.movieTitle = movieResponse.getTitle();
            MovieInfoUpdater.apply(detailsMovieActivity, detailsMovieActivity.titleLogo, detailsMovieActivity.nameText, detailsMovieActivity.titleLogoLoading, movieResponse.getLogoUrl(), detailsMovieActivity.movieTitle);
            detailsMovieActivity.detailsText.setText(movieResponse.getOverview());
            movieResponse.getTagline();
            detailsMovieActivity.posterUrl = movieResponse.getPosterUrl();
            movieResponse.getReleaseDate();
            detailsMovieActivity.serverLocale = movieResponse.getServerLocale();
            detailsMovieActivity.loadImages(movieResponse.getPosterUrl(), movieResponse.getBackdropUrl());
            List<Genre2> genreList = movieResponse.getGenres();
            String genres;
            // Genre names are joined with ", ", e.g. Action and Drama give "Action, Drama". A null
            // or empty list uses the placeholder string.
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
            detailsMovieActivity.genresLabel = genres;
            detailsMovieActivity.renderGenres(movieResponse.getGenres());
            if (detailsMovieActivity.yearText != null) {
                String releaseDate = movieResponse.getReleaseDate();
                // Keeps the first four characters, e.g. "2019-05-24" gives "2019". Null or strings
                // of four characters or fewer are shown unchanged.
                if (releaseDate != null && releaseDate.length() > 4) {
                    releaseDate = releaseDate.substring(0, 4);
                }
                detailsMovieActivity.yearText.setText(releaseDate);
            }
            // The rating is halved and rounded to whole stars, e.g. 7.4 gives round(3.7) = 4,
            // which renders "★★★★☆". Results are clamped to 0..5, so 12 shows five stars. A
            // negative parse result leaves all five stars filled.
            if (detailsMovieActivity.ratingStarsText != null) {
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
                    // Locale.US keeps a dot as the decimal separator on every device, e.g. 8 shows
                    // "8.0". Negative results leave the text unchanged.
                    detailsMovieActivity.ratingNumberText.setText(String.format(Locale.US, "%.1f", Float.valueOf(parseRating2)));
                }
            }
            if (detailsMovieActivity.runtimeText != null) {
                String s = movieResponse.getRuntime();
                if (s != null && !s.isEmpty()) {
                    // Case-insensitively removes "min" and everything after it, then appends "
                    // Min". For example, "120 min" becomes "120 Min" and "95MIN." becomes "95
                    // Min".
                    detailsMovieActivity.runtimeText.setText(s.replaceAll("(?i)\\s*min.*", "").trim() + " Min");
                }
            }
            // Server loading state is reset and the list replaced before the adapter is notified.
            // loadServerList then runs against the new list.
            detailsMovieActivity.cachedLocaleId = "";
            detailsMovieActivity.isLoadingServers = false;
            detailsMovieActivity.pendingCallbacks.clear();
            servers.clear();
            servers.addAll(detailsMovieActivity.mapDetailsItems(movieResponse.getServers()));
            androidx.recyclerview.widget.l adapter = detailsMovieActivity.serverAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            detailsMovieActivity.loadServerList(detailsMovieActivity.serverLocale, null, null);
            related.clear();
            related.addAll(DetailsMovieActivity.toMovieModels(movieResponse.getRelatedMovies()));
            // An empty related list hides its heading; this method never makes it visible again.
            if (related.isEmpty()) {
                detailsMovieActivity.relatedTitle.setVisibility(8);
            }
            detailsMovieActivity.relatedAdapter.notifyDataSetChanged();
            detailsMovieActivity.loadingProgress.setVisibility(8);
            detailsMovieActivity.contentLoadingLayout.setVisibility(0);
            detailsMovieActivity.detailsContentLayout.setVisibility(0);
        } catch (Exception e) {
            Log.e("MovieDataProcessing", "Error processing movie data", e);
            Toast.makeText(detailsMovieActivity, detailsMovieActivity.getString(R.string.details_process_movie_error), 0).show();
        }
    }

    /**
     * With no URL this returns without feedback. Request headers and the current position go with
     * the URL, so the device starts where local playback was. The title falls back to
     * "Reproduciendo" when empty.
     */
    @Override
    public void castToDevice(DlnaDevice device) {
        String title;
        DetailsMovieActivity detailsMovieActivity = this.activity;
        if (TextUtils.isEmpty(detailsMovieActivity.currentVideoUrl)) {
            return;
        }
        LinkedHashMap headers = detailsMovieActivity.buildHeaderMap();
        String url = detailsMovieActivity.currentVideoUrl;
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
        detailsMovieActivity.startActivity(CastRemoteActivity.createDlnaIntent(detailsMovieActivity, device, new ClientRegistry(url, null, title, posterUrl, headers, currentPositionMs), null, detailsMovieActivity.getCastSessionId()));
    }

    /**
     * The message is posted to the UI thread. Modes 0 and 2 each pick their own MessageRunnable
     * kind; every other mode shares a third.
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
     * Local playback resumes from the saved position once the cast session ends.
     */
    @Override // com.google.android.gms.cast.framework.SessionManagerListener
    public void onSessionEnded(Session session, int i) {
        DetailsMovieActivity detailsMovieActivity = this.activity;
        detailsMovieActivity.pendingCastRemote = false;
        detailsMovieActivity.seekToSavedPosition();
    }

    @Override // com.google.android.gms.cast.framework.SessionManagerListener
    public void onSessionEnding(Session session) {
    }

    @Override // com.google.android.gms.cast.framework.SessionManagerListener
    public void onSessionResumeFailed(Session session, int i) {
        LogUtils.logErrorCode(i, "Cast session resume failed code=", "DetailsMovieActivity");
        this.activity.pendingCastRemote = false;
    }

    /**
     * Starting, started, resuming and resumed each call launchCastRemoteDelayed, so one connection
     * can reach it more than once.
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
        this.activity.pendingCastRemote = false;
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
     * Mode 0 handles the start_selection reply and mode 2 the user_ready reply. roomState is
     * replaced only when room_data is present. Parse errors are logged, and the follow-up UI
     * runnable is posted either way.
     */
    @Override
    public void onSuccess(JSONObject jSONObject) {
        switch (this.mode) {
            case 0:
                DetailsMovieActivity detailsMovieActivity = this.activity;
                try {
                    JSONObject roomData = jSONObject.optJSONObject("room_data");
                    if (roomData != null) {
                        detailsMovieActivity.roomState = detailsMovieActivity.syncParticipants(DetailsMovieActivity.parseRoom(detailsMovieActivity, roomData));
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
                        detailsMovieActivity2.roomState = detailsMovieActivity2.syncParticipants(DetailsMovieActivity.parseRoom(detailsMovieActivity2, roomData2));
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

    public final DetailsMovieActivity activity;
}
