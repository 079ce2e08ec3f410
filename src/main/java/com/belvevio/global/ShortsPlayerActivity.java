/*
 * The vertical player of the K-Drama / Shorts titles: one page per episode (ViewPager2), the
 * current page's player view playing the episode's source from the MagicStreams play service.
 * Free users see the first episodes (three, more after each rewarded ad: EpisodeUnlockStore);
 * later pages show the lock panel. A tap plays/pauses, a long press plays at 2x until released
 * (GestureListener 3); the end of an episode moves to the next page. Episodes arrive through
 * DelegatingCallback (updateEpisodes / showError), each episode's source through SwitchTask 12.
 */
package com.belvevio.global;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belvevio.global.magicstreams.MagicStreamsRepository;
import com.belvevio.global.magicstreams.MagicStreamsRepository$RepositoryError;
import com.belvevio.global.magicstreams.model.MagicEpisode;
import com.belvevio.global.magicstreams.model.MagicStreamData;
import com.belvevio.global.magicstreams.model.MagicStreamItem;
import com.belvevio.global.magicstreams.model.MagicSubtitle;
import com.belvevio.global.utils.ads.AdsBackoffGate;
import com.belvevio.global.utils.ads.RewardedAdController;
import com.zenvovel.ads.AdError;
import com.zenvovel.ads.RevenueData;
import com.zenvovel.ads.rewarded.RewardedAd;
import com.zenvovel.ads.rewarded.models.Reward;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdAccess;
import unnamed.DelegatingCallback;
import unnamed.EpisodeListAdapter;
import unnamed.EpisodeScreen;
import unnamed.EpisodeUnlockStore;
import unnamed.Headers;
import unnamed.MagicStreamsPresenter;
import unnamed.MultiRoleDelegate;
import unnamed.OwnerCallback;
import unnamed.SubtitleController;
import unnamed.SubtitleSelectionListener;
import unnamed.SubtitleTrack;
import unnamed.TitleRequest;

/**
 * Plays a series as vertical pages, one per episode, with one ExoPlayer and one PlayerView moved
 * into whichever page is current. Loading the title fills the episode list; choosing a page stops
 * the player, cancels the earlier episode request and raises requestId, so only the newest answer
 * is accepted through isCurrentRequest before showEpisode prepares its source and subtitles. Pages
 * at or past availableCount show the lock panel instead; a rewarded ad flow reports back through
 * onUnlockResult, which raises that count and replays the current page. The released flag guards
 * every late callback after onDestroy, which also cancels the request and the ad and releases the
 * player.
 */
public class ShortsPlayerActivity extends AppCompatActivity implements EpisodeScreen {
    public static final String EXTRA_ID = "magic.item.id";
    public static final String EXTRA_TITLE = "magic.item.title";
    public static final String EXTRA_EPISODE_ID = "magic.episode.id";
    public static final String EXTRA_EPISODE_NUMBER = "magic.episode.number";
    public static final String EXTRA_POSITION = "magic.position";

    /**
     * Episodes of the series in page order, each a MagicEpisode; filled from the title load.
     */
    public final ArrayList episodes = new ArrayList();
    public MagicStreamItem streamItem;
    public EpisodeUnlockStore unlockStore;
    public EpisodeListAdapter episodeAdapter;
    /**
     * Id of the series, sent with each detail and episode request and used for its unlock count.
     */
    public String seriesId = "";
    public String startEpisodeId = "";
    public int startEpisodeNumber;
    public long resumePositionMs;
    /**
     * Position the next prepared episode starts from; cleared after one use in showEpisode, so
     * later episodes start at 0.
     */
    public long startPositionMs;
    /**
     * Pages with an index below this count can play; the rest show the lock panel.
     */
    public int availableCount;
    /**
     * Index of the current page, -1 while none has been chosen.
     */
    public int currentIndex = -1;
    /**
     * Set first in onDestroy; request and ad callbacks check it and do nothing once it is set.
     */
    public boolean released;
    /**
     * Becomes true when the current episode first reaches READY, and is reset on every page
     * change.
     */
    public boolean playbackStarted;
    public boolean speedBoostActive;
    public ExoPlayer shortsPlayer;
    public View loadingView;
    public View contentView;
    public View errorView;
    public View menuView;
    public View speedBadge;
    public ImageButton playPauseButton;
    public ViewPager2 viewPager;
    public SubtitleController subtitles;
    private Spinner subtitlePicker;
    private PlayerView playerView;
    private TextView errorText;
    private MagicStreamsRepository repository;
    /**
     * Episode request in flight, cancelled on each page change and on destroy.
     */
    private MagicStreamsPresenter pending;
    /**
     * Raised on every page change; an episode answer is only accepted when it carries the current
     * value.
     */
    private int requestId;
    private final RewardedAdController adController = new RewardedAdController();

    public static void start(Context context, MagicStreamItem item) {
        // Only the series id and title are sent; the episode, episode number and position extras
        // keep their defaults.
        context.startActivity(new Intent(context, ShortsPlayerActivity.class)
                .putExtra(EXTRA_ID, item.getId()).putExtra(EXTRA_TITLE, item.getTitle()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shorts_player);
        Intent intent = getIntent();
        seriesId = String.valueOf(intent.getStringExtra(EXTRA_ID));
        // Empty when the intent names no starting episode.
        startEpisodeId = intent.getStringExtra(EXTRA_EPISODE_ID) == null ? "" : intent.getStringExtra(EXTRA_EPISODE_ID);
        startEpisodeNumber = intent.getIntExtra(EXTRA_EPISODE_NUMBER, 0);
        resumePositionMs = intent.getLongExtra(EXTRA_POSITION, 0L);
        unlockStore = new EpisodeUnlockStore(this);
        repository = MagicStreamsRepository.fromContext(this);
        loadingView = findViewById(R.id.shorts_loading);
        contentView = findViewById(R.id.shorts_content);
        errorView = findViewById(R.id.shorts_error);
        errorText = findViewById(R.id.shorts_error_text);
        menuView = findViewById(R.id.shorts_lock_panel);
        speedBadge = findViewById(R.id.shorts_speed_badge);
        playPauseButton = findViewById(R.id.shorts_play_pause);
        viewPager = findViewById(R.id.shorts_pager);
        subtitlePicker = findViewById(R.id.shorts_subtitles);
        ((TextView) findViewById(R.id.shorts_title)).setText(intent.getStringExtra(EXTRA_TITLE));
        findViewById(R.id.shorts_back).setOnClickListener(v -> finish());
        findViewById(R.id.shorts_retry).setOnClickListener(v -> load());
        findViewById(R.id.shorts_unlock).setOnClickListener(v -> watchAdToUnlock());

        // One player and one view serve every page; pages only lend the view a slot.
        shortsPlayer = new ExoPlayer.Builder(this).build();
        playerView = new PlayerView(this);
        // The built-in controls are off; play, pause and speed are driven from this screen.
        playerView.setUseController(false);
        playerView.setPlayer(shortsPlayer);
        subtitles = new SubtitleController(this);
        shortsPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY) playbackStarted = true;
                // At the end of an episode the pager scrolls to the next page, whose selection
                // starts it; on the last page, e.g. index 9 of 10, nothing moves.
                if (state == Player.STATE_ENDED && currentIndex + 1 < episodes.size()) {
                    viewPager.setCurrentItem(currentIndex + 1, true);
                }
            }

            @Override
            public void onIsPlayingChanged(boolean playing) {
                // The play button shows only while paused after playback has begun, so it stays
                // hidden while an episode is still loading.
                playPauseButton.setVisibility(playing || !playbackStarted ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onTracksChanged(Tracks tracks) {
                subtitles.refresh(tracks);
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                showErrorState(getString(R.string.magic_playback_error));
            }
        });
        playPauseButton.setOnClickListener(v -> {
            // Play is only resumed on an unlocked page.
            if (shortsPlayer.isPlaying()) shortsPlayer.pause();
            else if (currentIndex < availableCount) shortsPlayer.play();
        });

        episodeAdapter = new EpisodeListAdapter(this);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager.setAdapter(episodeAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Re-selecting the current page, or a selection before any episodes arrive, is
                // ignored.
                if (position != currentIndex && !episodes.isEmpty()) showEpisodeAt(position);
            }
        });
        load();
    }

    /** Loads the title and its episodes; DelegatingCallback hands them to updateEpisodes. */
    private void load() {
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The episode list comes back through DelegatingCallback role 0.
        repository.loadDetail(seriesId, new TitleRequest(new DelegatingCallback(this, 0)));
    }

    public void showErrorState(String message) {
        loadingView.setVisibility(View.GONE);
        errorText.setText(message);
        errorView.setVisibility(View.VISIBLE);
        // Episodes already shown stay visible when only one episode fails; the content is hidden
        // only when nothing has loaded.
        if (episodes.isEmpty()) contentView.setVisibility(View.GONE);
    }

    /** Moves to an episode: locked ones show the unlock panel, open ones are requested. */
    public void showEpisodeAt(int index) {
        if (index < 0 || index >= episodes.size()) return;
        currentIndex = index;
        errorView.setVisibility(View.GONE);
        // The old episode is stopped and its request cancelled before requestId is raised, so a
        // late answer for it fails isCurrentRequest.
        shortsPlayer.stop();
        playbackStarted = false;
        if (pending != null) pending.cancel();
        requestId++;
        // With availableCount 3, pages 0 to 2 play and page 3 shows the lock panel, with the
        // player already stopped.
        if (index >= availableCount) {
            menuView.setVisibility(View.VISIBLE);
            return;
        }
        menuView.setVisibility(View.GONE);
        attachPlayer(index);
        MagicEpisode episode = (MagicEpisode) episodes.get(index);
        pending = repository.loadEpisode(seriesId, episode.getId(), requestId, new OwnerCallback(this));
    }

    /** Puts the one player view into the current page (a page bound later gets it in bindPlayerSlot). */
    private void attachPlayer(int index) {
        // ViewPager2's first child is its internal RecyclerView; the holder is null while the page
        // is not laid out yet.
        RecyclerView.ViewHolder holder = ((RecyclerView) viewPager.getChildAt(0)).findViewHolderForAdapterPosition(index);
        if (holder != null) bindPlayerSlot(((EpisodeListAdapter.PageHolder) holder).playerSlot, index);
    }

    /** A page's player slot holds the player view only while the page is the current one. */
    public void bindPlayerSlot(ViewGroup slot, int position) {
        // Pages that are not current give the view back only if they hold it.
        if (position != currentIndex) {
            if (playerView.getParent() == slot) slot.removeView(playerView);
            return;
        }
        if (playerView.getParent() == slot) return;
        // A view can have only one parent, so it is removed from the old page's slot before being
        // added here.
        if (playerView.getParent() != null) ((ViewGroup) playerView.getParent()).removeView(playerView);
        slot.addView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean isCurrentRequest(int id) {
        // Answers arriving after destroy, or for a page the user has already left, are dropped.
        return !released && id == requestId;
    }

    @Override
    public void showEpisode(int id, MagicEpisode episode) {
        MagicStreamData stream = episode == null ? null : episode.getStream();
        // A missing episode, a missing stream or an empty URL all show the no-source error without
        // touching the player.
        if (stream == null || stream.getUrl().isEmpty()) {
            showErrorState(getString(R.string.magic_no_source));
            return;
        }
        List<MediaItem.SubtitleConfiguration> subtitles = new ArrayList<>();
        for (MagicSubtitle subtitle : stream.getSubtitles()) {
            // Subtitles without a URL are skipped; the rest are side-loaded as WebVTT with their
            // id, language and label.
            if (subtitle.getUrl().isEmpty()) continue;
            subtitles.add(new MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitle.getUrl()))
                    .setId(subtitle.getIdentifier()).setLanguage(subtitle.getLanguage()).setLabel(subtitle.getLabel())
                    .setMimeType(MimeTypes.TEXT_VTT).build());
        }
        showSubtitleChoices(stream);
        MediaItem.Builder item = new MediaItem.Builder().setUri(stream.getUrl()).setSubtitleConfigurations(subtitles);
        // The MIME type is set only when the service gives one; otherwise the player detects it
        // from the source.
        if (!stream.getMimeType().isEmpty()) item.setMimeType(stream.getMimeType());
        shortsPlayer.setMediaItem(item.build(), startPositionMs);
        startPositionMs = 0L;
        // Prepare and play follow setMediaItem, so the new page starts by itself.
        shortsPlayer.prepare();
        shortsPlayer.play();
    }

    /** The picker of the episode's subtitles (hidden without any), on the saved choice. */
    private void showSubtitleChoices(MagicStreamData stream) {
        ArrayList options = subtitles.setSubtitles(stream.getSubtitles());
        int selected = 0;
        for (int i = 0; i < subtitles.subtitleTracks.size(); i++) {
            // Picker positions are one past track positions, position 0 being the entry before the
            // tracks; a saved choice that is the second track selects position 2, and no match
            // keeps 0.
            if (((SubtitleTrack) subtitles.subtitleTracks.get(i)).trackId.equals(subtitles.selectedSubtitleTrackId)) selected = i + 1;
        }
        // The listener is removed while the adapter and selection are set, so setting up the
        // picker does not count as a user choice.
        subtitlePicker.setOnItemSelectedListener(null);
        subtitlePicker.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, options));
        subtitlePicker.setSelection(selected, false);
        subtitlePicker.setOnItemSelectedListener(new SubtitleSelectionListener(options, subtitles));
        // The picker is shown only when there is more than the first entry, i.e. at least one
        // subtitle.
        subtitlePicker.setVisibility(options.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /** The player's current tracks, for the subtitle choice. */
    public Tracks snapshot() {
        return shortsPlayer.getCurrentTracks();
    }

    @Override
    public void showEpisodeError(MagicStreamsRepository$RepositoryError error) {
        showErrorState(error.getMessage());
    }

    public void endSpeedBoost() {
        // Does nothing unless a boost is active; otherwise speed returns to 1x and the badge
        // animation is stopped and hidden.
        if (!speedBoostActive) return;
        speedBoostActive = false;
        shortsPlayer.setPlaybackSpeed(1.0f);
        speedBadge.animate().cancel();
        speedBadge.setVisibility(View.GONE);
    }

    /**
     * The rewarded ad that opens more episodes, through the app's ad layer: the screen's
     * RewardedAdController holds the ad, and a MultiRoleDelegate (its ShowListener) brings the load
     * state, the showing and the outcome back here (FlagTask 8, OwnerTask 20, UiTask 23). Without an
     * ad (no fill, ads off, backing off) the outcome is FAILED.
     */
    private void watchAdToUnlock() {
        // Taps while an ad is loading are ignored.
        if (adController.isLoading) return;
        RewardedAdController.ShowListener listener = new MultiRoleDelegate(this, 30);
        // With ads off or the rewarded backoff still running, no ad is loaded and the result is
        // FAILED at once.
        if (!Headers.adsEnabled() || AdsBackoffGate.remainingMs(AdsBackoffGate.Format.REWARDED) > 0) {
            listener.onShowResult(RewardedAdController.ShowResult.FAILED);
            return;
        }
        // The completion flag lives in an array so the listener can set it; the outcome is only
        // decided on dismissal.
        boolean[] earned = {false};
        // The loading flag and the listener's load state are set before loading starts, so a
        // second tap is ignored.
        adController.isLoading = true;
        listener.onLoadStateChanged(false);
        RewardedAd ad = new RewardedAd(this, "YOUR_ZENVOVEL_REWARDED_AD_UNIT_ID");
        adController.currentAd = ad;
        ad.setListener(new RewardedAd.Listener() {
            @Override
            public void onRewardedLoaded(RewardedAd loaded) {
                // A load resets the rewarded backoff; a failed load feeds it.
                AdsBackoffGate.onSuccess(AdsBackoffGate.Format.REWARDED);
                adController.isLoading = false;
                listener.onLoadStateChanged(true);
                // The ad is shown only if the screen still exists.
                if (!released) loaded.showAd(ShortsPlayerActivity.this);
            }

            @Override
            public void onRewardedFailedToLoad(RewardedAd failed, AdError error) {
                AdsBackoffGate.onFailure(AdsBackoffGate.Format.REWARDED);
                adController.isLoading = false;
                listener.onLoadStateChanged(true);
                listener.onShowResult(RewardedAdController.ShowResult.FAILED);
            }

            @Override
            public void onRewardedShown(RewardedAd shown) {
                listener.onShown();
            }

            @Override
            public void onRewardedFailedToShow(RewardedAd failed, AdError error) {
                listener.onShowResult(RewardedAdController.ShowResult.FAILED);
            }

            @Override
            public void onRewardedImpression(RewardedAd shown) {
            }

            @Override
            public void onRewardedClicked(RewardedAd shown) {
            }

            @Override
            public void onRewardedCompleted(RewardedAd shown, Reward reward) {
                earned[0] = true;
            }

            @Override
            public void onRewardedDismissed(RewardedAd shown) {
                // A dismissed ad counts as REWARDED only if it was completed first, otherwise as
                // DISMISSED.
                listener.onShowResult(earned[0] ? RewardedAdController.ShowResult.REWARDED : RewardedAdController.ShowResult.DISMISSED);
            }

            @Override
            public void onRewardedRevenuePaid(RewardedAd shown, RevenueData revenueData) {
            }
        });
        ad.loadAd();
    }

    /** While the unlock ad loads, its button waits. */
    public void setUnlockLoading(boolean loading) {
        if (released) return;
        // The unlock button is disabled and the loading view shown while the ad loads.
        findViewById(R.id.shorts_unlock).setEnabled(!loading);
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** The unlock ad is on screen: the episode waits. */
    public void onAdShown() {
        // Playback pauses while the ad is on screen.
        if (!released) shortsPlayer.pause();
    }

    /** Rewarded: more episodes open. Skipped: still locked. No ad: the user is told none is available. */
    public void onUnlockResult(RewardedAdController.ShowResult result) {
        if (released) return;
        // The finished ad is no longer kept, so onDestroy does not destroy it again.
        adController.currentAd = null;
        if (result == RewardedAdController.ShowResult.REWARDED) {
            // The store is given the current count and returns the new one, which unlocked
            // applies.
            unlocked(unlockStore.unlockMore(seriesId, availableCount));
        } else {
            // FAILED means no ad could be shown; DISMISSED means it was closed before completing.
            Toast.makeText(this, result == RewardedAdController.ShowResult.FAILED
                    ? R.string.magic_ad_unavailable : R.string.magic_ad_skipped, Toast.LENGTH_SHORT).show();
        }
    }

    /** More episodes are open: the locks are redrawn and the current page plays. */
    public void unlocked(int count) {
        // Users with access get every episode; otherwise the count is capped at the list size,
        // e.g. 6 unlocked of 4 episodes gives 4.
        availableCount = AdAccess.hasAccess() ? episodes.size() : Math.min(count, episodes.size());
        // Every page is rebound so locks reflect the new count.
        episodeAdapter.notifyItemRangeChanged(0, episodes.size());
        int index = currentIndex;
        // currentIndex is set again by showEpisodeAt, which stops, re-requests and reattaches the
        // player for the same page; when no page was current, -1 fails its range check and nothing
        // plays.
        currentIndex = -1;
        showEpisodeAt(index);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses when the screen leaves the foreground.
        shortsPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        // released is set first so callbacks arriving during teardown are ignored; then the
        // request, the ad handler's queued messages, the ad and the player are let go.
        released = true;
        if (pending != null) pending.cancel();
        adController.handler.removeCallbacksAndMessages(null);
        if (adController.currentAd != null) adController.currentAd.destroy();
        shortsPlayer.release();
        super.onDestroy();
    }
}
