/*
 * Runs the details and playback screen for one adult video, identified by the "id" extra. At
 * creation it wires up the views and sends a GET for the video page, whose answer is handled by a
 * chain of callback objects. A chosen server goes through playMovie, then startPlayback or
 * startPlaybackDirect, and ends in one of four places: playWithExoPlayer (in-app player),
 * openWebPlayer (WebView), resolveLink (resolver with a callback) or an external app intent. While
 * a page is in the WebView, resourceLoaded watches each loaded URL and either restarts native
 * playback with a media URL or, in watch-together direct mode, submits it to the room through
 * submitReadyUrl. The many public fields are shared state read and written by listener, task and
 * callback helpers built with this activity, so their order of updates matters.
 */
package com.belvevio.global;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.belvevio.global.models.ContinueWatchingModel;
import com.belvevio.global.models.PlayerHistoryModel;
import com.belvevio.global.room.ContinueViewModel;
import com.belvevio.global.utils.ads.ima.ImaInstreamController;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;
import com.zenvovel.ads.rewarded.RewardedAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccessGuard;
import unnamed.ActivityTask;
import unnamed.AdAccess;
import unnamed.AdBannerLoader;
import unnamed.SystemBarsController;
import unnamed.ImaAdsLoaderProvider;
import unnamed.InterstitialPreloader;
import unnamed.AppConfig2;
import unnamed.AdultActivityCallbacks;
import unnamed.AdultDialogClickListener;
import unnamed.ApiParams;
import unnamed.AppUtils;
import unnamed.BackPressHandler;
import unnamed.BlurTransformation;
import unnamed.CallbackDispatcher;
import unnamed.CastHeaderManager;
import unnamed.Range;
import unnamed.CastProgressReceiver;
import unnamed.CastRequest;
import unnamed.Participant;
import unnamed.CinemaSelectionTask;
import unnamed.CinemaTask;
import unnamed.DetailsClickListener;
import unnamed.DialogButtonListener;
import unnamed.DialogItemListener;
import unnamed.DialogUtils;
import unnamed.DismissDialogClickListener;
import unnamed.DismissDialogListener;
import unnamed.DispatchRunnable;
import unnamed.DispatchRunnable3;
import unnamed.EmbedFallbackOverlay;
import unnamed.EmbedFallbackListener;
import unnamed.ExtractedUrl;
import unnamed.GridSpacingItemDecoration;
import unnamed.HideControlsRunnable;
import unnamed.ImaAdsHelper;
import unnamed.ImageLoadCallback;
import unnamed.LinkResolver;
import unnamed.TaskHandle;
import unnamed.HlsRefresh;
import unnamed.PlaybackSettings;
import unnamed.AdProvider;
import unnamed.PlayerControlsListener;
import unnamed.PlayerListener2;
import unnamed.PlayerLockController;
import unnamed.QualityChoiceListener;
import unnamed.QualityDialogShowListener;
import unnamed.QualityButtonController;
import unnamed.SectionAdapter;
import unnamed.RelatedVideo;
import unnamed.ResolveCallback;
import unnamed.RetryTracker;
import unnamed.RewardAdCallbacks;
import unnamed.RoomData;
import unnamed.CinemaApi;
import unnamed.RoomObserver;
import unnamed.ServerListAdapter;
import unnamed.ServerSource;
import unnamed.StringUtils;
import unnamed.TaggedDispatcher;
import unnamed.TextHelper;
import unnamed.UrlBlockLists;
import unnamed.VideoItem;
import unnamed.PlayerChromeClient;
import unnamed.WebPageListener;
import unnamed.WebPageListenerClient;
import unnamed.WindowUtils;

public class DetailsAdultActivity extends AppCompatActivity implements WebPageListener {
    private static final String HEADER_REFERER = "Referer";

    /**
     * Static, so every instance of this activity in the process shares it; openWebPlayer releases
     * the player and clears it only when it is true, and onPause reads it to decide whether to
     * pause playback.
     */
    public static boolean playingNow;
    /**
     * Last known position and duration in milliseconds, also static; saveProgress refreshes them
     * from the live player, applyRemoteProgress from cast progress, resumePlayback seeks to the
     * position and currentPositionMs uses it as a lower bound.
     */
    public static long savedPositionMs;
    public static long savedDurationMs;
    public View playerServerSheet;
    /**
     * The handler and task are always cleared as a pair by stopPolling, which removes the task
     * only when both are set.
     */
    public Handler pollHandler;
    public TextView serverSheetTitle;
    public ActivityTask pollTask;
    public TextView serverSheetSubtitle;
    public AlertDialog confirmDialog;
    public View serverSheetClose;
    public Dialog extraDialog;
    public RecyclerView serverSheetRecycler;
    public Dialog secondaryDialog;
    public ProgressBar serverSheetProgress;
    public Dialog infoDialog;
    public androidx.recyclerview.widget.RecyclerView.Adapter dialogParticipantAdapter;
    public TextView aspectRatioLabel;
    public ImageView thumbImage;
    public String videoTitle;
    public LinearLayout adContainer;
    /**
     * Built in onCreate; saveProgress and applyRemoteProgress store the position under movieId,
     * and playWithExoPlayer inserts movieId when the history has no position yet.
     */
    public CallbackDispatcher watchHistoryRepo;
    public SimpleExoPlayer exoPlayer;
    /**
     * Set once playMovie moves into the in-app player; gates the progress save in onDestroy,
     * hiding the bars in onResume and the landscape check in isLandscapeFullscreen.
     */
    public boolean playerStarted;
    /**
     * Server type last given to startPlayback; retryExtraction passes it again, using "custom"
     * when it is empty.
     */
    public String linkType;
    public View watchNowButton;
    /** Id of the latest video-data request; a failure for an older id is ignored (SwitchTask opcode 5). */
    public int videoRequestId;

    /**
     * Returns true only when requestId equals the latest videoRequestId and the activity is
     * neither finishing nor destroyed; for example with videoRequestId 3, an answer carrying id 2
     * gets false and is dropped.
     */
    public final boolean isCurrentRequest(int requestId, String message) {
        return requestId == videoRequestId && !isFinishing() && !isDestroyed();
    }
    public ProgressBar watchNowProgress;
    public TextView externalPlayerAffiliateButton;
    public TextView lockLabel;
    public TextView qualityLabel;
    public ImageButton unlockButton;
    public RelativeLayout lockView;
    public RelativeLayout unlockView;
    public RelativeLayout headerLayout;
    public View playerLayout;
    public int stateCode;
    public QualityButtonController qualityController;
    public TextView titleTextView;
    public View watchNowCineButton;
    public RelativeLayout loadingLayout;
    /**
     * Original height of playContainer from its layout params, read in onCreate before
     * enterFullscreenPlayer switches it to MATCH_PARENT; exitFullscreen puts this height back.
     */
    public int headerHeight;
    public PlayerLockController lockController;
    public CastHeaderManager castHelper;
    public MediaRouteButton castButton;
    public androidx.recyclerview.widget.RecyclerView.Adapter participantAdapter;
    public View castButtonContainer;
    public AdultActivityCallbacks castSessionListener;
    /**
     * Weak references into dialog views, so holding them does not keep those views from being
     * collected; updateSystemBars reads linearRef and leaveCinemaRoom clears all five.
     */
    public WeakReference pageRef;
    public WeakReference serverRef;
    public WeakReference linearRef;
    public WeakReference contextRef;
    public WeakReference viewRef;
    public RewardedAd rewardedAd;
    public EmbedFallbackOverlay embedFallbackController;
    public boolean loaded;
    public WebView webView;
    /**
     * List of ExtractedUrl entries; showQualityDialog shows their quality labels in the same
     * order, so a chosen index maps back to one entry.
     */
    public ArrayList qualityOptions;
    /**
     * Package of the external player taken from the status_app preferences, or "" when the key is
     * absent; playMovie targets it and opens its store page when no activity handles the intent.
     */
    public String playerPackage;
    public LinearLayout loadingProgress;
    /**
     * APP_ACTIVA and APP_OBLIGATORIA from preferences; showPlayerChoice uses them to decide
     * between the server sheet, a forced external player and an internal/external choice dialog.
     */
    public boolean appActive;
    public boolean appMandatory;
    public boolean externalPlayerMode;
    /**
     * Five header name and value pairs for the current stream, copied from the chosen server in
     * playMovie and overwritten for some hosts by startPlayback and resourceLoaded; buildHeaders,
     * collectHeaders, the external intents and playWithExoPlayer read them.
     */
    public String headerKey1;
    public String headerKey2;
    public String headerKey3;
    public String headerKey4;
    public TextView titleText;
    public RelativeLayout descriptionLayout;
    public ProgressBar mainProgress;
    public ContinueViewModel continueViewModel;
    public TaskHandle nativeAdHelper;
    /**
     * Server URL playback was started from, as opposed to the media URL finally played;
     * retryExtraction and switchToEmbedFallback reuse it and playWithExoPlayer passes it to
     * HlsRefresh.resolveUrl.
     */
    public String currentUrl;
    public AdProvider appConfig;
    public Button favoriteButton;
    public PlayerView playerView;
    public TextView externalPlayerButton;
    public TextView relatedTitle;
    public String headerKey5;
    public TextView loadingText;
    public RecyclerView relatedRecycler;
    public String headerValue1;
    public RelativeLayout playContainer;
    public String headerValue2;
    /**
     * URL of the stream being played or last picked; set by playMovie, resourceLoaded and the
     * quality choice, and stored in continue-watching rows and cast requests.
     */
    public String currentPageUrl;
    public RelativeLayout contentDetails;
    public String headerValue3;
    public ImageView descBackButton;
    public String headerValue4;
    public ServerListAdapter serverAdapter;
    public String headerValue5;
    public SectionAdapter relatedAdapter;
    public ImaAdsHelper imaController;
    public WebPageListenerClient webViewClient;
    public PlayerChromeClient webChromeClient;
    public RelativeLayout adViewContainer;
    public NestedScrollView scrollLayout;
    public PlayerHistoryModel playerHistory;
    public String streamType;
    public RoomData roomState;
    public ImageView imageBack;
    public String currentUserId;
    public ImageView posterImage;
    public RelativeLayout reportLayout;
    /**
     * Servers for this video as VideoItem entries; the list is final, so it is cleared and
     * refilled rather than replaced, and the adapters built on it see the same object.
     */
    public final ArrayList serverItems = new ArrayList<>();
    public final ArrayList relatedItems = new ArrayList<>();
    /**
     * Taken from the "id" extra with "/video." rewritten to "video."; it keys the watch history,
     * the continue-watching rows and the cast session id.
     */
    public String movieId = "";
    public int selectedPosition = 0;
    public boolean detailsReady = false;
    /**
     * Image URL for continue-watching rows and the cast poster; while it is blank
     * buildContinueModel returns null and no row is written.
     */
    public String lastMediaUrl = "";
    /**
     * TRUE while the report panel is on screen (showReportPanel, mainFrameError) and reset to
     * FALSE when a resolve starts or the embed fallback takes over.
     */
    public Boolean fallbackVisibleFlag = Boolean.FALSE;
    public final RetryTracker retryPolicy = new RetryTracker();
    public boolean overlayVisible = false;
    /**
     * Marks a deferred cast-remote launch; launchCastRemote acts only while it is true and clears
     * it first, so the launch happens at most once.
     */
    public boolean pendingLaunch = false;
    /**
     * True while retryExtraction re-extracts the server; resolveLink then keeps the retry count
     * instead of resetting it, and playWithExoPlayer consumes the flag to swap the media item on
     * the live player.
     */
    public boolean isRetrying = false;
    /**
     * Position to restart at after re-extraction, stored only when above 1000 ms;
     * playWithExoPlayer uses it and sets it back to 0.
     */
    public long resumePositionMs = 0L;
    /**
     * Set when playWithExoPlayer has already started at resumePositionMs, so the seek to the
     * history position is skipped once and the flag cleared.
     */
    public boolean skipResume = false;
    public boolean embedFallback = false;
    /**
     * While true, resourceLoaded outside direct mode ignores further WebView resources; it is set
     * once a media URL has been taken, cleared by openWebPlayer and set by configureWebSettings
     * for "webactivate" streams. resolveLink also shows the spinner when it is true.
     */
    public boolean fullscreenForced = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean isHost = false;
    public boolean waitingDialogShown = false;
    public boolean directMode = false;
    public boolean forceImmersive = false;
    public boolean readySubmitted = false;
    public boolean serverSelected = false;
    public boolean rewardGranted = false;
    public boolean rewardLoading = false;
    /**
     * Stream type found for the URL submitted in watch-together mode; when not empty it takes the
     * place of streamType as the default given to detectStreamType.
     */
    public String serverTypeOverride = "";
    /**
     * Registered in onResume for the two cast-remote broadcast actions and unregistered in onPause
     * and onDestroy, each inside a try so a double unregister is ignored.
     */
    public final CastProgressReceiver castRemoteProgressReceiver = new CastProgressReceiver(this, 3);
    /**
     * Main-thread handler used for castRemoteTimeoutRunnable; launchCastRemote and onDestroy
     * remove that runnable from it.
     */
    public final Handler pollingRoom = new Handler(Looper.getMainLooper());
    public int castRetryCount = 0;
    /** Watch-together state kept by AdultActivityCallbacks: a room answer is awaited, the user picked a server, the page plays in the WebView, ready was told, an ad blocks. */
    public boolean roomPolling;
    public boolean selectedUser;
    public boolean usingWebPlayer;
    public boolean readyNotified;
    public boolean adBlocked;
    public Dialog progressDialog;
    public String posterUrl = "";
    public final ActivityTask castRemoteTimeoutRunnable = new ActivityTask(this, 1);

    /**
     * Gives up on native playback and shows the server page itself in the WebView, with the
     * fallback overlay started. Without a server URL, WebView or player layout it only shows the
     * report panel and the player controls.
     */
    public static void switchToEmbedFallback(DetailsAdultActivity activity) {
        if (!TextUtils.isEmpty(activity.currentUrl) && activity.webView != null && activity.playerLayout != null) {
            Log.w("DetailsAdultActivity", "Cayendo a modo embed directo tras agotar reintentos");
            activity.embedFallback = true;
            // The player is paused, stopped, detached from the IMA helper and released; any
            // exception is swallowed and the field is still nulled, so later code sees no player
            // either way.
            SimpleExoPlayer player = activity.exoPlayer;
            if (player != null) {
                try {
                    player.setPlayWhenReady(false);
                    activity.exoPlayer.stop();
                    ImaAdsHelper ima = activity.imaController;
                    if (ima != null) {
                        ima.setPlayer(null);
                    }
                    activity.exoPlayer.release();
                } catch (Throwable ignored) {
                }
                activity.exoPlayer = null;
            }
            if (activity.loadingProgress != null) {
                activity.loadingProgress.setVisibility(View.GONE);
            }
            if (activity.loadingText != null) {
                activity.loadingText.setVisibility(View.GONE);
            }
            if (activity.reportLayout != null) {
                activity.reportLayout.setVisibility(View.GONE);
            }
            // The report panel has just been hidden, so its flag is reset to match.
            activity.fallbackVisibleFlag = Boolean.FALSE;
            activity.showPlayerControls();
            activity.playerLayout.setVisibility(View.GONE);
            activity.webView.setVisibility(View.VISIBLE);
            // With embedFallback already true, resourceLoaded returns at once for this page, so
            // the page's own requests never restart native playback.
            activity.fullscreenForced = true;
            try {
                activity.webView.setWebViewClient(activity.webViewClient);
                activity.webView.setWebChromeClient(activity.webChromeClient);
                activity.configureWebSettings();
                activity.webView.stopLoading();
                activity.webView.loadUrl(activity.currentUrl);
            } catch (Throwable t) {
                Log.w("DetailsAdultActivity", "No se pudo cargar el embed fallback: " + t.getMessage());
                activity.hideEmbedFallback();
                activity.showReportPanel();
                return;
            }
            EmbedFallbackOverlay controller = activity.embedFallbackController;
            if (controller != null) {
                controller.start();
            }
            return;
        }
        activity.showReportPanel();
        activity.showPlayerControls();
    }

    /**
     * Re-runs extraction of the current server after a player error. Returns false with no change
     * when the RetryTracker refuses or there is no server URL; otherwise shows the retry text and
     * spinner, hides the controls and calls startPlayback again, returning true.
     */
    public static boolean retryExtraction(DetailsAdultActivity activity) {
        RetryTracker policy = activity.retryPolicy;
        if (!policy.canRetry() || TextUtils.isEmpty(activity.currentUrl)) {
            return false;
        }
        // The count jumps to at least 3 on the first re-extraction: attempts 0 becomes max(0,2)+1
        // = 3, while attempts 4 becomes 5.
        policy.attempts = Math.max(policy.attempts, 2) + 1;
        // Cleared until playWithExoPlayer prepares the new media item and sets it again.
        policy.playbackPrepared = false;
        Log.w("DetailsAdultActivity", "Re-extraccion del servidor tras error del player");
        if (activity.loadingText != null) {
            activity.loadingText.setText(R.string.report_retry_extracting);
            activity.loadingText.setVisibility(View.VISIBLE);
        }
        if (activity.loadingProgress != null) {
            activity.loadingProgress.setVisibility(View.VISIBLE);
        }
        activity.hidePlayerControls();
        // Makes resolveLink keep the retry count and makes playWithExoPlayer swap the media item
        // in place instead of rebuilding the player.
        activity.isRetrying = true;
        try {
            SimpleExoPlayer player = activity.exoPlayer;
            long currentPosition;
            if (player != null) {
                currentPosition = player.getCurrentPosition();
            } else {
                currentPosition = 0L;
            }
            // Positions of one second or less are not kept; for example 800 ms leaves
            // resumePositionMs unchanged, while 95,000 ms is stored and later used as the start
            // point.
            if (currentPosition > 1000L) {
                activity.resumePositionMs = currentPosition;
            }
        } catch (Throwable ignored) {
        }
        String type = TextUtils.isEmpty(activity.linkType) ? "custom" : activity.linkType;
        activity.startPlayback(activity, activity.currentUrl, type);
        return true;
    }

    /**
     * Converts related entries to VideoItem rows for the grid. Null entries are skipped, a null
     * title becomes "No Title", a null thumbnail or quality becomes "", and URL, id and duration
     * are copied as they are. Null or empty input gives an empty list.
     */
    public static ArrayList mapRelatedMovies(List list) {
        ArrayList result = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            Log.e("RelatedMovies", "Processing " + list.size() + " related movies");
            for (int i = 0; i < list.size(); i++) {
                RelatedVideo related = (RelatedVideo) list.get(i);
                if (related != null) {
                    VideoItem item = new VideoItem();
                    item.setTitle(related.getTitle() != null ? related.getTitle() : "No Title");
                    String thumbnail = related.getThumbnail();
                    String quality = "";
                    item.setImageUrl(thumbnail != null ? related.getThumbnail() : "");
                    if (related.getQuality() != null) {
                        quality = related.getQuality();
                    }
                    item.setQuality(quality);
                    item.setStreamUrl(related.getUrl());
                    item.setId(related.getId());
                    item.setRuntime(related.getDuration());
                    result.add(item);
                    Log.e(StringUtils.withIndex(i, "RelatedMovie_"), "Added: " + item.getTitle());
                }
            }
            Log.e("RelatedMovies", "Final list size: " + result.size());
            return result;
        }
        Log.e("RelatedMovies", "Related movies list is null or empty");
        return result;
    }

    /**
     * Copies each ServerSource into a VideoItem with its title, URL, type and all five header
     * pairs, and gives every item the same fixed language label. The list must not be null.
     */
    public static ArrayList mapServers(List list) {
        ArrayList result = new ArrayList<>();
        for (ServerSource source : (List<ServerSource>) list) {
            VideoItem item = new VideoItem();
            item.setTitle(source.getTitle());
            item.setStreamUrl(source.getStreamUrl());
            item.setServerType(source.getServerType());
            item.setHeader1(source.getHeader1());
            item.setHeader2(source.getHeader2());
            item.setHeader3(source.getHeader3());
            item.setHeader4(source.getHeader4());
            item.setHeader5(source.getHeader5());
            item.setHeader1Value(source.getHeader1Value());
            item.setHeader2Value(source.getHeader2Value());
            item.setHeader3Value(source.getHeader3Value());
            item.setHeader4Value(source.getHeader4Value());
            item.setHeader5Value(source.getHeader5Value());
            item.setLanguage("Espa\u00f1ol latino");
            result.add(item);
        }
        return result;
    }

    /**
     * Builds a single-choice list from qualityOptions with nothing preselected (-1); the dialog
     * can't be cancelled by back or touch outside. The positive button gets no handler here; the
     * dialog and the mode go to QualityDialogShowListener when it is shown.
     */
    public static void showQualityDialog(DetailsAdultActivity activity, String mode) {
        activity.exitImmersive();
        CharSequence[] labels = new CharSequence[activity.qualityOptions.size()];
        for (int i = 0; i < activity.qualityOptions.size(); i++) {
            labels[i] = ((ExtractedUrl) activity.qualityOptions.get(i)).quality;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogStyle);
        builder.setCancelable(false);
        builder.setPositiveButton("Seleccionar", null);
        builder.setNegativeButton("Cancelar", null);
        builder.setTitle("Selecciona la calidad del video");
        builder.setSingleChoiceItems(labels, -1, new QualityChoiceListener(activity, 0));
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new QualityDialogShowListener(activity, dialog, mode, 0));
        activity.showDialogSafely(dialog);
    }

    /**
     * With no servers only a toast is shown. If the external-player flag is off, the server sheet
     * opens. If it is mandatory, external mode is forced and a single server plays at once, for
     * example one server and both flags on calls playMovie on it; several servers open the sheet.
     * Otherwise a dialog offers internal or external playback.
     */
    public static void showPlayerChoice(DetailsAdultActivity activity) {
        ArrayList serverItems = activity.serverItems;
        if (!serverItems.isEmpty()) {
            SystemBarsController.getInstance().show(activity, true);
            if (!activity.appActive) {
                activity.showServerSheet();
                return;
            }
            if (activity.appMandatory) {
                activity.externalPlayerMode = true;
                if (serverItems.size() == 1) {
                    activity.playMovie((VideoItem) serverItems.get(0));
                    return;
                }
                activity.showServerSheet();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_player_dialog, null);
            ImageView closeButton = dialogView.findViewById(R.id.close_iv);
            Button internalButton = dialogView.findViewById(R.id.internal);
            Button externalButton = dialogView.findViewById(R.id.external);
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            activity.showDialogSafely(dialog);
            internalButton.setOnClickListener(new AdultDialogClickListener(activity, dialog, 0));
            externalButton.setOnClickListener(new AdultDialogClickListener(activity, dialog, 1));
            closeButton.setOnClickListener(new DismissDialogClickListener(dialog, 0));
            return;
        }
        Toast.makeText(activity, R.string.no_video_found, Toast.LENGTH_SHORT).show();
    }

    /**
     * Skips the pair when key or value is null or empty; a repeated key replaces the earlier value
     * but keeps its first position, as LinkedHashMap does.
     */
    public static void putIfNotEmpty(String key, String value, LinkedHashMap<String, String> out) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            out.put(key, value);
        }
    }

    public static String detectStreamType(String url, String defaultType) {
        if (TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(defaultType)) {
                return defaultType;
            }
        } else {
            String lower = url.toLowerCase();
            // Matching is on the lowercased URL and these host substrings are tested first, so
            // they win even when the URL also contains ".m3u8".
            if (lower.contains("?popop=streamwish")
                    || lower.contains("streamwish")
                    || lower.contains("filemoon")
                    || lower.contains("voe")
                    || lower.contains("dood")) {
                return "custom";
            }
            if (lower.contains(".m3u8")) {
                return "hls";
            }
            if (lower.contains(".mp4")) {
                return "mp4";
            }
            if (!TextUtils.isEmpty(defaultType)) {
                return defaultType;
            }
        }
        return "embed";
    }

    /**
     * Builds a RoomData from a room JSON object. Missing numbers default to max_users 1, countdown
     * 0 and the current epoch second for the two timestamps; selection_start and playback_start
     * are set only when present and not null. Each user object becomes a Participant, taking the
     * first usable value of several alternative keys.
     */
    public static RoomData parseRoom(DetailsAdultActivity activity, JSONObject data) {
        RoomData room = new RoomData();
        room.setRoomId(optFirstString(data, "room_id"));
        room.setMovieId(optFirstString(data, "movie_id"));
        room.setHostId(optFirstString(data, "host_id"));
        room.setMaxUsers(data.optInt("max_users", 1));
        room.setCountdown(data.optInt("countdown", 0));
        room.setStatus(optFirstString(data, "status"));
        room.setCreatedAt(data.optLong("created_at", System.currentTimeMillis() / 1000L));
        room.setLastUpdated(data.optLong("last_updated", System.currentTimeMillis() / 1000L));
        if (data.has("selection_start") && !data.isNull("selection_start")) {
            room.setSelectionStart(data.optLong("selection_start"));
        }
        if (data.has("playback_start") && !data.isNull("playback_start")) {
            room.setPlaybackStart(data.optLong("playback_start"));
        }
        JSONArray usersArray = data.optJSONArray("users");
        ArrayList<Participant> participants = new ArrayList<>();
        if (usersArray != null) {
            for (int i = 0; i < usersArray.length(); i++) {
                JSONObject userItem = usersArray.optJSONObject(i);
                if (userItem != null) {
                    Participant participant = new Participant();
                    participant.setUserId(optFirstString(userItem, "user_id", "id"));
                    participant.setName(optFirstString(userItem, "name", "user_name", "username"));
                    String serverUrl = optFirstString(userItem, "server_url", "playback_url");
                    String userStatus = optFirstString(userItem, "status", "state", "phase");
                    // A user counts as ready from any one signal: a ready or server_selected flag,
                    // a non-empty server URL, or a status of "ready", "selected" or "validated" in
                    // any case. For example {"state":"Selected"} alone makes the user ready.
                    boolean ready = userItem.optBoolean("ready")
                            || userItem.optBoolean("server_selected")
                            || !TextUtils.isEmpty(serverUrl)
                            || "ready".equalsIgnoreCase(userStatus)
                            || "selected".equalsIgnoreCase(userStatus)
                            || "validated".equalsIgnoreCase(userStatus);
                    participant.setReady(ready);
                    // Every ready user is also marked as having selected a server.
                    participant.setServerSelected(userItem.optBoolean("server_selected") || ready);
                    participant.setServerUrl(serverUrl);
                    participants.add(participant);
                }
            }
        }
        room.setUsers(participants);
        return room;
    }

    /**
     * Returns the first non-empty "message", "error" or "detail" from a JSON body; a body that is
     * not JSON or lacks these keys is returned raw. Only a null or empty body falls back to the
     * string resource. For example {"error":"full"} gives "full" and "Bad Gateway" gives itself.
     */
    public static String extractErrorMessage(DetailsAdultActivity activity, String body, int fallbackRes) {
        if (!TextUtils.isEmpty(body)) {
            try {
                String message = optFirstString(new JSONObject(body), "message", "error", "detail");
                if (!TextUtils.isEmpty(message)) {
                    return message;
                }
            } catch (JSONException ignored) {
                // Not JSON: the raw body is used as the message
            }
            return body;
        }
        return activity.getString(fallbackRes);
    }

    /**
     * Decides the next watch-together step in direct mode. If the current user already counts as
     * ready it marks serverSelected and opens the waiting dialog once. Otherwise, when no reward,
     * submission or ad load is under way, it loads a rewarded ad if enabled or else goes straight
     * to showPreparing.
     */
    public static void checkSelectionState(DetailsAdultActivity activity) {
        if (!activity.directMode) {
            return;
        }
        RoomData room = activity.roomState;
        if (room == null) {
            return;
        }
        // roomState is replaced by the refreshed room, which now holds the current user, before
        // the participant list is built from it.
        ArrayList<Participant> participants = activity.buildParticipants(activity.roomState = activity.refreshRoom(room));
        for (Participant participant : participants) {
            if (participant != null && TextUtils.equals(participant.getUserId(), activity.currentUserId)
                    && (participant.isReady() || participant.isServerSelected()
                    || !TextUtils.isEmpty(participant.getServerUrl()))) {
                activity.serverSelected = true;
                if (!activity.waitingDialogShown) {
                    activity.showWaitingDialog();
                }
                return;
            }
        }
        if (!activity.rewardGranted && !activity.readySubmitted && !activity.rewardLoading) {
            if (ApiParams.isRewardedEnabled() && activity.rewardedAd != null) {
                // Set before the ad loads so a second call during loading fails the guard above
                // and does not start another load.
                activity.rewardLoading = true;
                activity.runOnUiThread(new CinemaTask(activity, 8));
                activity.rewardedAd.setListener(new RewardAdCallbacks(activity));
                activity.rewardedAd.loadAd();
                return;
            }
            activity.showPreparing();
        }
    }

    /**
     * Tries the keys in order and returns the first value that is not empty and not the text
     * "null" in any case; returns "" when none fits or data is null. For example
     * {"user_id":"null","id":"7"} with keys user_id, id gives "7".
     */
    public static String optFirstString(JSONObject data, String... keys) {
        if (data != null) {
            for (String key : keys) {
                String value = data.optString(key, "");
                if (!TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value)) {
                    return value;
                }
            }
        }
        return "";
    }

    /**
     * Null-safe, and only dismisses a dialog that is showing.
     */
    public static void dismissSafely(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Finds the current user's server URL among the room participants, falling back to
     * currentPageUrl, then picks its type with detectStreamType using serverTypeOverride, or
     * streamType when that is empty, as default. The URL and type go to the UI thread in a
     * DispatchRunnable3.
     */
    public static void resolveAndShowStream(DetailsAdultActivity activity) {
        RoomData activeRoom = activity.roomState;
        if (activeRoom == null) {
            return;
        }
        ArrayList<Participant> participants = activity.buildParticipants(activeRoom);
        String resolvedUrl = null;
        for (Participant participant : participants) {
            if (participant != null && TextUtils.equals(participant.getUserId(), activity.currentUserId)) {
                resolvedUrl = participant.getServerUrl();
                break;
            }
        }
        if (TextUtils.isEmpty(resolvedUrl)) {
            resolvedUrl = activity.currentPageUrl;
        }
        String streamKind = detectStreamType(resolvedUrl,
                TextUtils.isEmpty(activity.serverTypeOverride) ? activity.streamType : activity.serverTypeOverride);
        activity.runOnUiThread(new DispatchRunnable3(12, activity, resolvedUrl, streamKind));
    }

    /**
     * Switches to another server from a clean state. In external mode the in-app player is left as
     * is because playMovie only fires an intent. An active embed fallback is undone and the
     * WebView blanked, then all retry and resume state is cleared so the new server starts with a
     * fresh RetryTracker.
     */
    public static void resetAndPlay(DetailsAdultActivity activity, VideoItem item) {
        if (!activity.externalPlayerMode) {
            activity.releasePlayer();
        }
        if (activity.embedFallback) {
            if (activity.webView != null) {
                activity.webView.setVisibility(View.GONE);
                try {
                    activity.webView.stopLoading();
                    activity.webView.loadUrl("about:blank");
                } catch (Throwable ignored) {
                }
            }
            if (activity.playerLayout != null) {
                activity.playerLayout.setVisibility(View.VISIBLE);
            }
            activity.hideEmbedFallback();
            activity.fullscreenForced = false;
        }
        activity.currentUrl = null;
        activity.linkType = null;
        activity.isRetrying = false;
        activity.resumePositionMs = 0L;
        activity.skipResume = false;
        activity.retryPolicy.reset();
        activity.playMovie(item);
    }

    /**
     * Leaves only the playback container visible, hiding description, ads and header, and
     * dismisses the given dialog when it is not null.
     */
    public static void showDescriptionOnly(DetailsAdultActivity activity, Dialog waitingDialog) {
        if (!activity.externalPlayerMode) {
            activity.descriptionLayout.setVisibility(View.GONE);
            activity.playContainer.setVisibility(View.VISIBLE);
        }
        activity.descriptionLayout.setVisibility(View.GONE);
        activity.adContainer.setVisibility(View.GONE);
        activity.headerLayout.setVisibility(View.GONE);
        activity.playContainer.setVisibility(View.VISIBLE);
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
    }

    /**
     * Runs once per deferred launch: it clears pendingLaunch and removes the timeout runnable
     * before starting CastRemoteActivity with the current position, URL, headers and session id.
     * Nothing starts when the activity is going away or there is no page URL; launch errors are
     * only logged.
     */
    public static void launchCastRemote(DetailsAdultActivity activity) {
        if (activity.pendingLaunch) {
            activity.pendingLaunch = false;
            activity.pollingRoom.removeCallbacks(activity.castRemoteTimeoutRunnable);
            if (!activity.isFinishing() && !activity.isDestroyed() && !TextUtils.isEmpty(activity.currentPageUrl)) {
                try {
                    activity.startActivity(CastRemoteActivity.createCastIntent(activity,
                            activity.buildCastInfo(activity.currentPositionMs()), null,
                            activity.buildCastSessionId()));
                } catch (Throwable e) {
                    TextHelper.logThrowable(new StringBuilder("launchCastRemote delayed err: "), e, "DetailsAdultActivity");
                }
            }
        }
    }

    /**
     * Acts on a quality picked in showQualityDialog. Mode "si" sends the URL to a fixed external
     * cast app with the title, poster and header bundle; "descarga" sends it to a fixed download
     * app; any other mode plays option.url in the in-app player and shows its quality label. mode
     * must not be null.
     */
    public static void onQualitySelected(DetailsAdultActivity activity, ExtractedUrl option, String mode, String serverType) {
        String link;
        if (option != null) {
            link = option.url;
            Log.e("link", link + "hola");
        } else {
            link = null;
        }
        if (mode.equals("si")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(link), "video/*");
            intent.setPackage("com.instantbits.cast.webvideo");
            intent.putExtra("title", activity.videoTitle);
            intent.putExtra("poster", AppConfig2.posterBaseUrl + activity.movieId + ".jpg");
            Bundle headerBundle = new Bundle();
            headerBundle.putString("User-Agent", ApiParams.userAgent);
            headerBundle.putString(activity.headerKey1, activity.headerValue1);
            headerBundle.putString(activity.headerKey2, activity.headerValue2);
            headerBundle.putString(activity.headerKey3, activity.headerValue3);
            headerBundle.putString(activity.headerKey4, activity.headerValue4);
            headerBundle.putString(activity.headerKey5, activity.headerValue5);
            // The same header bundle goes under both the standard Android HTTP-headers extra and a
            // plain "headers" extra.
            intent.putExtra("android.media.intent.extra.HTTP_HEADERS", headerBundle);
            intent.putExtra("headers", headerBundle);
            intent.putExtra("secure_uri", true);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent playstore = new Intent(Intent.ACTION_VIEW);
                playstore.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.instantbits.cast.webvideo"));
                activity.startActivity(playstore);
            }
        } else {
            if (!mode.equals("descarga")) {
                activity.currentPageUrl = option.url;
                activity.loadingText.setVisibility(View.GONE);
                activity.playWithExoPlayer(option.url);
                activity.qualityLabel.setText(option.quality);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(link), "video/*");
            intent.setPackage("idm.internet.download.manager");
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent playstore = new Intent(Intent.ACTION_VIEW);
                playstore.setData(Uri.parse("https://play.google.com/store/apps/details?id=idm.internet.download.manager"));
                activity.startActivity(playstore);
            }
        }
    }

    /**
     * Resolves a server URL before playing it. Only non-"si" resolves track currentUrl, and such a
     * resolve resets the RetryTracker unless a retry is running, so attempts add up only across
     * retryExtraction calls. The result goes to ResolveCallback with the tracking flag, URL and
     * type.
     */
    public final void resolveLink(DetailsAdultActivity activity, String url, String typeServer) {
        if (fullscreenForced) {
            loadingProgress.setVisibility(View.VISIBLE);
        }
        loadingText.setVisibility(View.VISIBLE);
        fallbackVisibleFlag = Boolean.FALSE;
        boolean isExternal = "si".equals(typeServer);
        boolean trackUrl = !isExternal;
        if (!isExternal) {
            currentUrl = url;
            if (!isRetrying) {
                retryPolicy.reset();
            }
        }
        LinkResolver resolver = new LinkResolver(activity, 3);
        resolver.callback = new ResolveCallback(this, trackUrl, url, typeServer, 1);
        resolver.resolve(url);
    }

    /**
     * Starts a chosen server. All five header pairs are copied first, so later header logic works
     * from this server's values. In external mode an intent goes to playerPackage and returns;
     * otherwise the screen enters fullscreen and startPlayback routes by server type. The server
     * type must not be null.
     */
    public final void playMovie(VideoItem item) {
        headerKey1 = item.getHeader1();
        headerKey2 = item.getHeader2();
        headerKey3 = item.getHeader3();
        headerKey4 = item.getHeader4();
        headerKey5 = item.getHeader5();
        headerValue1 = item.getHeader1Value();
        headerValue2 = item.getHeader2Value();
        headerValue3 = item.getHeader3Value();
        headerValue4 = item.getHeader4Value();
        headerValue5 = item.getHeader5Value();
        // Only the external intent sees "hls" renamed to "m3u8"; streamType and startPlayback keep
        // the original, so a server of type "hls" sends "m3u8" in the intent but "hls" to
        // startPlayback.
        String finalServerType = item.getServerType().equals("hls") ? "m3u8" : item.getServerType();
        String link = currentPageUrl = item.getStreamUrl();
        if (externalPlayerMode) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(link), "video/*");
            intent.setPackage(playerPackage);
            intent.putExtra("title", videoTitle);
            intent.putExtra("videoType", finalServerType);
            intent.putExtra("editor", "5");
            try {
                startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                Intent playstore = new Intent(Intent.ACTION_VIEW);
                playstore.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + playerPackage));
                startActivity(playstore);
                return;
            }
        }
        enterFullscreenPlayer();
        playerStarted = true;
        descriptionLayout.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);
        playContainer.setVisibility(View.VISIBLE);
        streamType = item.getServerType();
        startPlayback(this, item.getStreamUrl(), item.getServerType());
    }

    /**
     * Skips the load when the activity is finishing or destroyed or the WebView is gone; otherwise
     * the load is posted to the UI thread through HideControlsRunnable.
     */
    public final void loadUrlSafely(String url) {
        if (!isFinishing() && !isDestroyed()) {
            if (webView == null) {
                Log.e("DetailsActivity", "WebView is null, cannot load URL");
                return;
            }
            runOnUiThread(new HideControlsRunnable(10, this, url));
            return;
        }
        Log.w("DetailsActivity", "Activity is finishing or destroyed, skipping loadUrl");
    }

    public final void showDetailsLayout() {
        descriptionLayout.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);
        adContainer.setVisibility(View.VISIBLE);
        playerLayout.setVisibility(View.GONE);
        playContainer.setVisibility(View.GONE);
    }

    /**
     * Opens the server list as a bottom dialog. A new adapter is built each time over the same
     * serverItems list, and picks go to DialogItemListener, which is handed this dialog.
     */
    public final void showServerSheet() {
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_server_dialog);
        DialogUtils.applyDialogStyle(dialog);
        dialog.show();
        ProgressBar progressCarga = dialog.findViewById(R.id.cargaContenido);
        progressCarga.setVisibility(View.GONE);
        RecyclerView serverRv = dialog.findViewById(R.id.serverRv);
        serverAdapter = new ServerListAdapter(this, "movie", serverItems);
        serverRv.setLayoutManager(new LinearLayoutManager(this));
        serverRv.setAdapter(serverAdapter);
        ImageView close = dialog.findViewById(R.id.close_iv);
        close.setOnClickListener(new DismissDialogListener(dialog, 7));
        serverAdapter.listener = new DialogItemListener(7, this, dialog);
    }

    /**
     * Acts only when the view in linearRef is visible, confirmDialog exists and the screen counts
     * as landscape fullscreen; then the dialog window and the activity window both go immersive.
     */
    public final void updateSystemBars() {
        LinearLayout ad = linearRef != null ? (LinearLayout) linearRef.get() : null;
        if (ad != null && ad.getVisibility() == View.VISIBLE) {
            Dialog dialog = confirmDialog;
            if (dialog != null && isLandscapeFullscreen()) {
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    WindowUtils.setImmersiveMode(dialogWindow);
                    WindowUtils.setImmersiveMode(getWindow());
                }
            }
        }
    }

    /**
     * Rounds and clamps the percentage to 0 to 100 and hides the bar at 0. For example 37.6 shows
     * 38, 120 shows 100 and -5 hides the bar.
     */
    public final void updateProgressBar(float progress) {
        if (watchNowProgress == null) {
            return;
        }
        int safe = Math.max(0, Math.min(100, Math.round(progress)));
        watchNowProgress.setProgress(safe);
        watchNowProgress.setVisibility(safe <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Picks the stage line from the room status: "selecting_servers" and "playing" have their own
     * strings, anything else, including a null room, uses the waiting one. In the selecting case
     * the participant count is at least 1, so totals of 2 and 0 participants format as (2, 1).
     */
    public final String getRoomStageText(RoomData room, int participantCount, int readyCount, int totalCount) {
        String status = room == null ? "" : room.getStatus();
        if ("selecting_servers".equalsIgnoreCase(status)) {
            return getString(R.string.cinema_room_stage_selecting, totalCount, Math.max(participantCount, 1));
        }
        if ("playing".equalsIgnoreCase(status)) {
            return getString(R.string.cinema_room_stage_playing);
        }
        return getString(R.string.cinema_room_stage_waiting, participantCount, readyCount);
    }

    /**
     * Hides the scroll content and system bars, locks sensor landscape and makes playContainer
     * fill the screen; exitFullscreen undoes each step.
     */
    public final void enterFullscreenPlayer() {
        scrollLayout.setVisibility(View.GONE);
        hideSystemBars();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        playContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Saves progress from the live player when there is one, else from the static saved values,
     * then updates the continue-watching row, the progress bar and the history position.
     */
    public final void saveProgress() {
        long pos = savedPositionMs;
        long dur = savedDurationMs;
        if (exoPlayer != null) {
            pos = Math.max(0L, exoPlayer.getCurrentPosition());
            dur = Math.max(0L, exoPlayer.getDuration());
            savedPositionMs = pos;
            savedDurationMs = dur;
        }
        float p;
        if (pos > 0L && dur > 0L) {
            // The percentage is long division before becoming a float, so it is truncated: 45,000
            // ms of 120,000 ms gives 4,500,000 / 120,000 = 37, stored as 37.0.
            p = 100L * pos / dur;
        } else {
            p = 0.0F;
        }
        // With no image URL or movie id the model is null and only the bar and history are
        // updated.
        ContinueWatchingModel model = buildContinueModel(p, pos, currentPageUrl);
        if (model != null) {
            continueViewModel.update(model);
        }
        updateProgressBar(p);
        watchHistoryRepo.savePosition(movieId, pos);
    }

    /**
     * forceImmersive alone makes this true; otherwise the in-app player must have started and the
     * orientation be Configuration.ORIENTATION_LANDSCAPE (2).
     */
    public final boolean isLandscapeFullscreen() {
        return forceImmersive || playerStarted && getResources().getConfiguration().orientation == 2;
    }

    /**
     * Shows a page in the WebView instead of the native player. The native player is released only
     * when playingNow is set. fullscreenForced is cleared so resourceLoaded inspects the page's
     * requests, but configureWebSettings runs right after and sets it again for "webactivate"
     * streams, for which the page is left alone. Cookies, third-party ones included, are accepted
     * and flushed before the load.
     */
    public final void openWebPlayer(String link) {
        if (!isFinishing() && !isDestroyed()) {
            if (webView == null) {
                Log.e("DetailsActivity", "WebView is null in openWebActivity");
                return;
            }
            if (playingNow) {
                if (exoPlayer != null) {
                    exoPlayer.release();
                    exoPlayer = null;
                    playingNow = false;
                }
            }
            if (loadingProgress.getVisibility() == View.VISIBLE) {
                loadingProgress.setVisibility(View.GONE);
            }
            hideSystemBars();
            playerLayout.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            fullscreenForced = false;
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(webChromeClient);
            configureWebSettings();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(webView, true);
            CookieManager.getInstance().flush();
            loadUrlSafely(link);
        }
    }

    /**
     * Removes the polling task only when both the handler and the task are set, then clears both
     * fields.
     */
    public final void stopPolling() {
        Handler handler = pollHandler;
        if (handler != null) {
            ActivityTask task = pollTask;
            if (task != null) {
                handler.removeCallbacks(task);
                pollHandler = null;
                pollTask = null;
            }
        }
    }

    /**
     * Leaves watch-together mode: stops polling, closes the three room dialogs, clears every room
     * flag, identity, override and retry state, drops the weak view references and adapters,
     * blanks the WebView, then posts a CinemaTask to the UI thread.
     */
    public final void leaveCinemaRoom() {
        stopPolling();
        dismissSafely(extraDialog);
        dismissSafely(secondaryDialog);
        dismissSafely(confirmDialog);
        directMode = false;
        forceImmersive = false;
        waitingDialogShown = false;
        readySubmitted = false;
        serverSelected = false;
        rewardGranted = false;
        rewardLoading = false;
        refreshRoomViews();
        isHost = false;
        roomState = null;
        currentUserId = null;
        serverTypeOverride = "";
        currentUrl = null;
        linkType = null;
        retryPolicy.reset();
        pageRef = null;
        serverRef = null;
        linearRef = null;
        contextRef = null;
        viewRef = null;
        extraDialog = null;
        secondaryDialog = null;
        confirmDialog = null;
        participantAdapter = null;
        dialogParticipantAdapter = null;
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.stopLoading();
            webView.loadUrl("about:blank");
        }
        runOnUiThread(new CinemaTask(this, 0));
    }

    /**
     * Shows the report panel only when it is hidden, the player is not recovering, and a loading
     * indicator is on screen; for example, with the spinner gone and the loading text hidden
     * nothing happens. The indicators are hidden when the panel appears.
     */
    public final void showReportPanel() {
        if (reportLayout == null || reportLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        // Nothing to report while the player is still playing
        if (retryPolicy.isRecovering(exoPlayer)) {
            return;
        }
        if (loadingText == null || loadingText.getVisibility() != View.VISIBLE) {
            if (loadingProgress == null || loadingProgress.getVisibility() != View.VISIBLE) {
                return;
            }
        }
        if (loadingProgress != null) {
            loadingProgress.setVisibility(View.GONE);
        }
        if (loadingText != null) {
            loadingText.setVisibility(View.GONE);
        }
        fallbackVisibleFlag = Boolean.TRUE;
        reportLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Restores portrait and the header-sized player, and starts this activity again with the same
     * id using CLEAR_TOP and NEW_TASK flags.
     */
    public final void exitFullscreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Intent detailIntent = new Intent(this, DetailsAdultActivity.class);
        detailIntent.putExtra("id", movieId);
        detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(detailIntent);
        scrollLayout.setVisibility(View.VISIBLE);
        playContainer.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
        playContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, headerHeight));
    }

    /**
     * Picks the room status message by status and role: "playing" has one message,
     * "selecting_servers" shows the host a ready count out of at least 1 participant and guests a
     * plain message, and any other status shows the host the participant count.
     */
    public final String getRoomStatusText(RoomData room, int participantCount, int readyCount) {
        String status = room == null ? "" : room.getStatus();
        if ("playing".equalsIgnoreCase(status)) {
            return getString(R.string.cinema_status_playing);
        }
        if ("selecting_servers".equalsIgnoreCase(status)) {
            if (isHost) {
                return getString(R.string.cinema_host_selection_message, readyCount,
                        Math.max(participantCount, 1));
            }
            return getString(R.string.cinema_guest_selection_message);
        }
        if (isHost) {
            return getString(R.string.cinema_host_waiting_detail, participantCount);
        }
        return getString(R.string.cinema_guest_waiting_detail);
    }

    public final void showPlayerControls() {
        try {
            if (playerView != null) {
                playerView.setUseController(true);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Applies progress reported from the cast remote. Negative values are clamped to 0, and a
     * duration of 0 keeps the old saved duration. The percentage is truncated as in saveProgress:
     * 30,000 of 60,000 ms gives 50. Does nothing when the activity is going away or the view model
     * is missing; errors while saving are swallowed.
     */
    public final void applyRemoteProgress(long position, long duration) {
        if (!isFinishing() && !isDestroyed() && continueViewModel != null) {
            if (position < 0L) {
                position = 0L;
            }
            if (duration < 0L) {
                duration = 0L;
            }
            savedPositionMs = position;
            if (duration > 0L) {
                savedDurationMs = duration;
            }
            float p;
            if (position > 0L && duration > 0L) {
                p = 100L * position / duration;
            } else {
                p = 0.0F;
            }
            try {
                ContinueWatchingModel model = buildContinueModel(p, position, currentPageUrl);
                if (model != null) {
                    continueViewModel.update(model);
                }
                updateProgressBar(p);
                if (watchHistoryRepo != null) {
                    watchHistoryRepo.savePosition(movieId, position);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Opens a YouTube search for the encoded title followed by the encoded word " trailer".
     */
    public final void openTrailer() {
        String url = TextHelper.joinToString(new StringBuilder("https://www.youtube.com/results?search_query="), Uri.encode(videoTitle), Uri.encode(" trailer"));
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Returns null, so nothing is saved, when the image URL or movie id is blank; null title or
     * stream URL become "". The other arguments are fixed values passed by position.
     */
    public final ContinueWatchingModel buildContinueModel(float progress, long positionMs, String streamUrl) {
        String image = lastMediaUrl == null ? "" : lastMediaUrl.trim();
        if (image.isEmpty()) {
            return null;
        }
        if (movieId == null || movieId.trim().isEmpty()) {
            return null;
        }
        String title = videoTitle == null ? "" : videoTitle;
        String link = streamUrl == null ? "" : streamUrl;
        return new ContinueWatchingModel(movieId, title, "no", progress, positionMs, "", image, movieId, "", "",
                link, "adult", "adult");
    }

    /**
     * Same row as buildContinueModel but with no image, progress 0 and position 0, so it only
     * needs a movie id.
     */
    public final ContinueWatchingModel buildFallbackContinueModel() {
        if (movieId == null || movieId.trim().isEmpty()) {
            return null;
        }
        return new ContinueWatchingModel(movieId, videoTitle == null ? "" : videoTitle, "no", 0.0F, 0L, "", "",
                movieId, "", "", "", "adult", "adult");
    }

    /**
     * Sends the stream to a fixed external cast app with the title, poster URL and a header bundle
     * holding the User-Agent and the first four header pairs. If no activity can handle the
     * intent, the app's store page opens instead.
     */
    public final void castToDevice(String url, String serverType) {
        Intent playIntent = new Intent(Intent.ACTION_VIEW);
        playIntent.setDataAndType(Uri.parse(url), "video/*");
        playIntent.setPackage("com.instantbits.cast.webvideo");
        playIntent.putExtra("title", videoTitle);
        playIntent.putExtra("poster", AppConfig2.posterBaseUrl + movieId + ".jpg");
        Bundle headerBundle = new Bundle();
        headerBundle.putString("User-Agent", unnamed.Headers.userAgent);
        headerBundle.putString(headerKey1, headerValue1);
        headerBundle.putString(headerKey2, headerValue2);
        headerBundle.putString(headerKey3, headerValue3);
        headerBundle.putString(headerKey4, headerValue4);
        playIntent.putExtra("android.media.intent.extra.HTTP_HEADERS", headerBundle);
        playIntent.putExtra("headers", headerBundle);
        playIntent.putExtra("secure_uri", true);
        if (playIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(playIntent);
            return;
        }
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.instantbits.cast.webvideo")));
    }

    /**
     * Builds the cast request for currentPageUrl. A blank title becomes "Reproduciendo" and a
     * blank image URL becomes a null poster; every non-empty header pair is added in slot order
     * through collectHeaders.
     */
    public final CastRequest buildCastInfo(long positionMs) {
        CastRequest info = new CastRequest(currentPageUrl);
        String title;
        try {
            if (!TextUtils.isEmpty(videoTitle)) {
                title = videoTitle;
            } else {
                title = "Reproduciendo";
            }
        } catch (Throwable e) {
            title = "Reproduciendo";
        }
        info.title = title;
        String poster;
        try {
            if (!TextUtils.isEmpty(lastMediaUrl)) {
                poster = lastMediaUrl;
            } else {
                poster = null;
            }
        } catch (Throwable e) {
            poster = null;
        }
        info.posterUrl = poster;
        info.positionMs = positionMs;
        for (Map.Entry<String, String> header : collectHeaders().entrySet()) {
            info.addHeader(header.getKey(), header.getValue());
        }
        return info;
    }

    /**
     * For movieId "video.123" this gives "adult:video.123", or "adult:?" with no id; onResume
     * loads saved cast progress under the same id, so both must build it the same way.
     */
    public final String buildCastSessionId() {
        return "adult:" + (movieId == null ? "?" : movieId);
    }

    /**
     * Builds the participant list shown for a room. The room's users are copied, and the current
     * user is added when missing, ready only if serverSelected. Blank or generic host names get a
     * fallback name; the host comes first, then the rest in order. For example users [A, H] with
     * host H and missing current user C gives [H, A, C]. The list copy is shallow, so renaming
     * changes the room's own Participant objects.
     */
    public final ArrayList<Participant> buildParticipants(RoomData room) {
        ArrayList<Participant> source;
        if (room != null && room.getUsers() != null) {
            source = new ArrayList<>(room.getUsers());
        } else {
            source = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(currentUserId)) {
            String targetId = currentUserId;
            boolean found = false;
            if (!TextUtils.isEmpty(targetId)) {
                for (Participant participant : source) {
                    if (participant != null && TextUtils.equals(targetId, participant.getUserId())) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                Participant participant = new Participant();
                participant.setUserId(currentUserId);
                participant.setName(getParticipantName());
                // The placeholder carries currentPageUrl as its server URL only after a server was
                // selected, so it counts as ready in the same cases as a real entry.
                participant.setReady(serverSelected);
                participant.setServerSelected(serverSelected);
                participant.setServerUrl(serverSelected ? currentPageUrl : null);
                source.add(participant);
            }
        }
        ArrayList<Participant> ordered = new ArrayList<>();
        for (Participant participant : source) {
            if (participant == null) {
                continue;
            }
            if (TextUtils.isEmpty(participant.getName())
                    || TextUtils.equals("Anfitrion", participant.getName())
                    || TextUtils.equals("Anfitri\u00f3n", participant.getName())) {
                String userId = participant.getUserId();
                String fallbackName;
                if (!TextUtils.isEmpty(currentUserId) && TextUtils.equals(currentUserId, userId)) {
                    fallbackName = getParticipantName();
                } else {
                    // Another user's fallback name uses the last four characters of the id without
                    // dashes, in upper case: "ab-12cd-ef" becomes "ab12cdef", then "cdef", then
                    // "CDEF". An empty id gives the generic name.
                    String suffix = "";
                    if (userId != null) {
                        suffix = userId.replace("-", "").trim();
                    }
                    if (suffix.length() > 4) {
                        suffix = suffix.substring(suffix.length() - 4);
                    }
                    fallbackName = TextUtils.isEmpty(suffix) ? getString(R.string.cinema_participant_generic_name)
                            : getString(R.string.cinema_participant_fallback_name, suffix.toUpperCase());
                }
                participant.setName(fallbackName);
            }
            // The host goes first
            if (room != null && TextUtils.equals(participant.getUserId(), room.getHostId())) {
                // Added in the first pass; the second pass below adds everyone whose id is not the
                // host's. With a null room the first pass adds no one and the second adds all.
                ordered.add(participant);
            }
        }
        for (Participant participant : source) {
            if (participant != null && (room == null || !TextUtils.equals(participant.getUserId(), room.getHostId()))) {
                ordered.add(participant);
            }
        }
        return ordered;
    }

    /**
     * Builds request headers from the five slots. Empty slots 1 to 3 get defaults (the system
     * http.agent as User-Agent, a fixed Referer and a fixed Accept), empty slots 4 and 5 are left
     * out, and Accept-Language is always set. Puts happen in slot order, so a later slot with the
     * same key wins; for example an empty slot 1 and a slot 3 named "User-Agent" leave the slot 3
     * value.
     */
    public final HashMap<String, String> buildHeaders() {
        HashMap<String, String> map = new HashMap<>();
        try {
            if (headerKey1 != null && headerValue1 != null && !headerKey1.isEmpty() && !headerValue1.isEmpty()) {
                map.put(headerKey1, headerValue1);
            } else {
                map.put("User-Agent", System.getProperty("http.agent"));
            }
            if (headerKey2 != null && headerValue2 != null && !headerKey2.isEmpty() && !headerValue2.isEmpty()) {
                map.put(headerKey2, headerValue2);
            } else {
                map.put("Referer", "https://www.google.com/");
            }
            if (headerKey3 != null && headerValue3 != null && !headerKey3.isEmpty() && !headerValue3.isEmpty()) {
                map.put(headerKey3, headerValue3);
            } else {
                map.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
            }
            if (headerKey4 != null && headerValue4 != null && !headerKey4.isEmpty() && !headerValue4.isEmpty()) {
                map.put(headerKey4, headerValue4);
            }
            if (headerKey5 != null && headerValue5 != null && !headerKey5.isEmpty() && !headerValue5.isEmpty()) {
                map.put(headerKey5, headerValue5);
            }
            map.put("Accept-Language", "es-ES,es;q=0.9");
            return map;
        } catch (Exception e) {
            Log.e("HeadersBuilder", "Error construyendo headers: " + e.getMessage());
            return map;
        }
    }

    /**
     * Gathers only the non-empty pairs, in slot order; unlike buildHeaders it adds no defaults.
     */
    public final LinkedHashMap<String, String> collectHeaders() {
        LinkedHashMap<String, String> out = new LinkedHashMap<>();
        putIfNotEmpty(headerKey1, headerValue1, out);
        putIfNotEmpty(headerKey2, headerValue2, out);
        putIfNotEmpty(headerKey3, headerValue3, out);
        putIfNotEmpty(headerKey4, headerValue4, out);
        putIfNotEmpty(headerKey5, headerValue5, out);
        return out;
    }

    /**
     * Reports the current user as ready with this URL. The type is found first; with no room the
     * readySubmitted flag is reset so a later attempt can go through. Otherwise the detected type
     * becomes serverTypeOverride and a "user_ready" event is sent, its answer going to
     * AdultActivityCallbacks.
     */
    public final void submitReadyUrl(String rawUrl) {
        String detectedType = detectStreamType(rawUrl,
                TextUtils.isEmpty(serverTypeOverride) ? streamType : serverTypeOverride);
        RoomData room = roomState;
        if (room == null) {
            readySubmitted = false;
            return;
        }
        serverTypeOverride = detectedType;
        CinemaApi.sendEvent(room.getRoomId(), "user_ready", currentUserId, rawUrl, new AdultActivityCallbacks(this, 2));
    }

    /**
     * Hides and blanks the WebView and clears its history and cache; with detachClients true its
     * clients are also removed, so the old page raises no more callbacks.
     */
    public final void resetWebView(boolean detachClients) {
        if (webView == null) {
            return;
        }
        webView.setVisibility(View.GONE);
        webView.stopLoading();
        webView.loadUrl("about:blank");
        if (detachClients) {
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
        }
        webView.clearHistory();
        webView.clearCache(true);
    }

    /**
     * Hides the in-player server sheet. When it is not visible it is set straight to its hidden
     * state; otherwise it fades out while moving right by 36 dp over 220 ms, then runs a
     * CinemaTask. At density 2.0 the offset is 72 px.
     */
    public final void hideServerSheet() {
        View sheet = playerServerSheet;
        if (sheet == null) {
            overlayVisible = false;
            return;
        }
        overlayVisible = false;
        sheet.animate().cancel();
        if (playerServerSheet.getVisibility() != View.VISIBLE) {
            playerServerSheet.setAlpha(0.0F);
            playerServerSheet.setTranslationX(playerServerSheet.getResources().getDisplayMetrics().density * 36.0F);
            playerServerSheet.setVisibility(View.GONE);
            return;
        }
        playerServerSheet.animate().alpha(0.0F)
                .translationX(playerServerSheet.getResources().getDisplayMetrics().density * 36.0F)
                .setDuration(220L)
                .withEndAction(new CinemaTask(this, 10)).start();
    }

    /**
     * Prepares the WebView for embed pages: JavaScript, DOM storage, pop-up windows and mixed
     * content on, file-URL cross access off, zoom without on-screen controls. A desktop User-Agent
     * is set unless the page URL holds one fixed substring. A null currentPageUrl or streamType
     * throws a NullPointerException, which the catch logs, leaving fullscreenForced unchanged.
     */
    public final void configureWebSettings() {
        try {
            webView.setBackgroundColor(0);
            webView.setFocusableInTouchMode(false);
            webView.setFocusable(false);
            webView.setInitialScale(0);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            WebSettings settings = webView.getSettings();
            if (settings == null) {
                Log.e("DetailsActivity", "WebSettings is null");
                return;
            }
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setDomStorageEnabled(true);
            settings.setMediaPlaybackRequiresUserGesture(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(false);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setSupportMultipleWindows(true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
            if (!currentPageUrl.contains("plustream")) {
                settings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/112.0.0.0 Safari/537.36");
            }
            // Only "webactivate" streams leave fullscreenForced true, so resourceLoaded never
            // takes media out of such pages.
            fullscreenForced = streamType.equals("webactivate");
        } catch (Exception e) {
            Log.e("DetailsActivity", "Error configuring WebSettings", e);
        }
    }

    /**
     * Detaches the quality button, unhooks the IMA helper and releases the player, then clears
     * retry and resume state, brings the controls back and removes any embed fallback.
     */
    public final void releasePlayer() {
        QualityButtonController selector = qualityController;
        if (selector != null) {
            selector.detach();
        }
        if (exoPlayer != null) {
            if (imaController != null) {
                imaController.setPlayer(null);
            }
            exoPlayer.release();
            exoPlayer = null;
            playerView.setPlayer(null);
        }
        isRetrying = false;
        resumePositionMs = 0L;
        skipResume = false;
        showPlayerControls();
        hideEmbedFallback();
    }

    /**
     * Seeks to the saved position when above 0 and resumes; errors are swallowed and nothing
     * happens without a player.
     */
    public final void resumePlayback() {
        BasePlayer player = exoPlayer;
        if (player != null) {
            try {
                long position = savedPositionMs;
                if (position > 0L) {
                    player.seekTo(position);
                }
                exoPlayer.setPlayWhenReady(true);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * In landscape fullscreen the dialog window is made non-focusable before show and set
     * immersive after show, so the bars the activity hid stay hidden while the dialog is up;
     * otherwise it is shown as is.
     */
    public final void showDialogSafely(Dialog dialog) {
        if (dialog != null) {
            if (isLandscapeFullscreen()) {
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
            }
            dialog.show();
            if (isLandscapeFullscreen()) {
                WindowUtils.setImmersiveMode(dialog.getWindow());
            }
        }
    }

    /**
     * Shows the system bars again with light styling and re-applies the insets of the content
     * root.
     */
    public final void exitImmersive() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowUtils.setLightSystemBars(getWindow());
        applySystemBars();
        WindowUtils.applyInsets(findViewById(R.id.content_root), true, false, true);
    }

    /**
     * Opens the in-player server sheet when its views exist and there are servers, sliding in from
     * 36 dp on the right over 260 ms; picks go to AdultActivityCallbacks. Restricted access closes
     * nothing and opens nothing. Without the sheet views or servers it falls back to the bottom
     * dialog.
     */
    public final void openServerSheet() {
        if (playerServerSheet != null && serverSheetRecycler != null) {
            if (serverItems != null && !serverItems.isEmpty()) {
                if (AdAccess.isRestricted()) {
                    return;
                }
                overlayVisible = true;
                if (serverSheetTitle != null) {
                    serverSheetTitle.setText(R.string.player_server_sheet_title);
                }
                if (serverSheetSubtitle != null) {
                    String subtitle = !TextUtils.isEmpty(videoTitle) ? videoTitle
                            : getString(R.string.player_server_sheet_subtitle);
                    serverSheetSubtitle.setText(subtitle);
                }
                if (serverSheetProgress != null) {
                    serverSheetProgress.setVisibility(View.GONE);
                }
                serverAdapter = new ServerListAdapter(this, "movie", serverItems);
                serverSheetRecycler.setLayoutManager(new LinearLayoutManager(this));
                serverSheetRecycler.setAdapter(serverAdapter);
                serverAdapter.listener = new AdultActivityCallbacks(this, 4);
                playerServerSheet.animate().cancel();
                playerServerSheet.setVisibility(View.VISIBLE);
                playerServerSheet.setAlpha(0.0F);
                playerServerSheet.setTranslationX(playerServerSheet.getResources().getDisplayMetrics().density * 36.0F);
                playerServerSheet.animate().alpha(1.0F).translationX(0.0F).setDuration(260L).start();
                return;
            }
        }
        showServerSheet();
    }

    /**
     * Refreshes roomState, counts participants that are ready, have selected a server or have a
     * URL, and hands a copy of the list and both counts to CinemaSelectionTask on the UI thread.
     * refreshRoom already stored the current user, so the second buildParticipants finds it and
     * adds no duplicate; for example 3 participants with one ready gives counts 1 and 3.
     */
    public final void updateRoomParticipants(RoomData room) {
        if (room != null && !isFinishing() && !isDestroyed()) {
            RoomData refreshed = refreshRoom(room);
            roomState = refreshed;
            ArrayList<Participant> participants = buildParticipants(refreshed);
            int availableSlots = participants.size();
            int readyCount = 0;
            for (Participant participant : participants) {
                if (participant != null && (participant.isReady() || participant.isServerSelected()
                        || !TextUtils.isEmpty(participant.getServerUrl()))) {
                    readyCount++;
                }
            }
            ArrayList<Participant> finalList = new ArrayList<>(participants);
            runOnUiThread(new CinemaSelectionTask(this, refreshed, finalList, readyCount, availableSlots, 0));
        }
    }

    /**
     * Returns the larger of the live position and the saved one; after recreation the player is at
     * 0 while the saved value is 50,000, so 50,000 is returned. Errors reading the player count as
     * 0.
     */
    public final long currentPositionMs() {
        long pos;
        try {
            if (exoPlayer != null) {
                pos = Math.max(0L, exoPlayer.getCurrentPosition());
            } else {
                pos = 0L;
            }
        } catch (Throwable e) {
            pos = 0L;
        }
        return Math.max(pos, Math.max(0L, savedPositionMs));
    }

    /**
     * When the waiting dialog is already showing only its participants are refreshed; otherwise it
     * is marked as shown and a CinemaTask opens it. Nothing happens without a room or while the
     * activity is going away.
     */
    public final void showWaitingDialog() {
        if (!isFinishing() && !isDestroyed() && roomState != null) {
            if (extraDialog != null && extraDialog.isShowing()) {
                updateRoomParticipants(roomState);
                return;
            }
            waitingDialogShown = true;
            runOnUiThread(new CinemaTask(this, 4));
        }
    }

    public final void setWatchNowText(String text) {
        if (watchNowButton != null) {
            TextView label = watchNowButton.findViewById(R.id.watch_now_bt_text);
            if (label != null) {
                label.setText(text);
            }
        }
    }

    /**
     * Closes the confirm dialog, then posts the preparing message and a CinemaTask to the UI
     * thread in that order.
     */
    public final void showPreparing() {
        dismissSafely(confirmDialog);
        runOnUiThread(new DispatchRunnable(this, R.string.cinema_loading_preparing, 1));
        runOnUiThread(new CinemaTask(this, 9));
    }

    public final void refreshRoomViews() {
        runOnUiThread(new CinemaTask(this, 3));
    }

    /**
     * Sets up the screen: theme, access check, insets, back handling, helpers, preferences, views,
     * cast, player controls and listeners, then sends the GET for the video page. Related and
     * server lists are cleared before the request so its answer fills empty lists.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppThemeDark);
        super.onCreate(savedInstanceState);
        // The access check runs before any layout is set; when it fails the activity finishes with
        // no views, so none of the later setup happens.
        if (!AccessGuard.isAllowed(this)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_adult_details);
        applySystemBars();
        WindowUtils.applyInsets(findViewById(R.id.content_root), true, false, true);
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        dispatcher.addCallback(this, new BackPressHandler(this, dispatcher, 0));
        appConfig = new AdProvider(this, 0);
        watchHistoryRepo = new CallbackDispatcher(this, 9);
        continueViewModel = new androidx.lifecycle.ViewModelProvider(this).get(ContinueViewModel.class);
        playerHistory = new PlayerHistoryModel();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        directMode = false;
        forceImmersive = false;
        waitingDialogShown = false;
        if (ApiParams.isEnabled()) {
            rewardedAd = new RewardedAd(this, "YOUR_REWARDED_AD_UNIT_ID");
        }
        Bundle bundle = AppUtils.pairBundle(FirebaseAnalytics.Param.ITEM_ID, "id", FirebaseAnalytics.Param.ITEM_NAME, "details__adult_activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        SharedPreferences preferences = getSharedPreferences("status_app", MODE_PRIVATE);
        preferences.edit();
        appActive = preferences.getBoolean("APP_ACTIVA", false);
        appMandatory = preferences.getBoolean("APP_OBLIGATORIA", false);
        if (preferences.contains("APP_NAME")) {
            preferences.getString("APP_NAME", null);
        }
        if (preferences.contains("APP_PAQUETE_PLAYER")) {
            // An absent key leaves "" rather than null, so the external intent and store URL
            // always have a string.
            playerPackage = preferences.getString("APP_PAQUETE_PLAYER", null);
        } else {
            playerPackage = "";
        }
        externalPlayerMode = false;
        mainProgress = findViewById(R.id.progressCarga);
        watchNowProgress = findViewById(R.id.watch_now_progress);
        loadingLayout = findViewById(R.id.cargaContenido);
        imaController = new ImaAdsHelper(this, ImaInstreamController.Screen.ADULT);
        titleTextView = findViewById(R.id.tituloExo);
        externalPlayerButton = findViewById(R.id.external_player_iv);
        externalPlayerAffiliateButton = findViewById(R.id.external_player_iv_aliate);
        qualityLabel = findViewById(R.id.calidad);
        lockLabel = findViewById(R.id.lock);
        unlockButton = findViewById(R.id.unlock);
        lockView = findViewById(R.id.view_lock);
        unlockView = findViewById(R.id.view_unlock);
        playerServerSheet = findViewById(R.id.player_server_sheet);
        serverSheetTitle = findViewById(R.id.player_server_sheet_title);
        serverSheetSubtitle = findViewById(R.id.player_server_sheet_subtitle);
        serverSheetClose = findViewById(R.id.player_server_sheet_close);
        serverSheetRecycler = findViewById(R.id.player_server_sheet_rv);
        serverSheetProgress = findViewById(R.id.player_server_sheet_progress);
        if (serverSheetClose != null) {
            serverSheetClose.setOnClickListener(new DialogButtonListener(this, 0));
        }
        View changeServerButton = findViewById(R.id.player_change_server);
        if (changeServerButton != null) {
            changeServerButton.setOnClickListener(new DialogButtonListener(this, 4));
        }
        castButton = findViewById(R.id.cast_button);
        castButtonContainer = findViewById(R.id.cast_button_container);
        View castTarget = findViewById(R.id.cast_button_tap);
        if (castTarget == null) {
            castTarget = castButtonContainer;
        }
        if (castTarget != null) {
            castTarget.setOnClickListener(new DialogButtonListener(this, 11));
        }
        if (castButtonContainer != null) {
            castButtonContainer.setVisibility(View.VISIBLE);
        }
        View hlsRefreshFab = findViewById(R.id.player_hls_refresh_config);
        if (hlsRefreshFab != null) {
            boolean showDebugFab = HlsRefresh.isEnabled(this);
            hlsRefreshFab.setVisibility(showDebugFab ? View.VISIBLE : View.GONE);
            if (showDebugFab) {
                hlsRefreshFab.setOnClickListener(new DialogButtonListener(this, 12));
            }
        }
        // The quality controller is attached to exoPlayer, which is still null here;
        // playWithExoPlayer attaches it again once the player exists.
        View qualityButton = findViewById(R.id.player_quality_button);
        if (qualityButton != null) {
            qualityButton.setOnClickListener(new DialogButtonListener(this, 13));
            (qualityController = new QualityButtonController(qualityButton)).attach(exoPlayer);
        }
        // Cast setup may throw on devices without cast support; castHelper then stays null and
        // every later cast step is skipped.
        try {
            castHelper = new CastHeaderManager(this);
        } catch (Throwable crashCast) {
            TextHelper.logThrowable(new StringBuilder("Cast no disponible: "), crashCast, "DetailsAdultActivity");
            castHelper = null;
        }
        if (castHelper != null && castHelper.isCastAvailable() && castButton != null) {
            try {
                CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), castButton);
            } catch (Throwable crashCastBtn) {
                TextHelper.logThrowable(new StringBuilder("setUpMediaRouteButton error: "), crashCastBtn, "DetailsAdultActivity");
            }
        }
        if (castHelper != null) {
            CastContext castContext = castHelper.castContext;
            if (castContext != null) {
                castSessionListener = new AdultActivityCallbacks(this, 5);
                try {
                    castContext.getSessionManager().addSessionManagerListener(castSessionListener, CastSession.class);
                } catch (Throwable crashAdd) {
                    TextHelper.logThrowable(new StringBuilder("addSessionManagerListener error: "), crashAdd, "DetailsAdultActivity");
                }
            }
        }
        adContainer = findViewById(R.id.container_adview);
        adViewContainer = findViewById(R.id.adView3);
        reportLayout = findViewById(R.id.reporte);
        Button telegramButton = findViewById(R.id.btn_report_telegram);
        Button back = findViewById(R.id.btn_report_back);
        Button retryButton = findViewById(R.id.btn_report_retry);
        if (telegramButton != null) {
            telegramButton.setOnClickListener(new DialogButtonListener(this, 1));
        }
        if (retryButton != null) {
            retryButton.setOnClickListener(new DialogButtonListener(this, 2));
        }
        if (back != null) {
            back.setOnClickListener(new DialogButtonListener(this, 3));
        }
        // Collects the overlay views and creates the fallback controller; switchToEmbedFallback
        // starts it, and hideEmbedFallback and onDestroy stop its countdown.
        View embedOverlay = findViewById(R.id.embed_fallback_overlay);
        View embedCountdownBox = findViewById(R.id.embed_fallback_countdown);
        TextView embedCountdownNumber = findViewById(R.id.embed_fallback_countdown_seconds);
        View embedChangeServer = findViewById(R.id.embed_fallback_change_server);
        (embedFallbackController = new EmbedFallbackOverlay(embedOverlay, embedCountdownBox, embedCountdownNumber, embedChangeServer))
                .setListener(new EmbedFallbackListener(this));
        titleText = findViewById(R.id.text_name);
        scrollLayout = findViewById(R.id.scroll_layout);
        imageBack = findViewById(R.id.img_back);
        webView = findViewById(R.id.webView);
        loadingProgress = findViewById(R.id.progressBar);
        loadingText = findViewById(R.id.cargaText);
        playContainer = findViewById(R.id.play);
        relatedRecycler = findViewById(R.id.rv_related);
        relatedTitle = findViewById(R.id.tv_related);
        playerView = findViewById(R.id.video_view);
        playerLayout = findViewById(R.id.player_layout);
        aspectRatioLabel = findViewById(R.id.aspect_ratio_iv);
        contentDetails = findViewById(R.id.content_details);
        descBackButton = findViewById(R.id.des_back_iv);
        descriptionLayout = findViewById(R.id.description_layout);
        watchNowButton = findViewById(R.id.watch_now_bt);
        watchNowCineButton = findViewById(R.id.watch_now_bt_cine);
        favoriteButton = findViewById(R.id.favorite_adult_bt);
        posterImage = findViewById(R.id.poster_iv);
        headerLayout = findViewById(R.id.imgHeader);
        thumbImage = findViewById(R.id.image_thumb);
        nativeAdHelper = TaskHandle.create(this, findViewById(R.id.native_ad_details_container));
        // Read before any fullscreen change so exitFullscreen can restore the original height.
        headerHeight = playContainer.getLayoutParams().height;
        if (webViewClient == null) {
            webViewClient = new WebPageListenerClient(this);
        }
        if (webChromeClient == null) {
            webChromeClient = new PlayerChromeClient(0);
        }
        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(new DialogButtonListener(this, 7));
        }
        imageBack.setOnClickListener(new DetailsClickListener(this, 0));
        // The "id" extra is required: without it getStringExtra returns null and this line throws.
        // For example "/video.123" becomes "video.123".
        movieId = getIntent().getStringExtra("id").replace("/video.", "video.");
        // When trailer mode is blocked or access restricted, the watch button is relabelled to
        // open a YouTube trailer and the cinema button is hidden.
        boolean trailerBlocked = PlaybackSettings.getTrailerMode(this).equals("bloqueotriler") || AdAccess.isRestricted();
        continueViewModel.items.observe(this, new RoomObserver(this, trailerBlocked, 0));
        Log.e("test", movieId);
        if (PlaybackSettings.getTrailerMode(this).equals("bloqueotriler") || AdAccess.isRestricted()) {
            setWatchNowText("Ver Tr\u00e1iler en youtube");
            watchNowCineButton.setVisibility(View.GONE);
        }
        lockController = new PlayerLockController(playerView, lockView, unlockView, unlockButton, lockLabel);
        qualityLabel.setOnClickListener(new DetailsClickListener(this, 1));
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No connection only shows a red toast; setup and the request still go ahead.
        if (networkInfo == null || !networkInfo.isConnected()) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            String messageTxt = getString(R.string.no_internet);
            Toast toastdet = new Toast(this);
            toastdet.setDuration(Toast.LENGTH_LONG);
            View layout = inflater.inflate(R.layout.toast_icon_text, null);
            ((TextView) layout.findViewById(R.id.message)).setText(messageTxt);
            ((ImageView) layout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
            ((CardView) layout.findViewById(R.id.parent_view))
                    .setCardBackgroundColor(getResources().getColor(R.color.red_600));
            toastdet.setView(layout);
            toastdet.show();
        }
        // Chooses the banner and interstitial path by the ad provider name from AdProvider; the
        // other path loads a banner through DialogUtils.
        if (PlaybackSettings.getAdProvider(appConfig).equals("admobanunciospro")) {
            AdBannerLoader.load(this, adViewContainer);
            InterstitialPreloader.preload(this);
        } else {
            DialogUtils.loadBanner(this, adViewContainer);
            SystemBarsController.getInstance().show(this, true);
        }
        relatedAdapter = new SectionAdapter(this, 3, relatedItems);
        relatedRecycler = findViewById(R.id.rv_related);
        relatedRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        relatedRecycler.addItemDecoration(new GridSpacingItemDecoration(2, WindowUtils.dpToPx(this, 0)));
        relatedRecycler.setNestedScrollingEnabled(false);
        relatedRecycler.setAdapter(relatedAdapter);
        serverItems.clear();
        relatedRecycler.removeAllViews();
        relatedItems.clear();
        String originalUrl = movieId;
        AdultActivityCallbacks callback = new AdultActivityCallbacks(this, 8);
        // The request URL is a base string resource followed by the movie id, sent with short
        // timeouts of 4, 4 and 5 seconds and a desktop browser User-Agent.
        String targetUrl = getString(R.string.adult_video_page_base) + originalUrl;
        TaggedDispatcher requestHandler = new TaggedDispatcher(9, callback, originalUrl, false);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(4L, unit);
        builder.readTimeout(4L, unit);
        builder.writeTimeout(5L, unit);
        OkHttpClient client = builder.build();
        // The answer passes through a TaggedDispatcher wrapping another TaggedDispatcher wrapping
        // AdultActivityCallbacks, each given the id.
        AndroidNetworking.get(targetUrl)
                .setOkHttpClient(client)
                .setUserAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36")
                .setTag("video_extraction")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new TaggedDispatcher(10, requestHandler, originalUrl, false));
        aspectRatioLabel.setOnClickListener(new DialogButtonListener(this, 10));
        externalPlayerButton.setOnClickListener(new DetailsClickListener(this, 2));
        externalPlayerAffiliateButton.setOnClickListener(new DetailsClickListener(this, 3));
        watchNowButton.setOnClickListener(new DetailsClickListener(this, 4));
        watchNowCineButton.setOnClickListener(new DetailsClickListener(this, 5));
        playerView.setControllerVisibilityListener(new PlayerControlsListener(this));
        descBackButton.setOnClickListener(new DetailsClickListener(this, 6));
    }

    /**
     * Tears down in a set order: ads helper, lock and fallback timers, native ad, polling and
     * dialogs, then progress save and player release, then the WebView with its clients removed
     * before destroy, and last the cast listener and receiver, each unregister guarded.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (imaController != null) {
            imaController.release();
        }
        PlayerLockController lock = lockController;
        if (lock != null) {
            lock.handler.removeCallbacksAndMessages(null);
            lock.release();
        }
        EmbedFallbackOverlay controller = embedFallbackController;
        if (controller != null) {
            controller.active = false;
            controller.handler.removeCallbacks(controller.countdownRunnable);
            View changeServer = controller.changeServerButton;
            if (changeServer != null) {
                changeServer.setOnClickListener(null);
            }
            embedFallbackController = null;
        }
        if (nativeAdHelper != null) {
            nativeAdHelper.destroy();
            nativeAdHelper = null;
        }
        stopPolling();
        if (extraDialog != null && extraDialog.isShowing()) {
            extraDialog.dismiss();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        extraDialog = null;
        dialogParticipantAdapter = null;
        confirmDialog = null;
        // saveProgress runs before releasePlayer nulls exoPlayer, so the live player position is
        // saved.
        if (playerStarted) {
            saveProgress();
        }
        releasePlayer();
        if (webView != null) {
            webView.stopLoading();
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.destroy();
            webView = null;
        }
        pollingRoom.removeCallbacks(castRemoteTimeoutRunnable);
        if (castHelper != null && castSessionListener != null) {
            try {
                CastContext castContext = castHelper.castContext;
                if (castContext != null) {
                    castContext.getSessionManager().removeSessionManagerListener(castSessionListener, CastSession.class);
                }
            } catch (Throwable ignored) {
            }
            castSessionListener = null;
        }
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(castRemoteProgressReceiver);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Pauses the WebView and stops listening for cast progress; the in-app player is paused only
     * when it was playing and no cast session is active, so casting continues.
     */
    @Override
    public final void onPause() {
        super.onPause();
        webView.onPause();
        Log.e("OnPause", "isPlaying: " + playingNow);
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(castRemoteProgressReceiver);
        } catch (Throwable ignored) {
        }
        boolean casting = castHelper != null && castHelper.isCasting();
        if (playingNow) {
            if (exoPlayer != null && !casting) {
                exoPlayer.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Resumes the WebView, listens for cast progress and end broadcasts, and applies progress
     * saved by the cast remote under this session id: start is used as position and end as
     * duration, and playback resumes unless that progress is closed. The player then plays unless
     * casting, and the bars are hidden once the in-app player has started.
     */
    @Override
    public final void onResume() {
        super.onResume();
        webView.onResume();
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.belvevio.global.CAST_REMOTE_PROGRESS");
            filter.addAction("com.belvevio.global.CAST_REMOTE_ENDED");
            LocalBroadcastManager.getInstance(this).registerReceiver(castRemoteProgressReceiver, filter);
        } catch (Throwable ignored) {
        }
        try {
            Range progress = CastRemoteActivity.loadSavedProgress(this, buildCastSessionId());
            if (progress != null) {
                applyRemoteProgress(progress.start, progress.end);
                if (!progress.closed) {
                    resumePlayback();
                }
            }
        } catch (Throwable ignored) {
        }
        boolean casting = castHelper != null && castHelper.isCasting();
        if (exoPlayer != null && !casting) {
            exoPlayer.setPlayWhenReady(true);
        }
        if (playerStarted) {
            hideSystemBars();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.e("onStop", "isPlaying: " + playingNow);
    }

    /**
     * Regaining focus, for example after a dialog closes, brings the bars back, so they are hidden
     * again in landscape fullscreen.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && isLandscapeFullscreen()) {
            hideSystemBars();
        }
    }

    /**
     * Changes the given room in place, replacing its users with buildParticipants, and returns the
     * same object; null gives null.
     */
    public final RoomData refreshRoom(RoomData base) {
        if (base == null) {
            return null;
        }
        base.setUsers(buildParticipants(base));
        return base;
    }

    @Override
    public final void pageStarted() {
        if (loadingProgress != null) {
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns at once unless the fallback is on or its overlay is active; otherwise it clears the
     * flag, stops the countdown and hides the overlay.
     */
    public final void hideEmbedFallback() {
        if (!embedFallback) {
            EmbedFallbackOverlay controller = embedFallbackController;
            if (controller == null || !controller.active) {
                return;
            }
        }
        embedFallback = false;
        EmbedFallbackOverlay controller = embedFallbackController;
        if (controller != null) {
            controller.active = false;
            controller.handler.removeCallbacks(controller.countdownRunnable);
            View overlay = controller.overlay;
            if (overlay != null) {
                overlay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void errorOccurred() {
        if (loadingProgress != null) {
            loadingProgress.setVisibility(View.GONE);
        }
    }

    public final void applySystemBars() {
        RelativeLayout fullScreenBar = findViewById(R.id.fullScreenBar);
        WindowUtils.setSystemBarColors(getWindow(), getResources().getColor(R.color.transparent, getTheme()),
                getResources().getColor(R.color.oscuro_azul, getTheme()));
        WindowUtils.applyBasePadding(fullScreenBar);
    }

    /**
     * Called for each resource the WebView loads. During an embed fallback everything is ignored.
     * In direct mode a media-looking URL is submitted to the room with a matching type and
     * headers. Otherwise, until fullscreenForced is set, host and media patterns restart native
     * playback with that URL.
     */
    @Override
    public final void resourceLoaded(WebView view, String url) {
        String finalUrl = url;
        if (embedFallback) {
            return;
        }
        if (directMode) {
            String lowerUrl = url.toLowerCase();
            boolean isHlsDirect = lowerUrl.contains(".m3u8")
                    || lowerUrl.contains("master.m3u8")
                    || lowerUrl.contains("playlist.m3u8")
                    || lowerUrl.contains("index.m3u8")
                    || lowerUrl.matches(".*\\/hls\\/.*")
                    || lowerUrl.contains("stream.m3u8")
                    || lowerUrl.contains("video.m3u8")
                    || lowerUrl.contains("livestream.m3u8")
                    || lowerUrl.contains("chunklist.m3u8")
                    || lowerUrl.contains("manifest.m3u8")
                    || (lowerUrl.contains("m3u8") && !lowerUrl.contains("m3u8?"))
                    || lowerUrl.contains("format=m3u8")
                    || lowerUrl.contains("type=m3u8")
                    || lowerUrl.contains(".m3u8?")
                    || lowerUrl.contains(".m3u8#");
            // Matches URLs that end with ".m3u8" or contain ".m3u8?" or ".m3u8#".
            boolean isMp4Direct = lowerUrl.endsWith(".m3u8")
                    || lowerUrl.contains(".m3u8?")
                    || lowerUrl.contains(".m3u8#");
            if (isHlsDirect || isMp4Direct || lowerUrl.contains("hls2")) {
                streamType = "hls";
                submitReadyUrl(url);
                return;
            }
            // A "?s=" URL clears the WebView with its clients removed so the page stops loading,
            // then is submitted with the type detectStreamType finds for it.
            if (url.contains("?s=")) {
                fullscreenForced = true;
                resetWebView(true);
                currentPageUrl = url;
                streamType = detectStreamType(url, streamType);
                submitReadyUrl(url);
                return;
            }
            // For this query marker all header slots are filled with a fixed User-Agent and the
            // page URL as Referer before the URL is submitted as "custom".
            if (url.contains("?popop=streamwish")) {
                fullscreenForced = true;
                resetWebView(true);
                currentPageUrl = url;
                headerKey1 = "User-agent";
                headerValue1 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
                headerKey2 = HEADER_REFERER;
                headerValue2 = url;
                headerKey3 = HEADER_REFERER;
                headerValue3 = url;
                headerKey4 = HEADER_REFERER;
                headerValue4 = url;
                headerKey5 = HEADER_REFERER;
                headerValue5 = url;
                streamType = "custom";
                submitReadyUrl(url);
                return;
            }
            if (url.contains("luluvdo") || url.contains("dood")) {
                fullscreenForced = true;
                resetWebView(true);
                currentPageUrl = url;
                headerKey1 = "User-agent";
                headerValue1 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
                headerKey2 = HEADER_REFERER;
                headerValue2 = url;
                headerKey3 = HEADER_REFERER;
                headerValue3 = url;
                headerKey4 = HEADER_REFERER;
                headerValue4 = url;
                headerKey5 = HEADER_REFERER;
                // For one host the domain is swapped for another before the Referer of slot 5 and
                // the submitted URL are set; other matches keep the URL.
                if (url.contains("doodstream.com")) {
                    finalUrl = url.replace("doodstream.com", "dood.li");
                }
                headerValue5 = finalUrl;
                streamType = "custom";
                submitReadyUrl(finalUrl);
            }
        } else if (!fullscreenForced) {
            // The checks in this branch are separate ifs, not else-ifs. One URL can match several
            // blocks, and each match starts playback again. The m3u8 blocks return after starting
            // playback, so an HLS playlist starts it only once.
            if (url.contains("?s=")) {
                // fullscreenForced is set so later resources of this page are ignored; the WebView
                // is blanked and the URL played through startPlaybackDirect with the current
                // streamType.
                fullscreenForced = true;
                if (webView != null) {
                    webView.loadUrl("about:blank");
                    webView.clearCache(true);
                    webView.clearHistory();
                }
                currentPageUrl = url;
                startPlaybackDirect(this, url, streamType);
            }
            // These host matches fill all header slots with a fixed User-Agent and the page URL as
            // Referer and restart through startPlayback as "custom"; URLs with the host substring
            // get the domain swap in both the last Referer and the played URL.
            if (url.contains("luluvdo") || url.contains("dood")) {
                fullscreenForced = true;
                webView.stopLoading();
                webView.clearCache(true);
                webView.clearHistory();
                currentPageUrl = url;
                headerKey1 = "User-agent";
                headerValue1 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
                headerKey2 = HEADER_REFERER;
                headerValue2 = url;
                headerKey3 = HEADER_REFERER;
                headerValue3 = url;
                headerKey4 = HEADER_REFERER;
                headerValue4 = url;
                headerKey5 = HEADER_REFERER;
                headerValue5 = url;
                if (url.contains("dood")) {
                    headerValue5 = url.replace("doodstream.com", "dood.li");
                    startPlayback(this, url.replace("doodstream.com", "dood.li"), "custom");
                } else {
                    startPlayback(this, url, "custom");
                }
            }
            // Direct file URLs from these hosts are played as "mp4" after the WebView is blanked.
            if (url.contains("googleusercontent.com")) {
                fullscreenForced = true;
                if (webView != null) {
                    webView.loadUrl("about:blank");
                    webView.clearCache(true);
                    webView.clearHistory();
                }
                currentPageUrl = url;
                startPlaybackDirect(this, url, "mp4");
            }
            if (url.contains("googlevideo.com")) {
                fullscreenForced = true;
                if (webView != null) {
                    webView.loadUrl("about:blank");
                    webView.clearCache(true);
                    webView.clearHistory();
                }
                currentPageUrl = url;
                startPlaybackDirect(this, url, "mp4");
            }
            if (url.contains("video.mp4?dl=")) {
                fullscreenForced = true;
                if (webView != null) {
                    webView.loadUrl("about:blank");
                    webView.clearCache(true);
                    webView.clearHistory();
                }
                currentPageUrl = url;
                startPlaybackDirect(this, url, "mp4");
            }
            // A master playlist is played as "hls" only when streamType contains "m3u8embed", and
            // the method returns so no later block restarts it.
            if (url.contains("master.m3u8") && streamType.contains("m3u8embed")) {
                fullscreenForced = true;
                if (webView != null) {
                    webView.loadUrl("about:blank");
                    webView.clearCache(true);
                    webView.clearHistory();
                }
                currentPageUrl = url;
                Log.e("testfile11", url);
                startPlaybackDirect(this, url, "hls");
                return;
            }
            // Any "video.mp4" URL, or an "mp4" URL when streamType contains "yourupload", is
            // played as "mp4"; the checks below can still match the same URL.
            if (url.contains("video.mp4") || (url.contains("mp4") && streamType.contains("yourupload"))) {
                fullscreenForced = true;
                if (webView != null) {
                    webView.loadUrl("about:blank");
                    webView.clearCache(true);
                    webView.clearHistory();
                }
                currentPageUrl = url;
                startPlaybackDirect(this, url, "mp4");
            }
            // Any URL with "m3u8" ends here; when the page's original URL holds the host
            // substring, slots 3, 4 and 5 become User-Agent, Origin and Referer, the values
            // playWithExoPlayer passes to HlsRefresh.
            if (url.contains("m3u8") || (url.contains("hls2") && streamType.contains("filemoon"))) {
                fullscreenForced = true;
                if (view.getOriginalUrl().contains("filemoon")) {
                    headerKey4 = "Origin";
                    headerValue4 = view.getOriginalUrl();
                    headerKey5 = HEADER_REFERER;
                    headerValue5 = view.getOriginalUrl();
                    headerKey3 = "User-Agent";
                    headerValue3 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
                    Log.e("testfile", url);
                }
                if (webView != null) {
                    webView.loadUrl("about:blank");
                    webView.clearCache(true);
                    webView.clearHistory();
                }
                Log.e("testlink", url);
                currentPageUrl = url;
                startPlaybackDirect(this, url, "hls");
                return;
            }
            // Any URL with "m3u8" has already returned above, so this block only takes "hls2" URLs
            // when streamType contains "upstream".
            if (url.contains("m3u8") || (url.contains("hls2") && streamType.contains("upstream"))) {
                fullscreenForced = true;
                if (webView != null) {
                    webView.loadUrl("about:blank");
                    webView.clearCache(true);
                    webView.clearHistory();
                    Log.e("testlink", url);
                }
                currentPageUrl = url;
                startPlaybackDirect(this, url, "hls");
            }
            // Unlike the blocks above, this one also hides the WebView and removes its clients, so
            // the page raises no more callbacks, before restarting as "custom" with all slots set.
            if (url.contains("?popop=streamwish")) {
                fullscreenForced = true;
                webView.stopLoading();
                webView.setVisibility(View.GONE);
                webView.loadUrl("about:blank");
                webView.setWebViewClient(null);
                webView.setWebChromeClient(null);
                webView.clearHistory();
                webView.clearCache(true);
                currentPageUrl = url;
                headerKey1 = "User-agent";
                headerValue1 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
                headerKey2 = HEADER_REFERER;
                headerValue2 = url;
                headerKey3 = HEADER_REFERER;
                headerValue3 = url;
                headerKey4 = HEADER_REFERER;
                headerValue4 = url;
                headerKey5 = HEADER_REFERER;
                headerValue5 = url;
                startPlayback(this, url, "custom");
            }
        }
    }

    /**
     * Returns the trimmed user name when AdProvider has one; errors there are swallowed. Otherwise
     * it uses the last four characters of ANDROID_ID without dashes in upper case, so
     * "1a2b3c4d5e6f7a8b" gives "7A8B", or the generic name when none is available.
     */
    public final String getParticipantName() {
        try {
            String customName;
            if (appConfig != null) {
                appConfig.getUser();
                customName = appConfig.getUser().getName();
            } else {
                customName = null;
            }
            if (!TextUtils.isEmpty(customName)) {
                return customName.trim();
            }
        } catch (Exception ignored) {
        }
        String deviceId = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        String suffix = "";
        if (deviceId != null) {
            suffix = deviceId.replace("-", "");
        }
        if (suffix.length() > 4) {
            suffix = suffix.substring(suffix.length() - 4);
        }
        if (TextUtils.isEmpty(suffix)) {
            return getString(R.string.cinema_participant_generic_name);
        }
        return getString(R.string.cinema_participant_fallback_name, suffix.toUpperCase());
    }

    /**
     * Direct mode ignores main-frame errors. During an embed fallback the fallback is undone, the
     * WebView blanked, and the report panel forced on together with a "content damaged" toast,
     * bypassing the checks in showReportPanel. Otherwise showReportPanel decides.
     */
    @Override
    public final void mainFrameError() {
        if (directMode) {
            return;
        }
        if (embedFallback) {
            hideEmbedFallback();
            if (webView != null) {
                webView.setVisibility(View.GONE);
                try {
                    webView.stopLoading();
                    webView.loadUrl("about:blank");
                } catch (Throwable ignored) {
                }
            }
            if (reportLayout != null) {
                fallbackVisibleFlag = Boolean.TRUE;
                reportLayout.setVisibility(View.VISIBLE);
            }
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            String messageTxt = getString(R.string.details_content_damaged);
            Toast toastdet = new Toast(this);
            toastdet.setDuration(Toast.LENGTH_LONG);
            View layout = inflater.inflate(R.layout.toast_icon_text, null);
            ((TextView) layout.findViewById(R.id.message)).setText(messageTxt);
            ((ImageView) layout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
            ((CardView) layout.findViewById(R.id.parent_view))
                    .setCardBackgroundColor(getResources().getColor(R.color.red_600));
            toastdet.setView(layout);
            toastdet.show();
            return;
        }
        showReportPanel();
    }

    public final void refreshOnUi() {
        runOnUiThread(new CinemaTask(this, 5));
    }

    @Override
    public final void pageFinished() {
        if (loadingProgress != null) {
            loadingProgress.setVisibility(View.GONE);
        }
    }

    public final void hidePlayerControls() {
        try {
            if (playerView != null) {
                playerView.hideController();
                playerView.setUseController(false);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * The WebView client asks this for each URL; UrlBlockLists decides.
     */
    @Override
    public final boolean shouldBlock(String url) {
        return UrlBlockLists.isBlocked(url);
    }

    /**
     * Hides the system bars and drops the content root's insets so the player can use the whole
     * screen.
     */
    public final void hideSystemBars() {
        WindowUtils.setImmersiveMode(getWindow());
        WindowUtils.applyInsets(findViewById(R.id.content_root), false, false, false);
    }

    /**
     * Routes a server by type. Types other than "custom", "rep" and "filemoon" go to the resolver
     * with "&direct=1" for one host, to the WebView for page-type servers, or straight to the
     * in-app player. Those three types get host headers when the link matches, then resolveLink
     * with "no". For example "mp4" goes to playWithExoPlayer, "embed" goes to openWebPlayer.
     */
    public final void startPlayback(Context context, String link, String typeServer) {
        loadingProgress.setVisibility(View.VISIBLE);
        linkType = typeServer;
        new Handler(Looper.getMainLooper());
        if (!typeServer.equals("custom") && !typeServer.equals("rep") && !typeServer.equals("filemoon")) {
            if (link.contains("pelisplushdserver")) {
                Log.e("test", "tyes");
                hidePlayerControls();
                // Appends "&direct=1", so a link like ".../x?id=5" becomes ".../x?id=5&direct=1".
                resolveLink(this, link.concat("&direct=1"), "no");
                return;
            }
            if (!typeServer.equals("embed")
                    && !typeServer.equals("yourupload")
                    && !typeServer.equals("webactivate")
                    && !typeServer.equals("upstream")
                    && !link.contains("repro2.php")
                    && !typeServer.equals("vimeo")
                    && !typeServer.equals("gdrive")
                    && !typeServer.equals("youtube-live")
                    && !typeServer.equals("m3u8embed")) {
                hidePlayerControls();
                playWithExoPlayer(link);
                return;
            }
            if (link.contains("plustream")) {
                // The Referer is written both to the static AdAccess fields and to slot 5 before
                // the page opens.
                AdAccess.refererKey = HEADER_REFERER;
                AdAccess.refererValue = "https://streamsito.com/";
                headerKey5 = HEADER_REFERER;
                headerValue5 = "https://streamsito.com/";
            }
            openWebPlayer(link);
            return;
        }
        // For these hosts slots 3, 4 and 5 become User-Agent, Origin and Referer, which
        // playWithExoPlayer later passes to HlsRefresh.
        if (link.contains("filemoon") || link.contains("streamwish") || link.contains("voe.sx")) {
            headerKey4 = "Origin";
            headerValue4 = link;
            headerKey5 = HEADER_REFERER;
            headerValue5 = link;
            headerKey3 = "User-Agent";
            headerValue3 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
            Log.e("testfile", link);
        }
        if (Pattern.compile("(?://|\\.)(dood(?:stream)?\\.(?:com|watch|to|so|la|ws|sh|li))/(?:d|e)/([0-9a-zA-Z]+)", Pattern.CASE_INSENSITIVE)
                .matcher(link).matches()) {
            headerKey4 = "Origin";
            headerValue4 = link;
            headerKey5 = HEADER_REFERER;
            headerValue5 = link;
            headerKey3 = "User-Agent";
            headerValue3 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
        }
        Log.e("testfile", link);
        hidePlayerControls();
        resolveLink(this, link, "no");
    }

    /**
     * Like startPlayback, but used for URLs caught from the WebView: it hides the WebView first
     * and leaves the controls as they are. Here only "custom" and "rep" go to the resolver; a
     * "filemoon" type opens the WebView and a "webactivate" type goes to the in-app player.
     */
    public final void startPlaybackDirect(Context context, String link, String typeServer) {
        webView.setVisibility(View.GONE);
        if (!typeServer.equals("custom") && !typeServer.equals("rep")) {
            if (link.contains("pelisplushdserver")) {
                Log.e("test", "tyes");
                resolveLink(this, link.concat("&direct=1"), "no");
                return;
            }
            if (!typeServer.equals("embed")
                    && !typeServer.equals("yourupload")
                    && !typeServer.equals("upstream")
                    && !typeServer.equals("filemoon")
                    && !link.contains("repro2.php")
                    && !typeServer.equals("vimeo")
                    && !typeServer.equals("gdrive")
                    && !typeServer.equals("youtube-live")
                    && !typeServer.equals("m3u8embed")) {
                playWithExoPlayer(link);
                return;
            }
            openWebPlayer(link);
            return;
        }
        if (link.contains("filemoon") || link.contains("streamwish") || link.contains("voe.sx")) {
            headerKey4 = "Origin";
            headerValue4 = link;
            headerKey5 = HEADER_REFERER;
            headerValue5 = link;
            headerKey3 = "User-Agent";
            headerValue3 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
            Log.e("testfile", link);
        }
        if (Pattern.compile("(?://|\\.)(dood(?:stream)?\\.(?:com|watch|to|so|la|ws|sh|li))/(?:d|e)/([0-9a-zA-Z]+)", Pattern.CASE_INSENSITIVE)
                .matcher(link).matches()) {
            headerKey4 = "Origin";
            headerValue4 = link;
            headerKey5 = HEADER_REFERER;
            headerValue5 = link;
            headerKey3 = "User-Agent";
            headerValue3 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
        }
        Log.e("testfile", link);
        resolveLink(this, link, "no");
    }

    /**
     * Plays a media URL natively. During a retry with a live player the new item is swapped in
     * place at the resume or current position. Otherwise it records continue-watching and history,
     * rebuilds the player with IMA ad support and starts at resumePositionMs or at the history
     * position. For example resumePositionMs 62,000 starts there and skips the history seek.
     */
    public final void playWithExoPlayer(String url) {
        titleTextView.setText(videoTitle);
        loadingProgress.setVisibility(View.VISIBLE);
        boolean retrying = isRetrying;
        RetryTracker policy = retryPolicy;
        // On a retry, swap the media item on the live player instead of rebuilding it
        if (retrying && exoPlayer != null && playerView != null) {
            // The retry flag is consumed first, so a failed swap below falls through to a full
            // rebuild, which does not treat itself as a retry.
            isRetrying = false;
            try {
                Uri swapUri = Uri.parse(HlsRefresh.resolveUrl(this, url.trim(), currentUrl,
                        HlsRefresh.buildHeaders(headerValue3, headerValue5, headerValue4)));
                MediaItem swapItem = imaController.buildMediaItem(swapUri, directMode);
                long swapSeek = resumePositionMs;
                if (swapSeek <= 0L) {
                    swapSeek = 0L;
                }
                // With no stored resume point the live position is kept, so swapping the media
                // item does not restart the video from 0.
                if (swapSeek == 0L) {
                    try {
                        swapSeek = Math.max(0L, exoPlayer.getCurrentPosition());
                    } catch (Throwable ignored) {
                    }
                }
                resumePositionMs = 0L;
                exoPlayer.setMediaItem(swapItem, swapSeek);
                exoPlayer.prepare();
                policy.playbackPrepared = true;
                exoPlayer.setPlayWhenReady(true);
                if (loadingProgress != null) {
                    loadingProgress.setVisibility(View.VISIBLE);
                }
                return;
            } catch (Throwable swapErr) {
                TextHelper.logThrowable(new StringBuilder("Swap in-place fallo, cayendo a recrear player: "), swapErr, "DetailsAdultActivity");
            }
        }
        ContinueWatchingModel continueWatching = buildContinueModel(0.0F, 0L, url);
        if (continueWatching != null) {
            continueViewModel.insert(continueWatching);
        }
        // The single-thread executor is shut down right after the task is submitted; shutdown
        // still lets that queued task run.
        ExecutorService historyExecutor = Executors.newSingleThreadExecutor();
        historyExecutor.execute(new CinemaTask(this, 1));
        historyExecutor.shutdown();
        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.release();
        }
        webView.setVisibility(View.GONE);
        playerLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        playerLayout.setVisibility(View.VISIBLE);
        // HTTP reads time out after 5 seconds and may follow redirects between http and https;
        // extension renderers are preferred and seek steps are 30 seconds.
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        dataSourceFactory.setConnectTimeoutMs(5000);
        dataSourceFactory.setReadTimeoutMs(5000);
        dataSourceFactory.setAllowCrossProtocolRedirects(true);
        DefaultDataSourceFactory dataSource = new DefaultDataSourceFactory(this, dataSourceFactory);
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
        DefaultMediaSourceFactory msf = new DefaultMediaSourceFactory(dataSource)
                .setLocalAdInsertionComponents(new ImaAdsLoaderProvider(this, 0), playerView);
        SimpleExoPlayer player = exoPlayer = new SimpleExoPlayer.Builder(this, renderersFactory)
                .setMediaSourceFactory(msf)
                .setSeekForwardIncrementMs(30000L)
                .setSeekBackIncrementMs(30000L)
                .build();
        if (playerView != null) {
            playerView.setPlayer(player);
        } else {
            Log.e("DetailsActivity", "simpleExoPlayerView es null");
        }
        if (qualityController != null) {
            qualityController.attach(exoPlayer);
        }
        imaController.setPlayer(exoPlayer);
        // Header values go in the order of slots 3, 5 and 4, which the host code fills as
        // User-Agent, Referer and Origin.
        Uri uri = Uri.parse(HlsRefresh.resolveUrl(this, url.trim(), currentUrl,
                HlsRefresh.buildHeaders(headerValue3, headerValue5, headerValue4)));
        MediaItem item = imaController.buildMediaItem(uri, directMode);
        long resumeAt = resumePositionMs;
        if (resumeAt > 0L) {
            exoPlayer.setMediaItem(item, resumeAt);
            resumePositionMs = 0L;
            skipResume = true;
        } else {
            exoPlayer.setMediaItem(item);
        }
        exoPlayer.prepare();
        policy.playbackPrepared = true;
        exoPlayer.setPlayWhenReady(true);
        exoPlayer.addListener(new PlayerListener2(this));
        // A start already made at resumePositionMs overrides history once; otherwise a stored
        // history position is sought, or movieId is inserted when there is none.
        if (skipResume) {
            skipResume = false;
        } else {
            String movieIdStr = movieId;
            PlayerHistoryModel history = playerHistory;
            try {
                if (history != null && history.getMediaPosition() > 0L) {
                    try {
                        exoPlayer.seekTo(history.getMediaPosition());
                    } catch (Exception e) {
                        Log.e("DetailsActivity", "Error al consultar posici\u00f3n del historial: " + e.getMessage());
                    }
                } else {
                    try {
                        watchHistoryRepo.insert(movieIdStr);
                    } catch (Exception e) {
                        Log.e("DetailsActivity", "Error al insertar historial en Room: " + e.getMessage());
                    }
                }
            } catch (Exception e) {
                Log.e("DetailsActivity", "Error general en el manejo del historial: " + e.getMessage());
            }
        }
    }

    /**
     * Loads the same image twice: blurred into the large poster, and plain into the thumbnail with
     * a placeholder on load and error and a callback that gets the progress bar. Errors while
     * setting up the loads are only logged.
     */
    public final void loadPoster(String url) {
        try {
            ProgressBar progressbar = findViewById(R.id.progressimg_bar);
            Picasso.get().load(url)
                    .transform(new BlurTransformation(this, 25, 8))
                    .fit()
                    .centerCrop()
                    .into(posterImage);
            Picasso.get().load(url)
                    .placeholder(R.drawable.poster_placeholder)
                    .error(R.drawable.poster_placeholder)
                    .fit()
                    .centerCrop()
                    .into(thumbImage, new ImageLoadCallback(progressbar, 0));
        } catch (Exception e) {
            Log.e("loadImages", "Error al cargar im\u00e1genes", e);
        }
    }
}
