/*
 * Routes playback, casting, server-sheet and cinema-room callbacks back into one
 * DetailsAdultActivity, and the int mode picks which branch each callback takes. Loading a link
 * either reports a direct stream to the cinema room through CinemaApi.sendEvent or loads the page
 * in the activity's WebView. The room's reply comes back through onSuccess and onError on a new
 * instance built with mode 2. Cast requests go to a running cast session, to a cast launch delayed
 * on the activity's handler, or to a DLNA device picker whose choice returns through castToDevice
 * on a mode 7 instance. Network results reach the UI through runOnUiThread.
 */
package unnamed;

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
import com.belvevio.global.DetailsAdultActivity;
import com.belvevio.global.R;
import com.belvevio.global.utils.cast.dlna.DlnaDevice;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * One class serves several roles, fixed by the mode passed at construction; callbacks that don't
 * concern that mode either fall to a default branch or do nothing.
 */
public final class AdultActivityCallbacks implements PlaybackCallback2, ResultListener, SessionManagerListener, CastRequestListener, JsonCallback, MovieLoadListener {
    /**
     * In the shown code, mode 1 takes the room/WebView branch of onLinkLoaded and ignores
     * setVideoUrl and onDismiss, modes 0 and 2 handle room JSON replies, and any other mode takes
     * each switch's default.
     */
    public final int mode;
    /**
     * Every callback reads and changes this activity's fields directly.
     */
    public final DetailsAdultActivity activity;

    public AdultActivityCallbacks(DetailsAdultActivity detailsAdultActivity, int i) {
        this.mode = i;
        this.activity = detailsAdultActivity;
    }

    private final void cleanup() {
    }

    private final void handleResponse(JSONObject jsonObject) {
    }

    private final void logStatus(String str) {
    }

    /**
     * Casts the current page URL with the fixed type "notype" instead of a detected stream type.
     */
    @Override // unnamed.PlaybackCallback2
    public void onNoType() {
        DetailsAdultActivity detailsAdultActivity = this.activity;
        detailsAdultActivity.castToDevice(detailsAdultActivity.currentPageUrl, "notype");
    }

    /**
     * Plays on the cast receiver. With no page URL it shows a red "no video found" toast. With an
     * active cast session it opens the cast remote screen at the current position. Otherwise it
     * schedules a delayed cast remote launch, or shows the same toast when there is no cast
     * helper.
     */
    @Override // unnamed.PlaybackCallback2
    public void onPlayRequested() {
        DetailsAdultActivity detailsAdultActivity = this.activity;
        if (TextUtils.isEmpty(detailsAdultActivity.currentPageUrl)) {
            // "layout_inflater" is Context.LAYOUT_INFLATER_SERVICE, needed to inflate the custom
            // toast layout; duration 1 is Toast.LENGTH_LONG.
            LayoutInflater layoutInflater = (LayoutInflater) detailsAdultActivity.getSystemService("layout_inflater");
            String string = detailsAdultActivity.getString(R.string.no_video_found);
            Toast toast = new Toast(detailsAdultActivity);
            toast.setDuration(1);
            View inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
            ((TextView) inflate.findViewById(com.onesignal.R.id.message)).setText(string);
            ((ImageView) inflate.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_close);
            ((CardView) inflate.findViewById(R.id.parent_view)).setCardBackgroundColor(detailsAdultActivity.getResources().getColor(R.color.red_600));
            toast.setView(inflate);
            toast.show();
            return;
        }
        CastHeaderManager castHeaderManager = detailsAdultActivity.castHelper;
        if (castHeaderManager != null && castHeaderManager.isCasting()) {
            // The cast info is built at currentPositionMs, so the receiver starts where the local
            // player stands.
            detailsAdultActivity.startActivity(CastRemoteActivity.createCastIntent(detailsAdultActivity, detailsAdultActivity.buildCastInfo(detailsAdultActivity.currentPositionMs()), null, detailsAdultActivity.buildCastSessionId()));
            return;
        }
        // The flag is set before the cast helper check and cleared again when there is no helper,
        // so it stays true only when the delayed cast remote launch is scheduled.
        detailsAdultActivity.pendingLaunch = true;
        if (detailsAdultActivity.castHelper == null) {
            detailsAdultActivity.pendingLaunch = false;
            LayoutInflater layoutInflater2 = (LayoutInflater) detailsAdultActivity.getSystemService("layout_inflater");
            String string2 = detailsAdultActivity.getString(R.string.no_video_found);
            Toast toast2 = new Toast(detailsAdultActivity);
            toast2.setDuration(1);
            View inflate2 = layoutInflater2.inflate(R.layout.toast_icon_text, null);
            ((TextView) inflate2.findViewById(com.onesignal.R.id.message)).setText(string2);
            ((ImageView) inflate2.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_close);
            ((CardView) inflate2.findViewById(R.id.parent_view)).setCardBackgroundColor(detailsAdultActivity.getResources().getColor(R.color.red_600));
            toast2.setView(inflate2);
            toast2.show();
            return;
        }
        // The retry counter is reset each time a new launch is scheduled.
        detailsAdultActivity.castRetryCount = 0;
        Handler handler = detailsAdultActivity.pollingRoom;
        ActivityTask hideControlsRunnable = detailsAdultActivity.castRemoteTimeoutRunnable;
        // Removing any queued copy first keeps only one launch pending, so a second tap within 500
        // ms restarts the delay instead of queuing another launch.
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, 500L);
    }

    /** As the server sheet's listener (mode 4): a picked server is a loaded link. */
    @Override // unnamed.MovieLoadListener
    public void onMovieSourceLoaded(VideoItem videoItem) {
        onLinkLoaded(videoItem);
    }

    /**
     * Routes a link from the movie loader into setVideoUrl, so mode 1 ignores it there too.
     */
    @Override // unnamed.MovieLoadListener
    public void setLink(String url) {
        setVideoUrl(url);
    }

    /**
     * Stores the URL as the page to play in every mode except 1, where it is dropped.
     */
    @Override // unnamed.PlaybackCallback2
    public void setVideoUrl(String str) {
        switch (this.mode) {
            case 1:
                break;
            default:
                this.activity.currentPageUrl = str;
                break;
        }
    }

    /**
     * In mode 1 it prepares the picked item for the cinema room: fullscreen landscape playback,
     * copies of its five header pairs, then either a user_ready room event or a WebView load.
     * Every other mode closes the server sheet and plays the item through resetAndPlay.
     */
    @Override // unnamed.PlaybackCallback2
    public void onLinkLoaded(VideoItem videoItem) {
        int i = this.mode;
        DetailsAdultActivity detailsAdultActivity = this.activity;
        switch (i) {
            case 1:
                // adBlocked is cleared and the secondary dialog dismissed even when videoItem is
                // null; a null item stops there.
                detailsAdultActivity.adBlocked = false;
                DetailsAdultActivity.dismissSafely(detailsAdultActivity.secondaryDialog);
                if (videoItem != null) {
                    // 8 is View.GONE and 0 is View.VISIBLE; orientation 6 is sensor landscape, and
                    // -1 makes the play container match its parent in width and height.
                    detailsAdultActivity.scrollLayout.setVisibility(8);
                    detailsAdultActivity.hideSystemBars();
                    detailsAdultActivity.setRequestedOrientation(6);
                    detailsAdultActivity.descriptionLayout.setVisibility(8);
                    detailsAdultActivity.headerLayout.setVisibility(8);
                    detailsAdultActivity.adContainer.setVisibility(8);
                    detailsAdultActivity.playContainer.setVisibility(0);
                    detailsAdultActivity.playContainer.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                    detailsAdultActivity.fullscreenForced = true;
                    // Header keys and values are copied as five parallel pairs, so key N always
                    // belongs to value N.
                    detailsAdultActivity.headerKey1 = videoItem.getHeader1();
                    detailsAdultActivity.headerKey2 = videoItem.getHeader2();
                    detailsAdultActivity.headerKey3 = videoItem.getHeader3();
                    detailsAdultActivity.headerKey4 = videoItem.getHeader4();
                    detailsAdultActivity.headerKey5 = videoItem.getHeader5();
                    detailsAdultActivity.headerValue1 = videoItem.getHeader1Value();
                    detailsAdultActivity.headerValue2 = videoItem.getHeader2Value();
                    detailsAdultActivity.headerValue3 = videoItem.getHeader3Value();
                    detailsAdultActivity.headerValue4 = videoItem.getHeader4Value();
                    detailsAdultActivity.headerValue5 = videoItem.getHeader5Value();
                    detailsAdultActivity.currentPageUrl = videoItem.getStreamUrl();
                    String streamType = detailsAdultActivity.streamType = videoItem.getServerType();
                    detailsAdultActivity.serverTypeOverride = DetailsAdultActivity.detectStreamType(detailsAdultActivity.currentPageUrl, streamType);
                    detailsAdultActivity.roomPolling = true;
                    detailsAdultActivity.selectedUser = false;
                    String serverType = videoItem.getServerType();
                    // Example: a server type of "EMBED" or "Vimeo" matches case-insensitively and
                    // goes to the WebView. An "mp4" type whose URL contains repro2.php also goes
                    // there. A null or empty URL counts as not containing it, so an unlisted type
                    // with no URL takes the direct branch.
                    String streamUrl = videoItem.getStreamUrl();
                    // Direct links are reported to the cinema room; embed-style servers load in the WebView
                    if (!"embed".equalsIgnoreCase(serverType) && !"custom".equalsIgnoreCase(serverType) && !"rep".equalsIgnoreCase(serverType)
                            && !"filemoon".equalsIgnoreCase(serverType) && !"yourupload".equalsIgnoreCase(serverType)
                            && !"upstream".equalsIgnoreCase(serverType) && !"vimeo".equalsIgnoreCase(serverType)
                            && !"gdrive".equalsIgnoreCase(serverType) && !"youtube-live".equalsIgnoreCase(serverType)
                            && !"m3u8embed".equalsIgnoreCase(serverType) && !"webactivate".equalsIgnoreCase(serverType)
                            && (TextUtils.isEmpty(streamUrl) || !streamUrl.contains("repro2.php"))) {
                        // Direct branch: with no room state there is nothing to report, so polling
                        // is turned off. Otherwise the detected type becomes serverTypeOverride
                        // and the room is told this user is ready, with a mode 2 instance
                        // receiving the reply.
                        String detectedType = DetailsAdultActivity.detectStreamType(streamUrl, serverType);
                        RoomData roomData = detailsAdultActivity.roomState;
                        if (roomData == null) {
                            detailsAdultActivity.roomPolling = false;
                        } else {
                            detailsAdultActivity.serverTypeOverride = detectedType;
                            CinemaApi.sendEvent(roomData.getRoomId(), "user_ready", detailsAdultActivity.currentUserId, streamUrl, new AdultActivityCallbacks(detailsAdultActivity, 2));
                        }
                    } else {
                        detailsAdultActivity.roomPolling = true;
                        detailsAdultActivity.selectedUser = false;
                        // The extracting-link notice is posted through runOnUiThread, and both
                        // dialogs are dismissed before any page load.
                        detailsAdultActivity.runOnUiThread(new DispatchRunnable(detailsAdultActivity, R.string.cinema_extracting_link, 1));
                        detailsAdultActivity.usingWebPlayer = false;
                        DetailsAdultActivity.dismissSafely(detailsAdultActivity.secondaryDialog);
                        DetailsAdultActivity.dismissSafely(detailsAdultActivity.progressDialog);
                        // A finishing or destroyed activity gets no WebView work, and a null
                        // WebView is only logged.
                        if (!detailsAdultActivity.isFinishing() && !detailsAdultActivity.isDestroyed()) {
                            if (detailsAdultActivity.webView == null) {
                                Log.e("DetailsActivity", "WebView is null in openWebActivity");
                            } else {
                                // An ExoPlayer still marked as playing is released first so it
                                // doesn't play under the WebView; if the static flag is set but
                                // the player is already null, the flag stays set.
                                if (DetailsAdultActivity.playingNow) {
                                    SimpleExoPlayer player = detailsAdultActivity.exoPlayer;
                                    if (player != null) {
                                        player.release();
                                        detailsAdultActivity.exoPlayer = null;
                                        DetailsAdultActivity.playingNow = false;
                                    }
                                }
                                // In direct mode the layout switches to the fullscreen player, the
                                // stream type is forced to "embed" and readyNotified is cleared.
                                if (detailsAdultActivity.directMode) {
                                    detailsAdultActivity.enterFullscreenPlayer();
                                    detailsAdultActivity.playerStarted = true;
                                    detailsAdultActivity.descriptionLayout.setVisibility(8);
                                    detailsAdultActivity.headerLayout.setVisibility(8);
                                    detailsAdultActivity.adContainer.setVisibility(8);
                                    detailsAdultActivity.playContainer.setVisibility(0);
                                    detailsAdultActivity.streamType = "embed";
                                    detailsAdultActivity.readyNotified = false;
                                }
                                detailsAdultActivity.hideSystemBars();
                                detailsAdultActivity.loadingProgress.setVisibility(0);
                                detailsAdultActivity.playerLayout.setVisibility(8);
                                detailsAdultActivity.webView.setVisibility(0);
                                detailsAdultActivity.usingWebPlayer = false;
                                // The clients and web settings are installed before loadUrlSafely,
                                // so the first page load already uses them. Cookies, including
                                // third-party cookies for this WebView, are enabled and flushed
                                // before that load as well.
                                detailsAdultActivity.webView.setWebViewClient(detailsAdultActivity.webViewClient);
                                detailsAdultActivity.webView.setWebChromeClient(detailsAdultActivity.webChromeClient);
                                detailsAdultActivity.configureWebSettings();
                                CookieManager cookieManager = CookieManager.getInstance();
                                cookieManager.setAcceptCookie(true);
                                cookieManager.setAcceptThirdPartyCookies(detailsAdultActivity.webView, true);
                                CookieManager.getInstance().flush();
                                detailsAdultActivity.loadUrlSafely(detailsAdultActivity.currentPageUrl);
                            }
                        }
                    }
                }
                return;
            // In any mode other than 1, the sheet is hidden before resetAndPlay starts the chosen
            // item.
            default:
                detailsAdultActivity.hideServerSheet();
                DetailsAdultActivity.resetAndPlay(detailsAdultActivity, videoItem);
                return;
        }
    }

    /**
     * Resumes the local ExoPlayer if one exists; a Throwable from setPlayWhenReady is swallowed,
     * so callers never see it.
     */
    @Override // unnamed.PlaybackCallback2
    public void resumePlayback() {
        SimpleExoPlayer simpleExoPlayer = this.activity.exoPlayer;
        if (simpleExoPlayer != null) {
            try {
                simpleExoPlayer.setPlayWhenReady(true);
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * Opens the DLNA device picker for the current page, or shows the no-video toast when there is
     * no URL. The picker reports the chosen device to a mode 7 instance's castToDevice.
     */
    @Override // unnamed.CastRequestListener
    public void onCastRequested() {
        DetailsAdultActivity detailsAdultActivity = this.activity;
        if (TextUtils.isEmpty(detailsAdultActivity.currentPageUrl)) {
            LayoutInflater layoutInflater = (LayoutInflater) detailsAdultActivity.getSystemService("layout_inflater");
            String string = detailsAdultActivity.getString(R.string.no_video_found);
            Toast toast = new Toast(detailsAdultActivity);
            toast.setDuration(1);
            View inflate = layoutInflater.inflate(R.layout.toast_icon_text, null);
            ((TextView) inflate.findViewById(com.onesignal.R.id.message)).setText(string);
            ((ImageView) inflate.findViewById(com.onesignal.R.id.icon)).setImageResource(R.drawable.ic_close);
            ((CardView) inflate.findViewById(R.id.parent_view)).setCardBackgroundColor(detailsAdultActivity.getResources().getColor(R.color.red_600));
            toast.setView(inflate);
            toast.show();
            return;
        }
        AppUtils2.showDlnaPicker(detailsAdultActivity, new AdultActivityCallbacks(detailsAdultActivity, 7));
    }

    /**
     * In every mode except 1, dismissing closes the server sheet and falls back to showing only
     * the description, with no item.
     */
    @Override // unnamed.PlaybackCallback2
    public void onDismiss() {
        switch (this.mode) {
            case 1:
                break;
            default:
                DetailsAdultActivity detailsAdultActivity = this.activity;
                detailsAdultActivity.hideServerSheet();
                DetailsAdultActivity.showDescriptionOnly(detailsAdultActivity, null);
                return;
        }
    }

    /**
     * Opens the cast remote screen for a DLNA device. Unlike the other entry points, an empty page
     * URL returns silently with no toast.
     */
    @Override // unnamed.CastRequestListener
    public void castToDevice(DlnaDevice dlnaDevice) {
        DetailsAdultActivity detailsAdultActivity = this.activity;
        if (TextUtils.isEmpty(detailsAdultActivity.currentPageUrl)) {
            return;
        }
        LinkedHashMap collectHeaders = detailsAdultActivity.collectHeaders();
        String pageUrl = detailsAdultActivity.currentPageUrl;
        String str2;
        try {
            // The title falls back to "Reproduciendo" when the video title is empty or reading it
            // throws.
            if (!TextUtils.isEmpty(detailsAdultActivity.videoTitle)) {
                str2 = detailsAdultActivity.videoTitle;
            } else {
                str2 = "Reproduciendo";
            }
        } catch (Throwable unused) {
            str2 = "Reproduciendo";
        }
        String str3;
        try {
            // The last media URL is passed only when it is non-empty; otherwise null is passed.
            if (!TextUtils.isEmpty(detailsAdultActivity.lastMediaUrl)) {
                str3 = detailsAdultActivity.lastMediaUrl;
            } else {
                str3 = null;
            }
        } catch (Throwable unused2) {
            str3 = null;
        }
        long positionMs = detailsAdultActivity.currentPositionMs();
        // The DLNA media bundles the page URL, the title, the last media URL, the collected
        // request headers and the current position in ms; its second argument is null.
        detailsAdultActivity.startActivity(CastRemoteActivity.createDlnaIntent(detailsAdultActivity, dlnaDevice, new DlnaMedia(pageUrl, null, str2, str3, collectHeaders, positionMs), null, detailsAdultActivity.buildCastSessionId()));
    }

    /**
     * Drops results that arrive after the activity starts finishing or is destroyed; otherwise
     * hands them to the UI thread as action 14.
     */
    public void onTaskDone(TaskResult taskResult) {
        DetailsAdultActivity detailsAdultActivity = this.activity;
        if (detailsAdultActivity.isFinishing() || detailsAdultActivity.isDestroyed()) {
            return;
        }
        detailsAdultActivity.runOnUiThread(new ActionRunnable2(14, this, taskResult));
    }

    /**
     * Reports a failed JSON request on the UI thread. Modes 0, 2 and 3 post action codes 11, 12
     * and 13 with the error text. Any other mode posts task 4 without the text, and skips it when
     * the activity is finishing or destroyed.
     */
    @Override // unnamed.JsonCallback
    public void onError(String str) {
        switch (this.mode) {
            case 0:
                ActionRunnable2 actionRunnable2 = new ActionRunnable2(11, this, str);
                this.activity.runOnUiThread(actionRunnable2);
                return;
            case 2:
                ActionRunnable2 actionRunnable22 = new ActionRunnable2(12, this, str);
                this.activity.runOnUiThread(actionRunnable22);
                return;
            case 3:
                ActionRunnable2 actionRunnable23 = new ActionRunnable2(13, this, str);
                this.activity.runOnUiThread(actionRunnable23);
                return;
            default:
                DetailsAdultActivity detailsAdultActivity = this.activity;
                if (detailsAdultActivity.isFinishing() || detailsAdultActivity.isDestroyed()) {
                    return;
                }
                detailsAdultActivity.runOnUiThread(new TaskRunnable2(this, 4));
                return;
        }
    }

    /**
     * When the cast session ends, the pending launch is cancelled and local playback resumes.
     */
    @Override // com.google.android.gms.cast.framework.SessionManagerListener
    public void onSessionEnded(Session session, int i) {
        CastSession castSession = (CastSession) session;
        DetailsAdultActivity detailsAdultActivity = this.activity;
        detailsAdultActivity.pendingLaunch = false;
        detailsAdultActivity.resumePlayback();
    }

    @Override // com.google.android.gms.cast.framework.SessionManagerListener
    public void onSessionEnding(Session session) {
        CastSession castSession = (CastSession) session;
    }

    /**
     * A failed resume cancels the pending launch but leaves local playback as it is.
     */
    @Override // com.google.android.gms.cast.framework.SessionManagerListener
    public void onSessionResumeFailed(Session session, int i) {
        CastSession castSession = (CastSession) session;
        this.activity.pendingLaunch = false;
    }

    /**
     * launchCastRemote is called from the resumed, resuming, started and starting callbacks alike,
     * so starting one session can call it twice: on starting, then on started.
     */
    @Override // com.google.android.gms.cast.framework.SessionManagerListener
    public void onSessionResumed(Session session, boolean z) {
        CastSession castSession = (CastSession) session;
        DetailsAdultActivity.launchCastRemote(this.activity);
    }

    @Override // com.google.android.gms.cast.framework.SessionManagerListener
    public void onSessionResuming(Session session, String str) {
        CastSession castSession = (CastSession) session;
        DetailsAdultActivity.launchCastRemote(this.activity);
    }

    /**
     * A start failure is logged with its status code and cancels the pending launch.
     */
    @Override // com.google.android.gms.cast.framework.SessionManagerListener
    public void onSessionStartFailed(Session session, int i) {
        CastSession castSession = (CastSession) session;
        Log.e("DetailsAdultActivity", "Cast session start failed code=" + i);
        this.activity.pendingLaunch = false;
    }

    @Override // com.google.android.gms.cast.framework.SessionManagerListener
    public void onSessionStarted(Session session, String str) {
        CastSession castSession = (CastSession) session;
        DetailsAdultActivity.launchCastRemote(this.activity);
    }

    @Override // com.google.android.gms.cast.framework.SessionManagerListener
    public void onSessionStarting(Session session) {
        CastSession castSession = (CastSession) session;
        DetailsAdultActivity.launchCastRemote(this.activity);
    }

    /**
     * Suspension leaves pendingLaunch and playback untouched.
     */
    @Override // com.google.android.gms.cast.framework.SessionManagerListener
    public void onSessionSuspended(Session session, int i) {
        CastSession castSession = (CastSession) session;
    }

    /**
     * Handles room replies. Modes 0 (start_selection) and 2 (user_ready) rebuild roomState from a
     * room_data object when one is present, then post task 2 or 3 to the UI thread. A missing
     * room_data or a parse exception leaves roomState unchanged, but the task is still posted.
     * Other modes ignore the reply.
     */
    @Override // unnamed.JsonCallback
    public void onSuccess(JSONObject jsonObject) {
        switch (this.mode) {
            case 0:
                DetailsAdultActivity detailsAdultActivity = this.activity;
                try {
                    JSONObject optJSONObject = jsonObject.optJSONObject("room_data");
                    if (optJSONObject != null) {
                        detailsAdultActivity.roomState = detailsAdultActivity.refreshRoom(DetailsAdultActivity.parseRoom(detailsAdultActivity, optJSONObject));
                    }
                } catch (Exception e) {
                    Log.e("CinemaMode", "Error parsing start_selection response", e);
                }
                detailsAdultActivity.runOnUiThread(new TaskRunnable2(this, 2));
                return;
            case 2:
                DetailsAdultActivity detailsAdultActivity2 = this.activity;
                try {
                    JSONObject optJSONObject2 = jsonObject.optJSONObject("room_data");
                    if (optJSONObject2 != null) {
                        detailsAdultActivity2.roomState = detailsAdultActivity2.refreshRoom(DetailsAdultActivity.parseRoom(detailsAdultActivity2, optJSONObject2));
                    }
                } catch (Exception e2) {
                    Log.e("CinemaMode", "Error parsing user_ready response", e2);
                }
                detailsAdultActivity2.runOnUiThread(new TaskRunnable2(this, 3));
                return;
            default:
                return;
        }
    }
}
