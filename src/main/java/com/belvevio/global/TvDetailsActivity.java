/*
 * Runs a title's details screen and its playback. onCreate binds the views, reads the intent and
 * preferences, and requests the details, after which seasons, episodes, related titles and server
 * lists fill the page. A chosen server goes through playServer or onEpisodeClick to openServer,
 * which either plays the URL in an ExoPlayer instance, loads it in the WebView, or hands it to a
 * link extractor; for WebView pages, onResourceLoaded picks out a media URL and plays or reopens
 * it. Watched progress is shared through progressMap, keyed by buildProgressKey, and is saved from
 * onPause and onDestroy; the next-episode prompt and side sheet read the same episodes list and
 * episodeIndex. A "Cine" path creates or joins a room, polls it on the main looper, and reports
 * this participant ready with the stream URL it chose.
 */
package com.belvevio.global;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.lifecycle.ViewModelProvider;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.models.ContinueWatchingModel;
import com.belvevio.global.models.EpiModel2;
import com.belvevio.global.network.apis.SingleDetailsApi;
import com.belvevio.global.network.model.CommonModel;
import com.belvevio.global.room.ContinueViewModel;
import com.belvevio.global.room.EpisodeHistoryViewModel;
import com.belvevio.global.utils.ads.ima.ImaInstreamController;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;
import com.zenvovel.ads.rewarded.RewardedAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EpisodeLinkCallback;
import unnamed.TrackEvent;
import unnamed.BackPressHandler;
import unnamed.ImaAdsLoaderProvider;
import unnamed.AdBannerLoader;
import unnamed.UrlBlockLists;
import unnamed.ExtractedUrl;
import unnamed.SeriesDetailsClickListener;
import unnamed.MapViews;
import unnamed.AdAccess;
import unnamed.ServerAdapter;
import unnamed.ServerLink;
import unnamed.InterstitialPreloader;
import unnamed.ApiClient;
import unnamed.AdProvider;
import unnamed.PlaybackSettings;
import unnamed.InterstitialPreloader;
import unnamed.WindowUtils;
import unnamed.AppDataHub;
import unnamed.AppConfig2;
import unnamed.ApiParams;
import unnamed.DismissDialogListener;
import unnamed.ServerListAdapter;
import unnamed.BlurTransformation;
import unnamed.AppUtils;
import unnamed.CheckedChangeHandler;
import unnamed.CinemaApi;
import unnamed.RoomData;
import unnamed.Participant;
import unnamed.ControllerVisibilityHandler;
import unnamed.DetailsCallback;
import unnamed.DetailsObserver;
import unnamed.DetailsRunnable;
import unnamed.DetailsTicker;
import unnamed.DeviceUtils;
import unnamed.DialogDismissHandler;
import unnamed.DialogShowHandler;
import unnamed.Episode;
import unnamed.EpisodeAdapter;
import unnamed.EpisodeData;
import unnamed.EpisodeHistoryRepository;
import unnamed.EpisodeListener;
import unnamed.EpisodeRange;
import unnamed.EpisodeWindowAdapter;
import unnamed.ExternalPlayerClick;
import unnamed.ExternalPlayerListener;
import unnamed.Genre2;
import unnamed.HistoryTask;
import unnamed.ImageLoadCallback;
import unnamed.ImaAdsHelper;
import unnamed.InternalPlayerClick;
import unnamed.ListClickListener;
import unnamed.LoadingListener;
import unnamed.PairRunnable;
import unnamed.DialogClickListener3;
import unnamed.PlayerChromeClient;
import unnamed.PlayerEventListener;
import unnamed.PlayerWebViewClient;
import unnamed.PlayerHistoryRepository;
import unnamed.PositionTask;
import unnamed.PromptClickListener;
import unnamed.RelatedAdapter;
import unnamed.RewardedListener;
import unnamed.RoomUpdateTask;
import unnamed.Season;
import unnamed.SeasonAdapter;
import unnamed.ServerClickHandler;
import unnamed.ServerListCallback;
import unnamed.ServerListRequest;
import unnamed.UrlTask;
import unnamed.VideoItem;
import unnamed.WebPlayerListener;
import java.util.LinkedHashMap;
import unnamed.CinemaRooms;
import unnamed.JsonCallback;
import java.util.Map;
import unnamed.NextEpisodeCard;
import unnamed.StreamInfo;
import unnamed.RetryTracker;

public class TvDetailsActivity extends AppCompatActivity implements EpisodeListener, WebPlayerListener, ExternalPlayerListener, LoadingListener {
    /**
     * Static, so it is shared by every instance of the screen. openWebPlayer releases the native
     * player only while this is set, and onPause pauses playback only while it is set.
     */
    public static boolean playerActive;
    /**
     * Static fallbacks for saveProgress, in milliseconds as ExoPlayer reports them. When no player
     * exists, saveProgress saves these last known values instead of reading a live position.
     */
    public static long lastPosition;
    public static long lastDuration;
    public PlayerView playerView;
    /**
     * Handler for room polling, paired with roomPollTask. stopRoomPolling clears both together,
     * and cinemaRoomCallback recreates them.
     */
    public Handler roomPollHandler;
    public View nextEpisodePrompt;
    /**
     * An episode chosen from the list or the next-episode flow but not yet made current.
     * playEpisodeServer commits it, together with pendingEpisodeIndex, and then clears both.
     */
    public Episode pendingEpisode;
    public DetailsTicker roomPollTask;
    public TextView nextPromptTitle;
    public AlertDialog cinemaWaitDialog;
    public TextView nextPromptSubtitle;
    public Dialog cinemaRoomDialog;
    public View nextPromptClose;
    public Dialog cinemaJoinDialog;
    public View nextServerSheet;
    public Dialog cinemaInviteDialog;
    public TextView nextSheetTitle;
    public TextView nextSheetSubtitle;
    public TextView episodeJumpButton;
    public RelativeLayout headerLayout;
    public SimpleExoPlayer player;
    public View downloadButton;
    public RelativeLayout adContainer;
    public ImageView thumbImage;
    public View nextSheetClose;
    public RecyclerView nextSheetRecycler;
    public ProgressBar nextSheetProgress;
    public View playerLayout;
    /**
     * Height of the play area as read from the layout in onCreate. restartDetails restores it
     * after playServer has stretched the area to match its parent.
     */
    public int playerHeight;
    public TextView episodeModeTitle;
    public ScrollView scrollLayout;
    public LinearLayout loadingLayout;
    public ImageView backButton;
    /**
     * Server type of the stream being opened. openServer, playVideo, configureWebView and
     * onResourceLoaded all branch on it.
     */
    public String serverType;
    public View castButton;
    public RelativeLayout reportLayout;
    /**
     * URL of the current server, or the media URL that WebView interception found. retryExtraction
     * and fallbackToEmbed reopen this URL.
     */
    public String videoUrl;
    public int savedIndex;
    /**
     * Held as weak references, so these fields don't keep a dismissed room dialog's views alive.
     * leaveCinema nulls all of them.
     */
    public WeakReference roomDialogRef;
    public WeakReference statusTextRef;
    public TextView nextEpisodeButton;
    public WeakReference usersListRef;
    public String title;
    public TextView aspectRatioButton;
    public WeakReference countdownRef;
    public RelativeLayout descriptionLayout;
    public TextView lockButton;
    public WeakReference actionButtonRef;
    public LinearLayout genreChipContainer;
    public TextView playerGenres;
    public WeakReference progressRef;
    public RewardedAd rewardedAd;
    public View genreSection;
    public TextView qualityButton;
    public RecyclerView secondaryRecycler;
    public ImageButton unlockButton;
    /**
     * Set when playback begins. onPause and onDestroy save progress only while it is true, and
     * onResume goes back to fullscreen only while it is true.
     */
    public boolean inPlayer;
    public RelativeLayout lockView;
    public RelativeLayout unlockView;
    public AdProvider settings;
    public boolean screenLocked;
    public View watchNowButton;
    /**
     * ExtractedUrl entries offered by showQualityDialog. Each entry carries a quality label and a
     * URL.
     */
    public ArrayList qualityOptions;
    public TextView episodeModeSubtitle;
    public View watchNowCinemaButton;
    /**
     * externalPlayerPackage, externalPlayerEnabled and externalPlayerRequired are read from the
     * "status_app" preferences in onCreate. useExternalPlayer is set for each choice and makes
     * playServer launch that package instead of the built-in player.
     */
    public String externalPlayerPackage;
    public RelativeLayout loadingContent;
    public boolean externalPlayerEnabled;
    public TextView episodeModeInfo;
    public ProgressBar loadingProgress;
    public boolean externalPlayerRequired;
    public TextView playerTitle;
    public boolean useExternalPlayer;
    public TextView externalPlayerButton;
    public TextView externalPlayerAltButton;
    /**
     * Five name/value header pairs for the current stream. playServer copies them from the server
     * item, and openServer and onResourceLoaded overwrite some of them for certain hosts.
     * playVideo, playQuality, onCast and buildHeaders read them.
     */
    public String headerName1;
    public String headerName2;
    public int episodeIndex;
    public String headerName3;
    public String headerName4;
    public ContinueViewModel continueViewModel;
    public String headerName5;
    public TextView nameText;
    /**
     * Id used to fetch server lists. Episode lists append episodeSuffix and "&tv=1" to it.
     */
    public String serverListId;
    public View shareButton;
    public WebView webView;
    public TextView loadingText;
    public String headerValue1;
    public LinearLayout adViewContainer;
    public View favoriteButton;
    public ImageView posterImage;
    public TextView detailsText;
    public EpisodeHistoryViewModel episodeHistoryViewModel;
    public String headerValue2;
    public SwitchCompat episodeModeSwitch;
    public TextView relatedTitle;
    public PlayerHistoryRepository positionStore;
    public String headerValue3;
    public RecyclerView serverRecycler;
    public EpisodeAdapter episodeAdapter;
    public String headerValue4;
    public RecyclerView relatedRecycler;
    public SeasonAdapter seasonAdapter;
    public String headerValue5;
    public RecyclerView seasonRecycler;
    public EpisodeWindowAdapter windowAdapter;
    public ImaAdsHelper adsHelper;
    public RecyclerView windowRecycler;
    public LiveData progressLiveData;
    public PlayerWebViewClient webViewClient;
    public LinearLayout seasonContainer;
    public DetailsObserver progressObserver;
    public PlayerChromeClient webChromeClient;
    public LinearLayout episodeNavContainer;
    public String episodeSuffix;
    public View episodeModeRow;
    public ServerListAdapter serverAdapter;
    public RelativeLayout playLayout;
    public RelativeLayout contentLayout;
    public ImageView descriptionBack;
    public RoomData cinemaRoom;
    /** Participants of the "Cine" room in its panel and in its dialog. */
    public ServerAdapter participantsAdapter;
    public ServerAdapter dialogParticipantsAdapter;
    public TextView episodeNavTitle;
    /**
     * Episodes currently bound to the episode adapter, either the whole season or the selected
     * window. It is null when no list is shown.
     */
    public List visibleEpisodes;
    /**
     * This participant's id in a room. cinemaParticipantId fills it with the device id on first
     * use, and leaveCinema clears it.
     */
    public String participantId;
    public TextView episodeNavSubtitle;
    public RelatedAdapter relatedAdapter;
    /**
     * Two parallel server states: one for the title (servers) and one for the current episode
     * (episodeServers). Each has queued callbacks, the id last requested and an in-flight flag,
     * and loadServers picks the set through its forEpisode argument.
     */
    public final ArrayList servers = new ArrayList<>();
    public final ArrayList episodeServers = new ArrayList<>();
    public final ArrayList serverCallbacks = new ArrayList<>();
    public final ArrayList episodeServerCallbacks = new ArrayList<>();
    public String loadedServerId = "";
    public String loadedEpisodeServerId = "";
    public boolean serversLoading = false;
    public boolean episodeServersLoading = false;
    public final ArrayList relatedItems = new ArrayList<>();
    public String genresText = "";
    public String contentType = "";
    public String contentId = "";
    public boolean detailsLoaded = false;
    /**
     * The text "nulo" marks that no season or episode label is set. currentEpisodeLabel turns it
     * into an empty string.
     */
    public String season = "nulo";
    public String episodeLabel = "nulo";
    public int page = 1;
    public boolean hasNextEpisode = false;
    /**
     * -1 means no pending index.
     */
    public int pendingEpisodeIndex = -1;
    /**
     * Watched percentage (0 to 100) for each buildProgressKey key. onCreate clears it;
     * episodeProgress, saveEpisodeProgress and updateSeasonProgress read it.
     */
    public final HashMap progressMap = new HashMap<>();
    public final ArrayList seasons = new ArrayList<>();
    /**
     * Built episode lists keyed by season index. LruCache with the default size of one per entry
     * keeps at most three seasons.
     */
    public final LruCache episodeCache = new LruCache<>(3);
    public final ArrayList episodes = new ArrayList<>();
    /**
     * EpisodeRange slices of episodes for large seasons, built by showSeasonEpisodes and looked up
     * by windowIndexOf.
     */
    public final ArrayList episodeWindows = new ArrayList<>();
    /**
     * -1 means nothing is selected, for both the season and the episode window.
     */
    public int selectedSeason = -1;
    public int selectedWindow = -1;
    public String episodeTitle = "";
    public String episodeNumber = "";
    public String episodeImage = "";
    /**
     * Key of the playing episode, set in onEpisodeSelected. promptKey holds the key the
     * next-episode prompt was last armed for, and checkNextEpisodePrompt resets the prompt when
     * the two differ.
     */
    public String currentProgressKey = "";
    /**
     * The resume target from the intent or setResumeTarget, stored as normalizeNumber output.
     * hasResumeTarget is true when either part is non-empty, and clearResumeTarget drops the
     * target once it has been used.
     */
    public String resumeSeason = "";
    public String resumeEpisode = "";
    public boolean hasResumeTarget = false;
    public boolean nextPromptShown = false;
    public String promptKey = "";
    public boolean largeSeasonNavigation = false;
    /**
     * Set while showSeasonEpisodes moves the switch itself, so that onEpisodeModeToggled ignores
     * that change.
     */
    public boolean ignoreToggle = false;
    public Boolean linksLoaded = Boolean.FALSE;
    /** Details request state answered through DetailsListener (MultiRoleDelegate). */
    public String detailsToken;

    /**
     * Does nothing until onCreate has bound loadingLayout.
     */
    public final void setLoading(boolean loading) {
        if (loadingLayout != null) loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** Marks the details as loaded once data arrives; the screen itself is filled by onCreate. */
    public final void showDetails(Object details) {
        detailsLoaded = details != null;
    }

    /** A refresh that brings no new data keeps what is shown. */
    public final void updateDetails(Object details) {
        if (details != null) showDetails(details);
    }
    /**
     * Whether the WebView has already yielded a media URL. Outside "Cine" mode, onResourceLoaded
     * acts only while this is false; openWebPlayer resets it, then configureWebView may set it
     * again.
     */
    public boolean sourceFound = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted 60 s after the next-episode prompt shows; hideNextPrompt and dismissNextPrompt remove
     * it.
     */
    public final DetailsRunnable hidePromptTask = new DetailsRunnable(this, 2);
    /**
     * Posted by startProgressUpdates only while isPlayingSeries holds, and removed by
     * stopProgressUpdates.
     */
    public final DetailsTicker progressTask = new DetailsTicker(this, 0);
    public boolean isHost = false;
    /** Whether the title is in the favourites list. */
    public boolean isFavourite = false;
    /**
     * roomDialogOpened, readySent, participantReady, cinemaPrepared and adLoading gate the steps
     * in onRoomChanged. leaveCinema resets all of them.
     */
    public boolean roomDialogOpened = false;
    public boolean cinemaMode = false;
    public boolean readySent = false;
    public boolean participantReady = false;
    public boolean cinemaPrepared = false;
    public boolean adLoading = false;
    /**
     * Server type recorded by sendUserReady. When set, it takes precedence over serverType in
     * startCinemaPlayback.
     */
    public String cinemaServerType = "";

    /**
     * Null or "" returns the fallback; any other value comes back trimmed, so "  " becomes ""
     * rather than the fallback.
     */
    public static String trimOrDefault(String value, String fallback) {
        if (TextUtils.isEmpty(value)) {
            return fallback;
        }
        return value.trim();
    }

    /**
     * Acts on one extracted quality. The action "si" sends it to a fixed casting app with the
     * headers, "descarga" sends it to a download manager, and any other action plays it in-app and
     * labels the quality button. When the target app is absent, its store listing opens instead.
     */
    public static void playQuality(TvDetailsActivity activity, ExtractedUrl option, String action, String type) {
        String url;
        // url stays null when there is no option; only the two external branches read it.
        if (option != null) {
            url = option.url;
        } else {
            url = null;
        }
        if (action.equals("si")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(url), "video/*");
            intent.setPackage("com.instantbits.cast.webvideo");
            intent.putExtra("title", activity.title);
            intent.putExtra("poster", AppConfig2.posterBaseUrl + activity.contentId + ".jpg");
            // The headers are passed twice, under the standard Android HTTP-headers extra and
            // under a plain "headers" key.
            Bundle headers = new Bundle();
            headers.putString("User-Agent", ApiParams.userAgent);
            headers.putString(activity.headerName1, activity.headerValue1);
            headers.putString(activity.headerName2, activity.headerValue2);
            headers.putString(activity.headerName3, activity.headerValue3);
            headers.putString(activity.headerName4, activity.headerValue4);
            headers.putString(activity.headerName5, activity.headerValue5);
            intent.putExtra("android.media.intent.extra.HTTP_HEADERS", headers);
            intent.putExtra("headers", headers);
            intent.putExtra("secure_uri", true);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent storeIntent = new Intent("android.intent.action.VIEW");
                storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.instantbits.cast.webvideo"));
                activity.startActivity(storeIntent);
            }
        } else {
            // Every action other than "si" and "descarga" plays in-app, and that path needs a
            // non-null option.
            if (!action.equals("descarga")) {
                activity.videoUrl = option.url;
                activity.loadingText.setVisibility(8);
                activity.playVideo(option.url);
                activity.qualityButton.setText(option.quality);
                return;
            }
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(url), "video/*");
            intent.setPackage("idm.internet.download.manager");
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent storeIntent = new Intent("android.intent.action.VIEW");
                storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=idm.internet.download.manager"));
                activity.startActivity(storeIntent);
            }
        }
    }

    /**
     * True for 80 or more episodes. showSeasonEpisodes uses it for the mode row and for the
     * navigation texts.
     */
    public static boolean isLargeSeason(List list) {
        return !list.isEmpty() && list.size() >= 80;
    }

    /**
     * Runs a queue of callbacks and empties it. The list is copied and cleared first, so a
     * callback that queues another one adds it to the emptied list, where this pass does not run
     * it. Null entries are skipped.
     */
    public static void runCallbacks(TvDetailsActivity activity, List list) {
        if (list != null && !list.isEmpty()) {
            ArrayList pending = new ArrayList<>(list);
            list.clear();
            int size = pending.size();
            int i = 0;
            while (i < size) {
                Object item = pending.get(i);
                i++;
                Runnable runnable = (Runnable) item;
                if (runnable != null) {
                    runnable.run();
                }
            }
        }
    }

    /**
     * Returns the value of the first key that is neither empty nor the text "null" in any case.
     * For example, {"name":"null","user_name":"host1"} with the keys name and user_name gives
     * "host1". A null object, or no match, gives "".
     */
    public static String firstNonEmpty(JSONObject object, String... keys) {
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
     * Builds a lower-case key part. Each run of characters outside a-z0-9 becomes one "_", and
     * underscores at the ends are removed, so " Season 1! " becomes "season_1". An empty input, or
     * a result that ends up empty such as from "!!!", becomes "unknown".
     */
    public static String slug(String value) {
        String result = trimOrDefault(value, "unknown").toLowerCase().replaceAll("[^a-z0-9]+", "_").replaceAll("^_+|_+$", "");
        if (TextUtils.isEmpty(result)) {
            return "unknown";
        }
        return result;
    }

    /**
     * Pads only 0 to 9 to two digits: "7" becomes "07", while "12", "E7" and "" stay as given.
     */
    public static String padEpisode(String value) {
        return !TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value) && Integer.parseInt(value) >= 0
                && Integer.parseInt(value) <= 9 ? "0" + value : value;
    }

    /**
     * Maps related entries to VideoItems typed "movie". showRelated does the same mapping with
     * "tvseries".
     */
    public static ArrayList toMovieItems(List list) {
        ArrayList result = new ArrayList<>();
        for (CommonModel related : (List<CommonModel>) list) {
            VideoItem item = new VideoItem();
            item.setTitle(related.getTitle());
            item.setId(related.getVideoId());
            item.setImageUrl(related.getThumbnailUrl());
            item.setVideoType("movie");
            item.setReleaseDate(related.getRelease());
            result.add(item);
        }
        return result;
    }

    /**
     * One tick of the next-episode prompt check. It hides the prompt when no series is playing or
     * there is no next episode, re-arms it when the playing episode's key has changed, and
     * otherwise shows it once inside the end window.
     */
    public static void checkNextEpisodePrompt(TvDetailsActivity activity) {
        if (activity.nextEpisodePrompt != null) {
            if (!activity.isPlayingSeries() || !activity.hasNext()) {
                activity.hideNextPrompt();
                return;
            }
            if (!TextUtils.equals(activity.promptKey, activity.currentProgressKey)) {
                activity.promptKey = activity.currentProgressKey;
                activity.nextPromptShown = false;
                activity.hideNextPrompt();
            }
            if (!activity.nextPromptShown) {
                long duration = activity.player.getDuration();
                long currentPosition = activity.player.getCurrentPosition();
                // Duration is not positive until the media is loaded, so the window check waits
                // for it.
                if (duration > 0L && currentPosition >= 0L && currentPosition < duration) {
                    // Example: a duration of 2,400,000 ms at position 2,280,000 leaves 120,000 ms,
                    // which is inside the window.
                    long remaining = duration - currentPosition;
                    // Offer the next episode during the last three minutes, but not in the final 45 seconds
                    if (remaining <= 180000L && remaining >= 45000L) {
                        DetailsRunnable hideTask = activity.hidePromptTask;
                        Handler handler = activity.mainHandler;
                        if (activity.nextEpisodePrompt != null && !activity.nextPromptShown) {
                            Episode next;
                            if (!activity.hasNext()) {
                                next = null;
                            } else {
                                next = (Episode) activity.episodes.get(activity.episodeIndex + 1);
                            }
                            if (next != null) {
                                // The flag is set before the animation, so the next tick does not
                                // show the prompt again.
                                activity.nextPromptShown = true;
                                TextView titleView = activity.nextPromptTitle;
                                if (titleView != null) {
                                    titleView.setText(activity.getString(R.string.siguiente_episodio));
                                }
                                TextView subtitleView = activity.nextPromptSubtitle;
                                if (subtitleView != null) {
                                    subtitleView.setText(activity.nextEpisodeText(next));
                                }
                                activity.nextEpisodePrompt.animate().cancel();
                                activity.nextEpisodePrompt.setVisibility(0);
                                activity.nextEpisodePrompt.setAlpha(0.0F);
                                View prompt = activity.nextEpisodePrompt;
                                // The prompt slides in from 18dp to the right of its resting place
                                // while fading in over 240 ms.
                                prompt.setTranslationX(prompt.getResources().getDisplayMetrics().density * 18.0F);
                                activity.nextEpisodePrompt.animate().alpha(1.0F).translationX(0.0F).setDuration(240L).start();
                                // Any earlier hide is replaced, so the prompt stays up for 60 s
                                // counted from this showing.
                                handler.removeCallbacks(hideTask);
                                handler.postDelayed(hideTask, 60000L);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaves fullscreen and lists each option's quality label, with none preselected. The buttons
     * are wired in the on-show listener (DialogShowHandler) with the given action.
     * setCancelable(false) means back presses and outside touches do not close the dialog.
     */
    public static void showQualityDialog(TvDetailsActivity activity, String action) {
        activity.exitFullscreen();
        CharSequence[] labels = new CharSequence[activity.qualityOptions.size()];
        for (int i = 0; i < activity.qualityOptions.size(); i++) {
            labels[i] = ((ExtractedUrl) activity.qualityOptions.get(i)).quality;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogStyle);
        builder.setCancelable(false);
        builder.setPositiveButton("Seleccionar", null);
        builder.setNegativeButton("Cancelar", null);
        builder.setTitle("Selecciona la calidad del video");
        builder.setSingleChoiceItems(labels, -1, null);
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogShowHandler(activity, dialog, action, 3));
        dialog.show();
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
     * Keeps only the digits and drops leading zeros, so "Temporada 02" gives "2" and "S1E3" gives
     * "13". Digits too long for an int come back as the digit string. Text without digits comes
     * back trimmed and lower-cased, so " Especial " gives "especial".
     */
    public static String normalizeNumber(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        String digits = value.replaceAll("[^0-9]", "");
        if (!TextUtils.isEmpty(digits)) {
            try {
                return String.valueOf(Integer.parseInt(digits));
            } catch (NumberFormatException e) {
                return digits;
            }
        }
        return value.trim().toLowerCase();
    }

    /**
     * Searches YouTube for the title's trailer, taking the query from title or, when that is
     * empty, from the name shown on screen.
     */
    public static void openTrailerSearch(TvDetailsActivity activity) {
        String query = activity.title;
        if (TextUtils.isEmpty(query)) {
            TextView name = activity.nameText;
            if (name != null) {
                query = name.getText().toString();
            }
        }
        if (TextUtils.isEmpty(query)) {
            Toast.makeText(activity, R.string.details_generic_error, 0).show();
            return;
        }
        // The query is encoded with " trailer" appended. When no app handles the view intent, the
        // generic error toast shows instead.
        Uri uri = Uri.parse("https://www.youtube.com/results?search_query=" + Uri.encode(query.trim() + " trailer"));
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", uri));
            return;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.details_generic_error, 0).show();
            return;
        }
    }

    /**
     * Entry point for playing a movie. With no servers it shows the no-video toast; otherwise it
     * prepares ads and then picks between the server dialog, the external player and a choice
     * dialog, according to the external-player preferences.
     */
    public static void playMovie(TvDetailsActivity activity) {
        ArrayList list = activity.servers;
        if (!list.isEmpty()) {
            // Ads are prepared before any of the choices below.
            com.belvevio.global.utils.ads.AdsManager.instance.prepareAds(activity, false);
            if (!activity.externalPlayerEnabled) {
                activity.showServerDialog();
                return;
            }
            // When the external player is required, a single server plays at once; several servers
            // go through the server dialog with useExternalPlayer already set.
            if (activity.externalPlayerRequired) {
                activity.useExternalPlayer = true;
                if (list.size() == 1) {
                    activity.playServer((VideoItem) list.get(0));
                    return;
                }
                activity.showServerDialog();
                return;
            }
            // Otherwise the user picks internal or external in a dialog whose buttons use
            // DialogClickListener3 codes 0 and 1.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_player_dialog, null);
            View closeView = (ImageView) view.findViewById(R.id.close_iv);
            View internalButton = (Button) view.findViewById(R.id.internal);
            View externalButton = (Button) view.findViewById(R.id.external);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
            // shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();
            internalButton.setOnClickListener(new DialogClickListener3(activity, dialog, 0));
            externalButton.setOnClickListener(new DialogClickListener3(activity, dialog, 1));
            closeView.setOnClickListener(new DismissDialogListener(dialog, 5));
            return;
        }
        Toast.makeText(activity, R.string.no_video_found, 0).show();
    }

    /**
     * Builds a RoomData from a room JSON object. A missing max_users gives 1 and a missing
     * countdown gives 0; the timestamps default to now in seconds, and selection_start and
     * playback_start are set only when present and non-null.
     */
    public static RoomData parseRoom(TvDetailsActivity activity, JSONObject object) {
        RoomData room = new RoomData();
        room.setRoomId(firstNonEmpty(object, "room_id"));
        room.setMovieId(firstNonEmpty(object, "movie_id"));
        room.setHostId(firstNonEmpty(object, "host_id"));
        room.setMaxUsers(object.optInt("max_users", 1));
        room.setCountdown(object.optInt("countdown", 0));
        room.setStatus(firstNonEmpty(object, "status"));
        room.setCreatedAt(object.optLong("created_at", System.currentTimeMillis() / 1000L));
        room.setLastUpdated(object.optLong("last_updated", System.currentTimeMillis() / 1000L));
        if (object.has("selection_start") && !object.isNull("selection_start")) {
            room.setSelectionStart(object.optLong("selection_start"));
        }
        if (object.has("playback_start") && !object.isNull("playback_start")) {
            room.setPlaybackStart(object.optLong("playback_start"));
        }
        JSONArray array = object.optJSONArray("users");
        ArrayList<Participant> users = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject userObject = array.optJSONObject(i);
                if (userObject != null) {
                    Participant user = new Participant();
                    // The user id comes from "user_id", else "id"; the name comes from "name",
                    // "user_name" or "username", in that order.
                    user.setUserId(firstNonEmpty(userObject, "user_id", "id"));
                    user.setName(firstNonEmpty(userObject, "name", "user_name", "username"));
                    String serverUrl = firstNonEmpty(userObject, "server_url", "playback_url");
                    String state = firstNonEmpty(userObject, "status", "state", "phase");
                    // A user counts as ready when any one signal says so: the ready flag,
                    // server_selected, a server URL, or a state of ready, selected or validated.
                    // For example, {"phase":"validated"} on its own is ready.
                    boolean ready;
                    if (!userObject.optBoolean("ready") && !userObject.optBoolean("server_selected") && TextUtils.isEmpty(serverUrl)
                            && !"ready".equalsIgnoreCase(state) && !"selected".equalsIgnoreCase(state)
                            && !"validated".equalsIgnoreCase(state)) {
                        ready = false;
                    } else {
                        ready = true;
                    }
                    user.setReady(ready);
                    // serverSelected is also set to true for every ready user.
                    user.setServerSelected(userObject.optBoolean("server_selected") || ready);
                    user.setServerUrl(serverUrl);
                    users.add(user);
                }
            }
        }
        room.setUsers(users);
        return room;
    }

    /**
     * Prefers message, error or detail from a JSON body. A body that isn't JSON, or JSON without
     * those keys, is returned as it is. An empty body gives the fallback string resource.
     */
    public static String errorMessage(TvDetailsActivity activity, String body, int fallbackRes) {
        if (!TextUtils.isEmpty(body)) {
            try {
                String message = firstNonEmpty(new JSONObject(body), "message", "error", "detail");
                if (!TextUtils.isEmpty(message)) {
                    return message;
                }
            } catch (JSONException e) {}
            return body;
        }
        return activity.getString(fallbackRes);
    }

    /** errorMessage for this screen: the reply's message, else the string fallbackRes. */
    public final String formatMessage(int fallbackRes, String body) {
        return errorMessage(this, body, fallbackRes);
    }

    /**
     * Two items are equal when title, stream URL and server type all match; TextUtils.equals
     * treats two nulls as equal. Null entries in the list are skipped.
     */
    public static boolean containsServer(List list, VideoItem item) {
        if (list != null) {
            for (VideoItem other : (List<VideoItem>) list) {
                if (other == null || !TextUtils.equals(other.getTitle(), item.getTitle()) || !TextUtils.equals(other.getStreamUrl(), item.getStreamUrl())
                        || !TextUtils.equals(other.getServerType(), item.getServerType())) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Reacts to a room update in "Cine" mode. The users are re-sorted and stored back. If this
     * participant is marked ready, participantReady is recorded and the room dialog opens once.
     * Otherwise, unless preparation, the ready event or an ad is already under way, it loads a
     * rewarded ad when enabled or goes straight to prepareCinemaPlayback.
     */
    public static void onRoomChanged(TvDetailsActivity activity) {
        if (activity.cinemaMode) {
            RoomData room = activity.cinemaRoom;
            if (room != null) {
                // withSortedUsers also adds this participant when it is missing, so whenever
                // participantId is set the loop below meets its entry.
                ArrayList users = activity.sortedUsers(activity.cinemaRoom = activity.withSortedUsers(room));
                int size = users.size();
                int i = 0;
                Participant user;
                // The loop leaves early only at this participant's entry, and only when that entry
                // has the ready flag, a server selection or a server URL.
                do {
                    if (i >= size) {
                        // Reached when this participant is not ready yet.
                        if (!activity.cinemaPrepared && !activity.readySent && !activity.adLoading) {
                            if (ApiParams.isRewardedEnabled() && activity.rewardedAd != null) {
                                activity.adLoading = true;
                                // adLoading is set before the load, so the check above skips
                                // further loads while it stays set.
                                activity.runOnUiThread(new DetailsRunnable(activity, 9));
                                activity.rewardedAd.setListener(new RewardedListener(activity));
                                activity.rewardedAd.loadAd();
                                return;
                            }
                            activity.prepareCinemaPlayback();
                        }
                        return;
                    }
                    Object item = users.get(i);
                    i++;
                    user = (Participant) item;
                } while (user == null || !TextUtils.equals(user.getUserId(), activity.participantId)
                        || !user.isReady() && !user.isServerSelected() && TextUtils.isEmpty(user.getServerUrl()));
                activity.participantReady = true;
                if (!activity.roomDialogOpened) {
                    activity.showRoomDialog();
                    return;
                }
            }
        }
    }

    /**
     * Plays this participant's own chosen URL from the room, or videoUrl when the room holds none
     * for it. The server type comes from the URL, with cinemaServerType or else serverType as the
     * fallback, and the server opens on the UI thread.
     */
    public static void startCinemaPlayback(TvDetailsActivity activity) {
        RoomData room = activity.cinemaRoom;
        if (room == null) {
            return;
        }
        ArrayList users = activity.sortedUsers(room);
        int size = users.size();
        int i = 0;
        String url;
        while (true) {
            if (i >= size) {
                url = null;
                break;
            }
            Object item = users.get(i);
            i++;
            Participant user = (Participant) item;
            if (user != null && TextUtils.equals(user.getUserId(), activity.participantId)) {
                url = user.getServerUrl();
                break;
            }
        }
        if (TextUtils.isEmpty(url)) {
            url = activity.videoUrl;
        }
        String type = detectServerType(url, TextUtils.isEmpty(activity.cinemaServerType) ? activity.serverType : activity.cinemaServerType);
        String serverUrl = url;
        activity.runOnUiThread(() -> activity.openServer(activity, serverUrl, type));
    }

    /**
     * Closes the description panel. Without the panel it switches to the play area and dismisses
     * the dialog at once; with the panel it fades it out first.
     */
    public static void closeDescription(TvDetailsActivity activity, Dialog dialog) {
        View view = activity.descriptionLayout;
        if (view == null) {
            View adView = activity.adViewContainer;
            if (adView != null) {
                adView.setVisibility(8);
            }
            View header = activity.headerLayout;
            if (header != null) {
                header.setVisibility(8);
            }
            View play = activity.playLayout;
            if (play != null) {
                play.setVisibility(0);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        view.animate().cancel();
        // After a 140 ms fade, the end action runs PairRunnable code 19 with the dialog.
        view.animate().alpha(0.0F).setDuration(140L).withEndAction(new PairRunnable(19, activity, dialog)).start();
    }

    /**
     * Commits the pending episode before playing the item: first its fields through
     * onEpisodeSelected, then its index. episodeIndex has to be set before hasNext is read,
     * because hasNext looks one position past it.
     */
    public static void playEpisodeServer(TvDetailsActivity activity, VideoItem item) {
        Episode pending = activity.pendingEpisode;
        if (pending != null) {
            activity.onEpisodeSelected(pending);
            int pendingIndex = activity.pendingEpisodeIndex;
            if (pendingIndex != -1) {
                activity.episodeIndex = pendingIndex;
            }
            if (activity.nextEpisodeButton != null) {
                boolean hasNext = activity.hasNextEpisode = activity.hasNext();
                activity.nextEpisodeButton.setVisibility(hasNext ? 0 : 8);
            }
            activity.pendingEpisode = null;
            activity.pendingEpisodeIndex = -1;
        }
        activity.inPlayer = true;
        PairRunnable playTask = new PairRunnable(18, activity, item);
        View view = activity.playerLayout;
        if (view == null) {
            playTask.run();
            return;
        }
        view.animate().cancel();
        // The player dims to 15% over 150 ms, then PairRunnable code 21 runs the play task.
        // Without a player layout, the task runs at once.
        activity.playerLayout.animate().alpha(0.15F).setDuration(150L).withEndAction(new PairRunnable(21, activity, playTask)).start();
    }

    /**
     * Stage line of the room panel. The "selecting_servers" status shows readyCount against
     * userCount (at least 1), "playing" has its own text, and any other or missing status shows
     * userCount against maxUsers.
     */
    public final String roomStageText(RoomData room, int userCount, int maxUsers, int readyCount) {
        String status;
        if (room == null) {
            status = "";
        } else {
            status = room.getStatus();
        }
        if ("selecting_servers".equalsIgnoreCase(status)) {
            return getString(R.string.cinema_room_stage_selecting, Integer.valueOf(readyCount),
                    Integer.valueOf(Math.max(userCount, 1)));
        }
        if ("playing".equalsIgnoreCase(status)) {
            return getString(R.string.cinema_room_stage_playing);
        }
        return getString(R.string.cinema_room_stage_waiting, Integer.valueOf(userCount), Integer.valueOf(maxUsers));
    }

    /**
     * Status line of the room panel. It follows the same statuses as roomStageText, but the host
     * and the guests get different texts while waiting or selecting.
     */
    public final String roomStatusText(RoomData room, int userCount, int readyCount) {
        String status;
        if (room == null) {
            status = "";
        } else {
            status = room.getStatus();
        }
        if ("playing".equalsIgnoreCase(status)) {
            return getString(R.string.cinema_status_playing);
        }
        if ("selecting_servers".equalsIgnoreCase(status)) {
            if (isHost) {
                return getString(R.string.cinema_host_selection_message, Integer.valueOf(readyCount),
                        Integer.valueOf(Math.max(userCount, 1)));
            }
            return getString(R.string.cinema_guest_selection_message);
        }
        if (isHost) {
            return getString(R.string.cinema_host_waiting_detail, Integer.valueOf(userCount));
        }
        return getString(R.string.cinema_guest_waiting_detail);
    }

    /**
     * Index of the season whose name normalises to resumeSeason, so "Temporada 02" matches "2".
     * Returns -1 when there is no target, no seasons or no match.
     */
    public final int resumeSeasonIndex() {
        if (!TextUtils.isEmpty(resumeSeason)) {
            ArrayList seasons = this.seasons;
            if (!seasons.isEmpty()) {
                for (int i = 0; i < seasons.size(); i++) {
                    Season item = (Season) seasons.get(i);
                    if (item != null && TextUtils.equals(normalizeNumber(item.getName()), resumeSeason)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Records an episode's watched percentage for series only, and only when an episode number or
     * title is known. The value is clamped to 0 to 100, written to history, stored in progressMap,
     * and reflected in the season bar and the matching visible item.
     */
    public final void saveEpisodeProgress(float progress) {
        if ("tvseries".equals(contentType) && (!TextUtils.isEmpty(episodeNumber) || !TextUtils.isEmpty(episodeTitle))) {
            EpiModel2 model = new EpiModel2();
            String key = buildProgressKey(season, episodeNumber, episodeTitle);
            float clamped = Math.max(0.0F, Math.min(100.0F, progress));
            HashMap progressMap = this.progressMap;
            Float saved = (Float) progressMap.get(key);
            // A write is skipped when a saved value exists within 1 point and the new value is
            // below 100. So 42.3 followed by 42.9 is skipped, 42.3 followed by 43.5 is written,
            // and 100 is written every time.
            if (saved == null || !(Math.abs(saved.floatValue() - clamped) < 1.0F) || !(clamped < 100.0F)) {
                model.setId(key);
                model.setProgress(clamped);
                model.setSeson(season);
                model.setEpi(episodeTitle);
                model.setStreamURL(videoUrl);
                model.setServerType(serverType);
                model.setImageUrl(episodeImage);
                model.setEpiNumber(episodeNumber);
                model.setTag(contentId);
                EpisodeHistoryRepository repository = episodeHistoryViewModel.repository;
                // The write runs on the repository's executor, off the calling thread.
                EpisodeHistoryRepository.executor.execute(new HistoryTask(0, repository, model));
                progressMap.put(key, clamped);
                updateSeasonProgress();
                // Only the first visible episode with this key is updated, and only when its shown
                // value differs by more than 0.01.
                List visible = this.visibleEpisodes;
                if (visible != null && !visible.isEmpty() && episodeAdapter != null) {
                    int i = 0;
                    while (i < this.visibleEpisodes.size()) {
                        Episode episode = (Episode) this.visibleEpisodes.get(i);
                        if (episode == null || !TextUtils.equals(key, buildProgressKey(episode.getSeason(), episode.getNumber(), episode.getTitle()))) {
                            i++;
                            continue;
                        }
                        if (Math.abs(episode.getProgress() - clamped) > 0.01F) {
                            episode.setProgress(clamped);
                            episodeAdapter.notifyItemChanged(i);
                            return;
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the genre chips from the given list. Empty or blank names are skipped; each chip is
     * a bold 12sp label with dp padding and margins.
     */
    public final void showGenres(List list) {
        ViewGroup group = genreChipContainer;
        if (group != null) {
            group.removeAllViews();
            View section = genreSection;
            int i = 0;
            if (section != null) {
                section.setVisibility(0);
            }
            ArrayList names = new ArrayList<>();
            if (list != null && !list.isEmpty()) {
                for (Genre2 genre : (List<Genre2>) list) {
                    if (genre != null && !TextUtils.isEmpty(genre.getName())) {
                        names.add(genre.getName().trim());
                    }
                }
            }
            if (names.isEmpty()) {
                // When there are no usable names, one chip still shows the no-genres text.
                names.add(getString(R.string.details_no_genres_available));
            }
            int size = names.size();
            while (i < size) {
                Object item = names.get(i);
                i++;
                String name = (String) item;
                TextView chip = new TextView(this);
                chip.setText(name);
                chip.setTextColor(getResources().getColor(R.color.white));
                chip.setTextSize(2, 12.0F);
                chip.setTypeface(chip.getTypeface(), 1);
                chip.setBackgroundResource(R.drawable.bg_chip_category);
                // dp turns these sizes into pixels for the screen density: 14 dp by 8 dp padding.
                int horizontal = dp(14);
                int vertical = dp(8);
                chip.setPadding(horizontal, vertical, horizontal, vertical);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                params.setMarginEnd(dp(8));
                params.topMargin = dp(2);
                params.bottomMargin = dp(2);
                chip.setLayoutParams(params);
                genreChipContainer.addView(chip);
            }
        }
    }

    /**
     * Opens this screen again for the same title. For series it passes the normalised season and
     * episode so the new screen can resume there, then restores the portrait layout: the scroll
     * view comes back and the play area is hidden at its saved height.
     */
    public final void restartDetails() {
        getWindow().clearFlags(1024);
        setRequestedOrientation(1);
        String seasonValue;
        String episodeValue;
        if ("tvseries".equals(contentType)) {
            seasonValue = normalizeNumber(season);
            episodeValue = normalizeNumber(!TextUtils.isEmpty(episodeNumber) ? episodeNumber : episodeLabel);
        } else {
            seasonValue = null;
            episodeValue = null;
        }
        Intent intent = MapViews.createDetailsIntent(this, contentType, contentId, seasonValue, episodeValue);
        intent.setFlags(335544320);
        startActivity(intent);
        scrollLayout.setVisibility(0);
        playLayout.setVisibility(8);
        loadingLayout.setVisibility(8);
        playLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, playerHeight));
    }

    /**
     * True only while a series plays in the native player with play-when-ready set and the screen
     * is neither finishing nor destroyed.
     */
    public final boolean isPlayingSeries() {
        return player != null && inPlayer && "tvseries".equals(contentType) && player.getPlayWhenReady() && !isFinishing()
                && !isDestroyed();
    }

    /**
     * Drops every episode window and hides the window navigation and the mode row.
     */
    public final void resetEpisodeWindows() {
        largeSeasonNavigation = false;
        selectedWindow = -1;
        ArrayList windows = this.episodeWindows;
        windows.clear();
        EpisodeWindowAdapter adapter = this.windowAdapter;
        if (adapter != null) {
            adapter.setItems(windows);
            this.windowAdapter.setSelected(-1);
        }
        View navContainer = this.episodeNavContainer;
        if (navContainer != null) {
            navContainer.setVisibility(8);
        }
        View modeRow = this.episodeModeRow;
        if (modeRow != null) {
            modeRow.setVisibility(8);
        }
    }

    /**
     * For example, Drama and Comedia give "Drama, Comedia"; a null or empty list gives the
     * no-genres text.
     */
    public final String joinGenres(List list) {
        if (list != null && !list.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                builder.append(((Genre2) list.get(i)).getName());
                if (i < list.size() - 1) {
                    builder.append(", ");
                }
            }
            return builder.toString();
        }
        return getString(R.string.details_no_genres_available);
    }

    /**
     * Appends to relatedItems rather than replacing it, so callers clear the list first, as
     * onCreate does. The section title hides when nothing is in the list.
     */
    public final void showRelated(List list) {
        ArrayList items = relatedItems;
        if (list != null) {
            for (CommonModel related : (List<CommonModel>) list) {
                VideoItem item = new VideoItem();
                item.setTitle(related.getTitle());
                item.setId(related.getVideoId());
                item.setImageUrl(related.getThumbnailUrl());
                item.setVideoType("tvseries");
                item.setReleaseDate(related.getRelease());
                items.add(item);
            }
        }
        if (items.isEmpty()) {
            relatedTitle.setVisibility(8);
            return;
        }
        relatedAdapter.notifyDataSetChanged();
    }

    /**
     * The user's own name when one is set. Otherwise it is built from the last four characters of
     * the device id without dashes, upper-cased: "a1b2-c3d4-e5f6" gives "E5F6". Any exception
     * while reading the user is ignored.
     */
    public final String participantName() {
        try {
            AdProvider appSettings = settings;
            String name;
            if (appSettings != null) {
                appSettings.getUser();
                name = settings.getUser().getName();
            } else {
                name = null;
            }
            if (!TextUtils.isEmpty(name)) {
                return name.trim();
            }
        } catch (Exception e) {}
        String deviceId = DeviceUtils.getDeviceId(this);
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
     * Routes a server URL by its type. Types "custom", "rep" and "filemoon" go to link extraction,
     * after host headers are set. URLs containing "pelisplushdserver" are extracted in direct
     * mode. Page-style types and repro2.php open the WebView player, and everything else plays
     * directly.
     */
    public final void openServer(Context context, String url, String type) {
        loadingLayout.setVisibility(0);
        // DetailsRunnable code 5 runs 2 s later on the main looper, whichever path is taken below.
        new Handler(Looper.getMainLooper()).postDelayed(new DetailsRunnable(this, 5), 2000L);
        if (!type.equals("custom") && !type.equals("rep") && !type.equals("filemoon")) {
            if (url.contains("pelisplushdserver")) {
                extractLinks(this, url.concat("&direct=1"), "no");
                return;
            }
            if (!type.equals("embed") && !type.equals("yourupload") && !type.equals("webactivate") && !type.equals("upstream")
                    && !url.contains("repro2.php") && !type.equals("vimeo") && !type.equals("gdrive")
                    && !type.equals("youtube-live") && !type.equals("m3u8embed")) {
                playVideo(url);
                return;
            }
            // plustream pages get a fixed Referer in header pair 5 before the web player opens.
            if (url.contains("plustream")) {
                headerName5 = "Referer";
                headerValue5 = "https://streamsito.com/";
            }
            openWebPlayer(url);
            return;
        }
        // For the listed host substrings, and for dood URLs that match the pattern below, pairs 3
        // to 5 become a desktop User-Agent, an Origin and a Referer set to the page URL before
        // extraction.
        if (url.contains("filemoon") || url.contains("streamwish") || url.contains("voe.sx")) {
            headerName4 = "Origin";
            this.headerValue4 = url;
            headerName5 = "Referer";
            headerValue5 = url;
            headerName3 = "User-Agent";
            headerValue3 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
        }
        // Flag 2 makes the pattern case-insensitive, and matches() requires the whole URL to fit
        // it.
        if (Pattern.compile("(?://|\\.)(dood(?:stream)?\\.(?:com|watch|to|so|la|ws|sh|li))/(?:d|e)/([0-9a-zA-Z]+)", 2)
                .matcher(url).matches()) {
            headerName4 = "Origin";
            this.headerValue4 = url;
            headerName5 = "Referer";
            headerValue5 = url;
            headerName3 = "User-Agent";
            headerValue3 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
        }
        extractLinks(this, url, "no");
    }

    /**
     * Looks up the episode's key in progressMap; an episode never saved gives 0.
     */
    public final float episodeProgress(Episode episode) {
        String key = buildProgressKey(episode.getSeason(), episode.getNumber(), episode.getTitle());
        Float progress = (Float) progressMap.get(key);
        if (progress != null) {
            return progress;
        }
        return 0.0F;
    }

    /**
     * Loads the URL on the UI thread through UrlTask code 0. It skips the load when the screen is
     * finishing, destroyed or has no WebView, and only logs.
     */
    public final void loadInWebView(String url) {
        if (!isFinishing() && !isDestroyed()) {
            if (webView == null) {
                Log.e("TvDetailsActivity", "WebView is null, cannot load URL");
                return;
            }
            runOnUiThread(new UrlTask(this, url, 0));
            return;
        }
        Log.w("TvDetailsActivity", "Activity is finishing or destroyed, skipping loadUrl");
    }

    /**
     * Switches playback to the WebView. It releases an active native player, goes fullscreen,
     * hides the player layout, shows the page with loading visible, and sets the clients, settings
     * and cookies before loading.
     */
    public final void openWebPlayer(String url) {
        if (!isFinishing() && !isDestroyed()) {
            if (webView == null) {
                Log.e("TvDetailsActivity", "WebView is null in openWebActivity");
                return;
            }
            if (playerActive) {
                SimpleExoPlayer player = this.player;
                if (player != null) {
                    player.release();
                    this.player = null;
                    playerActive = false;
                }
            }
            if (loadingLayout.getVisibility() == 0) {
                loadingLayout.setVisibility(8);
            }
            enterFullscreen();
            playerLayout.setVisibility(8);
            loadingLayout.setVisibility(0);
            webView.setVisibility(0);
            // Reset so that onResourceLoaded looks for a media URL again. configureWebView then
            // sets it for "webactivate" servers, which keep playing inside the page.
            sourceFound = false;
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(webChromeClient);
            configureWebView();
            CookieManager cookieManager = CookieManager.getInstance();
            // Cookies, including third-party ones, are accepted and flushed before the load, so
            // the page's cookies are in place for it.
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(webView, true);
            CookieManager.getInstance().flush();
            loadInWebView(url);
        }
    }

    /**
     * Stops the progress ticks, hides the prompt and the side sheet, then releases the player. It
     * is safe to call when there is no player.
     */
    public final void releasePlayer() {
        stopProgressUpdates();
        hideNextPrompt();
        hideNextServerSheet(false);
        if (player != null) {
            ImaAdsHelper helper = this.adsHelper;
            if (helper != null) {
                // The ads helper drops its reference to the player before the player is released.
                helper.setPlayer(null);
            }
            player.release();
            player = null;
            playerView.setPlayer(null);
        }
    }

    /**
     * Binds episodes to the shared server list view. In grid mode the column count follows the
     * screen width; otherwise it is a horizontal row. visible is what the adapter shows and all is
     * the full season.
     */
    public final void showEpisodes(List visible, List all, boolean grid) {
        serverRecycler.removeAllViewsInLayout();
        if (grid) {
            int screenWidthDp;
            // 900dp and wider gives 5 columns, 700dp gives 4, 480dp gives 3 and narrower gives 2;
            // for example, 600dp gives 3.
            serverRecycler.setLayoutManager(new GridLayoutManager(this, (screenWidthDp = getResources().getConfiguration().screenWidthDp)
                    >= 900 ? 5 : screenWidthDp >= 700 ? 4 : screenWidthDp >= 480 ? 3 : 2));
        } else {
            serverRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        }
        this.visibleEpisodes = visible;
        // Progress is synced before the adapter is built, so the items show current values from
        // the start.
        syncProgress(visible);
        EpisodeAdapter adapter = episodeAdapter = new EpisodeAdapter(this, visible, all, grid ? 1 : 0);
        serverRecycler.setAdapter(adapter);
        episodeAdapter.listener = this;
    }

    public final void showDescription() {
        descriptionLayout.setVisibility(0);
        headerLayout.setVisibility(0);
        adViewContainer.setVisibility(0);
        playerLayout.setVisibility(8);
        playLayout.setVisibility(8);
    }

    public final void exitFullscreen() {
        getWindow().clearFlags(1024);
        WindowUtils.setLightSystemBars(getWindow());
        setupSystemBars();
        WindowUtils.applyInsets(findViewById(R.id.content_details), true, false, true);
    }

    /**
     * Moves to the episode at index in list. Past the end, it hides the next button and shows a
     * season-finished toast. Otherwise it stores the episode as pending, seeds its servers and
     * offers them.
     */
    public final void playNextEpisode(int index, List list) {
        hideNextPrompt();
        int size = list.size();
        int gone = 8;
        if (index >= size) {
            hasNextEpisode = false;
            View nextButton = nextEpisodeButton;
            if (nextButton != null) {
                nextButton.setVisibility(8);
            }
            LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
            String message = getString(R.string.details_season_finished, season);
            Toast toast = new Toast(this);
            toast.setDuration(1);
            View toastView = inflater.inflate(R.layout.toast_icon_text, null);
            ((TextView) toastView.findViewById(R.id.message)).setText(message);
            ((ImageView) toastView.findViewById(R.id.icon))
                    .setImageResource(R.drawable.ic_done);
            ((CardView) toastView.findViewById(R.id.parent_view))
                    .setCardBackgroundColor(getResources().getColor(R.color.green_500));
            toast.setView(toastView);
            toast.show();
            return;
        }
        boolean hasNext;
        if (index < size - 1) {
            hasNext = true;
        } else {
            hasNext = false;
        }
        // hasNext is true only when another episode follows this one: index 3 of 5 gives true,
        // index 4 gives false.
        hasNextEpisode = hasNext;
        View nextButton = nextEpisodeButton;
        if (nextButton != null) {
            nextButton.setVisibility(hasNext ? 0 : gone);
        }
        if (index < size) {
            Episode episode = (Episode) list.get(index);
            if (episode != null) {
                // A null entry is not stored as pending, but prepareEpisodeServers still receives
                // it.
                pendingEpisode = episode;
                this.pendingEpisodeIndex = index;
            }
            prepareEpisodeServers(episode);
            // Orientation 2 is landscape. Inside the player in landscape, the servers open in the
            // side sheet, which loads the episode list; under restriction nothing further happens
            // on that path. Every other case uses the bottom server dialog.
            if (inPlayer && getResources().getConfiguration().orientation == 2 && nextServerSheet != null) {
                if (!AdAccess.isRestricted()) {
                    if (nextServerSheet != null && nextSheetRecycler != null) {
                        TextView sheetTitle = nextSheetTitle;
                        if (sheetTitle != null) {
                            sheetTitle.setText(R.string.siguiente_episodio);
                        }
                        TextView sheetSubtitle = nextSheetSubtitle;
                        if (sheetSubtitle != null) {
                            sheetSubtitle.setText(nextEpisodeText(episode));
                        }
                        View progress = nextSheetProgress;
                        if (progress != null) {
                            progress.setVisibility(0);
                        }
                        serverAdapter = new ServerListAdapter(this, "movie", episodeServers);
                        nextSheetRecycler.setLayoutManager(new LinearLayoutManager(this));
                        nextSheetRecycler.setAdapter(serverAdapter);
                        serverAdapter.listener = new DetailsCallback(this, 4);
                        nextServerSheet.animate().cancel();
                        nextServerSheet.setVisibility(0);
                        nextServerSheet.setAlpha(0.0F);
                        View sheet = nextServerSheet;
                        // The sheet slides in from 36dp to the right over 260 ms.
                        // hideNextServerSheet uses the same offset.
                        sheet.setTranslationX(sheet.getResources().getDisplayMetrics().density * 36.0F);
                        nextServerSheet.animate().alpha(1.0F).translationX(0.0F).setDuration(260L).start();
                        loadServers(serverListId + episodeSuffix + "&tv=1", true, nextSheetProgress, null);
                        return;
                    }
                    showEpisodeServerDialog();
                    return;
                }
            } else {
                showEpisodeServerDialog();
            }
        }
    }

    /**
     * Removing the task first keeps a single ticker chain, however often this is called.
     */
    public final void startProgressUpdates() {
        Handler handler = this.mainHandler;
        DetailsTicker task = this.progressTask;
        handler.removeCallbacks(task);
        if (isPlayingSeries()) {
            handler.post(task);
        }
    }

    /**
     * Shows the episodes of one season. The list is built from the season data on a cache miss,
     * stored in the three-entry cache, and copied into episodes. An empty or invalid season clears
     * the list and shows an error toast.
     */
    public final void selectSeason(int index) {
        this.selectedSeason = index;
        ArrayList episodes = this.episodes;
        ArrayList seasons = this.seasons;
        // Negative indexes pass this check, miss the cache and end as an empty list with the
        // no-episodes toast.
        if (seasons != null && !seasons.isEmpty() && index < seasons.size()) {
            Integer cacheKey = index;
            LruCache cache = this.episodeCache;
            List list = (List) cache.get(cacheKey);
            if (list == null) {
                if (index >= 0 && index < seasons.size()) {
                    Season selected = (Season) seasons.get(index);
                    ArrayList built = new ArrayList<>();
                    list = built;
                    List<EpisodeData> sourceEpisodes = selected.getEpisodes();
                    String seasonName = selected.getName();
                    if (sourceEpisodes != null) {
                        for (int i = 0; i < sourceEpisodes.size(); i++) {
                            EpisodeData data = sourceEpisodes.get(i);
                            if (data != null) {
                                Episode episode = new Episode();
                                episode.setSeason(seasonName);
                                episode.setTitle(data.getTitle());
                                episode.setImageUrl(data.getImageUrl());
                                episode.setDescription(data.getDescription());
                                episode.setType(data.getType());
                                episode.setNumber(data.getNumber());
                                episode.setEpisodeId(data.getEpisodeId());
                                episode.setUrl(data.getUrl());
                                episode.setHeaderName1(data.getHeaderName1());
                                episode.setHeaderName2(data.getHeaderName2());
                                episode.setHeaderName3(data.getHeaderName3());
                                episode.setHeaderName4(data.getHeaderName4());
                                episode.setHeaderName5(data.getHeaderName5());
                                episode.setHeaderValue1(data.getHeaderValue1());
                                episode.setHeaderValue2(data.getHeaderValue2());
                                episode.setHeaderValue3(data.getHeaderValue3());
                                episode.setHeaderValue4(data.getHeaderValue4());
                                episode.setHeaderValue5(data.getHeaderValue5());
                                episode.setProgress(episodeProgress(episode));
                                // The index is the position in the source list, so it also counts
                                // null entries that were skipped.
                                episode.setIndex(i);
                                built.add(episode);
                            }
                        }
                    }
                    cache.put(index, list);
                } else {
                    list = new ArrayList<>();
                }
            }
            // An empty season clears the adapter, episodes and windows, so no stale list stays on
            // screen.
            if (list.isEmpty()) {
                Toast.makeText(this, getString(R.string.details_no_episodes_available), 0).show();
                episodeAdapter = null;
                episodes.clear();
                visibleEpisodes = null;
                resetEpisodeWindows();
                this.serverRecycler.setAdapter(null);
                return;
            }
            episodes.clear();
            episodes.addAll(list);
            showSeasonEpisodes(index, list);
            RecyclerView recycler = this.seasonRecycler;
            if (recycler != null) {
                recycler.smoothScrollToPosition(index);
            }
            return;
        }
        Log.e("TvDetailsActivity", "Error en la seleccion de temporada: listServer esta vacio o el indice es invalido.");
        Toast.makeText(this, getString(R.string.details_load_seasons_error), 0).show();
        episodeAdapter = null;
        episodes.clear();
        visibleEpisodes = null;
        resetEpisodeWindows();
        this.serverRecycler.setAdapter(null);
    }

    /**
     * Re-reads progress for the visible episodes and updates only the rows whose value changed.
     */
    public final void refreshEpisodeProgress() {
        List visible = this.visibleEpisodes;
        if (visible != null && !visible.isEmpty()) {
            ArrayList changed = syncProgress(this.visibleEpisodes);
            if (episodeAdapter != null) {
                int size = changed.size();
                int i = 0;
                while (i < size) {
                    Object item = changed.get(i);
                    i++;
                    Integer position = (Integer) item;
                    episodeAdapter.notifyItemChanged(position.intValue());
                }
            }
        }
    }

    /**
     * Builds a new ExoPlayer for url with the current headers and starts it. It sets the player
     * title, records history off the main thread, stops and releases any old player, and begins
     * progress ticks.
     */
    public final void playVideo(String url) {
        String key = contentType.equals("tvseries") ? currentKey() : contentId;
        if (contentType.equals("tvseries")) {
            // Series title example: "<title> Episodio: 07 Temporada 2", using the padded number,
            // or the label with its prefix removed.
            String number = !TextUtils.isEmpty(episodeNumber) ? padEpisode(episodeNumber) : trimOrDefault(episodeLabel, "").replace("Episodio: ", "");
            TextView titleView = this.playerTitle;
            StringBuilder builder = new StringBuilder();
            builder.append(title).append(" Episodio: ").append(number).append(" Temporada ");
            titleView.setText(builder.append(season).toString());
        } else {
            this.playerTitle.setText(title);
        }
        loadingLayout.setVisibility(0);
        playerGenres.setText(genresText);
        // A one-thread executor runs UrlTask code 1 with the progress key; shutdown lets it finish
        // that task and then end.
        ExecutorService historyExecutor = Executors.newSingleThreadExecutor();
        historyExecutor.execute(new UrlTask(this, key, 1));
        historyExecutor.shutdown();
        SimpleExoPlayer oldPlayer = player;
        if (oldPlayer != null) {
            oldPlayer.stop();
            player.release();
        }
        webView.setVisibility(8);
        playerLayout.setVisibility(0);
        webView.setVisibility(8);
        playerLayout.setVisibility(0);
        // The five header pairs become the default request properties of every HTTP request the
        // player makes.
        HashMap<String, String> headers = new HashMap<>();
        headers.put(headerName1, headerValue1);
        headers.put(headerName2, headerValue2);
        headers.put(headerName3, headerValue3);
        headers.put(headerName4, this.headerValue4);
        headers.put(headerName5, headerValue5);
        if (serverType.equals("yourupload")) {
            headers.put("Referer", videoUrl);
        }
        headers.put("User", videoUrl);
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
        httpFactory.setDefaultRequestProperties(headers);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, httpFactory);
        // Extension renderer mode 2 prefers extension decoders over the platform ones.
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this).setExtensionRendererMode(2);
        // These ad insertion components let IMA ads play through this player view.
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory)
                .setLocalAdInsertionComponents(new ImaAdsLoaderProvider(this, 3), playerView);
        // Seek steps are 30 s in both directions.
        SimpleExoPlayer newPlayer = player = new SimpleExoPlayer.Builder(this, renderersFactory).setMediaSourceFactory(mediaSourceFactory)
                .setSeekForwardIncrementMs(30000L).setSeekBackIncrementMs(30000L).build();
        PlayerView view = playerView;
        if (view != null) {
            view.setPlayer(newPlayer);
        } else {
            Log.e("TvDetailsActivity", "simpleExoPlayerView es null");
        }
        // The ads helper gets the player before it builds the media item, which depends on
        // cinemaMode.
        adsHelper.setPlayer(player);
        Uri uri = Uri.parse(url.trim());
        MediaItem item = adsHelper.buildMediaItem(uri, cinemaMode);
        player.setMediaItem(item);
        player.prepare();
        player.setPlayWhenReady(true);
        // Ticks start only when isPlayingSeries holds, which needs the play-when-ready flag just
        // set.
        startProgressUpdates();
        player.addListener(new PlayerEventListener(this));
    }

    /**
     * Plays one server item. Its five header pairs become the current ones, then it either
     * launches the external player package or switches to the fullscreen landscape player and
     * routes the URL through openServer.
     */
    public final void playServer(VideoItem item) {
        headerName1 = item.getHeader1();
        headerName2 = item.getHeader2();
        headerName3 = item.getHeader3();
        headerName4 = item.getHeader4();
        headerName5 = item.getHeader5();
        headerValue1 = item.getHeader1Value();
        headerValue2 = item.getHeader2Value();
        headerValue3 = item.getHeader3Value();
        headerValue4 = item.getHeader4Value();
        headerValue5 = item.getHeader5Value();
        // External players receive "m3u8" for "hls"; other types pass through unchanged.
        String videoType = item.getServerType().equals("hls") ? "m3u8" : item.getServerType();
        String url = videoUrl = item.getStreamUrl();
        if (useExternalPlayer) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(url), "video/*");
            intent.setPackage(externalPlayerPackage);
            intent.putExtra("title", title);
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
        scrollLayout.setVisibility(8);
        enterFullscreen();
        // Orientation 6 is sensor landscape.
        setRequestedOrientation(6);
        playLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        inPlayer = true;
        descriptionLayout.setVisibility(8);
        headerLayout.setVisibility(8);
        adViewContainer.setVisibility(8);
        playLayout.setVisibility(0);
        serverType = item.getServerType();
        openServer(this, item.getStreamUrl(), item.getServerType());
    }

    /**
     * Opens the bottom server dialog for the title and loads the title's server list into it. It
     * does nothing under restriction.
     */
    public final void showServerDialog() {
        if (AdAccess.isRestricted()) {
            return;
        }
        Dialog dialog = createServerDialog();
        if (dialog.getWindow() != null) { dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); dialog.getWindow().setGravity(android.view.Gravity.BOTTOM); }
        // The dialog binding exposes the progress bar as target and the close button as context.
        AppDataHub binding = AppDataHub.fromDialog(dialog);
        ProgressBar progress = (ProgressBar) binding.target;
        progress.setVisibility(0);
        RecyclerView recycler = (RecyclerView) dialog.findViewById(R.id.serverRv);
        serverAdapter = new ServerListAdapter(this, "movie", servers);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(serverAdapter);
        loadServers(serverListId, false, progress, null);
        ((ImageView) binding.context).setOnClickListener(new DismissDialogListener(dialog, 29));
        serverAdapter.listener = new ServerClickHandler(this, dialog, 1);
    }

    /**
     * Leaves "Cine" mode. It stops polling, closes the room dialogs, resets every cinema flag, the
     * room, the id and the view references, and blanks the WebView before DetailsRunnable code 1
     * runs on the UI thread.
     */
    public final void leaveCinema() {
        stopRoomPolling();
        dismissDialog(cinemaRoomDialog);
        dismissDialog(cinemaJoinDialog);
        dismissDialog(cinemaWaitDialog);
        cinemaMode = false;
        roomDialogOpened = false;
        readySent = false;
        participantReady = false;
        cinemaPrepared = false;
        adLoading = false;
        resetCinemaUi();
        isHost = false;
        cinemaRoom = null;
        participantId = null;
        cinemaServerType = "";
        roomDialogRef = null;
        statusTextRef = null;
        usersListRef = null;
        countdownRef = null;
        actionButtonRef = null;
        cinemaRoomDialog = null;
        cinemaJoinDialog = null;
        cinemaWaitDialog = null;
        View webView = this.webView;
        if (webView != null) {
            webView.setVisibility(8);
            this.webView.stopLoading();
            this.webView.loadUrl("about:blank");
        }
        runOnUiThread(new DetailsRunnable(this, 1));
    }

    /**
     * Needs a valid current index with one more episode after it: index 3 of 5 gives true, 4 of 5
     * gives false, and -1 gives false.
     */
    public final boolean hasNext() {
        ArrayList episodes = this.episodes;
        if (!episodes.isEmpty()) {
            int index = this.episodeIndex;
            if (index >= 0 && index + 1 < episodes.size()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears only when both the handler and the task exist.
     */
    public final void stopRoomPolling() {
        Handler handler = roomPollHandler;
        if (handler != null) {
            DetailsTicker task = roomPollTask;
            if (task != null) {
                handler.removeCallbacks(task);
                roomPollHandler = null;
                roomPollTask = null;
            }
        }
    }

    public final void stopProgressUpdates() {
        mainHandler.removeCallbacks(progressTask);
    }

    /**
     * Saves the current position and percentage to continue-watching and the position store. It
     * uses the live player when there is one, else the static last values. For series, a positive
     * percentage is also saved per episode.
     */
    public final void saveProgress() {
        long position = lastPosition;
        long duration = lastDuration;
        SimpleExoPlayer player = this.player;
        long zero = 0L;
        if (player != null) {
            position = Math.max(0L, player.getCurrentPosition());
            duration = Math.max(0L, this.player.getDuration());
            lastPosition = position;
            lastDuration = duration;
        }
        float percent;
        if (position != 0L && duration != 0L) {
            // Integer arithmetic: position 1,234,000 of 2,700,000 ms gives 123,400,000 / 2,700,000
            // = 45, with the fraction dropped.
            percent = duration > 0L ? 100L * position / duration : zero;
        } else {
            percent = 0.0F;
        }
        if (contentType.equals("tvseries")) {
            String id;
            ContinueWatchingModel model = new ContinueWatchingModel(id = contentId, title, "no", percent, position, "nulo", "nulo", id, episodeLabel, season,
                    "nulo", contentType, "nulo");
            continueViewModel.insert(model);
            // Series positions are stored under the episode's key and movie positions under
            // contentId, so each episode resumes on its own.
            positionStore.savePosition(currentKey(), position);
            if (percent > 0.0F) {
                saveEpisodeProgress(percent);
            }
            return;
        }
        String id;
        ContinueWatchingModel model = new ContinueWatchingModel(id = contentId, title, "no", percent, position, "nulo", "nulo", id, episodeLabel, season,
                "nulo", contentType, "nulo");
        continueViewModel.insert(model);
        positionStore.savePosition(contentId, position);
    }

    /**
     * Re-sorts the room, stores it, counts users who are ready, have selected a server or have a
     * server URL, and hands these to RoomUpdateTask code 2 on the UI thread.
     */
    public final void updateRoomDialog(RoomData room) {
        if (room != null && !isFinishing() && !isDestroyed()) {
            RoomData sorted = withSortedUsers(room);
            cinemaRoom = sorted;
            ArrayList users = sortedUsers(sorted);
            int userCount = users.size();
            int size = users.size();
            int i = 0;
            int readyCount = 0;
            while (i < size) {
                Object item = users.get(i);
                i++;
                Participant user = (Participant) item;
                if (user != null && (user.isReady() || user.isServerSelected() || !TextUtils.isEmpty(user.getServerUrl()))) {
                    readyCount++;
                }
            }
            // The UI task gets a copy, so later changes to the room's list do not reach it.
            ArrayList snapshot = new ArrayList<>(users);
            runOnUiThread(new RoomUpdateTask(this, sorted, snapshot, readyCount, userCount, 2));
        }
    }

    /**
     * Starts a link extraction (TrackEvent code 3) whose result goes to EpisodeLinkCallback with
     * the action. The action values "no", "si" and "descarga" are the ones playQuality branches
     * on.
     */
    public final void extractLinks(Context context, String url, String action) {
        if (sourceFound) {
            loadingLayout.setVisibility(0);
        }
        loadingText.setVisibility(0);
        linksLoaded = Boolean.FALSE;
        TrackEvent extractor = new TrackEvent(this, 3);
        extractor.callback = new EpisodeLinkCallback(this, action);
        extractor.extract(url);
    }

    /**
     * Downloads a server. "custom" servers are extracted first with the "descarga" action; others
     * go straight to a download manager, or to its store listing when it is missing.
     */
    @Override
    public final void onDownload(String url, String type) {
        if (type.equals("custom")) {
            extractLinks(this, url, "descarga");
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse(url), "video/*");
        intent.setPackage("idm.internet.download.manager");
        try {
            startActivity(intent);
            return;
        } catch (ActivityNotFoundException e) {
            Intent storeIntent = new Intent("android.intent.action.VIEW");
            storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=idm.internet.download.manager"));
            startActivity(storeIntent);
            return;
        }
    }

    /**
     * Copies the saved progress onto each episode. It returns the positions whose value moved by
     * more than 0.01, so callers refresh only those rows.
     */
    public final ArrayList syncProgress(List list) {
        ArrayList changed = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                Episode episode = (Episode) list.get(i);
                if (episode != null) {
                    float progress = episodeProgress(episode);
                    if (Math.abs(episode.getProgress() - progress) > 0.01F) {
                        episode.setProgress(progress);
                        changed.add(Integer.valueOf(i));
                    }
                }
            }
        }
        return changed;
    }

    /**
     * Casts a server. "custom" servers are extracted first with the "si" action. Other servers go
     * to the casting app with the User-Agent and header pairs 1 to 4, and to its store listing
     * when no app resolves the intent.
     */
    @Override
    public final void onCast(String url, String type) {
        if ("custom".equals(type)) {
            extractLinks(this, url, "si");
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse(url), "video/*");
        intent.setPackage("com.instantbits.cast.webvideo");
        intent.putExtra("title", title);
        intent.putExtra("poster", AppConfig2.posterBaseUrl + contentId + ".jpg");
        Bundle headers = new Bundle();
        headers.putString("User-Agent", ApiParams.userAgent);
        headers.putString(headerName1, headerValue1);
        headers.putString(headerName2, headerValue2);
        headers.putString(headerName3, headerValue3);
        headers.putString(headerName4, headerValue4);
        intent.putExtra("android.media.intent.extra.HTTP_HEADERS", headers);
        intent.putExtra("headers", headers);
        intent.putExtra("secure_uri", true);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
            return;
        }
        startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse("https://play.google.com/store/apps/details?id=com.instantbits.cast.webvideo")));
    }

    /**
     * Shows one window of a large season as a grid. It marks and scrolls the window selector, sets
     * the range text, and scrolls to episodePosition when that position falls in the window.
     * Out-of-range indexes or no episodes do nothing.
     */
    public final void selectWindow(int windowIndex, int episodePosition, boolean smooth) {
        if (windowIndex >= 0) {
            ArrayList windows = this.episodeWindows;
            if (windowIndex < windows.size()) {
                ArrayList episodes = this.episodes;
                if (!episodes.isEmpty()) {
                    selectedWindow = windowIndex;
                    EpisodeRange range = (EpisodeRange) windows.get(windowIndex);
                    // subList's end is exclusive, so the +1 includes the range's last episode.
                    ArrayList slice = new ArrayList<>(episodes.subList(range.getStart(), range.getEnd() + 1));
                    EpisodeWindowAdapter adapter = this.windowAdapter;
                    if (adapter != null) {
                        adapter.setSelected(windowIndex);
                    }
                    RecyclerView recycler = this.windowRecycler;
                    if (recycler != null) {
                        if (smooth) {
                            recycler.smoothScrollToPosition(windowIndex);
                        } else {
                            recycler.scrollToPosition(windowIndex);
                        }
                    }
                    View navContainer = this.episodeNavContainer;
                    if (navContainer != null) {
                        navContainer.setVisibility(0);
                        TextView navTitle = this.episodeNavTitle;
                        if (navTitle != null) {
                            navTitle.setText(getString(R.string.details_episode_navigation_title));
                        }
                        TextView navSubtitle = this.episodeNavSubtitle;
                        if (navSubtitle != null) {
                            navSubtitle.setText(getString(R.string.details_episode_navigation_subtitle,
                                    Integer.valueOf(range.getStart() + 1), Integer.valueOf(range.getEnd() + 1),
                                    Integer.valueOf(episodes.size())));
                        }
                    }
                    showEpisodes(slice, episodes, true);
                    // Example with windows of 25: position 57 lies in window 2 (50 to 74), so the
                    // list scrolls to offset 7.
                    if (episodePosition >= range.getStart() && episodePosition <= range.getEnd()) {
                        int offset = episodePosition - range.getStart();
                        if (offset != -1) {
                            serverRecycler.post(new PositionTask(this, offset, 0));
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the room's users with this participant added when missing and placeholder names
     * filled in, hosts first and then the rest.
     */
    public final ArrayList sortedUsers(RoomData room) {
        ArrayList users;
        if (room != null && room.getUsers() != null) {
            users = new ArrayList<>(room.getUsers());
        } else {
            users = new ArrayList<>();
        }
        boolean noParticipant = TextUtils.isEmpty(this.participantId);
        int i = 0;
        selfPresent: {
            if (!noParticipant) {
                String selfId = this.participantId;
                notFound: {
                    if (!TextUtils.isEmpty(selfId)) {
                        int size = users.size();
                        int index = 0;
                        Participant user;
                        do {
                            if (index >= size) {
                                break notFound;
                            }
                            Object item = users.get(index);
                            index++;
                            user = (Participant) item;
                        } while (user == null || !TextUtils.equals(selfId, user.getUserId()));
                        break selfPresent;
                    }
                }
                // Add the local participant when the server list does not include it yet
                Participant self = new Participant();
                // The added entry mirrors participantReady, carrying videoUrl as its server URL
                // only when ready.
                self.setUserId(this.participantId);
                self.setName(participantName());
                self.setReady(participantReady);
                self.setServerSelected(participantReady);
                self.setServerUrl(participantReady ? videoUrl : null);
                users.add(self);
            }
        }
        ArrayList sorted = new ArrayList<>();
        int size = users.size();
        int index = 0;
        while (index < size) {
            Object item = users.get(index);
            index++;
            Participant user = (Participant) item;
            if (user == null) {
                continue;
            }
            // Empty names and the placeholder host names are replaced on the Participant itself,
            // so the room's own entries change too. This participant gets participantName, and
            // others get a name built from the last four id characters.
            if (TextUtils.isEmpty(user.getName()) || TextUtils.equals("Anfitrion", user.getName())
                    || TextUtils.equals("Anfitri\u00f3n", user.getName())) {
                String userId = user.getUserId();
                String name;
                if (!TextUtils.isEmpty(this.participantId) && TextUtils.equals(this.participantId, userId)) {
                    name = participantName();
                } else {
                    String suffix = "";
                    if (userId != null) {
                        suffix = userId.replace("-", "").trim();
                    }
                    if (suffix.length() > 4) {
                        suffix = suffix.substring(suffix.length() - 4);
                    }
                    name = TextUtils.isEmpty(suffix) ? getString(R.string.cinema_participant_generic_name)
                            : getString(R.string.cinema_participant_fallback_name, suffix.toUpperCase());
                }
                user.setName(name);
            }
            // The first pass collects the host entries and the second pass the rest, each keeping
            // input order. With no room, the second pass takes everyone.
            if (room != null && TextUtils.equals(user.getUserId(), room.getHostId())) {
                sorted.add(user);
            }
        }
        int total = users.size();
        while (i < total) {
            Object item = users.get(i);
            i++;
            Participant user = (Participant) item;
            if (user != null && (room == null || !TextUtils.equals(user.getUserId(), room.getHostId()))) {
                sorted.add(user);
            }
        }
        return sorted;
    }

    /**
     * Example: contentId "123", season "Temporada 2" and number "5" give "123|s:temporada_2|e:5".
     * With no number, the slug of the episode title is used instead.
     */
    public final String buildProgressKey(String seasonName, String number, String episodeName) {
        return new StringBuilder().append(trimOrDefault(contentId, "content")).append("|s:").append(slug(seasonName)).append("|e:")
                .append(slug(TextUtils.isEmpty(number) ? episodeName : number)).toString();
    }

    /**
     * Handles a tap on an episode. A required and enabled external player is launched directly; an
     * enabled one is offered in a choice dialog; otherwise the episode becomes pending and its
     * servers are offered, and the next button is wired to this list.
     */
    @Override
    public final void onEpisodeClick(String id, Episode episode, int index, List list) {
        String videoType = episode.getType().equals("hls") ? "m3u8" : episode.getType();
        if (externalPlayerRequired && externalPlayerEnabled) {
            useExternalPlayer = true;
            String url = episode.getUrl();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(url), "video/*");
            intent.setPackage(externalPlayerPackage);
            // Gives a title like "<title> S2:E<episode title>", with the season reduced to its
            // digits.
            intent.putExtra("title", title + " S" + episode.getSeason().replaceAll("[^0-9]", "") + ":E" + episode.getTitle());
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
        if (externalPlayerEnabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_player_dialog, null);
            View closeView = (ImageView) view.findViewById(R.id.close_iv);
            View internalButton = (Button) view.findViewById(R.id.internal);
            View externalButton = (Button) view.findViewById(R.id.external);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();
            AlertDialog playerDialog;
            internalButton.setOnClickListener(new InternalPlayerClick(this, id, episode, index, list, playerDialog = dialog));
            externalButton.setOnClickListener(new ExternalPlayerClick(this, episode, videoType, playerDialog, 2));
            closeView.setOnClickListener(new DismissDialogListener(playerDialog, 6));
            return;
        }
        pendingEpisode = episode;
        this.pendingEpisodeIndex = index;
        prepareEpisodeServers(episode);
        showEpisodeServerDialog();
        View view = nextEpisodeButton;
        if (view != null) {
            view.setOnClickListener(new ListClickListener(26, this, list));
        }
    }

    /**
     * Builds request headers from the current pairs. When pair 1, 2 or 3 is incomplete, it uses a
     * default User-Agent, Referer or Accept in its place; pairs 4 and 5 are added only when
     * complete. Later puts overwrite earlier ones with the same name, so a pair 3 named
     * "User-Agent" replaces the pair 1 default.
     */
    public final HashMap buildHeaders() {
        HashMap headers = new HashMap<>();
        try {
            String name1 = this.headerName1;
            if (name1 != null && headerValue1 != null && !name1.isEmpty() && !headerValue1.isEmpty()) {
                headers.put(this.headerName1, headerValue1);
            } else {
                headers.put("User-Agent", System.getProperty("http.agent"));
            }
            String name2 = this.headerName2;
            if (name2 != null && headerValue2 != null && !name2.isEmpty() && !headerValue2.isEmpty()) {
                headers.put(this.headerName2, headerValue2);
            } else {
                headers.put("Referer", "https://www.google.com/");
            }
            String name3 = this.headerName3;
            if (name3 != null && headerValue3 != null && !name3.isEmpty() && !headerValue3.isEmpty()) {
                headers.put(this.headerName3, headerValue3);
            } else {
                headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
            }
            String name4 = this.headerName4;
            if (name4 != null && headerValue4 != null && !name4.isEmpty() && !headerValue4.isEmpty()) {
                headers.put(this.headerName4, headerValue4);
            }
            String name5 = this.headerName5;
            if (name5 != null && headerValue5 != null && !name5.isEmpty() && !headerValue5.isEmpty()) {
                headers.put(this.headerName5, headerValue5);
            }
            headers.put("Accept-Language", "es-ES,es;q=0.9");
            return headers;
        } catch (Exception e) {
            Log.e("HeadersBuilder", "Error construyendo headers: " + e.getMessage());
            return headers;
        }
    }

    /**
     * Makes an episode current: its URL, season, label, number, image and type become the screen's
     * fields. It computes the progress key and resets the prompt state, so the prompt can show
     * again for this episode.
     */
    @Override
    public final void onEpisodeSelected(Episode episode) {
        if (episode == null) {
            return;
        }
        videoUrl = episode.getUrl();
        season = trimOrDefault(episode.getSeason(), season);
        String number = trimOrDefault(episode.getNumber(), "");
        // The label is "Episodio: 07" for number 7, else the trimmed title, else "Episodio".
        episodeLabel = !TextUtils.isEmpty(number) ? "Episodio: " + padEpisode(number) : trimOrDefault(episode.getTitle(), "Episodio");
        episodeTitle = trimOrDefault(episode.getTitle(), "");
        episodeNumber = trimOrDefault(episode.getNumber(), "");
        episodeImage = trimOrDefault(episode.getImageUrl(), "");
        serverType = episode.getType();
        String key = currentProgressKey = buildProgressKey(season, episodeNumber, episodeTitle);
        nextPromptShown = false;
        promptKey = key;
        hideNextPrompt();
    }

    /**
     * "E5 • Title" when both parts exist, else whichever exists, else the generic next-episode
     * text.
     */
    public final String nextEpisodeText(Episode episode) {
        String number = trimOrDefault(episode.getNumber(), "");
        String name = trimOrDefault(episode.getTitle(), "");
        if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(name)) {
            return "E" + number + " \u2022 " + name;
        }
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        if (!TextUtils.isEmpty(number)) {
            return "E" + number;
        }
        return getString(R.string.siguiente_episodio);
    }

    /**
     * Turns server links into VideoItems. Entries that are null, lack a URL or server name, or are
     * named "netu" are skipped. The type is detected from the URL with the server name as the
     * fallback, and the language defaults to Latin Spanish.
     */
    public final ArrayList toServerItems(List list) {
        ArrayList items = new ArrayList<>();
        for (ServerLink link : (List<ServerLink>) list) {
            if (link == null || TextUtils.isEmpty(link.url) || TextUtils.isEmpty(link.server) || "netu".equalsIgnoreCase(link.server)) {
                continue;
            }
            VideoItem item = new VideoItem();
            item.setTitle(link.server);
            item.setStreamUrl(link.url);
            item.setServerType(detectServerType(link.url, link.server));
            item.setHeader1(link.headerName1);
            item.setHeader2(link.headerName2);
            item.setHeader3(link.headerName3);
            item.setHeader4(link.headerName4);
            item.setHeader5(link.headerName5);
            item.setHeader1Value(link.headerValue1);
            item.setHeader2Value(link.headerValue2);
            item.setHeader3Value(link.headerValue3);
            item.setHeader4Value(link.headerValue4);
            item.setHeader5Value(link.headerValue5);
            item.setLanguage(!TextUtils.isEmpty(link.language) ? link.language : getString(R.string.details_language_spanish_latin));
            items.add(item);
        }
        return items;
    }

    /** The large-season navigation switch: remembered, and the season's episode list is laid out again. */
    public final void onEpisodeModeToggled(boolean enabled) {
        if (ignoreToggle) {
            return;
        }
        // The preference is written before the relayout because showSeasonEpisodes reads it.
        getSharedPreferences("status_app", 0).edit().putBoolean("pref_large_season_episode_navigation_user_enabled", enabled).apply();
        if (!episodes.isEmpty()) {
            // With no selected season, the first one is laid out; a copy of episodes is passed in.
            showSeasonEpisodes(selectedSeason != -1 ? selectedSeason : 0, new ArrayList<>(episodes));
        }
    }

    /** "tv" and "tvseries" both mean a series here; other types stay as they are. */
    public static String normalizeType(String type) {
        if (type == null) {
            return "tvseries";
        }
        return "tv".equals(type) || "tvseries".equals(type) ? "tvseries" : type;
    }


    /**
     * Reports this participant ready to the room with its stream URL, recording the detected
     * server type. With no room it only clears readySent.
     */
    public final void sendUserReady(String url) {
        String type = detectServerType(url, TextUtils.isEmpty(cinemaServerType) ? serverType : cinemaServerType);
        RoomData room = this.cinemaRoom;
        if (room == null) {
            readySent = false;
            return;
        }
        cinemaServerType = type;
        CinemaApi.sendEvent(room.getRoomId(), "user_ready", participantId, url, new DetailsCallback(this, 2));
    }

    /**
     * Hides and blanks the WebView and clears its history and cache; detachClients also removes
     * both clients. It does nothing without a WebView.
     */
    public final void clearWebView(boolean detachClients) {
        View webView = this.webView;
        if (webView == null) {
            return;
        }
        webView.setVisibility(8);
        this.webView.stopLoading();
        this.webView.loadUrl("about:blank");
        if (detachClients) {
            this.webView.setWebViewClient(null);
            this.webView.setWebChromeClient(null);
        }
        this.webView.clearHistory();
        this.webView.clearCache(true);
    }

    public final void clearResumeTarget() {
        resumeSeason = "";
        resumeEpisode = "";
        hasResumeTarget = false;
    }

    /**
     * Hides the side sheet and, with clearPending, forgets the pending episode. A sheet that is
     * not visible is reset to its hidden pose at once; a visible one slides 36dp right and fades
     * over 220 ms, then DetailsRunnable code 0 runs.
     */
    public final void hideNextServerSheet(boolean clearPending) {
        View sheet = nextServerSheet;
        if (sheet == null) {
            if (clearPending) {
                pendingEpisode = null;
                pendingEpisodeIndex = -1;
            }
            return;
        }
        if (clearPending) {
            pendingEpisode = null;
            pendingEpisodeIndex = -1;
        }
        sheet.animate().cancel();
        if (nextServerSheet.getVisibility() != 0) {
            nextServerSheet.setAlpha(0.0F);
            View hiddenSheet = nextServerSheet;
            hiddenSheet.setTranslationX(hiddenSheet.getResources().getDisplayMetrics().density * 36.0F);
            nextServerSheet.setVisibility(8);
            return;
        }
        nextServerSheet.animate().alpha(0.0F).translationX(nextServerSheet.getResources().getDisplayMetrics().density * 36.0F).setDuration(220L)
                .withEndAction(new DetailsRunnable(this, 0)).start();
    }

    public final void enterFullscreen() {
        WindowUtils.setImmersiveMode(getWindow());
        WindowUtils.applyInsets(findViewById(R.id.content_details), false, false, false);
    }

    /**
     * Routes a URL found by extraction or interception. It hides the WebView, then sends "custom"
     * and "rep" to extraction after the host headers are set, "pelisplushdserver" URLs to direct
     * extraction, page-style types to the web player, and the rest to playVideo. Unlike
     * openServer, "filemoon" opens the web player here and "webactivate" plays directly.
     */
    public final void openExtractedLink(Context context, String url, String type) {
        Log.e("test", url);
        webView.setVisibility(8);
        if (!type.equals("custom") && !type.equals("rep")) {
            if (url.contains("pelisplushdserver")) {
                extractLinks(this, url.concat("&direct=1"), "no");
                return;
            }
            if (!type.equals("embed") && !type.equals("yourupload") && !type.equals("upstream") && !type.equals("filemoon")
                    && !url.contains("repro2.php") && !type.equals("vimeo") && !type.equals("gdrive")
                    && !type.equals("youtube-live") && !type.equals("m3u8embed")) {
                playVideo(url);
                return;
            }
            openWebPlayer(url);
            return;
        }
        if (url.contains("filemoon") || url.contains("streamwish") || url.contains("voe.sx")) {
            headerName4 = "Origin";
            this.headerValue4 = url;
            headerName5 = "Referer";
            headerValue5 = url;
            headerName3 = "User-Agent";
            headerValue3 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
        }
        if (Pattern.compile("(?://|\\.)(dood(?:stream)?\\.(?:com|watch|to|so|la|ws|sh|li))/(?:d|e)/([0-9a-zA-Z]+)", 2)
                .matcher(url).matches()) {
            headerName4 = "Origin";
            this.headerValue4 = url;
            headerName5 = "Referer";
            headerValue5 = url;
            headerName3 = "User-Agent";
            headerValue3 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
        }
        extractLinks(this, url, "no");
    }

    /**
     * Refreshes the room dialog if it is already showing; otherwise it marks it opened and posts
     * DetailsRunnable code 8 to the UI thread. It needs a room and a live screen.
     */
    public final void showRoomDialog() {
        if (!isFinishing() && !isDestroyed() && cinemaRoom != null) {
            Dialog dialog = cinemaRoomDialog;
            if (dialog != null && dialog.isShowing()) {
                updateRoomDialog(cinemaRoom);
                return;
            }
            roomDialogOpened = true;
            runOnUiThread(new DetailsRunnable(this, 8));
        }
    }

    /**
     * Replaces the seasons. Caches, episodes and windows are cleared, one "Temporada X" name per
     * season is appended to seasonNames, the resume season is preselected when found, and that
     * season is then selected. Without a season selector view nothing is selected.
     */
    public final void showSeasons(List list, ArrayList seasonNames) {
        ArrayList seasons = this.seasons;
        seasons.clear();
        episodeCache.evictAll();
        ArrayList episodes = this.episodes;
        episodes.clear();
        resetEpisodeWindows();
        visibleEpisodes = null;
        if (list != null && !list.isEmpty()) {
            seasons.addAll(list);
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                seasonNames.add("Temporada " + ((Season) iterator.next()).getName());
            }
            int resumeIndex = resumeSeasonIndex();
            if (resumeIndex != -1) {
                this.selectedSeason = resumeIndex;
            }
            if (seasonRecycler != null) {
                SeasonAdapter adapter = this.seasonAdapter;
                int selected = 0;
                if (adapter == null) {
                    this.seasonAdapter = new SeasonAdapter(new DetailsObserver(this));
                    seasonRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
                    seasonRecycler.setAdapter(this.seasonAdapter);
                }
                this.seasonAdapter.setSeasons(seasonNames);
                if (seasonNames.isEmpty()) {
                    this.selectedSeason = -1;
                    resetEpisodeWindows();
                    episodes.clear();
                    return;
                }
                int current = this.selectedSeason;
                // A stored selection outside the new list falls back to the first season.
                if (current != -1 && current < seasonNames.size()) {
                    selected = current;
                }
                this.selectedSeason = selected;
                this.seasonAdapter.setSelected(selected);
                updateSeasonProgress();
                seasonRecycler.scrollToPosition(selected);
                selectSeason(selected);
            }
        }
    }

    /**
     * Sets the progress bar of each season to the average over all of its episodes, counting
     * unwatched ones as 0. A season with any progress shows at least 4. Example: 10 episodes with
     * one at 100 and one at 50 gives 150 / 10 = 15; 20 episodes with one at 20 gives 1, which is
     * raised to 4.
     */
    public final void updateSeasonProgress() {
        if (this.seasonAdapter != null) {
            ArrayList seasons = this.seasons;
            if (!seasons.isEmpty()) {
                SeasonAdapter adapter = this.seasonAdapter;
                HashMap progressBySeason = new HashMap<>();
                for (int i = 0; i < seasons.size(); i++) {
                    Season item = (Season) seasons.get(i);
                    if (item != null) {
                        List<EpisodeData> list = item.getEpisodes();
                        if (list != null && !list.isEmpty()) {
                            int found = 0;
                            float total = 0.0F;
                            for (EpisodeData data : list) {
                                if (data == null) {
                                    continue;
                                }
                                String key = buildProgressKey(item.getName(), data.getNumber(), data.getTitle());
                                Float progress = (Float) progressMap.get(key);
                                if (progress != null && progress > 0.0F) {
                                    total = Math.max(0.0F, Math.min(100.0F, progress.floatValue())) + total;
                                    found = 1;
                                }
                            }
                            if (found != 0) {
                                int round = Math.round(total / list.size());
                                progressBySeason.put(i, Math.max(4, Math.min(100, round)));
                            }
                        }
                    }
                }
                adapter.setProgress(progressBySeason);
            }
        }
    }

    public final void setupSystemBars() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.fullScreenBar);
        WindowUtils.setSystemBarColors(getWindow(), getResources().getColor(R.color.transparent, getTheme()),
                getResources().getColor(R.color.oscuro_azul, getTheme()));
        WindowUtils.applyBasePadding(layout);
    }

    /**
     * Loads the blurred poster and the thumbnail with Picasso. The thumbnail shows a placeholder
     * while loading and on error, and its progress bar is handled by ImageLoadCallback. Exceptions
     * are logged, not thrown.
     */
    public final void loadImages(String posterUrl, String thumbUrl) {
        try {
            ProgressBar bar = (ProgressBar) findViewById(R.id.progressimg_bar);
            Picasso.get().load(posterUrl).transform(new BlurTransformation(this, 45, 2)).fit().centerCrop().into(posterImage);
            Picasso.get().load(thumbUrl).placeholder(R.drawable.poster_placeholder)
                    .error(R.drawable.poster_placeholder).fit().centerCrop()
                    .into(thumbImage, new ImageLoadCallback(bar, 3));
            return;
        } catch (Exception e) {
            Log.e("loadImages", "Error al cargar imagenes", e);
            return;
        }
    }

    /**
     * The progress key of the playing episode for series, and contentId for any other type.
     */
    public final String currentKey() {
        if (!"tvseries".equals(contentType)) {
            return contentId;
        }
        return buildProgressKey(season, episodeNumber, episodeTitle);
    }

    /**
     * Resets the episode server state and seeds the list with the episode's own link as the first
     * server. It then builds the suffix used to fetch further servers: season "2" and number "5"
     * give "-2x05".
     */
    public final void prepareEpisodeServers(Episode episode) {
        loadedEpisodeServerId = "";
        episodeServersLoading = false;
        episodeServerCallbacks.clear();
        ArrayList servers = this.episodeServers;
        servers.clear();
        VideoItem item = new VideoItem();
        item.setTitle(episode.getTitle());
        item.setStreamUrl(episode.getUrl());
        item.setServerType(episode.getType());
        item.setHeader1(episode.getHeaderName1());
        item.setHeader2(episode.getHeaderName2());
        item.setHeader3(episode.getHeaderName3());
        item.setHeader4(episode.getHeaderName4());
        item.setHeader5(episode.getHeaderName5());
        item.setHeader1Value(episode.getHeaderValue1());
        item.setHeader2Value(episode.getHeaderValue2());
        item.setHeader3Value(episode.getHeaderValue3());
        item.setHeader4Value(episode.getHeaderValue4());
        item.setHeader5Value(episode.getHeaderValue5());
        item.setLanguage(getString(R.string.details_language_spanish_latin_label));
        servers.add(item);
        episodeSuffix = "-" + trimOrDefault(episode.getSeason(), season) + "x" + padEpisode(trimOrDefault(episode.getNumber(), ""));
    }

    /**
     * Lays out a season's episodes, either as one horizontal list or as windows of a large season.
     * It first looks for the resume episode in the list and clears the resume target once it has
     * been used or cannot match.
     */
    public final void showSeasonEpisodes(int seasonIndex, List list) {
        int targetIndex;
        if (hasResumeTarget && !list.isEmpty()) {
            int resumeIndex = resumeSeasonIndex();
            if ((resumeIndex == -1 || resumeIndex == seasonIndex) && !TextUtils.isEmpty(resumeEpisode)) {
                targetIndex = 0;
                while (true) {
                    if (targetIndex >= list.size()) {
                        targetIndex = -1;
                        break;
                    }
                    Episode episode = (Episode) list.get(targetIndex);
                    // Episode numbers are normalised like resumeEpisode, so "05" matches "5".
                    if (episode != null && TextUtils.equals(normalizeNumber(episode.getNumber()), resumeEpisode)) {
                        break;
                    }
                    targetIndex++;
                }
                if (targetIndex == -1) {
                    clearResumeTarget();
                }
            } else {
                targetIndex = -1;
            }
        } else {
            targetIndex = -1;
        }
        // Windowed navigation needs 80 or more episodes, the user preference (true by default) and
        // both navigation views.
        largeSeasonNavigation = list.size() >= 80 && getSharedPreferences("status_app", 0)
                .getBoolean("pref_large_season_episode_navigation_user_enabled", true) && this.episodeNavContainer != null
                && this.windowRecycler != null;
        TextView modeTitle = episodeModeTitle;
        int gone = 8;
        if (modeTitle != null && episodeModeSubtitle != null && episodeModeSwitch != null) {
            boolean large = isLargeSeason(list);
            View modeRow = this.episodeModeRow;
            if (modeRow != null) {
                modeRow.setVisibility(large ? 0 : 8);
            }
            if (large) {
                episodeModeTitle.setText(getString(R.string.details_episode_mode_toggle_title));
                episodeModeSubtitle.setText(getString(largeSeasonNavigation ? R.string.details_episode_mode_toggle_enabled
                        : R.string.details_episode_mode_toggle_disabled));
                // The guard keeps this programmatic setChecked from reaching onEpisodeModeToggled.
                ignoreToggle = true;
                episodeModeSwitch.setChecked(getSharedPreferences("status_app", 0)
                        .getBoolean("pref_large_season_episode_navigation_user_enabled", true));
                ignoreToggle = false;
            }
        }
        boolean windowed = largeSeasonNavigation;
        ArrayList windows = this.episodeWindows;
        if (!windowed) {
            selectedWindow = -1;
            windows.clear();
            EpisodeWindowAdapter adapter = this.windowAdapter;
            if (adapter != null) {
                adapter.setItems(windows);
                this.windowAdapter.setSelected(-1);
            }
            View windowList = this.windowRecycler;
            if (windowList != null) {
                windowList.setVisibility(8);
            }
            View navContainer = this.episodeNavContainer;
            if (navContainer != null) {
                navContainer.setVisibility(0);
            }
            if (episodeNavTitle != null) {
                if (isLargeSeason(list)) {
                    episodeNavTitle.setText(getString(R.string.details_episode_navigation_title));
                } else {
                    episodeNavTitle.setText(getString(R.string.details_episode_jump_action));
                }
            }
            if (this.episodeNavSubtitle != null) {
                if (isLargeSeason(list)) {
                    this.episodeNavSubtitle.setText(getString(R.string.details_episode_search_with_traditional_subtitle));
                } else {
                    this.episodeNavSubtitle.setText(getString(R.string.details_episode_search_subtitle));
                }
            }
            View jumpButton = episodeJumpButton;
            if (jumpButton != null) {
                jumpButton.setVisibility(!list.isEmpty() ? 0 : gone);
            }
            // Small seasons show every episode in a row; the resume episode, if found, is scrolled
            // to after layout.
            showEpisodes(list, list, false);
            if (targetIndex != -1) {
                if (targetIndex != -1) {
                    serverRecycler.post(new PositionTask(this, targetIndex, 0));
                }
                clearResumeTarget();
                return;
            }
            if (hasResumeTarget) {
                int resumeIndex = resumeSeasonIndex();
                if ((resumeIndex == -1 || resumeIndex == seasonIndex) && TextUtils.isEmpty(resumeEpisode)) {
                    clearResumeTarget();
                    return;
                }
            }
        } else {
            if (this.windowRecycler != null && this.windowAdapter == null) {
                this.windowAdapter = new EpisodeWindowAdapter(new DetailsObserver(this));
                this.windowRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
                this.windowRecycler.setAdapter(this.windowAdapter);
            }
            windows.clear();
            int size = list.size();
            ArrayList ranges = new ArrayList<>();
            if (size > 0) {
                // Window size grows with the season so the selector stays around eight entries
                int windowSize = 25;
                if (size > 0) {
                    // Example: 330 episodes give ceil(41.25) = 42, so the size becomes 50 and
                    // there are 7 windows (0–49 up to 300–329). 120 episodes stay at 25 windows of
                    // 25; 1000 give 100.
                    int wanted = Math.max(25, Math.min(100, (int) Math.ceil(size / 8.0F)));
                    if (wanted > 25) {
                        windowSize = 40;
                        if (wanted > 40) {
                            windowSize = 50;
                            if (wanted > 50) {
                                windowSize = 75;
                                if (wanted > 75) {
                                    windowSize = 100;
                                }
                            }
                        }
                    }
                }
                int next;
                for (int start = 0; start < size; start = next) {
                    next = start + windowSize;
                    // The last window ends at the final episode, so it may be shorter than
                    // windowSize.
                    int end = Math.min(size - 1, next - 1);
                    ranges.add(new EpisodeRange(start, end));
                }
            }
            windows.addAll(ranges);
            EpisodeWindowAdapter adapter = this.windowAdapter;
            if (adapter != null) {
                adapter.setItems(windows);
            }
            View navContainer = this.episodeNavContainer;
            if (navContainer != null) {
                navContainer.setVisibility(0);
            }
            View windowList = this.windowRecycler;
            if (windowList != null) {
                windowList.setVisibility(0);
            }
            View jumpButton = episodeJumpButton;
            if (jumpButton != null) {
                jumpButton.setVisibility(0);
            }
            int windowIndex;
            if (targetIndex != -1) {
                windowIndex = windowIndexOf(targetIndex);
            } else {
                windowIndex = 0;
            }
            // Opens the window holding the resume episode, or the first window.
            selectWindow(windowIndex == -1 ? 0 : windowIndex, targetIndex, false);
            if (targetIndex != -1) {
                clearResumeTarget();
                return;
            }
            if (hasResumeTarget) {
                int resumeIndex = resumeSeasonIndex();
                if ((resumeIndex == -1 || resumeIndex == seasonIndex) && TextUtils.isEmpty(resumeEpisode)) {
                    clearResumeTarget();
                }
            }
        }
    }

    /**
     * Fills the title or episode server list for id. A repeat request for a loaded, non-empty list
     * reuses it; otherwise onLoaded is queued and a single request starts. An empty id only hides
     * the bar and runs onLoaded.
     */
    public final void loadServers(String id, boolean forEpisode, ProgressBar bar, DetailsRunnable onLoaded) {
        if (TextUtils.isEmpty(id)) {
            if (bar != null) {
                bar.setVisibility(8);
            }
            if (onLoaded != null) {
                runOnUiThread(onLoaded);
                return;
            }
        } else {
            ArrayList list = forEpisode ? episodeServers : servers;
            ArrayList callbacks = forEpisode ? episodeServerCallbacks : serverCallbacks;
            String loadedId = forEpisode ? loadedEpisodeServerId : loadedServerId;
            boolean loading = forEpisode ? episodeServersLoading : serversLoading;
            if (bar != null) {
                bar.setVisibility(0);
            }
            // Only a non-empty list counts as loaded, so an id whose last result was empty is
            // requested again.
            if (TextUtils.equals(loadedId, id) && !list.isEmpty()) {
                if (bar != null) {
                    bar.setVisibility(8);
                }
                RecyclerView.Adapter adapter = this.serverAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (onLoaded != null) {
                    runOnUiThread(onLoaded);
                    return;
                }
            } else {
                // While a request is in flight, further callers only queue their callback; the
                // queue is handed to ServerListCallback with the list.
                if (onLoaded != null) {
                    callbacks.add(onLoaded);
                }
                // The id is recorded when the request starts, before any result arrives.
                if (!loading) {
                    if (forEpisode) {
                        episodeServersLoading = true;
                        loadedEpisodeServerId = id;
                    } else {
                        serversLoading = true;
                        loadedServerId = id;
                    }
                    // The server URL is the API base with "rest-api/" removed, plus
                    // "serverLocale4.php?id=" and the id.
                    String url = ApiParams.baseUrl.replace("rest-api/", "") + "serverLocale4.php?id=" + id;
                    new ServerListRequest(this, new ServerListCallback(this, list, bar, forEpisode, callbacks)).fetch(url);
                    return;
                }
            }
        }
    }

    public final void refreshCinemaUi() {
        runOnUiThread(new DetailsRunnable(this, 6));
    }

    /**
     * Sets up the screen. Views and preferences are bound and analytics and ads prepared, then
     * progress history is observed and details are requested; the series path also resets seasons
     * and may restore history. Click handlers are attached last.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        // The theme has to be set before super.onCreate so it applies to the inflated layout.
        setTheme(R.style.AppThemeDark);
        super.onCreate(bundle);
        setContentView(R.layout.activity_tv_details);
        setupSystemBars();
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        // Back presses go through the dispatcher to BackPressHandler code 2.
        onBackPressedDispatcher.addCallback(this, new BackPressHandler(this, onBackPressedDispatcher, 2));
        settings = new AdProvider(this, 0);
        positionStore = new PlayerHistoryRepository(this);
        continueViewModel = new ViewModelProvider(this).get(ContinueViewModel.class);
        this.episodeHistoryViewModel = new ViewModelProvider(this).get(EpisodeHistoryViewModel.class);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        cinemaMode = false;
        roomDialogOpened = false;
        if (ApiParams.isRewardedEnabled()) {
            rewardedAd = new RewardedAd(this, "YOUR_ZENVOVEL_AD_UNIT_ID");
        }
        Bundle eventBundle = AppUtils.pairBundle("item_id", "id", "item_name", "details_activity");
        eventBundle.putString("content_type", "activity");
        analytics.logEvent("select_content", eventBundle);
        SharedPreferences prefs = getSharedPreferences("status_app", 0);
        prefs.edit();
        // External-player settings come from the "status_app" preferences; a missing package name
        // becomes "".
        externalPlayerEnabled = prefs.getBoolean("APP_ACTIVA", false);
        externalPlayerRequired = prefs.getBoolean("APP_OBLIGATORIA", false);
        if (prefs.contains("APP_NAME")) {
            prefs.getString("APP_NAME", null);
        }
        externalPlayerPackage = prefs.contains("APP_PAQUETE_PLAYER") ? prefs.getString("APP_PAQUETE_PLAYER", null)
                : "";
        useExternalPlayer = false;
        loadingProgress = (ProgressBar) findViewById(R.id.progressCarga);
        loadingContent = (RelativeLayout) findViewById(R.id.cargaContenido);
        adsHelper = new ImaAdsHelper(this, ImaInstreamController.Screen.DETAILS);
        WindowUtils.applyInsets(findViewById(R.id.content_details), true, false, true);
        castButton = findViewById(R.id.transmitir);
        playerTitle = (TextView) findViewById(R.id.tituloExo);
        externalPlayerButton = (TextView) findViewById(R.id.external_player_iv);
        externalPlayerAltButton = (TextView) findViewById(R.id.external_player_iv_aliate);
        nextEpisodeButton = (TextView) findViewById(R.id.img_next_episode);
        qualityButton = (TextView) findViewById(R.id.calidad);
        playerGenres = (TextView) findViewById(R.id.generos_player);
        lockButton = (TextView) findViewById(R.id.lock);
        unlockButton = (ImageButton) findViewById(R.id.unlock);
        lockView = (RelativeLayout) findViewById(R.id.view_lock);
        unlockView = (RelativeLayout) findViewById(R.id.view_unlock);
        favoriteButton = findViewById(R.id.imageFavorite);
        adViewContainer = (LinearLayout) findViewById(R.id.container_adview);
        adContainer = (RelativeLayout) findViewById(R.id.adView3);
        reportLayout = (RelativeLayout) findViewById(R.id.reporte);
        detailsText = (TextView) findViewById(R.id.tv_details);
        nameText = (TextView) findViewById(R.id.text_name);
        scrollLayout = (ScrollView) findViewById(R.id.scroll_layout);
        backButton = (ImageView) findViewById(R.id.img_back);
        webView = (WebView) findViewById(R.id.webView);
        loadingLayout = (LinearLayout) findViewById(R.id.progressBar);
        loadingText = (TextView) findViewById(R.id.cargaText);
        playLayout = (RelativeLayout) findViewById(R.id.play);
        relatedRecycler = (RecyclerView) findViewById(R.id.rv_related);
        relatedTitle = (TextView) findViewById(R.id.tv_related);
        playerView = (PlayerView) findViewById(R.id.video_view);
        nextEpisodePrompt = findViewById(R.id.next_episode_prompt);
        nextPromptTitle = (TextView) findViewById(R.id.next_episode_prompt_title);
        nextPromptSubtitle = (TextView) findViewById(R.id.next_episode_prompt_subtitle);
        nextPromptClose = findViewById(R.id.next_episode_prompt_close);
        nextServerSheet = findViewById(R.id.next_episode_server_sheet);
        nextSheetTitle = (TextView) findViewById(R.id.next_episode_server_sheet_title);
        nextSheetSubtitle = (TextView) findViewById(R.id.next_episode_server_sheet_subtitle);
        nextSheetClose = findViewById(R.id.next_episode_server_sheet_close);
        nextSheetRecycler = (RecyclerView) findViewById(R.id.next_episode_server_sheet_rv);
        nextSheetProgress = (ProgressBar) findViewById(R.id.next_episode_server_sheet_progress);
        playerLayout = findViewById(R.id.player_layout);
        aspectRatioButton = (TextView) findViewById(R.id.aspect_ratio_iv);
        serverRecycler = (RecyclerView) findViewById(R.id.rv_server_list);
        seasonRecycler = (RecyclerView) findViewById(R.id.season_selector_rv);
        this.seasonContainer = (LinearLayout) findViewById(R.id.spinner_container);
        episodeNavContainer = (LinearLayout) findViewById(R.id.episode_navigation_container);
        episodeNavTitle = (TextView) findViewById(R.id.episode_navigation_title);
        episodeNavSubtitle = (TextView) findViewById(R.id.episode_navigation_subtitle);
        episodeJumpButton = (TextView) findViewById(R.id.episode_jump_button);
        windowRecycler = (RecyclerView) findViewById(R.id.episode_window_selector_rv);
        this.episodeModeRow = findViewById(R.id.episode_mode_toggle_row);
        episodeModeTitle = (TextView) findViewById(R.id.episode_mode_toggle_title);
        episodeModeSubtitle = (TextView) findViewById(R.id.episode_mode_toggle_subtitle);
        this.episodeModeInfo = (TextView) findViewById(R.id.episode_mode_toggle_info);
        episodeModeSwitch = (SwitchCompat) findViewById(R.id.episode_mode_toggle);
        contentLayout = (RelativeLayout) findViewById(R.id.content_details);
        descriptionBack = (ImageView) findViewById(R.id.des_back_iv);
        descriptionLayout = (RelativeLayout) findViewById(R.id.description_layout);
        this.watchNowButton = findViewById(R.id.watch_now_bt);
        this.watchNowCinemaButton = findViewById(R.id.watch_now_bt_cine);
        downloadButton = findViewById(R.id.download_bt);
        posterImage = (ImageView) findViewById(R.id.poster_iv);
        headerLayout = (RelativeLayout) findViewById(R.id.imgHeader);
        thumbImage = (ImageView) findViewById(R.id.image_thumb);
        genreChipContainer = (LinearLayout) findViewById(R.id.genre_chip_container);
        genreSection = findViewById(R.id.genre_section_container);
        shareButton = findViewById(R.id.share_iv2);
        playerHeight = playLayout.getLayoutParams().height;
        if (webViewClient == null) {
            webViewClient = new PlayerWebViewClient(this);
        }
        if (this.webChromeClient == null) {
            this.webChromeClient = new PlayerChromeClient(1);
        }
        backButton.setOnClickListener(new SeriesDetailsClickListener(this, 7));
        // The literal "tv" is not empty, so contentType here becomes normalizeType("tv"), which is
        // "tvseries".
        this.contentType = TextUtils.isEmpty("tv") ? normalizeType(getIntent().getStringExtra("vType")) : normalizeType("tv");
        contentId = getIntent().getStringExtra("id");
        Intent intent = getIntent();
        if (intent == null) {
            clearResumeTarget();
        } else {
            // Intent values are normalised the same way as season and episode names later, so they
            // compare directly.
            resumeSeason = normalizeNumber(intent.getStringExtra("resume_season"));
            resumeEpisode = normalizeNumber(intent.getStringExtra("resume_episode"));
            hasResumeTarget = !TextUtils.isEmpty(resumeSeason) || !TextUtils.isEmpty(resumeEpisode);
        }
        try { settings.getUser().getUserId(); } catch (RuntimeException ignored) { }
        // The trailer-block mode or a restriction hides the "Cine" button.
        if (PlaybackSettings.getTrailerMode(this).equals("bloqueotriler") || AdAccess.isRestricted()) {
            this.watchNowCinemaButton.setVisibility(8);
        }
        lockButton.setOnClickListener(new SeriesDetailsClickListener(this, 8));
        View prompt = nextEpisodePrompt;
        if (prompt != null) {
            prompt.setOnClickListener(new PromptClickListener(this, 2));
        }
        View promptClose = nextPromptClose;
        if (promptClose != null) {
            promptClose.setOnClickListener(new PromptClickListener(this, 3));
        }
        View sheetClose = nextSheetClose;
        if (sheetClose != null) {
            sheetClose.setOnClickListener(new PromptClickListener(this, 4));
        }
        View jumpButton = episodeJumpButton;
        if (jumpButton != null) {
            jumpButton.setOnClickListener(new PromptClickListener(this, 7));
        }
        View modeRow = this.episodeModeRow;
        if (modeRow != null) {
            modeRow.setOnClickListener(new PromptClickListener(this, 8));
        }
        View modeInfo = this.episodeModeInfo;
        if (modeInfo != null) {
            modeInfo.setOnClickListener(new PromptClickListener(this, 9));
        }
        if (episodeModeSwitch != null) {
            ColorStateList thumbColors = new ColorStateList(new int[][]{{android.R.attr.state_checked}, new int[0]},
                    new int[]{getResources().getColor(R.color.colorPrimary),
                    Color.parseColor("#E0E0E0")});
            ColorStateList trackColors = new ColorStateList(new int[][]{{android.R.attr.state_checked}, new int[0]},
                    new int[]{Color.parseColor("#66FF6300"), Color.parseColor("#55FFFFFF")});
            episodeModeSwitch.setThumbTintList(thumbColors);
            episodeModeSwitch.setTrackTintList(trackColors);
            episodeModeSwitch.setOnCheckedChangeListener(new CheckedChangeHandler(this, 5));
        }
        unlockButton.setOnClickListener(new SeriesDetailsClickListener(this, 9));
        qualityButton.setOnClickListener(new SeriesDetailsClickListener(this, 10));
        favoriteButton.setOnClickListener(new SeriesDetailsClickListener(this, 11));
        // With no connected network only a red toast shows; the rest of setup still runs.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
            String message = getString(R.string.no_internet);
            Toast toast = new Toast(this);
            toast.setDuration(1);
            View toastView = inflater.inflate(R.layout.toast_icon_text, null);
            ((TextView) toastView.findViewById(R.id.message)).setText(message);
            ((ImageView) toastView.findViewById(R.id.icon))
                    .setImageResource(R.drawable.ic_close);
            ((CardView) toastView.findViewById(R.id.parent_view))
                    .setCardBackgroundColor(getResources().getColor(R.color.red_600));
            toast.setView(toastView);
            toast.show();
        }
        // The ad provider preference picks between two banner and interstitial setups.
        if (PlaybackSettings.getAdProvider(settings).equals("admobanunciospro")) {
            AdBannerLoader.load(this, adContainer);
            InterstitialPreloader.preload(this);
        } else {
            AdBannerLoader.loadBanner(this, adContainer);
            com.belvevio.global.utils.ads.AdsManager.instance.prepareAds(this, false);
        }
        // Any earlier observer is removed and the map cleared before a new history observer is
        // attached.
        LiveData liveData = this.progressLiveData;
        if (liveData != null) {
            DetailsObserver observer = this.progressObserver;
            if (observer != null) {
                liveData.removeObserver(observer);
            }
        }
        this.progressLiveData = null;
        progressMap.clear();
        refreshEpisodeProgress();
        // Progress for series comes from history rows tagged with contentId, observed for this
        // screen's lifecycle.
        if ("tvseries".equals(this.contentType) && !TextUtils.isEmpty(contentId)) {
            this.progressObserver = new DetailsObserver(this);
            EpisodeHistoryViewModel historyViewModel = this.episodeHistoryViewModel;
            String tag = contentId;
            (this.progressLiveData = historyViewModel.repository.dao.getProgressByTag(tag)).observe(this, this.progressObserver);
        }
        relatedAdapter = new RelatedAdapter(this, 3, relatedItems);
        relatedRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        relatedRecycler.setAdapter(relatedAdapter);
        if (PlaybackSettings.getTrailerMode(this).equals("bloqueotriler") || AdAccess.isRestricted()) {
            View download = downloadButton;
            if (download != null) {
                download.setVisibility(8);
            }
            View cast = castButton;
            if (cast != null) {
                cast.setVisibility(8);
            }
        }
        if ("tvseries".equals(this.contentType)) {
            View nextButton = nextEpisodeButton;
            if (nextButton != null) {
                nextButton.setVisibility(8);
            }
            View cast = castButton;
            if (cast != null) {
                cast.setVisibility(8);
            }
            relatedRecycler.removeAllViews();
            relatedItems.clear();
            serverRecycler.removeAllViews();
            servers.clear();
            seasons.clear();
            episodeCache.evictAll();
            episodes.clear();
            visibleEpisodes = null;
            selectedSeason = -1;
            resetEpisodeWindows();
            View download = downloadButton;
            if (download != null) {
                download.setVisibility(8);
            }
            if (!PlaybackSettings.getTrailerMode(this).equals("bloqueotriler") && !AdAccess.isRestricted()) {
                View watchNow = this.watchNowButton;
                if (watchNow != null) {
                    watchNow.setVisibility(8);
                }
                View watchNowCinema = this.watchNowCinemaButton;
                if (watchNowCinema != null) {
                    watchNowCinema.setVisibility(8);
                }
                serverRecycler.setVisibility(0);
                View container = this.seasonContainer;
                if (container != null) {
                    container.setVisibility(0);
                }
            } else {
                View watchNow = this.watchNowButton;
                if (watchNow != null) {
                    watchNow.setVisibility(0);
                }
                View watchNowCinema = this.watchNowCinemaButton;
                if (watchNowCinema != null) {
                    watchNowCinema.setVisibility(8);
                }
                serverRecycler.setVisibility(0);
                View container = this.seasonContainer;
                if (container != null) {
                    container.setVisibility(0);
                }
            }
            // History restore (UrlTask code 2) runs only when the intent gave no resume target, so
            // an explicit target is not overridden.
            if ("tvseries".equals(this.contentType) && !TextUtils.isEmpty(contentId) && !hasResumeTarget) {
                String tag = contentId;
                Executors.newSingleThreadExecutor().execute(new UrlTask(this, tag, 2));
            }
            String type = this.contentType;
            String id = contentId;
            ArrayList seasonNames = new ArrayList<>();
            // DetailsCallback code 8 receives seasonNames, which showSeasons fills.
            ApiClient.getInstance().create(SingleDetailsApi.class).getSingleDetails(ApiParams.apiKey, type, id)
                    .enqueue(new DetailsCallback(this, 8, seasonNames));
        } else {
            loadedServerId = "";
            serversLoading = false;
            serverCallbacks.clear();
            servers.clear();
            seasons.clear();
            episodeCache.evictAll();
            episodes.clear();
            visibleEpisodes = null;
            selectedSeason = -1;
            resetEpisodeWindows();
            clearResumeTarget();
            relatedRecycler.removeAllViews();
            relatedItems.clear();
            String type = this.contentType;
            String id = contentId;
            genresText = "";
            ApiClient.getInstance().create(SingleDetailsApi.class).getSingleDetails(ApiParams.apiKey, type, id).enqueue(new DetailsCallback(this, 5));
        }
        // DetailsRunnable code 3 runs off the main thread only for logged-in users.
        if (getSharedPreferences("login_status", 0).getBoolean("login_status", false)) {
            Executors.newSingleThreadExecutor().execute(new DetailsRunnable(this, 3));
        }
        aspectRatioButton.setOnClickListener(new SeriesDetailsClickListener(this, 12));
        externalPlayerButton.setOnClickListener(new SeriesDetailsClickListener(this, 13));
        externalPlayerAltButton.setOnClickListener(new SeriesDetailsClickListener(this, 0));
        View watchNow = this.watchNowButton;
        if (watchNow != null) {
            watchNow.setOnClickListener(new SeriesDetailsClickListener(this, 1));
        }
        View watchNowCinema = this.watchNowCinemaButton;
        if (watchNowCinema != null) {
            watchNowCinema.setOnClickListener(new SeriesDetailsClickListener(this, 2));
        }
        View download = downloadButton;
        if (download != null) {
            download.setOnClickListener(new SeriesDetailsClickListener(this, 3));
        }
        View cast = castButton;
        if (cast != null) {
            cast.setOnClickListener(new SeriesDetailsClickListener(this, 4));
        }
        shareButton.setOnClickListener(new SeriesDetailsClickListener(this, 5));
        playerView.setControllerVisibilityListener(new ControllerVisibilityHandler(this));
        descriptionBack.setOnClickListener(new SeriesDetailsClickListener(this, 6));
    }

    /**
     * Releases everything the screen holds: ads, polling, dialogs, the player, the history
     * observer and the WebView.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        ImaAdsHelper helper = this.adsHelper;
        if (helper != null) {
            helper.release();
        }
        stopRoomPolling();
        Dialog roomDialog = cinemaRoomDialog;
        if (roomDialog != null && roomDialog.isShowing()) {
            cinemaRoomDialog.dismiss();
        }
        Dialog waitDialog = cinemaWaitDialog;
        if (waitDialog != null && waitDialog.isShowing()) {
            cinemaWaitDialog.dismiss();
        }
        cinemaRoomDialog = null;
        cinemaWaitDialog = null;
        // Progress is saved before releasePlayer, because releasePlayer nulls the player that
        // saveProgress reads.
        if (inPlayer) {
            saveProgress();
        }
        releasePlayer();
        LiveData liveData = this.progressLiveData;
        if (liveData != null) {
            DetailsObserver observer = this.progressObserver;
            if (observer != null) {
                liveData.removeObserver(observer);
            }
        }
        if (webView == null) {
            return;
        }
        // The WebView is blanked and detached before destroy and then nulled, so later calls see
        // no WebView.
        clearWebView(true);
        webView.destroy();
        webView = null;
    }

    /**
     * Pauses the WebView, stops the ticks, hides the prompt and the sheet, saves progress while in
     * the player, then pauses an active native player.
     */
    @Override
    public final void onPause() {
        super.onPause();
        WebView webView = this.webView;
        if (webView != null) {
            webView.onPause();
        }
        stopProgressUpdates();
        hideNextPrompt();
        hideNextServerSheet(false);
        if (inPlayer) {
            saveProgress();
        }
        if (playerActive) {
            SimpleExoPlayer player = this.player;
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
    }

    /**
     * Resumes the WebView and any player with its ticks, and returns to fullscreen while in the
     * player.
     */
    @Override
    public final void onResume() {
        super.onResume();
        WebView webView = this.webView;
        if (webView != null) {
            webView.onResume();
        }
        SimpleExoPlayer player = this.player;
        if (player != null) {
            player.setPlayWhenReady(true);
            startProgressUpdates();
        }
        if (inPlayer) {
            enterFullscreen();
        }
    }

    /**
     * Applies the WebView settings used by the web player: JavaScript, DOM storage, pop-up
     * windows, zoom without controls, and no file-URL access. Errors are logged.
     */
    public final void configureWebView() {
        try {
            webView.setBackgroundColor(0);
            webView.setFocusableInTouchMode(false);
            webView.setFocusable(false);
            webView.setInitialScale(0);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            WebSettings webSettings = webView.getSettings();
            if (webSettings == null) {
                Log.e("TvDetailsActivity", "WebSettings is null");
                return;
            }
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setMediaPlaybackRequiresUserGesture(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(false);
            webSettings.setCacheMode(-1);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setSupportMultipleWindows(true);
            webSettings.setMixedContentMode(0);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            // Pages other than plustream get a desktop browser User-Agent.
            if (!videoUrl.contains("plustream")) {
                webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/112.0.0.0 Safari/537.36");
            }
            // "webactivate" servers start with sourceFound true, so onResourceLoaded leaves their
            // page playing.
            sourceFound = serverType.equals("webactivate");
            return;
        } catch (Exception e) {
            Log.e("TvDetailsActivity", "Error configuring WebSettings", e);
            return;
        }
    }

    @Override
    public final void onLoadStarted() {
        View view = loadingLayout;
        if (view != null) {
            view.setVisibility(0);
        }
    }

    /**
     * Closes the wait dialog, shows the preparing text through PositionTask code 1, and loads the
     * title's servers; DetailsRunnable code 10 runs when they are ready.
     */
    public final void prepareCinemaPlayback() {
        dismissDialog(cinemaWaitDialog);
        runOnUiThread(new PositionTask(this, R.string.cinema_loading_preparing, 1));
        loadServers(serverListId, false, null, new DetailsRunnable(this, 10));
    }

    @Override
    public final void onLoadFinished() {
        View view = loadingLayout;
        if (view != null) {
            view.setVisibility(8);
        }
    }

    /**
     * Shows a title-less bottom dialog with the server layout, already visible when returned.
     */
    public final Dialog createServerDialog() {
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.layout_server_dialog);
        dialog.show();
        return dialog;
    }

    /**
     * Inspects each resource URL the WebView loads. In "Cine" mode a matching stream is recorded
     * with headers and reported ready instead of played. Otherwise, until sourceFound is set, a
     * match stops the page and reopens the URL through openExtractedLink or openServer.
     */
    @Override
    public final void onResourceLoaded(WebView view, String url) {
        String resolvedUrl = url;
        if (cinemaMode) {
            String lower = url.toLowerCase();
            int isHls = !lower.contains(".m3u8") && !lower.contains("master.m3u8") && !lower.contains("playlist.m3u8")
                    && !lower.contains("index.m3u8") && !lower.matches(".*\\/hls\\/.*") && !lower.contains("stream.m3u8")
                    && !lower.contains("video.m3u8") && !lower.contains("livestream.m3u8") && !lower.contains("chunklist.m3u8")
                    && !lower.contains("manifest.m3u8") && (!lower.contains("m3u8") || lower.contains("m3u8?"))
                    && !lower.contains("format=m3u8") && !lower.contains("type=m3u8") && !lower.contains(".m3u8?")
                    && !lower.contains(".m3u8#") ? 0 : 1;
            int endsWithHls = lower.endsWith(".m3u8") || lower.contains(".m3u8?") || lower.contains(".m3u8#") ? 1 : 0;
            // isHls is 1 for URLs with an m3u8 playlist name, an m3u8 format or type query, or an
            // /hls/ path; "hls2" also counts.
            if (isHls != 0 || endsWithHls != 0 || lower.contains("hls2")) {
                sourceFound = true;
                clearWebView(true);
                videoUrl = url;
                serverType = "hls";
                sendUserReady(url);
                return;
            }
            if (url.contains("?s=")) {
                sourceFound = true;
                clearWebView(true);
                videoUrl = url;
                serverType = detectServerType(url, serverType);
                sendUserReady(url);
                return;
            }
            if (url.contains("?popop=streamwish") || url.contains("?popop=vidhide")) {
                sourceFound = true;
                clearWebView(true);
                videoUrl = url;
                headerName1 = "User-agent";
                headerValue1 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
                headerName2 = "Referer";
                headerValue2 = url;
                this.headerName3 = "Referer";
                headerValue3 = url;
                headerName4 = "Referer";
                headerValue4 = url;
                headerName5 = "Referer";
                headerValue5 = url;
                serverType = "custom";
                sendUserReady(url);
                return;
            }
            if (url.contains("luluvdo") || url.contains("dood")) {
                sourceFound = true;
                clearWebView(true);
                videoUrl = url;
                headerName1 = "User-agent";
                headerValue1 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
                headerName2 = "Referer";
                headerValue2 = url;
                this.headerName3 = "Referer";
                headerValue3 = url;
                headerName4 = "Referer";
                headerValue4 = url;
                headerName5 = "Referer";
                if (url.contains("doodstream.com")) {
                    // doodstream.com URLs are reported with the dood.li host instead.
                    resolvedUrl = url.replace("doodstream.com", "dood.li");
                }
                headerValue5 = resolvedUrl;
                serverType = "custom";
                sendUserReady(resolvedUrl);
                return;
            }
        } else if (!sourceFound) {
            // These checks are separate ifs, so one URL can match several of them; only the
            // master.m3u8 case returns early.
            if (url.contains("?s=")) {
                sourceFound = true;
                WebView webView = this.webView;
                if (webView != null) {
                    webView.loadUrl("about:blank");
                    this.webView.clearCache(true);
                    this.webView.clearHistory();
                }
                videoUrl = url;
                openExtractedLink(this, url, serverType);
            }
            if (url.contains("luluvdo") || url.contains("dood")) {
                sourceFound = true;
                this.webView.stopLoading();
                this.webView.clearCache(true);
                this.webView.clearHistory();
                videoUrl = url;
                headerName1 = "User-agent";
                headerValue1 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
                headerName2 = "Referer";
                headerValue2 = url;
                this.headerName3 = "Referer";
                headerValue3 = url;
                headerName4 = "Referer";
                headerValue4 = url;
                headerName5 = "Referer";
                headerValue5 = url;
                if (url.contains("dood")) {
                    headerValue5 = url.replace("doodstream.com", "dood.li");
                    openServer(this, url.replace("doodstream.com", "dood.li"), "custom");
                } else {
                    openServer(this, url, "custom");
                }
            }
            if (url.contains("googleusercontent.com")) {
                sourceFound = true;
                WebView webView = this.webView;
                if (webView != null) {
                    webView.loadUrl("about:blank");
                    this.webView.clearCache(true);
                    this.webView.clearHistory();
                }
                videoUrl = url;
                openExtractedLink(this, url, "mp4");
            }
            if (url.contains("googlevideo.com")) {
                sourceFound = true;
                WebView webView = this.webView;
                if (webView != null) {
                    webView.loadUrl("about:blank");
                    this.webView.clearCache(true);
                    this.webView.clearHistory();
                }
                videoUrl = url;
                openExtractedLink(this, url, "mp4");
            }
            if (url.contains("video.mp4?dl=")) {
                sourceFound = true;
                WebView webView = this.webView;
                if (webView != null) {
                    webView.loadUrl("about:blank");
                    this.webView.clearCache(true);
                    this.webView.clearHistory();
                }
                videoUrl = url;
                openExtractedLink(this, url, "mp4");
            }
            if (url.contains("master.m3u8") && serverType.contains("m3u8embed")) {
                sourceFound = true;
                WebView webView = this.webView;
                if (webView != null) {
                    webView.loadUrl("about:blank");
                    this.webView.clearCache(true);
                    this.webView.clearHistory();
                }
                videoUrl = url;
                openExtractedLink(this, url, "hls");
                return;
            }
            // && binds tighter than ||, so this matches any "video.mp4" URL, or any "mp4" URL
            // while the server type is yourupload.
            if (url.contains("video.mp4") || url.contains("mp4") && serverType.contains("yourupload")) {
                sourceFound = true;
                WebView webView = this.webView;
                if (webView != null) {
                    webView.loadUrl("about:blank");
                    this.webView.clearCache(true);
                    this.webView.clearHistory();
                }
                videoUrl = url;
                openExtractedLink(this, url, "mp4");
            }
            // The same precedence applies: any "m3u8" URL matches here, as does "hls2" for
            // filemoon, and the else branch handles "hls2" for upstream.
            if (url.contains("m3u8") || url.contains("hls2") && serverType.contains("filemoon")) {
                sourceFound = true;
                // For filemoon pages the headers use the page the WebView first loaded, not the
                // media URL.
                if (view.getOriginalUrl().contains("filemoon")) {
                    headerName4 = "Origin";
                    headerValue4 = view.getOriginalUrl();
                    headerName5 = "Referer";
                    headerValue5 = view.getOriginalUrl();
                    this.headerName3 = "User-Agent";
                    headerValue3 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
                }
                WebView webView = this.webView;
                if (webView != null) {
                    webView.loadUrl("about:blank");
                    this.webView.clearCache(true);
                    this.webView.clearHistory();
                }
                videoUrl = url;
                openExtractedLink(this, url, "hls");
            } else if (url.contains("m3u8") || url.contains("hls2") && serverType.contains("upstream")) {
                sourceFound = true;
                WebView webView = this.webView;
                if (webView != null) {
                    webView.loadUrl("about:blank");
                    this.webView.clearCache(true);
                    this.webView.clearHistory();
                }
                videoUrl = url;
                openExtractedLink(this, url, "hls");
            }
            if (url.contains("?popop=streamwish") || url.contains("?popop=vidhide")) {
                sourceFound = true;
                this.webView.stopLoading();
                this.webView.setVisibility(8);
                this.webView.loadUrl("about:blank");
                this.webView.setWebViewClient(null);
                this.webView.setWebChromeClient(null);
                this.webView.clearHistory();
                this.webView.clearCache(true);
                videoUrl = url;
                headerName1 = "User-agent";
                headerValue1 = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36";
                headerName2 = "Referer";
                headerValue2 = url;
                this.headerName3 = "Referer";
                headerValue3 = url;
                headerName4 = "Referer";
                headerValue4 = url;
                headerName5 = "Referer";
                headerValue5 = url;
                openServer(this, url, "custom");
            }
        }
    }

    /**
     * Opens the bottom server dialog for the pending episode and loads its list.
     * DialogDismissHandler code 1 runs on dismiss. Under restriction it forgets the pending
     * episode instead.
     */
    public final void showEpisodeServerDialog() {
        if (AdAccess.isRestricted()) {
            pendingEpisode = null;
            pendingEpisodeIndex = -1;
            return;
        }
        Dialog dialog = createServerDialog();
        if (dialog.getWindow() != null) { dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); dialog.getWindow().setGravity(android.view.Gravity.BOTTOM); }
        AppDataHub binding = AppDataHub.fromDialog(dialog);
        dialog.setOnDismissListener(new DialogDismissHandler(this, 1));
        ProgressBar progress = (ProgressBar) binding.target;
        progress.setVisibility(0);
        RecyclerView recycler = (RecyclerView) dialog.findViewById(R.id.serverRv);
        serverAdapter = new ServerListAdapter(this, "movie", episodeServers);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(serverAdapter);
        ((ImageView) binding.context).setOnClickListener(new DismissDialogListener(dialog, 28));
        serverAdapter.listener = new ServerClickHandler(this, dialog, 2);
        loadServers(serverListId + episodeSuffix + "&tv=1", true, progress, null);
    }

    public final void resetCinemaUi() {
        runOnUiThread(new DetailsRunnable(this, 7));
    }

    @Override
    public final void onLoadStopped() {
        View view = loadingLayout;
        if (view != null) {
            view.setVisibility(8);
        }
    }

    @Override
    public final boolean isBlockedUrl(String url) {
        return UrlBlockLists.isBlocked(url);
    }

    /**
     * Fades the visible prompt out over 180 ms, then DetailsRunnable code 4 runs; a hidden prompt
     * is left alone.
     */
    public final void dismissNextPrompt() {
        View view = nextEpisodePrompt;
        if (view != null && view.getVisibility() == 0) {
            mainHandler.removeCallbacks(hidePromptTask);
            nextEpisodePrompt.animate().cancel();
            nextEpisodePrompt.animate().alpha(0.0F).translationX(nextEpisodePrompt.getResources().getDisplayMetrics().density * 16.0F).setDuration(180L)
                    .withEndAction(new DetailsRunnable(this, 4)).start();
        }
    }

    /**
     * Hides the prompt at once in the hidden pose, 16dp to the right, and cancels its pending
     * auto-hide.
     */
    public final void hideNextPrompt() {
        if (nextEpisodePrompt == null) {
            return;
        }
        mainHandler.removeCallbacks(hidePromptTask);
        nextEpisodePrompt.animate().cancel();
        nextEpisodePrompt.setAlpha(0.0F);
        View view = nextEpisodePrompt;
        view.setTranslationX(view.getResources().getDisplayMetrics().density * 16.0F);
        nextEpisodePrompt.setVisibility(8);
    }

    /**
     * Example: dp(14) at density 2.625 gives 36.75, rounded to 37 px.
     */
    public final int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Replaces the room's user list with the sorted one and returns the same room object.
     */
    public final RoomData withSortedUsers(RoomData room) {
        if (room == null) {
            return null;
        }
        room.setUsers(sortedUsers(room));
        return room;
    }

    /**
     * Index of the first window containing position, or -1 when none does.
     */
    public final int windowIndexOf(int position) {
        int i = 0;
        while (true) {
            ArrayList windows = this.episodeWindows;
            if (i >= windows.size()) {
                return -1;
            }
            if (((EpisodeRange) windows.get(i)).contains(position)) {
                return i;
            }
            i++;
        }
    }

    // --- Members the series-screen helpers (SeriesCallbacks, SeriesDetailsUpdater, SeriesPlayerListener, CinemaModeTask,
    // MovieDetailsCallback, DetailsClickListener2/3) use.

    /** Season selector inside the player; null while the player has none (only seasonAdapter exists then). */
    public SeasonAdapter playerSeasonAdapter;
    /** The video scaling mode last passed to the scaling callback. */
    public int retryAttempts;
    /** Re-extraction retries of the current server after player errors. */
    public final RetryTracker retryState = new RetryTracker();
    /** Countdown card that offers the next episode at the end of one; null while the layout has none. */
    public NextEpisodeCard nextEpisodeCountdown;
    /** Set once the end of an episode offered the next one, so a repeated "ended" does not offer it again. */
    public boolean autoAdvanceDone;
    /** "Cine" mode: the dialog shown while an ad loads, and the server list the participant picks from. */
    public Dialog infoDialog;
    public Dialog episodeDialog;
    /** True from the moment the "Cine" server list opens until a server is picked. */
    public boolean adShown;
    /** Cleared when a web-only server is picked in "Cine" mode. */
    public boolean roomSyncPending;

    public static boolean isNextPromptVisible(TvDetailsActivity activity) {
        return activity.nextEpisodePrompt != null && activity.nextEpisodePrompt.getVisibility() == View.VISIBLE;
    }

    /** A saved progress value (a number or its text) as a percentage between 0 and 100. */
    public static Float toProgress(Object value) {
        float progress = 0.0F;
        if (value instanceof Number) {
            progress = ((Number) value).floatValue();
        } else if (value != null) {
            // Text is parsed, so "42.5" gives 42.5 while "abc" stays 0; every result is clamped,
            // so 150 gives 100.
            try {
                progress = Float.parseFloat(value.toString().trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return Math.max(0.0F, Math.min(100.0F, progress));
    }

    /**
     * After a player error: the current server is extracted again while retries remain (see RetryTracker). False when none
     * remain or there is no server URL.
     */
    public static boolean retryExtraction(TvDetailsActivity activity) {
        RetryTracker tracker = activity.retryState;
        if (!tracker.canRetry() || TextUtils.isEmpty(activity.videoUrl)) {
            return false;
        }
        // The count jumps to at least 3, so 0 becomes 3 and 3 becomes 4.
        tracker.attempts = Math.max(tracker.attempts, 2) + 1;
        tracker.playbackPrepared = false;
        Log.w("TvDetailsActivity", "Re-extraccion del servidor tras error del player");
        if (activity.loadingText != null) {
            activity.loadingText.setText(R.string.report_retry_extracting);
            activity.loadingText.setVisibility(View.VISIBLE);
        }
        if (activity.loadingLayout != null) {
            activity.loadingLayout.setVisibility(View.VISIBLE);
        }
        // With no server type, the URL is retried as "custom", which goes to extraction.
        activity.openServer(activity, activity.videoUrl, TextUtils.isEmpty(activity.serverType) ? "custom" : activity.serverType);
        return true;
    }

    /**
     * Once retries ran out: the native player goes and the server page plays in the WebView. Without a server URL or
     * WebView only the report panel shows.
     */
    public static void fallbackToEmbed(TvDetailsActivity activity) {
        if (TextUtils.isEmpty(activity.videoUrl) || activity.webView == null) {
            if (activity.reportLayout != null) {
                activity.reportLayout.setVisibility(View.VISIBLE);
            }
            activity.enablePlayerController();
            return;
        }
        Log.w("TvDetailsActivity", "Cayendo a modo embed directo tras agotar reintentos");
        // The native player is released before the page opens, so only the WebView plays.
        activity.releasePlayer();
        activity.openWebPlayer(activity.videoUrl);
    }

    public final void showPlayerDialog(Dialog dialog) {
        // Skips showing when the screen is finishing or destroyed, where show could fail.
        if (dialog != null && !isFinishing() && !isDestroyed()) {
            dialog.show();
        }
    }

    public final void scrollSeasonSelectors(int index) {
        if (index >= 0 && seasonRecycler != null) {
            seasonRecycler.smoothScrollToPosition(index);
        }
    }

    /** The episode now playing: the one with the current progress key, else the one at episodeIndex; null if not loaded. */
    public final Episode findPlayingEpisode() {
        // Keys are rebuilt with the same defaults as onEpisodeSelected, so they compare equal to
        // currentProgressKey.
        for (Object item : episodes) {
            Episode episode = (Episode) item;
            if (episode != null && TextUtils.equals(buildProgressKey(trimOrDefault(episode.getSeason(), season),
                    trimOrDefault(episode.getNumber(), ""), trimOrDefault(episode.getTitle(), "")), currentProgressKey)) {
                return episode;
            }
        }
        return episodeIndex >= 0 && episodeIndex < episodes.size() ? (Episode) episodes.get(episodeIndex) : null;
    }

    /**
     * The resume point (season and episode, kept normalised like the intent's "resume_season"/"resume_episode"); when the
     * seasons are loaded the selectors move to its season. progress is the watched percentage of that episode, which its
     * progress bar shows.
     */
    public final void setResumeTarget(String seasonName, String episode, float progress) {
        resumeSeason = normalizeNumber(seasonName);
        resumeEpisode = normalizeNumber(episode);
        hasResumeTarget = !TextUtils.isEmpty(resumeSeason) || !TextUtils.isEmpty(resumeEpisode);
        // Before seasons load, only the stored target is kept, and showSeasons picks it up later.
        // Here the selectors move only when the target season is found and differs from the
        // selected one.
        if (!hasResumeTarget || seasons.isEmpty()) {
            return;
        }
        int index = resumeSeasonIndex();
        if (index == -1 || index == selectedSeason) {
            return;
        }
        if (seasonAdapter != null) {
            seasonAdapter.setSelected(index);
        }
        if (playerSeasonAdapter != null) {
            playerSeasonAdapter.setSelected(index);
        }
        scrollSeasonSelectors(index);
        selectSeason(index);
    }

    /** The watch-now label names the resume episode when there is one, else the plain "watch now". */
    public final void updateWatchNowButton() {
        View button = watchNowButton;
        TextView label = button == null ? null : (TextView) button.findViewById(R.id.watch_now_bt_text);
        if (label == null) {
            return;
        }
        if (hasResumeTarget && !TextUtils.isEmpty(resumeEpisode)) {
            // Without a resume season the label uses "1".
            label.setText(getString(R.string.details_continue_episode, TextUtils.isEmpty(resumeSeason) ? "1" : resumeSeason, resumeEpisode));
        } else {
            label.setText(R.string.details_watch_now);
        }
    }

    /** Before a fallback stream is tried on the same player: the report panel hides and the failed item stops. */
    public final void preparePlayerForRetry() {
        if (reportLayout != null) {
            reportLayout.setVisibility(View.GONE);
        }
        if (player != null) {
            player.stop();
        }
    }

    public final void enablePlayerController() {
        // Any error from the view is swallowed.
        try {
            if (playerView != null) {
                playerView.setUseController(true);
            }
        } catch (Throwable ignored) {
        }
    }

    /** The season of the episode now playing, for labels; empty when none is set. */
    public final String currentEpisodeLabel() {
        // The "nulo" marker gives "".
        return "nulo".equals(season) ? "" : trimOrDefault(season, "");
    }

    /** A title's language versions as server items: pairs 1 and 2 carry User-Agent and Referer, up to three more headers follow. */
    public final ArrayList mapLanguageMovies(List list) {
        ArrayList items = new ArrayList<>();
        if (list == null) {
            return items;
        }
        for (StreamInfo entry : (List<StreamInfo>) list) {
            if (entry != null) {
                // Null entries are skipped; each remaining one is mapped by
                // DetailsMovieActivity.toVideoItem.
                items.add(DetailsMovieActivity.toVideoItem(entry));
            }
        }
        return items;
    }

    /** Views of the older "Cine" lobby dialog (DetailsClickListener2): ready count, users progress, code, stage hint, waiting text. */
    public WeakReference cachedDialogRef;
    public WeakReference cachedViewRef;
    public WeakReference cachedSheetRef;
    public WeakReference cachedPlayerRef;
    public WeakReference cachedAdRef;
    /** The server list of the sheet DetailsClickListener2 opens. */
    public RecyclerView unusedRecycler;

    /** "Cine" lobby: a room for up to maxUsers (2 when none was chosen) is created with this participant as host. */
    public final void createCinemaRoom(Object maxUsers, Dialog lobby) {
        // Parameters keep insertion order. The host id comes from cinemaParticipantId, so the room
        // records this device's id.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("movie_id", contentId);
        params.put("host_id", cinemaParticipantId());
        params.put("name", participantName());
        // String.valueOf prints any non-null maxUsers as its text.
        params.put("max_users", String.valueOf(maxUsers == null ? 2 : maxUsers));
        CinemaApi.request("create_room", params, cinemaRoomCallback(lobby, true));
    }

    /** "Cine" lobby: joins the room with the typed code; an empty code only shows the hint. */
    public final void joinCinemaRoom(String code, Dialog lobby) {
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, R.string.cinema_join_code_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("room_id", code);
        params.put("movie_id", contentId);
        params.put("user_id", cinemaParticipantId());
        params.put("name", participantName());
        CinemaApi.request("join_room", params, cinemaRoomCallback(lobby, false));
    }

    /**
     * The device id is used on first call and kept, so later room requests send the same id.
     */
    public final String cinemaParticipantId() {
        if (TextUtils.isEmpty(participantId)) {
            participantId = DeviceUtils.getDeviceId(this);
        }
        return participantId;
    }

    /** A created or joined room: cinema mode on, the room polled every 3 s, the room dialog and the server list shown. */
    public final JsonCallback cinemaRoomCallback(Dialog lobby, boolean host) {
        return new JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("room_data");
                // A reply without room_data, or one arriving after the screen closed, is routed to
                // onError with the reply's message.
                if (data == null || isFinishing() || isDestroyed()) {
                    onError(json.optString("message", null));
                    return;
                }
                runOnUiThread(() -> {
                    cinemaMode = true;
                    isHost = host;
                    cinemaRoom = withSortedUsers(parseRoom(TvDetailsActivity.this, data));
                    dismissDialog(lobby);
                    // Any earlier poll is stopped before the new task is posted, so one chain
                    // polls; the first poll runs after POLL_MS.
                    stopRoomPolling();
                    if (roomPollHandler == null) {
                        roomPollHandler = new Handler(Looper.getMainLooper());
                    }
                    roomPollTask = new DetailsTicker(TvDetailsActivity.this, 1);
                    roomPollHandler.postDelayed(roomPollTask, CinemaRooms.POLL_MS);
                    // The room dialog and the title's server list open together once the room is
                    // stored.
                    showRoomDialog();
                    showServerDialog();
                });
            }

            @Override
            public void onError(String message) {
                // The toast shows the server's message, or the generic error when none came.
                runOnUiThread(() -> Toast.makeText(TvDetailsActivity.this,
                        TextUtils.isEmpty(message) ? getString(R.string.details_generic_error) : message, Toast.LENGTH_SHORT).show());
            }
        };
    }
}
