/*
 * Shows one movie's details screen and plays the movie through an in-app ExoPlayer, an embedded
 * WebView, an external player app or a cast target. Server entries are fetched by loadServerList
 * and each becomes a VideoItem carrying five request-header pairs. playMovie copies those pairs
 * into fields, and playServer routes the URL by server type to direct playback (playInPlayer), to
 * extraction (extractServer) or to the WebView. When the WebView is used, resourceLoaded inspects
 * each URL the page requests and hands any stream link back to the same routing. Player errors go
 * through retryExtraction and then fallBackToEmbed. A shared-viewing mode keeps a RoomData, merges
 * the local user into its participant list and reports readiness through CinemaApi, while
 * saveProgress and updateProgress write positions to the continue-watching store through static
 * fields shared by every instance.
 */
package com.belvevio.global;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.models.ContinueWatchingModel;
import com.belvevio.global.network.apis.SingleDetailsApi;
import com.belvevio.global.room.ContinueViewModel;
import com.belvevio.global.utils.ads.ima.ImaInstreamController;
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
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AbstractResult;
import unnamed.ActionRunnable2;
import unnamed.ActivityRunnable;
import unnamed.AdAccess;
import unnamed.AdBannerLoader;
import unnamed.AdProvider;
import unnamed.AnimMath;
import unnamed.ApiClient;
import unnamed.ApiParams;
import unnamed.AppDataHub;
import unnamed.AppUtils;
import unnamed.BackPressHandler;
import unnamed.BlurTransformation;
import unnamed.PlayerHistoryRepository;
import unnamed.CastHeaderManager;
import unnamed.CastProgressReceiver;
import unnamed.CastRequest;
import unnamed.CinemaModeRunnable;
import unnamed.CinemaSelectionTask;
import unnamed.ClickActionListener;
import unnamed.ContinueWatchingObserver;
import unnamed.DelayedTask;
import unnamed.DetailsMovieClickListener;
import unnamed.DialogUtils;
import unnamed.DismissDialogClickListener;
import unnamed.DismissDialogListener;
import unnamed.DispatchRunnable;
import unnamed.DispatchRunnable3;
import unnamed.EmbedFallbackOverlay;
import unnamed.ExtractedUrl;
import unnamed.ExtractionCallback;
import unnamed.CinemaApi;
import unnamed.Genre2;
import unnamed.ImaAdsHelper;
import unnamed.ImaAdsLoaderProvider;
import unnamed.ImageLoadCallback;
import unnamed.InterstitialPreloader;
import unnamed.MapViews;
import unnamed.HlsRefresh;
import unnamed.MovieDetailsClickListener;
import unnamed.MovieDetailsListener;
import unnamed.MovieDialogClickListener;
import unnamed.StreamInfo;
import com.belvevio.global.network.model.CommonModel;
import unnamed.AppConfig2;
import unnamed.Participant;
import unnamed.PlayerChromeClient;
import unnamed.PlayerControllerListener;
import unnamed.PlayerEventListener;
import unnamed.PlayerListener;
import unnamed.QualityButtonController;
import unnamed.QualityDialogShowListener;
import unnamed.Range;
import unnamed.RetryTracker;
import unnamed.RewardedAdCallbacks;
import unnamed.RoomData;
import unnamed.PlayerLockController;
import unnamed.SectionAdapter;
import unnamed.SelectionClickListener;
import unnamed.ServerAdapter;
import unnamed.ServerListAdapter;
import unnamed.ServerListRequest;
import unnamed.ServerSelectedCallback;
import unnamed.SystemBarsController;
import unnamed.TaskHandle;
import unnamed.TrackEvent;
import unnamed.UrlBlockLists;
import unnamed.VideoUrlUtils;
import unnamed.PlaybackSettings;
import unnamed.VideoItem;
import unnamed.WebPageListener;
import unnamed.WebPageListenerClient;
import unnamed.WindowUtils;

/**
 * Implements WebPageListener, so the WebView client set in onCreate reports back here on page
 * start, page finish, errors, every requested resource URL and each block check.
 */
public class DetailsMovieActivity extends AppCompatActivity implements WebPageListener {
    /**
     * These three fields are static and shared by every instance of this screen. With no live
     * player, saveProgress uses lastPositionMs and lastDurationMs only when they were recorded
     * for the same movie.
     */
    public static boolean playerActive;
    /**
     * Position in milliseconds, refreshed by saveProgress from a live player and by updateProgress
     * from cast or remote progress.
     */
    public static long lastPositionMs;
    /**
     * Duration in milliseconds. updateProgress leaves the previous value in place when it receives
     * a zero duration.
     */
    public static long lastDurationMs;
    // Movie whose progress lastPositionMs and lastDurationMs currently hold.
    private static String lastProgressMovieId;
    public QualityButtonController qualityButtonController;
    // Request headers are stored as five name/value pairs:
    // (headerKey1, headerValue1) ... (headerKey5, headerValue5).
    public String headerKey1;
    public AdProvider settingsManager;
    public String headerKey2;
    public View watchNowButton;
    public String headerKey3;
    public View watchCinemaButton;
    public String headerKey4;
    public RelativeLayout contentLoadingLayout;
    public String headerKey5;
    public ProgressBar contentProgressBar;
    public String headerValue1;
    public ProgressBar watchProgressBar;
    public String headerValue2;
    public TextView playerTitleText;
    public String headerValue3;
    public SectionAdapter relatedAdapter;
    public View transmitButton;
    public View playerLayout;
    public ScrollView scrollLayout;
    public ImageView backButton;
    public WebView webView;
    public RelativeLayout reportLayout;
    public LinearLayout genreChipContainer;
    public PlayerView playerView;
    public TextView externalPlayerButton;
    public String headerValue4;
    public TextView affiliatePlayerButton;
    public String headerValue5;
    public ContinueViewModel continueViewModel;
    public ImaAdsHelper imaAdsHelper;
    public PlayerHistoryRepository progressStore;
    public WebPageListenerClient webViewClient;
    public int errorCount;
    public PlayerChromeClient webChromeClient;
    public RelativeLayout descriptionLayout;
    public ImageView thumbImage;
    public String videoUrl;
    public LinearLayout adContainer;
    public LinearLayout loadingLayout;
    public View genreSection;
    /**
     * Server type of the item being played. playMovie sets it, configureWebView compares it with
     * "webactivate", and resourceLoaded matches fragments of it to choose how a captured URL is
     * played.
     */
    public String serverType;
    public RoomData room;
    /**
     * URL handed to extraction for local playback. retryExtraction replays it and fallBackToEmbed
     * loads it into the WebView; switchServer and resetCinemaState clear it so a new server starts
     * without it.
     */
    public String serverUrl;
    public String userId;
    /**
     * Type last passed to playServer. retryExtraction reuses it, or "custom" when it is empty.
     */
    public String lastServerType;
    public View serverSheet;
    public Handler pollHandler;
    public TextView serverSheetTitle;
    public DelayedTask pollTask;
    public TextView serverSheetSubtitle;
    public AlertDialog roomDialog;
    public View serverSheetClose;
    public Dialog serverSelectionDialog;
    public RecyclerView serverSheetList;
    public Dialog waitingDialog;
    public ProgressBar serverSheetProgress;
    public Dialog loadingDialog;
    public TaskHandle nativeAdHandle;
    public TextView aspectRatioButton;
    public TextView lockButton;
    public TextView playerGenresText;
    public TextView qualityText;
    public ImageButton unlockButton;
    public RelativeLayout lockView;
    public RelativeLayout unlockView;
    public PlayerLockController screenLockController;
    public ServerAdapter participantsAdapter;
    public CastHeaderManager castManager;
    public ServerAdapter dialogParticipantsAdapter;
    public MediaRouteButton castButton;
    public WeakReference participantListRef;
    public View castButtonContainer;
    public WeakReference roomStatusRef;
    public TextView titleText;
    public View shareButton;
    public ImageView posterImage;
    public RelativeLayout bannerAdLayout;
    public int playerDefaultHeight;
    public String movieTitle;
    public WeakReference roomPanelRef;
    /**
     * Set once playMovie opens the in-app player. It gates saving progress in onPause and
     * onDestroy and is half of the isLandscapePlayer test.
     */
    public boolean playerOpen;
    public RelativeLayout headerLayout;
    public TextView loadingText;
    public SimpleExoPlayer player;
    public TextView detailsText;
    public MovieDetailsListener castSessionListener;
    public WeakReference roomProgressRef;
    public TextView relatedTitle;
    public WeakReference roomActionRef;
    public ImageView titleLogo;
    public RewardedAd rewardedAd;
    public View favoriteButton;
    public View titleLogoLoading;
    public TextView yearText;
    public TextView ratingStarsText;
    public TextView ratingNumberText;
    public EmbedFallbackOverlay embedFallbackOverlay;
    public TextView runtimeText;
    public boolean contentLoaded;
    public RecyclerView serverRecycler;
    /**
     * Quality choices shown by showQualityDialog; each entry's quality text becomes one dialog
     * row, so the list must be non-null when the dialog is opened.
     */
    public ArrayList<ExtractedUrl> qualityOptions;
    public String posterUrl;
    public RecyclerView relatedRecycler;
    public String externalPlayerPackage;
    public RelativeLayout playContainer;
    /**
     * Read in onCreate from the "status_app" preferences. Together with externalAppRequired it
     * decides in onWatchNowClicked whether the external player is offered, forced or skipped.
     */
    public boolean externalAppActive;
    public boolean externalAppRequired;
    public RelativeLayout contentDetails;
    /**
     * When true, playMovie sends the stream to externalPlayerPackage instead of opening the in-app
     * player, and switchServer keeps the current player.
     */
    public boolean useExternalPlayer;
    public ImageView descriptionBack;
    public ServerListAdapter serverListAdapter;
    public String serverListId;
    /**
     * Shared by reference with the server adapters and the list request, so filling it after a
     * fetch shows up in whatever adapter is bound.
     */
    public final ArrayList<VideoItem> serverList = new ArrayList<>();
    /**
     * Callbacks queued while a server-list request is in flight; runPendingCallbacks drains them
     * when the request finishes.
     */
    public final ArrayList<Runnable> pendingServerCallbacks = new ArrayList<>();
    /**
     * Id of the last list request started. It counts as a cache hit in loadServerList only while
     * serverList is also non-empty.
     */
    public String loadedServerListId = "";
    /**
     * Keeps loadServerList from starting a second request while one is running, whatever id the
     * second call asks for.
     */
    public boolean serverListLoading = false;
    public final ArrayList relatedList = new ArrayList<>();
    public String genresText = "";
    public String contentType = "";
    public String movieId = "";
    public boolean secondaryFlag = false;
    public int selectedIndex = 0;
    public Boolean reportVisible = Boolean.FALSE;
    /**
     * Tracks retry attempts and whether playback was prepared. extractServer resets it except
     * during an in-place retry, and showReportError asks it whether recovery is still under way.
     */
    public final RetryTracker retryState = new RetryTracker();
    public boolean serverSheetVisible = false;
    public boolean castRemotePending = false;
    /**
     * Set by retryExtraction and consumed once by playInPlayer, which then swaps the media item on
     * the existing player instead of building a new one.
     */
    public boolean swapInPlace = false;
    /**
     * Position to restart at after a retry, in milliseconds. playInPlayer applies it once and sets
     * it back to zero.
     */
    public long resumePositionMs = 0L;
    public boolean resumeSeekApplied = false;
    /**
     * While true, resourceLoaded ignores every URL and mainFrameError takes its own error path.
     * hideEmbedFallback clears it.
     */
    public boolean embedFallbackActive = false;
    /**
     * Once a stream URL has been taken from the page, this stays true so outside shared-viewing
     * mode later resource URLs are ignored. openWebActivity clears it before loading a page.
     */
    public boolean urlCaptured = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared-viewing state: host role, whether the server selection has been shown, and the
     * progress of the ready handshake. resetCinemaState clears them all together.
     */
    public boolean isHost = false;
    public boolean selectionShown = false;
    public boolean cinemaMode = false;
    public boolean submittingReady = false;
    public boolean selfReady = false;
    public boolean serverExtracting = false;
    public boolean rewardedAdLoading = false;
    /**
     * Server type reported with the last ready event. submitSelectedServer and submitUserReady
     * prefer it over serverType when detecting the type again.
     */
    public String readyServerType = "";
    /**
     * Registered in onResume for the two remote-progress actions and unregistered in onPause and
     * onDestroy.
     */
    public final CastProgressReceiver castProgressReceiver = new CastProgressReceiver(this, 4);
    public final Handler castHandler = new Handler(Looper.getMainLooper());
    public int launchAttempts = 0;
    /**
     * Delayed launch of the remote cast screen posted on castHandler. launchCastRemoteDelayed and
     * onDestroy both remove it so it cannot fire twice or after the screen is gone.
     */
    public final DelayedTask castLaunchTask = new DelayedTask(this, 1);

    /**
     * For castMode "si" the stream goes to a fixed external casting app with title, poster and
     * headers; without that app installed its store page opens instead. Any other mode plays the
     * extracted URL locally and shows its quality label.
     */
    public static void playExtractedUrl(DetailsMovieActivity activity, ExtractedUrl extracted, String castMode, String extraType) {
        String url = extracted != null ? extracted.url : null;
        // castMode must be non-null because equals is called on it directly.
        if (castMode.equals("si")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(url), "video/*");
            intent.setPackage("com.instantbits.cast.webvideo");
            intent.putExtra("title", activity.movieTitle);
            intent.putExtra("poster", AppConfig2.posterBaseUrl + activity.movieId + ".jpg");
            // The bundle holds a default User-Agent and then the five header pairs; a pair whose
            // key equals an earlier key replaces that value, so a pair named exactly "User-Agent"
            // overrides the default.
            Bundle bundle = new Bundle();
            bundle.putString("User-Agent", ApiParams.userAgent);
            bundle.putString(activity.headerKey1, activity.headerValue1);
            bundle.putString(activity.headerKey2, activity.headerValue2);
            bundle.putString(activity.headerKey3, activity.headerValue3);
            bundle.putString(activity.headerKey4, activity.headerValue4);
            bundle.putString(activity.headerKey5, activity.headerValue5);
            // The same header bundle goes under two extra keys so the receiving app can read it
            // under either name.
            intent.putExtra("android.media.intent.extra.HTTP_HEADERS", bundle);
            intent.putExtra("headers", bundle);
            intent.putExtra("secure_uri", true);
            try {
                activity.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                Intent storeIntent = new Intent("android.intent.action.VIEW");
                storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.instantbits.cast.webvideo"));
                activity.startActivity(storeIntent);
                return;
            }
        }
        // From here the local branch reads extracted.url directly, so this path expects a non-null
        // result.
        activity.videoUrl = extracted.url;
        activity.loadingText.setVisibility(View.GONE);
        activity.playInPlayer(extracted.url);
        activity.qualityText.setText(extracted.quality);
    }

    /**
     * Returns the first key's value that is non-empty and not the text "null" in any case, or ""
     * when the object is null or nothing qualifies. Example: {"name":"null","user_name":"guest1"}
     * asked for name then user_name gives "guest1".
     */
    public static String optFirstString(JSONObject object, String... keys) {
        if (object != null) {
            for (String key : keys) {
                String value = object.optString(key, "");
                if (!TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value)) {
                    return value;
                }
            }
        }
        return "";
    }

    /**
     * Switches from the native player to showing serverUrl directly in the WebView. It needs a
     * server URL, a WebView and a player layout; without them it shows the error report and
     * re-enables the player controls instead.
     */
    public static void fallBackToEmbed(DetailsMovieActivity activity) {
        if (!TextUtils.isEmpty(activity.serverUrl) && activity.webView != null && activity.playerLayout != null) {
            Log.w("DetailsMovieActivity", "Cayendo a modo embed directo tras agotar reintentos");
            activity.embedFallbackActive = true;
            SimpleExoPlayer currentPlayer = activity.player;
            if (currentPlayer != null) {
                // The player is paused, stopped and released, with the ad helper detached first;
                // any failure is ignored because the player is dropped either way.
                try {
                    currentPlayer.setPlayWhenReady(false);
                    activity.player.stop();
                    ImaAdsHelper adsHelper = activity.imaAdsHelper;
                    if (adsHelper != null) {
                        adsHelper.setPlayer(null);
                    }
                    activity.player.release();
                } catch (Throwable e) {}
                // Cleared even when release threw, so no later call reuses a released player.
                activity.player = null;
            }
            View loading = activity.loadingLayout;
            if (loading != null) {
                loading.setVisibility(View.GONE);
            }
            View loadingLabel = activity.loadingText;
            if (loadingLabel != null) {
                loadingLabel.setVisibility(View.GONE);
            }
            View report = activity.reportLayout;
            if (report != null) {
                report.setVisibility(View.GONE);
            }
            // Loading and report views are hidden so the page is what remains visible.
            activity.reportVisible = Boolean.FALSE;
            activity.enablePlayerController();
            activity.playerLayout.setVisibility(View.GONE);
            activity.webView.setVisibility(View.VISIBLE);
            // Together with embedFallbackActive this keeps resourceLoaded from capturing stream
            // URLs from the fallback page.
            activity.urlCaptured = true;
            // If the page cannot be loaded, the overlay state is cleared and the report panel
            // shown, and the countdown overlay is not started.
            try {
                activity.webView.setWebViewClient(activity.webViewClient);
                activity.webView.setWebChromeClient(activity.webChromeClient);
                activity.configureWebView();
                activity.webView.stopLoading();
                activity.webView.loadUrl(activity.serverUrl);
            } catch (Throwable e) {
                Log.w("DetailsMovieActivity", "No se pudo cargar el embed fallback: " + e.getMessage());
                activity.hideEmbedFallback();
                if (activity.reportLayout != null) {
                    activity.reportVisible = Boolean.TRUE;
                    activity.reportLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            // The countdown overlay starts only after loadUrl returned without an exception.
            EmbedFallbackOverlay overlay = activity.embedFallbackOverlay;
            if (overlay != null) {
                overlay.start();
            }
            return;
        }
        // showReportError itself shows the report only when a loading indicator is visible, so
        // this branch can end with just the controls re-enabled.
        activity.showReportError();
        activity.enablePlayerController();
    }

    public static String detectServerType(String url, String fallback) {
        if (TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(fallback)) {
                return fallback;
            }
        } else {
            String lower = url.toLowerCase();
            if (lower.contains("?popop=streamwish") || lower.contains("?popop=vidhide") || lower.contains("streamwish")
                    || lower.contains("vidhide") || lower.contains("filemoon") || lower.contains("voe") || lower.contains("dood")) {
                return "custom";
            }
            if (lower.contains(".m3u8")) {
                return "hls";
            }
            if (lower.contains(".mp4")) {
                return "mp4";
            }
            if (!TextUtils.isEmpty(fallback)) {
                return fallback;
            }
        }
        return "embed";
    }

    /**
     * Starts one more extraction of serverUrl after a player error and returns true, or returns
     * false when the tracker allows no retry or there is no server URL. The current position is
     * kept so the re-extracted stream continues where it stopped.
     */
    public static boolean retryExtraction(DetailsMovieActivity activity) {
        RetryTracker tracker = activity.retryState;
        if (!tracker.canRetry() || TextUtils.isEmpty(activity.serverUrl)) {
            return false;
        }
        // Jumps the count to at least three. Example: attempts 0 becomes 3, attempts 4 becomes 5.
        tracker.attempts = Math.max(tracker.attempts, 2) + 1;
        tracker.playbackPrepared = false;
        Log.w("DetailsMovieActivity", "Re-extraccion del servidor tras error del player");
        TextView loadingLabel = activity.loadingText;
        if (loadingLabel != null) {
            loadingLabel.setText(R.string.report_retry_extracting);
            activity.loadingText.setVisibility(View.VISIBLE);
        }
        View loading = activity.loadingLayout;
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
        activity.disablePlayerController();
        // Makes playInPlayer swap the media item on the current player once the new URL arrives.
        activity.swapInPlace = true;
        try {
            SimpleExoPlayer currentPlayer = activity.player;
            long currentPosition;
            if (currentPlayer != null) {
                currentPosition = currentPlayer.getCurrentPosition();
            } else {
                currentPosition = 0L;
            }
            // Positions of one second or less are not saved; in that case the in-place swap in
            // playInPlayer reads the player's position itself.
            if (currentPosition > 1000L) {
                activity.resumePositionMs = currentPosition;
            }
        } catch (Throwable e) {}
        // playServer sends "custom" to extraction, so an unknown last type still gets
        // re-extracted.
        String type = TextUtils.isEmpty(activity.lastServerType) ? "custom" : activity.lastServerType;
        activity.playServer(activity, activity.serverUrl, type);
        return true;
    }

    /**
     * Runs and empties a callback list. The list is copied and cleared before anything runs, so
     * callbacks queued during the run wait for the next call and the iteration cannot hit a
     * concurrent change. Null entries are skipped; an entry that is not a Runnable throws
     * ClassCastException.
     */
    public static void runPendingCallbacks(DetailsMovieActivity activity, List list) {
        if (list != null && !list.isEmpty()) {
            ArrayList copy = new ArrayList<>(list);
            list.clear();
            int size = copy.size();
            int index = 0;
            while (index < size) {
                Object item = copy.get(index);
                index++;
                Runnable runnable = (Runnable) item;
                if (runnable != null) {
                    runnable.run();
                }
            }
        }
    }

    /**
     * Converts related-content models into items for the related row, each tagged with the fixed
     * type "movie".
     */
    public static ArrayList<VideoItem> mapMovieEntries(List<CommonModel> list) {
        ArrayList<VideoItem> items = new ArrayList<>();
        for (CommonModel entry : list) {
            VideoItem item = new VideoItem();
            item.setTitle(entry.getTitle());
            item.setImageUrl(entry.getThumbnailUrl());
            item.setReleaseDate(entry.getRelease());
            item.setId(entry.getVideoId());
            item.setVideoType("movie");
            items.add(item);
        }
        return items;
    }

    /**
     * Leaves fullscreen first so the dialog appears over normal system bars. No row is
     * preselected, and both buttons get null listeners here because QualityDialogShowListener
     * attaches the real handling with castMode once the dialog is shown.
     */
    public static void showQualityDialog(DetailsMovieActivity activity, String castMode) {
        activity.exitFullscreen();
        CharSequence[] labels = new CharSequence[activity.qualityOptions.size()];
        for (int i = 0; i < activity.qualityOptions.size(); i++) {
            labels[i] = activity.qualityOptions.get(i).quality;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogStyle);
        builder.setCancelable(false);
        builder.setPositiveButton("Seleccionar", null);
        builder.setNegativeButton("Cancelar", null);
        builder.setTitle("Selecciona la calidad del video");
        builder.setSingleChoiceItems(labels, -1, new SelectionClickListener(activity, 1));
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new QualityDialogShowListener(activity, dialog, castMode, 1));
        activity.showDialog(dialog);
    }

    /**
     * Opens a web video search for the title plus " trailer", using the title text view when
     * movieTitle is empty. Example: " Heat " is trimmed to "Heat trailer" and encoded as
     * "Heat%20trailer". With no title or no app to open the link a short error toast is shown.
     */
    public static void openTrailerSearch(DetailsMovieActivity activity) {
        String title = activity.movieTitle;
        if (TextUtils.isEmpty(title)) {
            TextView titleView = activity.titleText;
            if (titleView != null) {
                title = titleView.getText().toString();
            }
        }
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(activity, R.string.details_generic_error, Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = Uri.parse("https://www.youtube.com/results?search_query=" + Uri.encode(title.trim() + " trailer"));
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.details_generic_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the number before any "/" and returns -1 for null, empty or unparsable text. Examples:
     * "7.5/10" gives 7.5, "8" gives 8.0, "n/a" gives -1.
     */
    public static float parseRating(String rating) {
        if (rating != null && !rating.isEmpty()) {
            try {
                return Float.parseFloat((rating.contains("/") ? rating.split("/")[0] : rating).trim());
            } catch (Exception e) {
                return -1.0F;
            }
        }
        return -1.0F;
    }

    /**
     * Skips a pair when either side is null or empty, so incomplete pairs never reach the map.
     */
    public static void putHeaderIfPresent(String key, String value, LinkedHashMap<String, String> map) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    /**
     * Starts playback from the Watch button. With no servers it shows a toast. If the external-app
     * option is off the server dialog opens; if it is required the external player is forced and a
     * single server plays at once; otherwise a dialog lets the user pick the internal or external
     * player.
     */
    public static void onWatchNowClicked(DetailsMovieActivity activity) {
        ArrayList<VideoItem> servers = activity.serverList;
        if (!servers.isEmpty()) {
            SystemBarsController.getInstance().show(activity, false);
            if (!activity.externalAppActive) {
                activity.showServerDialog();
                return;
            }
            if (activity.externalAppRequired) {
                activity.useExternalPlayer = true;
                if (servers.size() == 1) {
                    activity.playMovie(servers.get(0));
                    return;
                }
                activity.showServerDialog();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_player_dialog, null);
            View closeButton = view.findViewById(R.id.close_iv);
            View internalButton = view.findViewById(R.id.internal);
            View externalButton = view.findViewById(R.id.external);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            // A transparent window background leaves only the inflated layout visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            activity.showDialog(dialog);
            // The choice and close listeners are attached after show, and each receives the dialog
            // so it can dismiss it.
            internalButton.setOnClickListener(new MovieDialogClickListener(activity, dialog, 1));
            externalButton.setOnClickListener(new MovieDialogClickListener(activity, dialog, 0));
            closeButton.setOnClickListener(new DismissDialogClickListener(dialog, 1));
            return;
        }
        Toast.makeText(activity, R.string.no_video_found, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a RoomData from a room JSON object, which must be non-null. Missing fields default to
     * one user, a zero countdown and creation and update times of now in Unix seconds; the two
     * start times are set only when present and non-null.
     */
    public static RoomData parseRoom(DetailsMovieActivity activity, JSONObject object) {
        RoomData roomData = new RoomData();
        roomData.setRoomId(optFirstString(object, "room_id"));
        roomData.setMovieId(optFirstString(object, "movie_id"));
        roomData.setHostId(optFirstString(object, "host_id"));
        roomData.setMaxUsers(object.optInt("max_users", 1));
        roomData.setCountdown(object.optInt("countdown", 0));
        roomData.setStatus(optFirstString(object, "status"));
        roomData.setCreatedAt(object.optLong("created_at", System.currentTimeMillis() / 1000L));
        roomData.setLastUpdated(object.optLong("last_updated", System.currentTimeMillis() / 1000L));
        if (object.has("selection_start") && !object.isNull("selection_start")) {
            roomData.setSelectionStart(object.optLong("selection_start"));
        }
        if (object.has("playback_start") && !object.isNull("playback_start")) {
            roomData.setPlaybackStart(object.optLong("playback_start"));
        }
        JSONArray users = object.optJSONArray("users");
        ArrayList<Participant> participants = new ArrayList<>();
        if (users != null) {
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.optJSONObject(i);
                if (user != null) {
                    Participant participant = new Participant();
                    participant.setUserId(optFirstString(user, "user_id", "id"));
                    participant.setName(optFirstString(user, "name", "user_name", "username"));
                    String playbackUrl = optFirstString(user, "server_url", "playback_url");
                    String state = optFirstString(user, "status", "state", "phase");
                    boolean ready;
                    // A participant counts as ready on any sign of a chosen server: a ready or
                    // server_selected flag, a non-empty URL, or a state of ready, selected or
                    // validated in any case. Example: {"status":"VALIDATED"} alone gives ready and
                    // selected.
                    if (!user.optBoolean("ready") && !user.optBoolean("server_selected") && TextUtils.isEmpty(playbackUrl)
                            && !"ready".equalsIgnoreCase(state) && !"selected".equalsIgnoreCase(state)
                            && !"validated".equalsIgnoreCase(state)) {
                        ready = false;
                    } else {
                        ready = true;
                    }
                    participant.setReady(ready);
                    // Ready implies selected, so the two flags can never be ready-but-unselected.
                    participant.setServerSelected(user.optBoolean("server_selected") || ready);
                    participant.setServerUrl(playbackUrl);
                    participants.add(participant);
                }
            }
        }
        roomData.setUsers(participants);
        return roomData;
    }

    /**
     * Matches by title, stream URL and server type together; null equals null here, and item
     * itself must be non-null.
     */
    public static boolean containsServer(List<VideoItem> list, VideoItem item) {
        if (list != null) {
            for (VideoItem other : list) {
                if (other == null || !TextUtils.equals(other.getTitle(), item.getTitle()) || !TextUtils.equals(other.getStreamUrl(), item.getStreamUrl())
                        || !TextUtils.equals(other.getServerType(), item.getServerType())) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Prefers a message, error or detail field from a JSON body, then the raw body, then the
     * fallback resource when the body is empty. Example: {"error":"full"} gives "full"; plain text
     * "timeout" is returned unchanged.
     */
    public static String extractErrorMessage(DetailsMovieActivity activity, String body, int fallbackResId) {
        if (!TextUtils.isEmpty(body)) {
            try {
                String message = optFirstString(new JSONObject(body), "message", "error", "detail");
                if (!TextUtils.isEmpty(message)) {
                    return message;
                }
            } catch (JSONException e) {}
            return body;
        }
        return activity.getString(fallbackResId);
    }

    /**
     * Handles a room update in shared-viewing mode. If the local user already counts as ready, the
     * server selection is shown once. Otherwise, unless extraction, a ready submission or an ad
     * load is under way, a rewarded ad is loaded when enabled, or showNoServers runs.
     */
    public static void onRoomReady(DetailsMovieActivity activity) {
        if (activity.cinemaMode) {
            RoomData current = activity.room;
            if (current != null) {
                // room is replaced by the synced copy before the list is built, so the local user
                // is part of the stored room from here on.
                ArrayList<Participant> participants = activity.buildParticipantList(activity.room = activity.syncParticipants(current));
                for (Participant participant : participants) {
                    if (participant != null && TextUtils.equals(participant.getUserId(), activity.userId)
                            && (participant.isReady() || participant.isServerSelected() || !TextUtils.isEmpty(participant.getServerUrl()))) {
                        activity.selfReady = true;
                        if (!activity.selectionShown) {
                            activity.showServerSelection();
                        }
                        return;
                    }
                }
                if (!activity.serverExtracting && !activity.submittingReady && !activity.rewardedAdLoading) {
                    if (ApiParams.isRewardedEnabled() && activity.rewardedAd != null) {
                        // Set before loading so a room update arriving during the load does not
                        // start a second ad.
                        activity.rewardedAdLoading = true;
                        activity.runOnUiThread(new CinemaModeRunnable(activity, 6));
                        activity.rewardedAd.setListener(new RewardedAdCallbacks(activity));
                        activity.rewardedAd.loadAd();
                        return;
                    }
                    activity.showNoServers();
                }
            }
        }
    }

    public static void dismissIfShowing(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Plays the server the local user picked: their participant URL, or videoUrl when none is
     * stored. The type is detected again with readyServerType, or serverType when that is empty,
     * as fallback, and playback is dispatched on the UI thread.
     */
    public static void submitSelectedServer(DetailsMovieActivity activity) {
        RoomData roomData = activity.room;
        if (roomData == null) {
            return;
        }
        ArrayList<Participant> participants = activity.buildParticipantList(roomData);
        String selectedUrl = null;
        for (Participant participant : participants) {
            if (participant != null && TextUtils.equals(participant.getUserId(), activity.userId)) {
                selectedUrl = participant.getServerUrl();
                break;
            }
        }
        if (TextUtils.isEmpty(selectedUrl)) {
            selectedUrl = activity.videoUrl;
        }
        String type = detectServerType(selectedUrl, TextUtils.isEmpty(activity.readyServerType) ? activity.serverType : activity.readyServerType);
        activity.runOnUiThread(new DispatchRunnable3(17, activity, selectedUrl, type));
    }

    /**
     * Moves to another server. The current player is released unless the external player is in
     * use, an active embed fallback is torn down and the player layout restored, and all retry and
     * resume state is cleared so the new server starts from zero.
     */
    public static void switchServer(DetailsMovieActivity activity, VideoItem item) {
        if (!activity.useExternalPlayer) {
            activity.releasePlayer();
        }
        if (activity.embedFallbackActive) {
            View web = activity.webView;
            if (web != null) {
                web.setVisibility(View.GONE);
                try {
                    activity.webView.stopLoading();
                    activity.webView.loadUrl("about:blank");
                } catch (Throwable e) {}
            }
            View layout = activity.playerLayout;
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
            activity.hideEmbedFallback();
            activity.urlCaptured = false;
        }
        activity.serverUrl = null;
        activity.lastServerType = null;
        activity.swapInPlace = false;
        activity.resumePositionMs = 0L;
        activity.resumeSeekApplied = false;
        activity.retryState.reset();
        activity.playMovie(item);
    }

    /**
     * Hides the description and shows the player container. Without a description layout the
     * switch is immediate; otherwise a 140 ms fade runs and the end action finishes the switch and
     * dismisses the dialog.
     */
    public static void hideDescription(DetailsMovieActivity activity, Dialog dialog) {
        View description = activity.descriptionLayout;
        if (description == null) {
            View ads = activity.adContainer;
            if (ads != null) {
                ads.setVisibility(View.GONE);
            }
            View header = activity.headerLayout;
            if (header != null) {
                header.setVisibility(View.GONE);
            }
            View play = activity.playContainer;
            if (play != null) {
                play.setVisibility(View.VISIBLE);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        // Cancelling first drops the end action of any earlier fade, since a cancelled property
        // animation does not run its end action.
        description.animate().cancel();
        description.animate().alpha(0.0F).setDuration(140L).withEndAction(new ActionRunnable2(15, activity, dialog)).start();
    }

    /**
     * Opens the remote cast screen when a launch is pending. The flag and the queued delayed task
     * are cleared first, so a launch happens at most once per request; nothing opens when the
     * screen is closing or no video URL is set.
     */
    public static void launchCastRemoteDelayed(DetailsMovieActivity activity) {
        if (activity.castRemotePending) {
            activity.castRemotePending = false;
            activity.castHandler.removeCallbacks(activity.castLaunchTask);
            if (!activity.isFinishing() && !activity.isDestroyed() && !TextUtils.isEmpty(activity.videoUrl)) {
                try {
                    activity.startActivity(CastRemoteActivity.createCastIntent(activity,
                            activity.buildCastRemoteArgs(activity.getCurrentPositionMs()), null, activity.getCastSessionId()));
                } catch (Throwable e) {
                    Log.w("DetailsMovieActivity", "launchCastRemote delayed err: " + e);
                }
            }
        }
    }

    /**
     * Removes the queued poll task and drops both references; if either the handler or the task is
     * null nothing changes.
     */
    public final void stopPolling() {
        Handler handler = pollHandler;
        if (handler != null) {
            DelayedTask task = pollTask;
            if (task != null) {
                handler.removeCallbacks(task);
                pollHandler = null;
                pollTask = null;
            }
        }
    }

    /**
     * Writes the current position to the continue-watching store and the position store, and
     * updates the progress bar. It uses the live player when there is one, otherwise the static
     * last values when they belong to this movie.
     */
    public final void saveProgress() {
        long position = lastPositionMs;
        long duration = lastDurationMs;
        if (player != null) {
            position = Math.max(0L, player.getCurrentPosition());
            duration = Math.max(0L, player.getDuration());
            lastPositionMs = position;
            lastDurationMs = duration;
            lastProgressMovieId = movieId;
        } else if (!TextUtils.equals(lastProgressMovieId, movieId)) {
            return;
        }
        // Integer percentage of the position. Example: 30000 ms of 120000 ms gives
        // 100*30000/120000 = 25; 90000 of 7200000 gives 1.25, truncated to 1.
        float percent = position != 0L && duration != 0L ? (duration > 0L ? 100L * position / duration : 0L) : 0.0F;
        ContinueWatchingModel model = new ContinueWatchingModel(movieId, movieTitle, "no", percent, position, "nulo", "nulo",
                movieId, "", "", "nulo", contentType, "nulo");
        continueViewModel.insert(model);
        updateWatchProgress(percent);
        // The raw position is stored separately so playback can later restart at the exact
        // millisecond.
        progressStore.savePosition(movieId, position);
    }

    /**
     * Records progress reported from outside the local player, such as a cast session. Negative
     * values become zero and a zero duration keeps the previous one; nothing happens while the
     * screen is closing or before the view model exists, and storage failures are swallowed.
     */
    public final void updateProgress(long position, long duration) {
        if (!isFinishing() && !isDestroyed() && continueViewModel != null) {
            if (position < 0L) {
                position = 0L;
            }
            if (duration < 0L) {
                duration = 0L;
            }
            lastPositionMs = position;
            lastProgressMovieId = movieId;
            if (duration > 0L) {
                lastDurationMs = duration;
            }
            float percent = position > 0L && duration > 0L ? (duration > 0L ? 100L * position / duration : 0L) : 0.0F;
            try {
                ContinueWatchingModel model = new ContinueWatchingModel(movieId, movieTitle, "no", percent, position, "nulo",
                        "nulo", movieId, "", "", "nulo", contentType, "nulo");
                continueViewModel.insert(model);
                updateWatchProgress(percent);
                PlayerHistoryRepository store = progressStore;
                if (store != null) {
                    store.savePosition(movieId, position);
                }
            } catch (Throwable e) {}
        }
    }

    /**
     * Syncs the room, stores it and counts participants with a ready flag, a selected flag or a
     * URL. Example: three participants with one URL among them give ready 1 of total 3. A copy of
     * the list goes to the UI task so later room changes do not alter what it shows.
     */
    public final void updateRoomUi(RoomData roomData) {
        if (roomData != null && !isFinishing() && !isDestroyed()) {
            RoomData synced = syncParticipants(roomData);
            room = synced;
            ArrayList<Participant> participants = buildParticipantList(synced);
            int total = participants.size();
            int ready = 0;
            for (Participant participant : participants) {
                if (participant != null && (participant.isReady() || participant.isServerSelected() || !TextUtils.isEmpty(participant.getServerUrl()))) {
                    ready++;
                }
            }
            ArrayList<Participant> participantsCopy = new ArrayList<>(participants);
            runOnUiThread(new CinemaSelectionTask(this, synced, participantsCopy, ready, total, 1));
        }
    }

    public final void updateWatchProgress(float percent) {
        if (watchProgressBar == null) {
            return;
        }
        // Rounds and clamps to 0..100, and zero hides the bar. Example: 99.6 shows 100; -3 shows 0
        // and the bar is hidden.
        int progress = Math.max(0, Math.min(100, Math.round(percent)));
        watchProgressBar.setProgress(progress);
        watchProgressBar.setVisibility(progress <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Starts URL extraction and returns at once; ExtractionCallback handles the result. Only
     * non-cast extraction records serverUrl, and the retry tracker is reset unless this is an
     * in-place retry, so a retry keeps its attempt count.
     */
    public final void extractServer(DetailsMovieActivity activity, String url, String castMode) {
        if (urlCaptured) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        loadingText.setVisibility(View.VISIBLE);
        reportVisible = Boolean.FALSE;
        boolean isCast = "si".equals(castMode);
        boolean playLocally = !isCast;
        if (!isCast) {
            serverUrl = url;
            if (!swapInPlace) {
                retryState.reset();
            }
        }
        TrackEvent extractor = new TrackEvent(activity, 3);
        extractor.callback = new ExtractionCallback(this, playLocally, url, castMode, 2);
        extractor.extract(url);
    }

    /**
     * Refreshes the selection dialog if it is already open; otherwise marks the selection as shown
     * and builds it on the UI thread. Nothing happens without a room or while the screen is
     * closing.
     */
    public final void showServerSelection() {
        if (!isFinishing() && !isDestroyed() && room != null) {
            Dialog dialog = serverSelectionDialog;
            if (dialog != null && dialog.isShowing()) {
                updateRoomUi(room);
                return;
            }
            selectionShown = true;
            runOnUiThread(new CinemaModeRunnable(this, 5));
        }
    }

    /**
     * Routes a server URL by type. "custom", "rep" and "filemoon" go to extraction, with pairs 3
     * to 5 set to a desktop User-Agent plus Origin and Referer equal to the URL for certain hosts.
     * Other types either get a direct flag and extraction, open in the WebView for embed-like
     * types, or play directly. Example: type "mp4" goes straight to playInPlayer; type "embed"
     * opens the WebView.
     */
    public final void playServer(Context context, String url, String type) {
        loadingLayout.setVisibility(View.VISIBLE);
        lastServerType = type;
        if (!type.equals("custom") && !type.equals("rep") && !type.equals("filemoon")) {
            if (url.contains("pelisplushdserver")) {
                // Controls stay hidden while extraction runs; fallBackToEmbed, releasePlayer and
                // other callers turn them back on.
                disablePlayerController();
                extractServer(this, url.concat("&direct=1"), "no");
                return;
            }
            if (!type.equals("embed") && !type.equals("yourupload") && !type.equals("webactivate") && !type.equals("upstream")
                    && !url.contains("repro2.php") && !type.equals("vimeo") && !type.equals("gdrive")
                    && !type.equals("youtube-live") && !type.equals("m3u8embed")) {
                playInPlayer(url);
                return;
            }
            if (url.contains("plustream")) {
                // Pair 5 is overwritten with a fixed Referer for this one URL fragment before the
                // page loads.
                headerKey5 = "Referer";
                headerValue5 = "https://streamsito.com/";
            }
            openWebActivity(url);
            return;
        }
        if (url.contains("filemoon") || url.contains("streamwish") || url.contains("voe.sx")) {
            headerKey4 = "Origin";
            headerValue4 = url;
            headerKey5 = "Referer";
            headerValue5 = url;
            headerKey3 = "User-Agent";
            headerValue3 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
        }
        // Applies the same header overrides as the block above to URLs that the pattern matches as
        // a whole.
        if (Pattern.compile("(?://|\\.)(dood(?:stream)?\\.(?:com|watch|to|so|la|ws|sh|li))/(?:d|e)/([0-9a-zA-Z]+)", Pattern.CASE_INSENSITIVE)
                .matcher(url).matches()) {
            headerKey4 = "Origin";
            headerValue4 = url;
            headerKey5 = "Referer";
            headerValue5 = url;
            headerKey3 = "User-Agent";
            headerValue3 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
        }
        disablePlayerController();
        extractServer(this, url, "no");
    }

    /**
     * Returns posterUrl when set, otherwise the poster base URL plus the movie id and ".jpg".
     * Example: id "42" gives base + "42.jpg".
     */
    public final String getPosterUrl() {
        try {
            if (!TextUtils.isEmpty(posterUrl)) {
                return posterUrl;
            }
        } catch (Throwable e) {}
        try {
            String fallback = AppConfig2.posterBaseUrl + movieId + ".jpg";
            if (!TextUtils.isEmpty(fallback)) {
                return fallback;
            }
        } catch (Throwable e) {}
        return null;
    }

    /**
     * Plays a stream URL in ExoPlayer. After a retry the existing player only has its media item
     * swapped; otherwise any old player is released and a new one is built with the header pairs,
     * IMA ad insertion and 30-second seek steps.
     */
    public final void playInPlayer(String url) {
        String currentMovieId = movieId;
        playerTitleText.setText(movieTitle);
        loadingLayout.setVisibility(View.VISIBLE);
        playerGenresText.setText(genresText);
        RetryTracker tracker = retryState;
        // Re-extraction after a player error: swap the media item on the existing player.
        if (swapInPlace && player != null && playerView != null) {
            swapInPlace = false;
            try {
                // HlsRefresh may rewrite the URL using the server URL and pairs 3 to 5.
                Uri uri = Uri.parse(HlsRefresh.resolveUrl(this, url.trim(), serverUrl,
                        HlsRefresh.buildHeaders(headerValue3, headerValue5, headerValue4)));
                MediaItem mediaItem = imaAdsHelper.buildMediaItem(uri, cinemaMode);
                // Uses the saved retry position, or the player's own position when none was saved;
                // zero and negative both count as none.
                long position = resumePositionMs;
                if (position <= 0L) {
                    position = 0L;
                }
                if (position == 0L) {
                    try {
                        position = Math.max(0L, player.getCurrentPosition());
                    } catch (Throwable e) {}
                }
                resumePositionMs = 0L;
                player.setMediaItem(mediaItem, position);
                player.prepare();
                tracker.playbackPrepared = true;
                player.setPlayWhenReady(true);
                View loading = loadingLayout;
                if (loading != null) {
                    loading.setVisibility(View.VISIBLE);
                }
                return;
            } catch (Throwable e) {
                // A failed swap falls through to building a fresh player below.
                Log.w("DetailsMovieActivity", "Swap in-place fallo, cayendo a recrear player: " + e);
            }
        }
        // Playback history is written on a one-off background thread; shutdown after submitting
        // still lets that task finish.
        ExecutorService historyExecutor = Executors.newSingleThreadExecutor();
        historyExecutor.execute(new ActivityRunnable(this, currentMovieId, 1));
        historyExecutor.shutdown();
        if (player != null) {
            player.stop();
            player.release();
        }
        webView.setVisibility(View.GONE);
        playerLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        playerLayout.setVisibility(View.VISIBLE);
        // All complete pairs go into one map, so a repeated header name keeps only the last value.
        // For example, if pairs 2 to 5 are all Referer, headerValue5 is the one sent.
        LinkedHashMap<String, String> headers = buildHeaderMap();
        // These puts run after the map is built, so they override any pair with the same name;
        // serverType must be non-null here. A header named "User" carrying videoUrl is added to
        // every request.
        if (serverType.equals("yourupload")) {
            headers.put("Referer", videoUrl);
        }
        headers.put("User", videoUrl);
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        httpDataSourceFactory.setDefaultRequestProperties(headers);
        // Five-second connect and read timeouts; redirects between http and https are followed.
        httpDataSourceFactory.setConnectTimeoutMs(5000);
        httpDataSourceFactory.setReadTimeoutMs(5000);
        httpDataSourceFactory.setAllowCrossProtocolRedirects(true);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, httpDataSourceFactory);
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory)
                .setLocalAdInsertionComponents(new ImaAdsLoaderProvider(this, 1), playerView);
        // The field is replaced here, so anything still referencing the old player holds a
        // released instance.
        SimpleExoPlayer newPlayer = this.player = new SimpleExoPlayer.Builder(this, renderersFactory)
                .setMediaSourceFactory(mediaSourceFactory)
                .setSeekForwardIncrementMs(30000L)
                .setSeekBackIncrementMs(30000L)
                .build();
        PlayerView currentPlayerView = playerView;
        if (currentPlayerView != null) {
            currentPlayerView.setPlayer(newPlayer);
        } else {
            Log.e("DetailsMovieActivity", "simpleExoPlayerView es null");
        }
        QualityButtonController qualityController = qualityButtonController;
        if (qualityController != null) {
            // The quality button controller is re-attached because a new player instance now
            // exists.
            qualityController.attach(player);
        }
        imaAdsHelper.setPlayer(player);
        Uri uri = Uri.parse(HlsRefresh.resolveUrl(this, url.trim(), serverUrl,
                HlsRefresh.buildHeaders(headerValue3, headerValue5, headerValue4)));
        MediaItem mediaItem = imaAdsHelper.buildMediaItem(uri, cinemaMode);
        long position = resumePositionMs;
        // A saved retry position is applied once and then cleared. Example: 125000 ms starts the
        // new item at 125 s, and a later rebuild starts at 0.
        if (position > 0L) {
            player.setMediaItem(mediaItem, position);
            resumePositionMs = 0L;
            resumeSeekApplied = true;
        } else {
            player.setMediaItem(mediaItem);
        }
        player.prepare();
        tracker.playbackPrepared = true;
        player.setPlayWhenReady(true);
        player.addListener(new PlayerEventListener(this));
    }

    /**
     * Leaves fullscreen: the fullscreen flag is cleared, light system bars and the base bar
     * colours return, and content insets are applied again.
     */
    public final void exitFullscreen() {
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowUtils.setLightSystemBars(getWindow());
        enterFullScreen();
        WindowUtils.applyInsets(findViewById(R.id.content_details), true, false, true);
    }

    /**
     * Re-applies immersive mode to both the room dialog window and the activity window, since each
     * window keeps its own system-bar state. This only happens while the room panel is visible and
     * the player is open in landscape.
     */
    public final void reapplyImmersive() {
        WeakReference ref = this.roomPanelRef;
        LinearLayout panel;
        if (ref != null) {
            panel = (LinearLayout) ref.get();
        } else {
            panel = null;
        }
        if (panel != null && panel.getVisibility() == View.VISIBLE) {
            Dialog dialog = roomDialog;
            if (dialog != null && isLandscapePlayer()) {
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowUtils.setImmersiveMode(window);
                    WindowUtils.setImmersiveMode(getWindow());
                }
            }
        }
    }

    /**
     * Picks the room status line from the room status. Host counts use at least 1 as the total, so
     * an empty room reads 0 of 1 rather than dividing by nothing.
     */
    public final String getRoomStatusText(RoomData roomData, int total, int ready) {
        String status;
        if (roomData == null) {
            status = "";
        } else {
            status = roomData.getStatus();
        }
        if ("playing".equalsIgnoreCase(status)) {
            return getString(R.string.cinema_status_playing);
        }
        if ("selecting_servers".equalsIgnoreCase(status)) {
            if (isHost) {
                return getString(R.string.cinema_host_selection_message, Integer.valueOf(ready),
                        Integer.valueOf(Math.max(total, 1)));
            }
            return getString(R.string.cinema_guest_selection_message);
        }
        if (isHost) {
            return getString(R.string.cinema_host_waiting_detail, Integer.valueOf(total));
        }
        return getString(R.string.cinema_guest_waiting_detail);
    }

    public final void showDescription() {
        descriptionLayout.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);
        adContainer.setVisibility(View.VISIBLE);
        playerLayout.setVisibility(View.GONE);
        playContainer.setVisibility(View.GONE);
    }

    /**
     * Seeks to the shared last position when it is positive, then resumes. onResume calls this
     * after updateProgress has set that position from remote progress.
     */
    public final void resumePlayback() {
        SimpleExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            try {
                long position = lastPositionMs;
                if (position > 0L) {
                    currentPlayer.seekTo(position);
                }
                this.player.setPlayWhenReady(true);
            } catch (Throwable e) {}
        }
    }

    /**
     * Hands the URL to a UI-thread runnable; it is skipped and logged when the screen is closing
     * or the WebView is gone.
     */
    public final void loadWebUrl(String url) {
        if (!isFinishing() && !isDestroyed()) {
            if (webView == null) {
                Log.e("DetailsMovieActivity", "WebView is null, cannot load URL");
                return;
            }
            runOnUiThread(new ActivityRunnable(this, url, 0));
            return;
        }
        Log.w("DetailsMovieActivity", "Activity is finishing or destroyed, skipping loadUrl");
    }

    /**
     * Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE.
     */
    public final boolean isLandscapePlayer() {
        return playerOpen && getResources().getConfiguration().orientation == 2;
    }

    /**
     * Starts one server item. Its five header pairs replace the current ones; then either the
     * external player is launched with an intent, or the screen switches to the full-size
     * landscape player and playServer routes the URL.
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
        // The external player receives "m3u8" where the item says "hls"; every other type is
        // passed unchanged.
        String videoType = item.getServerType().equals("hls") ? "m3u8" : item.getServerType();
        String url = videoUrl = item.getStreamUrl();
        if (useExternalPlayer) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(url), "video/*");
            intent.setPackage(externalPlayerPackage);
            intent.putExtra("title", movieTitle);
            intent.putExtra("videoType", videoType);
            intent.putExtra("editor", "5");
            try {
                startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                Intent storeIntent = new Intent("android.intent.action.VIEW");
                storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + externalPlayerPackage));
                startActivity(storeIntent);
                return;
            }
        }
        scrollLayout.setVisibility(View.GONE);
        enterImmersive();
        // 6 is SCREEN_ORIENTATION_SENSOR_LANDSCAPE, so either landscape direction is allowed.
        setRequestedOrientation(6);
        playContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playerOpen = true;
        descriptionLayout.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);
        playContainer.setVisibility(View.VISIBLE);
        serverType = item.getServerType();
        playServer(this, item.getStreamUrl(), item.getServerType());
    }

    /**
     * Restarts this movie's details in a cleared task in portrait (orientation 1), then puts the
     * layout back to its original state with the player height captured in onCreate.
     */
    public final void restartDetails() {
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(1);
        Intent intent = MapViews.createDetailsIntent(this, "movie", movieId, null, null);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        scrollLayout.setVisibility(View.VISIBLE);
        playContainer.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        playContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, playerDefaultHeight));
    }

    /**
     * Returns the larger of the live player position and the shared last position. Example: a
     * player rebuilt at 0 while the last position is 60000 gives 60000.
     */
    public final long getCurrentPositionMs() {
        long position;
        try {
            SimpleExoPlayer currentPlayer = this.player;
            if (currentPlayer != null) {
                position = Math.max(0L, currentPlayer.getCurrentPosition());
            } else {
                position = 0L;
            }
        } catch (Throwable e) {
            position = 0L;
        }
        return Math.max(position, Math.max(0L, lastPositionMs));
    }

    /**
     * Tears down the local player: the quality controller and ad helper are detached before
     * release and the view is cleared. Swap and resume state are reset, controls are enabled again
     * and the embed overlay is hidden.
     */
    public final void releasePlayer() {
        QualityButtonController qualityController = qualityButtonController;
        if (qualityController != null) {
            qualityController.detach();
        }
        if (player != null) {
            ImaAdsHelper adsHelper = imaAdsHelper;
            if (adsHelper != null) {
                adsHelper.setPlayer(null);
            }
            player.release();
            player = null;
            playerView.setPlayer(null);
        }
        swapInPlace = false;
        resumePositionMs = 0L;
        resumeSeekApplied = false;
        enablePlayerController();
        hideEmbedFallback();
    }

    /**
     * Shows a dialog without breaking the immersive landscape player: a not-focusable window
     * leaves focus with the activity window, and the dialog window is made immersive after it
     * appears.
     */
    public final void showDialog(Dialog dialog) {
        if (dialog != null) {
            if (isLandscapePlayer()) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.addFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
            }
            dialog.show();
            if (isLandscapePlayer()) {
                WindowUtils.setImmersiveMode(dialog.getWindow());
            }
        }
    }

    /**
     * Opens the in-player side sheet of servers when its views exist and servers are loaded. Under
     * the restriction check it does nothing; otherwise, without sheet views or servers, it falls
     * back to the server dialog.
     */
    public final void showServerSheet() {
        if (serverSheet != null && serverSheetList != null) {
            ArrayList<VideoItem> servers = serverList;
            if (servers != null && !servers.isEmpty()) {
                if (AdAccess.isRestricted()) {
                    return;
                }
                serverSheetVisible = true;
                TextView title = serverSheetTitle;
                if (title != null) {
                    title.setText(R.string.player_server_sheet_title);
                }
                if (serverSheetSubtitle != null) {
                    String subtitle = !TextUtils.isEmpty(movieTitle) ? movieTitle
                            : getString(R.string.player_server_sheet_subtitle);
                    serverSheetSubtitle.setText(subtitle);
                }
                View progress = serverSheetProgress;
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
                serverListAdapter = new ServerListAdapter(this, "movie", servers);
                serverSheetList.setLayoutManager(new LinearLayoutManager(this));
                serverSheetList.setAdapter(serverListAdapter);
                serverListAdapter.listener = new MovieDetailsListener(this, 4);
                serverSheet.animate().cancel();
                serverSheet.setVisibility(View.VISIBLE);
                serverSheet.setAlpha(0.0F);
                // The sheet starts 36 dp to the right and transparent, then slides in over 260 ms.
                // Example: at density 3 the offset is 108 px.
                serverSheet.setTranslationX(serverSheet.getResources().getDisplayMetrics().density * 36.0F);
                serverSheet.animate().alpha(1.0F).translationX(0.0F).setDuration(260L).start();
                return;
            }
        }
        showServerDialog();
    }

    /**
     * Sends the current stream to the external casting app with title, poster, a default
     * User-Agent and header pairs 1 to 4. The app's store page opens when no activity can handle
     * the intent.
     */
    public final void castWithWebVideoCaster(String url, String title) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse(url), "video/*");
        intent.setPackage("com.instantbits.cast.webvideo");
        intent.putExtra("title", movieTitle);
        intent.putExtra("poster", AppConfig2.posterBaseUrl + movieId + ".jpg");
        Bundle bundle = new Bundle();
        bundle.putString("User-Agent", ApiParams.userAgent);
        bundle.putString(headerKey1, headerValue1);
        bundle.putString(headerKey2, headerValue2);
        bundle.putString(headerKey3, headerValue3);
        bundle.putString(headerKey4, headerValue4);
        intent.putExtra("android.media.intent.extra.HTTP_HEADERS", bundle);
        intent.putExtra("headers", bundle);
        intent.putExtra("secure_uri", true);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
            return;
        }
        startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse("https://play.google.com/store/apps/details?id=com.instantbits.cast.webvideo")));
    }

    /**
     * Builds the remote-cast request: the current URL, the title or a fixed fallback, the poster,
     * the start position and every complete header pair in pair order.
     */
    public final CastRequest buildCastRemoteArgs(long positionMs) {
        CastRequest request = new CastRequest(videoUrl);
        String title;
        try {
            if (!TextUtils.isEmpty(this.movieTitle)) {
                title = this.movieTitle;
            } else {
                title = "Reproduciendo";
            }
        } catch (Throwable e) {
            title = "Reproduciendo";
        }
        request.title = title;
        request.posterUrl = getPosterUrl();
        request.positionMs = positionMs;
        for (Map.Entry<String, String> entry : buildHeaderMap().entrySet()) {
            request.addHeader(entry.getKey(), entry.getValue());
        }
        return request;
    }

    /**
     * Key for this movie's cast session and its saved progress. Example: id "42" gives "movie:42";
     * a null id gives "movie:?".
     */
    public final String getCastSessionId() {
        StringBuilder builder = new StringBuilder("movie:");
        String id = movieId;
        return builder.append(id == null ? "?" : id).toString();
    }

    /**
     * Returns a new list with the host first and everyone else after it, in their original order.
     * The local user is appended when missing, with readiness taken from selfReady. Names that are
     * empty or a generic host label are replaced on the Participant objects themselves. Null
     * entries are dropped, and if no one matches the host id the order stays unchanged.
     */
    public final ArrayList<Participant> buildParticipantList(RoomData roomData) {
        ArrayList<Participant> participants;
        if (roomData != null && roomData.getUsers() != null) {
            participants = new ArrayList<>(roomData.getUsers());
        } else {
            participants = new ArrayList<>();
        }
        // Make sure the local user is listed.
        if (!TextUtils.isEmpty(userId)) {
            boolean found = false;
            for (Participant participant : participants) {
                if (participant != null && TextUtils.equals(userId, participant.getUserId())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                Participant self = new Participant();
                self.setUserId(userId);
                self.setName(getDisplayName());
                self.setReady(selfReady);
                self.setServerSelected(selfReady);
                self.setServerUrl(selfReady ? videoUrl : null);
                participants.add(self);
            }
        }
        ArrayList<Participant> ordered = new ArrayList<>();
        // Host first, with generic names replaced by a readable fallback.
        for (Participant participant : participants) {
            if (participant == null) {
                continue;
            }
            if (TextUtils.isEmpty(participant.getName()) || TextUtils.equals("Anfitrion", participant.getName())
                    || TextUtils.equals("Anfitri\u00f3n", participant.getName())) {
                String participantId = participant.getUserId();
                String name;
                if (!TextUtils.isEmpty(userId) && TextUtils.equals(userId, participantId)) {
                    name = getDisplayName();
                } else {
                    String suffix = "";
                    if (participantId != null) {
                        suffix = participantId.replace("-", "").trim();
                    }
                    // Uses the last four characters of the id without dashes. Example:
                    // "ab-12-cd34" becomes "ab12cd34", then "cd34", shown as "CD34".
                    if (suffix.length() > 4) {
                        suffix = suffix.substring(suffix.length() - 4);
                    }
                    name = TextUtils.isEmpty(suffix) ? getString(R.string.cinema_participant_generic_name)
                            : getString(R.string.cinema_participant_fallback_name, suffix.toUpperCase());
                }
                participant.setName(name);
            }
            if (roomData != null && TextUtils.equals(participant.getUserId(), roomData.getHostId())) {
                ordered.add(participant);
            }
        }
        for (Participant participant : participants) {
            if (participant != null && (roomData == null || !TextUtils.equals(participant.getUserId(), roomData.getHostId()))) {
                ordered.add(participant);
            }
        }
        return ordered;
    }

    /**
     * Unlike buildHeaderMap, the first three slots fall back to fixed defaults (the system agent,
     * a fixed Referer, an Accept value) when a pair is incomplete. Pairs 4 and 5 are optional, and
     * a fixed Accept-Language is added last, replacing any pair with that name. The HashMap keeps
     * no order.
     */
    public final HashMap<String, String> buildRequestHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        try {
            if (headerKey1 != null && headerValue1 != null && !headerKey1.isEmpty() && !headerValue1.isEmpty()) {
                headers.put(headerKey1, headerValue1);
            } else {
                headers.put("User-Agent", System.getProperty("http.agent"));
            }
            if (headerKey2 != null && headerValue2 != null && !headerKey2.isEmpty() && !headerValue2.isEmpty()) {
                headers.put(headerKey2, headerValue2);
            } else {
                headers.put("Referer", "https://www.google.com/");
            }
            if (headerKey3 != null && headerValue3 != null && !headerKey3.isEmpty() && !headerValue3.isEmpty()) {
                headers.put(headerKey3, headerValue3);
            } else {
                headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
            }
            if (headerKey4 != null && headerValue4 != null && !headerKey4.isEmpty() && !headerValue4.isEmpty()) {
                headers.put(headerKey4, headerValue4);
            }
            if (headerKey5 != null && headerValue5 != null && !headerKey5.isEmpty() && !headerValue5.isEmpty()) {
                headers.put(headerKey5, headerValue5);
            }
            headers.put("Accept-Language", "es-ES,es;q=0.9");
            return headers;
        } catch (Exception e) {
            Log.e("HeadersBuilder", "Error construyendo headers: " + e.getMessage());
            return headers;
        }
    }

    /**
     * Collects complete pairs in order. A later pair with an existing name replaces the value but
     * keeps the first position, as LinkedHashMap keeps insertion order on re-put.
     */
    public final LinkedHashMap<String, String> buildHeaderMap() {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        putHeaderIfPresent(headerKey1, headerValue1, headers);
        putHeaderIfPresent(headerKey2, headerValue2, headers);
        putHeaderIfPresent(headerKey3, headerValue3, headers);
        putHeaderIfPresent(headerKey4, headerValue4, headers);
        putHeaderIfPresent(headerKey5, headerValue5, headers);
        return headers;
    }

    /**
     * Converts server entries and marks each with the same fixed language label resource.
     */
    public final ArrayList<VideoItem> mapServerEntries(List<StreamInfo> list) {
        ArrayList<VideoItem> items = new ArrayList<>();
        for (StreamInfo entry : list) {
            VideoItem item = toVideoItem(entry);
            item.setLanguage(getString(R.string.details_language_spanish_latin));
            items.add(item);
        }
        return items;
    }

    /** One server entry as a server item: name, URL, type and all five header pairs. */
    public static VideoItem toVideoItem(StreamInfo entry) {
        VideoItem item = new VideoItem();
        item.setTitle(entry.getName());
        item.setStreamUrl(entry.getUrl());
        item.setServerType(detectServerType(entry.getUrl(), entry.isNative() ? null : "embed"));
        // Pairs 1 and 2 carry the entry's User-Agent and Referer; up to three more of its headers follow.
        item.setHeader1("User-Agent");
        item.setHeader1Value(entry.getUserAgent());
        item.setHeader2("Referer");
        item.setHeader2Value(entry.getReferer());
        // Only the first three extra headers are used, in the map's iteration order; any further
        // ones are dropped.
        ArrayList<Map.Entry<String, String>> extra = new ArrayList<>(entry.getHeaders().entrySet());
        if (extra.size() > 0) { item.setHeader3(extra.get(0).getKey()); item.setHeader3Value(extra.get(0).getValue()); }
        if (extra.size() > 1) { item.setHeader4(extra.get(1).getKey()); item.setHeader4Value(extra.get(1).getValue()); }
        if (extra.size() > 2) { item.setHeader5(extra.get(2).getKey()); item.setHeader5Value(extra.get(2).getValue()); }
        return item;
    }

    /**
     * Reports the local user as ready in the room with the chosen URL. The detected type is kept
     * as readyServerType for the later play step; with no room, submittingReady is cleared and
     * nothing is sent.
     */
    public final void submitUserReady(String url) {
        String type = detectServerType(url, TextUtils.isEmpty(readyServerType) ? serverType : readyServerType);
        RoomData roomData = room;
        if (roomData == null) {
            submittingReady = false;
            return;
        }
        readyServerType = type;
        CinemaApi.sendEvent(roomData.getRoomId(), "user_ready", userId, url, new MovieDetailsListener(this, 2));
    }

    /**
     * Blanks and hides the WebView, clearing history and cache including disk. When detachClients
     * is true, the page can no longer call back into this screen.
     */
    public final void stopWebView(boolean detachClients) {
        View web = webView;
        if (web == null) {
            return;
        }
        web.setVisibility(View.GONE);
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
     * Hides the side sheet. If it is not visible it is reset straight to its off-screen start
     * state; otherwise it slides 36 dp right and fades over 220 ms before the end action runs.
     */
    public final void hideServerSheet() {
        View sheet = serverSheet;
        if (sheet == null) {
            serverSheetVisible = false;
            return;
        }
        serverSheetVisible = false;
        sheet.animate().cancel();
        if (serverSheet.getVisibility() != View.VISIBLE) {
            serverSheet.setAlpha(0.0F);
            serverSheet.setTranslationX(serverSheet.getResources().getDisplayMetrics().density * 36.0F);
            serverSheet.setVisibility(View.GONE);
            return;
        }
        serverSheet.animate()
                .alpha(0.0F)
                .translationX(serverSheet.getResources().getDisplayMetrics().density * 36.0F)
                .setDuration(220L)
                .withEndAction(new CinemaModeRunnable(this, 1))
                .start();
    }

    /**
     * Loads the server list for an id and runs callback when it is available. An empty id only
     * hides progress and runs the callback. A cached list for the same id refreshes the adapter
     * and runs it. Otherwise the callback is queued and a request starts unless one is already in
     * flight; a call for another id during a request just queues its callback.
     */
    public final void loadServerList(String listId, ProgressBar progress, CinemaModeRunnable callback) {
        if (TextUtils.isEmpty(listId)) {
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
            if (callback != null) {
                runOnUiThread(callback);
            }
            return;
        }
        ArrayList<VideoItem> target = serverList;
        ArrayList<Runnable> pending = pendingServerCallbacks;
        String loadedId = loadedServerListId;
        boolean loading = serverListLoading;
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals(loadedId, listId) && !target.isEmpty()) {
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
            RecyclerView.Adapter adapter = serverListAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (callback != null) {
                runOnUiThread(callback);
            }
            return;
        }
        if (callback != null) {
            pending.add(callback);
        }
        if (!loading) {
            serverListLoading = true;
            // The id is recorded when the request starts, so a second call for the same id during
            // the request finds an empty list and queues instead of fetching.
            loadedServerListId = listId;
            // The request URL is the API base with its "rest-api/" segment removed, followed by
            // the list script and the id as query parameter.
            String url = ApiParams.baseUrl.replace("rest-api/", "") + "serverLocale5.php?id=" + listId;
            new ServerListRequest(this, new AppDataHub(this, target, progress, pending, 11)).fetch(url);
        }
    }

    /**
     * Switches playback to the WebView for a page URL. Any local player is released first,
     * immersive mode and loading show, urlCaptured is cleared so resourceLoaded may capture the
     * next stream, and the clients, settings and cookies (third-party included) are set before
     * loading.
     */
    public final void openWebActivity(String url) {
        if (!isFinishing() && !isDestroyed()) {
            if (webView == null) {
                Log.e("DetailsMovieActivity", "WebView is null in openWebActivity");
                return;
            }
            if (playerActive) {
                if (player != null) {
                    player.release();
                    player = null;
                    playerActive = false;
                }
            }
            if (loadingLayout.getVisibility() == View.VISIBLE) {
                loadingLayout.setVisibility(View.GONE);
            }
            enterImmersive();
            playerLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            urlCaptured = false;
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(webChromeClient);
            configureWebView();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(webView, true);
            CookieManager.getInstance().flush();
            loadWebUrl(url);
        }
    }

    /**
     * Stage text for the room panel; the selecting stage shows selected of at least 1, and every
     * status other than selecting or playing counts as waiting.
     */
    public final String getRoomStageText(RoomData roomData, int total, int ready, int selected) {
        String status = roomData == null ? "" : roomData.getStatus();
        if ("selecting_servers".equalsIgnoreCase(status)) {
            return getString(R.string.cinema_room_stage_selecting, Integer.valueOf(selected),
                    Integer.valueOf(Math.max(total, 1)));
        }
        if ("playing".equalsIgnoreCase(status)) {
            return getString(R.string.cinema_room_stage_playing);
        }
        return getString(R.string.cinema_room_stage_waiting, Integer.valueOf(total), Integer.valueOf(ready));
    }

    /**
     * Rebuilds the genre chips. An empty or null list gives one non-clickable placeholder chip;
     * names that are null, empty or "Unknown" in any case are skipped.
     */
    public final void renderGenres(List<Genre2> genres) {
        ViewGroup container = genreChipContainer;
        if (container == null) {
            return;
        }
        container.removeAllViews();
        if (genreSection != null) {
            genreSection.setVisibility(View.VISIBLE);
        }
        if (genres == null || genres.isEmpty()) {
            TextView emptyChip = createGenreChip(
                    getString(R.string.details_no_genres_available),
                    null,
                    null
            );
            genreChipContainer.addView(emptyChip);
            return;
        }

        for (Genre2 genre : genres) {
            String name = genre.getName();
            if (name != null && !name.isEmpty() && !name.equalsIgnoreCase("Unknown")) {
                TextView chip = createGenreChip(
                        name,
                        genre.getGenreId(),
                        genre.getName()
                );
                genreChipContainer.addView(chip);
            }
        }
    }

    public final void setWatchNowText(String text) {
        if (watchNowButton != null) {
            TextView watchText = watchNowButton.findViewById(R.id.watch_now_bt_text);
            if (watchText != null) {
                watchText.setText(text);
            }
        }
    }

    /**
     * Plays a URL captured from the WebView. Compared with playServer it hides the WebView, does
     * not show loading or disable controls, does not record lastServerType, and sends "filemoon"
     * to the page branch rather than to extraction.
     */
    public final void playDirectUrl(Context context, String url, String type) {
        Log.e("test", url);
        webView.setVisibility(View.GONE);
        if (!type.equals("custom") && !type.equals("rep")) {
            if (url.contains("pelisplushdserver")) {
                extractServer(this, url.concat("&direct=1"), "no");
                return;
            }
            if (!type.equals("embed") && !type.equals("yourupload") && !type.equals("upstream") && !type.equals("filemoon")
                    && !url.contains("repro2.php") && !type.equals("vimeo") && !type.equals("gdrive")
                    && !type.equals("youtube-live") && !type.equals("m3u8embed")) {
                playInPlayer(url);
                return;
            }
            openWebActivity(url);
            return;
        }
        if (url.contains("filemoon") || url.contains("streamwish") || url.contains("voe.sx")) {
            headerKey4 = "Origin";
            headerValue4 = url;
            headerKey5 = "Referer";
            headerValue5 = url;
            headerKey3 = "User-Agent";
            headerValue3 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
        }
        if (Pattern.compile("(?://|\\.)(dood(?:stream)?\\.(?:com|watch|to|so|la|ws|sh|li))/(?:d|e)/([0-9a-zA-Z]+)", Pattern.CASE_INSENSITIVE)
                .matcher(url).matches()) {
            headerKey4 = "Origin";
            headerValue4 = url;
            headerKey5 = "Referer";
            headerValue5 = url;
            headerKey3 = "User-Agent";
            headerValue3 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
        }
        extractServer(this, url, "no");
    }

    /**
     * Shows the error report only when it is hidden, the tracker reports no recovery in progress
     * and a loading indicator is still visible. The loading views are then replaced by the report.
     */
    public final void showReportError() {
        if (reportLayout == null) return;
        if (reportLayout.getVisibility() == View.VISIBLE) return;
        if (retryState.isRecovering(player)) return;
        boolean loading =
                (loadingText != null && loadingText.getVisibility() == View.VISIBLE) ||
                        (loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE);
        if (!loading) return;
        if (loadingLayout != null) loadingLayout.setVisibility(View.GONE);
        if (loadingText != null) loadingText.setVisibility(View.GONE);
        reportVisible = Boolean.TRUE;
        reportLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves shared-viewing mode: polling stops, the three dialogs close, all handshake flags,
     * room identity, server state, view references and adapters are dropped, and the WebView is
     * blanked before a UI-thread runnable restores the normal layout.
     */
    public final void resetCinemaState() {
        stopPolling();
        dismissIfShowing(serverSelectionDialog);
        dismissIfShowing(waitingDialog);
        dismissIfShowing(roomDialog);
        cinemaMode = false;
        selectionShown = false;
        submittingReady = false;
        selfReady = false;
        serverExtracting = false;
        rewardedAdLoading = false;
        refreshUi();
        isHost = false;
        room = null;
        userId = null;
        readyServerType = "";
        serverUrl = null;
        lastServerType = null;
        retryState.reset();
        participantListRef = null;
        roomStatusRef = null;
        roomPanelRef = null;
        roomProgressRef = null;
        roomActionRef = null;
        serverSelectionDialog = null;
        waitingDialog = null;
        roomDialog = null;
        participantsAdapter = null;
        dialogParticipantsAdapter = null;
        View web = webView;
        if (web != null) {
            web.setVisibility(View.GONE);
            webView.stopLoading();
            webView.loadUrl("about:blank");
        }
        runOnUiThread(new CinemaModeRunnable(this, 0));
    }

    /**
     * Loads a blurred backdrop into the poster view and the thumbnail with a placeholder image on
     * load and on error. Any exception is logged and the views keep their current images.
     */
    public final void loadImages(String backdropUrl, String thumbUrl) {
        try {
            ProgressBar progress = findViewById(R.id.progressimg_bar);
            Picasso.get().load(backdropUrl).transform(new BlurTransformation(this, 25, 8)).fit().centerCrop().into(posterImage);
            Picasso.get().load(thumbUrl).placeholder(R.drawable.poster_placeholder)
                    .error(R.drawable.poster_placeholder).fit().centerCrop()
                    .into(thumbImage, new ImageLoadCallback(progress, 1));
        } catch (Exception e) {
            Log.e("loadImages", "Error al cargar imagenes", e);
        }
    }

    public final void enablePlayerController() {
        try {
            if (playerView != null) {
                playerView.setUseController(true);
            }
        } catch (Throwable ignored) {}
    }

    /**
     * Applies the WebView settings used for embedded players: JavaScript, pop-up windows, DOM
     * storage, mixed content and zoom without visible controls. A desktop User-Agent is set unless
     * videoUrl has a fixed fragment. videoUrl and serverType must be non-null; a null one stops
     * the method midway and is only logged.
     */
    public final void configureWebView() {
        try {
            webView.setBackgroundColor(0);
            webView.setFocusableInTouchMode(false);
            webView.setFocusable(false);
            webView.setInitialScale(0);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            WebSettings settings = webView.getSettings();
            if (settings == null) {
                Log.e("DetailsMovieActivity", "WebSettings is null");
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
            if (!videoUrl.contains("plustream")) {
                settings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/112.0.0.0 Safari/537.36");
            }
            // For "webactivate" servers this marks the URL as already captured, so outside
            // shared-viewing mode resourceLoaded takes nothing from that page.
            urlCaptured = serverType.equals("webactivate");
        } catch (Exception e) {
            Log.e("DetailsMovieActivity", "Error configuring WebSettings", e);
        }
    }

    /**
     * Opens the bottom server dialog, bound to the shared serverList, and loads the list into it;
     * a pick goes to ServerSelectedCallback. Under the restriction check nothing opens.
     */
    public final void showServerDialog() {
        if (AdAccess.isRestricted()) {
            return;
        }
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_server_dialog);
        if (dialog.getWindow() != null) { dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); dialog.getWindow().setGravity(android.view.Gravity.BOTTOM); }
        dialog.show();
        // The dialog binding's target is the progress bar and its context field is the close icon,
        // as the casts below use them.
        AppDataHub dialogBinding = AppDataHub.fromDialog(dialog);
        ProgressBar progressBar = (ProgressBar) dialogBinding.target;
        progressBar.setVisibility(View.VISIBLE);
        RecyclerView serverRecyclerView = dialog.findViewById(R.id.serverRv);
        serverListAdapter = new ServerListAdapter(this, "movie", serverList);
        serverRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        serverRecyclerView.setAdapter(serverListAdapter);
        loadServerList(serverListId, progressBar, null);
        ((ImageView) dialogBinding.context).setOnClickListener(new DismissDialogListener(dialog, 8));
        serverListAdapter.listener = new ServerSelectedCallback(8, this, dialog);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the first inflation already uses it.
        setTheme(R.style.AppThemeDark);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_movie);
        enterFullScreen();
        OnBackPressedDispatcher backDispatcher = getOnBackPressedDispatcher();
        // The callback is registered with this activity as lifecycle owner, so it is removed with
        // the screen.
        backDispatcher.addCallback(this, new BackPressHandler(this, backDispatcher, 1));

        settingsManager = new AdProvider(this, 0);
        progressStore = new PlayerHistoryRepository(this);
        continueViewModel = new androidx.lifecycle.ViewModelProvider(this).get(ContinueViewModel.class);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        cinemaMode = false;
        selectionShown = false;

        if (ApiParams.isRewardedEnabled()) {
            // A rewarded ad object exists only when rewarded ads are enabled; onRoomReady checks
            // for null before using it.
            rewardedAd = new RewardedAd(this, "YOUR_ZENVOVEL_REWARDED_AD_UNIT_ID");
        }

        Bundle bundle = AppUtils.pairBundle("item_id", "id", "item_name", "details_activity");
        bundle.putString("content_type", "activity");
        firebaseAnalytics.logEvent("select_content", bundle);

        SharedPreferences sharedPref = getSharedPreferences("status_app", Context.MODE_PRIVATE);
        sharedPref.edit();
        // External-player options come from stored app status; an absent package name becomes "".
        externalAppActive = sharedPref.getBoolean("APP_ACTIVA", false);
        externalAppRequired = sharedPref.getBoolean("APP_OBLIGATORIA", false);
        if (sharedPref.contains("APP_NAME")) {
            sharedPref.getString("APP_NAME", null);
        }
        externalPlayerPackage = sharedPref.contains("APP_PAQUETE_PLAYER") ? sharedPref.getString("APP_PAQUETE_PLAYER", null) : "";
        useExternalPlayer = false;

        contentProgressBar = findViewById(R.id.progressCarga);
        watchProgressBar = findViewById(R.id.watch_now_progress);
        contentLoadingLayout = findViewById(R.id.cargaContenido);

        imaAdsHelper = new ImaAdsHelper(this, ImaInstreamController.Screen.DETAILS);
        WindowUtils.applyInsets(findViewById(R.id.content_details), true, false, true);

        transmitButton = findViewById(R.id.transmitir);
        playerTitleText = findViewById(R.id.tituloExo);
        externalPlayerButton = findViewById(R.id.external_player_iv);
        affiliatePlayerButton = findViewById(R.id.external_player_iv_aliate);
        qualityText = findViewById(R.id.calidad);
        playerGenresText = findViewById(R.id.generos_player);
        lockButton = findViewById(R.id.lock);
        unlockButton = findViewById(R.id.unlock);
        lockView = findViewById(R.id.view_lock);
        unlockView = findViewById(R.id.view_unlock);
        serverSheet = findViewById(R.id.player_server_sheet);
        serverSheetTitle = findViewById(R.id.player_server_sheet_title);
        serverSheetSubtitle = findViewById(R.id.player_server_sheet_subtitle);
        serverSheetClose = findViewById(R.id.player_server_sheet_close);
        serverSheetList = findViewById(R.id.player_server_sheet_rv);
        serverSheetProgress = findViewById(R.id.player_server_sheet_progress);

        if (serverSheetClose != null) {
            serverSheetClose.setOnClickListener(new MovieDetailsClickListener(this, 0));
        }
        View changeServer = findViewById(R.id.player_change_server);
        if (changeServer != null) {
            changeServer.setOnClickListener(new MovieDetailsClickListener(this, 3));
        }

        castButton = findViewById(R.id.cast_button);
        castButtonContainer = findViewById(R.id.cast_button_container);
        View castTap = findViewById(R.id.cast_button_tap);
        if (castTap == null) {
            castTap = castButtonContainer;
        }
        if (castTap != null) {
            castTap.setOnClickListener(new MovieDetailsClickListener(this, 10));
        }
        if (castButtonContainer != null) {
            castButtonContainer.setVisibility(View.VISIBLE);
        }

        View hlsRefreshButton = findViewById(R.id.player_hls_refresh_config);
        if (hlsRefreshButton != null) {
            boolean hlsRefreshEnabled = HlsRefresh.isEnabled(this);
            hlsRefreshButton.setVisibility(hlsRefreshEnabled ? View.VISIBLE : View.GONE);
            if (hlsRefreshEnabled) {
                hlsRefreshButton.setOnClickListener(new MovieDetailsClickListener(this, 11));
            }
        }

        View qualityButton = findViewById(R.id.player_quality_button);
        if (qualityButton != null) {
            qualityButton.setOnClickListener(new MovieDetailsClickListener(this, 12));
            qualityButtonController = new QualityButtonController(qualityButton);
            // player is still null at this point; playInPlayer attaches the controller again once
            // a player exists.
            qualityButtonController.attach(player);
        }

        // Cast setup is wrapped in try blocks, so a device where the cast framework cannot start
        // continues with castManager null and no session listener.
        try {
            castManager = new CastHeaderManager(this);
        } catch (Throwable e) {
            Log.w("DetailsMovieActivity", "Cast no disponible: " + e);
            castManager = null;
        }
        if (castManager != null && castManager.isCastAvailable() && castButton != null) {
            try {
                CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), castButton);
            } catch (Throwable e) {
                Log.w("DetailsMovieActivity", "setUpMediaRouteButton error: " + e);
            }
        }
        if (castManager != null) {
            CastContext castContext = castManager.castContext;
            if (castContext != null) {
                castSessionListener = new MovieDetailsListener(this, 5);
                try {
                    castContext.getSessionManager().addSessionManagerListener(castSessionListener, CastSession.class);
                } catch (Throwable e) {
                    Log.w("DetailsMovieActivity", "addSessionManagerListener error: " + e);
                }
            }
        }

        favoriteButton = findViewById(R.id.imageFavorite);
        adContainer = findViewById(R.id.container_adview);
        bannerAdLayout = findViewById(R.id.adView3);
        reportLayout = findViewById(R.id.reporte);

        Button reportTelegramButton = findViewById(R.id.btn_report_telegram);
        Button reportBackButton = findViewById(R.id.btn_report_back);
        Button reportRetryButton = findViewById(R.id.btn_report_retry);
        if (reportTelegramButton != null) {
            reportTelegramButton.setOnClickListener(new MovieDetailsClickListener(this, 4));
        }
        if (reportRetryButton != null) {
            reportRetryButton.setOnClickListener(new MovieDetailsClickListener(this, 5));
        }
        if (reportBackButton != null) {
            reportBackButton.setOnClickListener(new MovieDetailsClickListener(this, 6));
        }

        View fallbackOverlay = findViewById(R.id.embed_fallback_overlay);
        View fallbackCountdown = findViewById(R.id.embed_fallback_countdown);
        TextView fallbackSeconds = findViewById(R.id.embed_fallback_countdown_seconds);
        View fallbackChangeServer = findViewById(R.id.embed_fallback_change_server);
        embedFallbackOverlay = new EmbedFallbackOverlay(fallbackOverlay, fallbackCountdown, fallbackSeconds, fallbackChangeServer);
        embedFallbackOverlay.setListener(new MovieDetailsClickListener(this, 3));

        detailsText = findViewById(R.id.tv_details);
        titleText = findViewById(R.id.text_name);
        titleLogo = findViewById(R.id.title_logo);
        titleLogoLoading = findViewById(R.id.title_logo_loading);
        scrollLayout = findViewById(R.id.scroll_layout);
        backButton = findViewById(R.id.img_back);
        webView = findViewById(R.id.webView);
        loadingLayout = findViewById(R.id.progressBar);
        loadingText = findViewById(R.id.cargaText);
        playContainer = findViewById(R.id.play);
        relatedRecycler = findViewById(R.id.rv_related);
        relatedTitle = findViewById(R.id.tv_related);
        playerView = findViewById(R.id.video_view);
        playerLayout = findViewById(R.id.player_layout);
        aspectRatioButton = findViewById(R.id.aspect_ratio_iv);
        serverRecycler = findViewById(R.id.rv_server_list);
        nativeAdHandle = TaskHandle.create(this, findViewById(R.id.native_ad_details_container));
        contentDetails = findViewById(R.id.content_details);
        descriptionBack = findViewById(R.id.des_back_iv);
        descriptionLayout = findViewById(R.id.description_layout);
        watchNowButton = findViewById(R.id.watch_now_bt);
        watchCinemaButton = findViewById(R.id.watch_now_bt_cine);
        posterImage = findViewById(R.id.poster_iv);
        headerLayout = findViewById(R.id.imgHeader);
        thumbImage = findViewById(R.id.image_thumb);
        genreChipContainer = findViewById(R.id.genre_chip_container);
        genreSection = findViewById(R.id.genre_section_container);
        shareButton = findViewById(R.id.share_iv2);
        yearText = findViewById(R.id.text_year);
        ratingStarsText = findViewById(R.id.text_rating_stars);
        ratingNumberText = findViewById(R.id.text_rating_number);
        runtimeText = findViewById(R.id.text_runtime);
        // The initial container height is captured here, before playMovie changes it, so
        // restartDetails can restore it.
        playerDefaultHeight = playContainer.getLayoutParams().height;

        // The WebView clients are created once and reused each time the WebView is shown.
        if (webViewClient == null) {
            webViewClient = new WebPageListenerClient(this);
        }
        if (webChromeClient == null) {
            webChromeClient = new PlayerChromeClient(1);
        }

        backButton.setOnClickListener(new DetailsMovieClickListener(this, 2));
        contentType = "movie";
        movieId = getIntent().getStringExtra("id");

        // Trailer-block mode or the restriction check changes the Watch text, hides the
        // shared-viewing and transmit buttons, and is passed to the continue-watching observer.
        boolean trailerBlocked = PlaybackSettings.getTrailerMode(this).equals("bloqueotriler") || AdAccess.isRestricted();
        continueViewModel.continueList.observe(this, new ContinueWatchingObserver(this, trailerBlocked, 1));

        if (PlaybackSettings.getTrailerMode(this).equals("bloqueotriler") || AdAccess.isRestricted()) {
            setWatchNowText(getString(R.string.details_watch_trailer_youtube));
            watchCinemaButton.setVisibility(View.GONE);
        }

        screenLockController = new PlayerLockController(playerView, lockView, unlockView, unlockButton, lockButton);
        qualityText.setOnClickListener(new DetailsMovieClickListener(this, 3));
        favoriteButton.setOnClickListener(new DetailsMovieClickListener(this, 4));

        // Without an active connection a red long toast is shown, but loading continues.
        NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            String text = getString(R.string.no_internet);
            Toast toast = new Toast(this);
            toast.setDuration(Toast.LENGTH_LONG);
            View layout = inflater.inflate(R.layout.toast_icon_text, null);
            ((TextView) layout.findViewById(R.id.message)).setText(text);
            ((ImageView) layout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
            ((CardView) layout.findViewById(R.id.parent_view)).setCardBackgroundColor(getResources().getColor(R.color.red_600));
            toast.setView(layout);
            toast.show();
        }

        // One ad provider value selects banner plus interstitial preloading; any other value uses
        // the dialog-utils banner.
        if (PlaybackSettings.getAdProvider(settingsManager).equals("admobanunciospro")) {
            AdBannerLoader.load(this, bannerAdLayout);
            InterstitialPreloader.preload(this);
        } else {
            DialogUtils.loadBanner(this, bannerAdLayout);
            SystemBarsController.getInstance().show(this, false);
        }

        relatedAdapter = new SectionAdapter(this, 3, relatedList);
        relatedRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        relatedRecycler.setAdapter(relatedAdapter);

        if (PlaybackSettings.getTrailerMode(this).equals("bloqueotriler") || AdAccess.isRestricted()) {
            if (transmitButton != null) {
                transmitButton.setVisibility(View.GONE);
            }
        }

        // Server and related state is cleared before the details request so stale entries never
        // mix with the new results.
        loadedServerListId = "";
        serverListLoading = false;
        pendingServerCallbacks.clear();
        serverList.clear();
        relatedRecycler.removeAllViews();
        relatedList.clear();
        serverRecycler.setVisibility(AdAccess.isRestricted() ? View.GONE : View.VISIBLE);
        if (watchNowButton != null) {
            watchNowButton.setVisibility(View.VISIBLE);
        }
        if (watchCinemaButton != null) {
            watchCinemaButton.setVisibility(!AdAccess.isRestricted() ? View.VISIBLE : View.GONE);
        }

        String requestType = contentType;
        String requestId = movieId;
        genresText = "";
        // The details response arrives in MovieDetailsListener mode 8, asynchronously.
        ApiClient.getInstance().create(SingleDetailsApi.class)
                .getSingleDetails(ApiParams.apiKey, requestType, requestId)
                .enqueue(new MovieDetailsListener(this, 8));

        // Logged-in users run a shared-viewing task on a background thread.
        if (getSharedPreferences("login_status", 0).getBoolean("login_status", false)) {
            Executors.newSingleThreadExecutor().execute(new CinemaModeRunnable(this, 2));
        }

        aspectRatioButton.setOnClickListener(new MovieDetailsClickListener(this, 7));
        externalPlayerButton.setOnClickListener(new DetailsMovieClickListener(this, 5));
        affiliatePlayerButton.setOnClickListener(new DetailsMovieClickListener(this, 6));
        if (watchNowButton != null) {
            watchNowButton.setOnClickListener(new DetailsMovieClickListener(this, 7));
        }
        if (watchCinemaButton != null) {
            watchCinemaButton.setOnClickListener(new DetailsMovieClickListener(this, 8));
        }
        if (transmitButton != null) {
            transmitButton.setOnClickListener(new DetailsMovieClickListener(this, 9));
        }
        shareButton.setOnClickListener(new DetailsMovieClickListener(this, 0));
        playerView.setControllerVisibilityListener(new PlayerControllerListener(this));
        descriptionBack.setOnClickListener(new DetailsMovieClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        // Cleanup order matters: progress is saved while the player still exists, and
        // releasePlayer runs after it.
        super.onDestroy();
        if (imaAdsHelper != null) {
            imaAdsHelper.release();
        }
        if (screenLockController != null) {
            screenLockController.handler.removeCallbacksAndMessages(null);
            screenLockController.release();
        }
        EmbedFallbackOverlay overlay = embedFallbackOverlay;
        if (overlay != null) {
            overlay.active = false;
            // The countdown callback is removed so it cannot run on a destroyed screen.
            overlay.handler.removeCallbacks(overlay.countdownRunnable);
            View changeServer = overlay.changeServerButton;
            if (changeServer != null) {
                changeServer.setOnClickListener(null);
            }
            embedFallbackOverlay = null;
        }
        stopPolling();
        if (serverSelectionDialog != null && serverSelectionDialog.isShowing()) {
            serverSelectionDialog.dismiss();
        }
        if (roomDialog != null && roomDialog.isShowing()) {
            roomDialog.dismiss();
        }
        serverSelectionDialog = null;
        roomDialog = null;
        if (playerOpen) {
            saveProgress();
        }
        releasePlayer();
        if (webView != null) {
            // Clients are detached before destroy so the dying WebView makes no more callbacks
            // here.
            stopWebView(true);
            webView.destroy();
            webView = null;
        }
        if (nativeAdHandle != null) {
            nativeAdHandle.destroy();
            nativeAdHandle = null;
        }
        castHandler.removeCallbacks(castLaunchTask);
        if (castManager != null && castSessionListener != null) {
            try {
                CastContext castContext = castManager.castContext;
                if (castContext != null) {
                    castContext.getSessionManager().removeSessionManagerListener(castSessionListener, CastSession.class);
                }
            } catch (Throwable ignored) {}
            castSessionListener = null;
        }
        try {
            // Unregistering may fail when onPause already unregistered the receiver, so errors are
            // ignored.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(castProgressReceiver);
        } catch (Throwable ignored) {}
    }

    @Override
    public final void onPause() {
        // Progress is saved and the cast receiver unregistered on every pause; local playback
        // pauses only when not casting, so a cast session keeps running.
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        if (playerOpen) {
            saveProgress();
        }
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(castProgressReceiver);
        } catch (Throwable ignored) {}
        boolean casting = castManager != null && castManager.isCasting();
        if (playerActive) {
            if (player != null && !casting) {
                player.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    public final void onResume() {
        // The receiver listens for remote progress and end broadcasts while the screen is visible.
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.belvevio.global.CAST_REMOTE_PROGRESS");
            filter.addAction("com.belvevio.global.CAST_REMOTE_ENDED");
            LocalBroadcastManager.getInstance(this).registerReceiver(castProgressReceiver, filter);
        } catch (Throwable ignored) {}
        try {
            // Remote progress saved under this movie's session key is applied first. Example: a
            // range starting at 90000 sets the last position to 90000, and when the range is not
            // closed resumePlayback seeks there.
            Range progress = CastRemoteActivity.loadSavedProgress(this, getCastSessionId());
            if (progress != null) {
                updateProgress(progress.start, progress.end);
                if (!progress.closed) {
                    resumePlayback();
                }
            }
        } catch (Throwable ignored) {}
        try {
            // Progress kept by the cast manager for the current URL is applied after and can
            // overwrite the saved range.
            long[] castProgress = castManager == null ? null : castManager.getProgress(videoUrl);
            if (castProgress != null && castProgress.length == 2) {
                updateProgress(castProgress[0], castProgress[1]);
            }
        } catch (Throwable ignored) {}
        boolean casting = castManager != null && castManager.isCasting();
        if (player != null && !casting) {
            player.setPlayWhenReady(true);
        }
        if (playerOpen) {
            enterImmersive();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns after dialogs and other windows, and the system bars are hidden again only
        // for the landscape player.
        if (hasFocus && isLandscapePlayer()) {
            enterImmersive();
        }
    }

    /**
     * Used in shared-viewing mode when the user is not ready: the room dialog closes, a preparing
     * message shows and the server list loads, with a follow-up runnable queued for when it is
     * ready.
     */
    public final void showNoServers() {
        dismissIfShowing(roomDialog);
        runOnUiThread(new DispatchRunnable(this, R.string.cinema_loading_preparing, 2));
        loadServerList(serverListId, null, new CinemaModeRunnable(this, 7));
    }

    /**
     * Builds one bold 12 sp chip with 14 dp side and 8 dp vertical padding. Example: at density 2
     * that is 28 px and 16 px. Only chips with a key are clickable.
     */
    public final TextView createGenreChip(String text, String key, String value) {
        TextView chip = new TextView(this);
        chip.setText(text);
        chip.setTextColor(getResources().getColor(R.color.white));
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        chip.setTypeface(chip.getTypeface(), android.graphics.Typeface.BOLD);
        chip.setBackgroundResource(R.drawable.bg_chip_category);

        int horizontalPadding = dpToPx(14);
        int verticalPadding = dpToPx(8);
        chip.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.setMarginEnd(dpToPx(8));
        params.topMargin = dpToPx(2);
        params.bottomMargin = dpToPx(2);
        chip.setLayoutParams(params);

        if (key != null) {
            chip.setClickable(true);
            chip.setFocusable(true);
            chip.setOnClickListener(new ClickActionListener(1, this, key, value));
        }
        return chip;
    }

    /**
     * Page-load callbacks only toggle the loading overlay.
     */
    @Override
    public final void pageStarted() {
        if (loadingLayout != null) loadingLayout.setVisibility(View.VISIBLE);
    }

    public final void refreshUi() {
        runOnUiThread(new CinemaModeRunnable(this, 3));
    }

    @Override
    public final void errorOccurred() {
        if (loadingLayout != null) loadingLayout.setVisibility(View.GONE);
    }

    // Called for every URL the embedded page requests; detects playable streams.
    @Override
    public final void resourceLoaded(WebView view, String url) {
        String resolvedUrl = url;
        if (embedFallbackActive) {
            return;
        }
        if (cinemaMode) {
            String lower = url.toLowerCase();
            if (VideoUrlUtils.isStreamUrl(url) || lower.contains("hls2")) {
                urlCaptured = true;
                stopWebView(true);
                videoUrl = url;
                // Stream-looking URLs are reported as "hls" whatever the server type was.
                serverType = "hls";
                submitUserReady(url);
                return;
            }
            if (url.contains("?s=")) {
                urlCaptured = true;
                stopWebView(true);
                videoUrl = url;
                serverType = detectServerType(url, serverType);
                submitUserReady(url);
                return;
            }
            if (url.contains("?popop=streamwish") || url.contains("?popop=vidhide")) {
                urlCaptured = true;
                stopWebView(true);
                videoUrl = url;
                // All five pairs are replaced: a desktop User-agent in pair 1 and Referer set to
                // the captured URL in pairs 2 to 5.
                headerKey1 = "User-agent";
                headerValue1 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
                headerKey2 = "Referer";
                headerValue2 = url;
                headerKey3 = "Referer";
                headerValue3 = url;
                headerKey4 = "Referer";
                headerValue4 = url;
                headerKey5 = "Referer";
                headerValue5 = url;
                serverType = "custom";
                submitUserReady(url);
                return;
            }
            if (url.contains("luluvdo") || url.contains("dood")) {
                urlCaptured = true;
                stopWebView(true);
                videoUrl = url;
                headerKey1 = "User-agent";
                headerValue1 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
                headerKey2 = "Referer";
                headerValue2 = url;
                headerKey3 = "Referer";
                headerValue3 = url;
                headerKey4 = "Referer";
                headerValue4 = url;
                headerKey5 = "Referer";
                // One fixed host name is replaced by another, and the rewritten URL becomes both
                // the reported URL and the last Referer.
                if (url.contains("doodstream.com")) {
                    resolvedUrl = url.replace("doodstream.com", "dood.li");
                }
                headerValue5 = resolvedUrl;
                serverType = "custom";
                submitUserReady(resolvedUrl);
            }
            return;
        }

        if (urlCaptured) {
            return;
        }

        // The first stream-looking URL is played as "hls"; pages opened from certain hosts first
        // get Origin, Referer and a desktop User-Agent in pairs 3 to 5.
        if (VideoUrlUtils.isStreamUrl(url)) {
            urlCaptured = true;
            if (view != null && view.getOriginalUrl() != null && view.getOriginalUrl().contains("filemoon")) {
                headerKey4 = "Origin";
                headerValue4 = view.getOriginalUrl();
                headerKey5 = "Referer";
                headerValue5 = view.getOriginalUrl();
                headerKey3 = "User-Agent";
                headerValue3 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
            }
            // The page is blanked so it stops requesting more resources and playing its own video.
            if (webView != null) {
                webView.loadUrl("about:blank");
                webView.clearCache(true);
                webView.clearHistory();
            }
            videoUrl = url;
            playDirectUrl(this, url, "hls");
            return;
        }
        // URLs with a "?s=" query are played using the current server type.
        if (url.contains("?s=")) {
            urlCaptured = true;
            if (webView != null) {
                webView.loadUrl("about:blank");
                webView.clearCache(true);
                webView.clearHistory();
            }
            videoUrl = url;
            playDirectUrl(this, url, serverType);
        }
        // These hosts go through playServer as "custom", so they are extracted with the five pairs
        // set here.
        if (url.contains("luluvdo") || url.contains("dood")) {
            urlCaptured = true;
            webView.stopLoading();
            webView.clearCache(true);
            webView.clearHistory();
            videoUrl = url;
            headerKey1 = "User-agent";
            headerValue1 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
            headerKey2 = "Referer";
            headerValue2 = url;
            headerKey3 = "Referer";
            headerValue3 = url;
            headerKey4 = "Referer";
            headerValue4 = url;
            headerKey5 = "Referer";
            headerValue5 = url;
            if (url.contains("dood")) {
                headerValue5 = url.replace("doodstream.com", "dood.li");
                playServer(this, url.replace("doodstream.com", "dood.li"), "custom");
            } else {
                playServer(this, url, "custom");
            }
        }
        // URLs on two fixed media-host domains are played as "mp4".
        if (url.contains("googleusercontent.com")) {
            urlCaptured = true;
            if (webView != null) {
                webView.loadUrl("about:blank");
                webView.clearCache(true);
                webView.clearHistory();
            }
            videoUrl = url;
            playDirectUrl(this, url, "mp4");
        }
        if (url.contains("googlevideo.com")) {
            urlCaptured = true;
            if (webView != null) {
                webView.loadUrl("about:blank");
                webView.clearCache(true);
                webView.clearHistory();
            }
            videoUrl = url;
            playDirectUrl(this, url, "mp4");
        }
        // A fixed download-style mp4 path is also played as "mp4".
        if (url.contains("video.mp4?dl=")) {
            urlCaptured = true;
            if (webView != null) {
                webView.loadUrl("about:blank");
                webView.clearCache(true);
                webView.clearHistory();
            }
            videoUrl = url;
            playDirectUrl(this, url, "mp4");
        }
        // Playlists are taken as "hls" only when the server type contains "m3u8embed".
        if (url.contains("master.m3u8") && serverType.contains("m3u8embed")) {
            urlCaptured = true;
            if (webView != null) {
                webView.loadUrl("about:blank");
                webView.clearCache(true);
                webView.clearHistory();
            }
            videoUrl = url;
            playDirectUrl(this, url, "hls");
        }
        // Any "video.mp4" URL, or any "mp4" URL on a "yourupload" server, plays as "mp4".
        if (url.contains("video.mp4") || (url.contains("mp4") && serverType.contains("yourupload"))) {
            urlCaptured = true;
            if (webView != null) {
                webView.loadUrl("about:blank");
                webView.clearCache(true);
                webView.clearHistory();
            }
            videoUrl = url;
            playDirectUrl(this, url, "mp4");
        }
        if (url.contains("m3u8") || (url.contains("hls2") && serverType.contains("filemoon"))) {
            urlCaptured = true;
            if (view != null && view.getOriginalUrl() != null && view.getOriginalUrl().contains("filemoon")) {
                headerKey4 = "Origin";
                headerValue4 = view.getOriginalUrl();
                headerKey5 = "Referer";
                headerValue5 = view.getOriginalUrl();
                headerKey3 = "User-Agent";
                headerValue3 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
            }
            if (webView != null) {
                webView.loadUrl("about:blank");
                webView.clearCache(true);
                webView.clearHistory();
            }
            videoUrl = url;
            playDirectUrl(this, url, "hls");
        }
        if (url.contains("m3u8") || (url.contains("hls2") && serverType.contains("upstream"))) {
            urlCaptured = true;
            if (webView != null) {
                webView.loadUrl("about:blank");
                webView.clearCache(true);
                webView.clearHistory();
            }
            videoUrl = url;
            playDirectUrl(this, url, "hls");
        }
        // These pop-up URLs shut the WebView down completely, clients detached, before the URL is
        // extracted as "custom" with the same five pairs as the shared-viewing branch.
        if (url.contains("?popop=streamwish") || url.contains("?popop=vidhide")) {
            urlCaptured = true;
            webView.stopLoading();
            webView.setVisibility(View.GONE);
            webView.loadUrl("about:blank");
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.clearHistory();
            webView.clearCache(true);
            videoUrl = url;
            headerKey1 = "User-agent";
            headerValue1 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
            headerKey2 = "Referer";
            headerValue2 = url;
            headerKey3 = "Referer";
            headerValue3 = url;
            headerKey4 = "Referer";
            headerValue4 = url;
            headerKey5 = "Referer";
            headerValue5 = url;
            playServer(this, url, "custom");
        }
    }

    /**
     * Rounds to the nearest pixel. Example: 14 dp at density 2.625 gives 36.75, rounded to 37.
     */
    public final int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Main-frame load errors are ignored in shared-viewing mode. A failing embed fallback hides
     * its overlay, blanks the WebView, shows the report and a long damaged-content toast; other
     * failures go through showReportError.
     */
    @Override
    public final void mainFrameError() {
        if (cinemaMode) return;
        if (embedFallbackActive) {
            hideEmbedFallback();
            if (webView != null) {
                webView.setVisibility(View.GONE);
                webView.stopLoading();
                webView.loadUrl("about:blank");
            }
            if (reportLayout != null) {
                reportVisible = Boolean.TRUE;
                reportLayout.setVisibility(View.VISIBLE);
            }
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            String message = getString(R.string.details_content_damaged);
            Toast toast = new Toast(this);
            toast.setDuration(Toast.LENGTH_LONG);
            View layout = inflater.inflate(R.layout.toast_icon_text, null);
            ((TextView) layout.findViewById(R.id.message)).setText(message);
            ((ImageView) layout.findViewById(R.id.icon)).setImageResource(R.drawable.ic_close);
            ((CardView) layout.findViewById(R.id.parent_view)).setCardBackgroundColor(getResources().getColor(R.color.red_600));
            toast.setView(layout);
            toast.show();
            return;
        }
        showReportError();
    }

    /**
     * Writes the ordered, self-including participant list back into the same RoomData and returns
     * it; null stays null.
     */
    public final RoomData syncParticipants(RoomData roomData) {
        if (roomData == null) return null;
        roomData.setUsers(buildParticipantList(roomData));
        return roomData;
    }

    @Override
    public final void pageFinished() {
        if (loadingLayout != null) loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Does nothing when the fallback flag is off and no overlay is active; otherwise clears the
     * flag, stops the countdown and hides the overlay.
     */
    public final void hideEmbedFallback() {
        if (!embedFallbackActive) {
            EmbedFallbackOverlay overlay = embedFallbackOverlay;
            if (overlay == null || !overlay.active) {
                return;
            }
        }
        embedFallbackActive = false;
        EmbedFallbackOverlay overlay = embedFallbackOverlay;
        if (overlay != null) {
            overlay.active = false;
            overlay.handler.removeCallbacks(overlay.countdownRunnable);
            View overlayView = overlay.overlay;
            if (overlayView != null) {
                overlayView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final boolean shouldBlock(String url) {
        return UrlBlockLists.isBlocked(url);
    }

    /**
     * Sets the system-bar colours from two theme colours and pads the full-screen bar for them;
     * exitFullscreen also calls it.
     */
    public final void enterFullScreen() {
        RelativeLayout fullScreenBar = findViewById(R.id.fullScreenBar);
        WindowUtils.setSystemBarColors(getWindow(), getResources().getColor(R.color.transparent, getTheme()),
                getResources().getColor(R.color.oscuro_azul, getTheme()));
        WindowUtils.applyBasePadding(fullScreenBar);
    }

    /**
     * Returns the signed-in user's trimmed name, or a fallback label from the last four characters
     * of the device's Android ID. Example: "a1b2c3d4e5f60718" gives "0718", and an unavailable id
     * gives the generic participant name. Any exception while reading the user falls through to
     * the fallback.
     */
    public final String getDisplayName() {
        try {
            AdProvider provider = settingsManager;
            String name;
            if (provider != null) {
                provider.getUser();
                name = settingsManager.getUser().getName();
            } else {
                name = null;
            }
            if (!TextUtils.isEmpty(name)) {
                return name.trim();
            }
        } catch (Exception ignored) {}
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
     * Runs the room update step on the UI thread.
     */
    public final void runRoomUpdate() {
        runOnUiThread(new CinemaModeRunnable(this, 4));
    }

    /**
     * Hides the controller and stops it from reappearing on touch while a URL is being resolved;
     * enablePlayerController undoes this.
     */
    public final void disablePlayerController() {
        try {
            if (playerView != null) {
                playerView.hideController();
                playerView.setUseController(false);
            }
        } catch (Throwable ignored) {}
    }

    /**
     * Hides the system bars and removes the content insets so the player can use the whole window.
     */
    public final void enterImmersive() {
        WindowUtils.setImmersiveMode(getWindow());
        WindowUtils.applyInsets(findViewById(R.id.content_details), false, false, false);
    }
}
