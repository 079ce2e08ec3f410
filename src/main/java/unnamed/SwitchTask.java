/*
 * Runs one of many small deferred actions, chosen by opcode in run(), so callers can hand a single
 * Runnable type to handlers and executors. Most cases cast target to an owner (a fragment,
 * activity, model or callback holder), read argument as that case's payload and use position as a
 * request id. They drop the work when the owner's current id has moved on or the owner is gone.
 * Some cases chain: opcode 0 loads favourites and posts opcode 1 to the fragment's handler, opcode
 * 8 does the same with opcode 9, and opcode 18 builds a SearchResultTask that runs now or is
 * parked until the model resumes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.datasource.DefaultDataSource;

import com.belvevio.global.DetailsAdultActivity;
import com.belvevio.global.PlayerActivity;
import com.belvevio.global.VideoPlayerActivity;
import com.belvevio.global.adult.AdultContentSource;
import com.belvevio.global.fragments.AdultFavoriteFragment;
import com.belvevio.global.magicstreams.MagicStreamsRepository$ErrorKind;
import com.belvevio.global.magicstreams.MagicStreamsRepository$RepositoryError;
import com.belvevio.global.magicstreams.model.MagicEpisode;
import com.belvevio.global.models.MovieFav;
import com.belvevio.global.nav_fragments.FavoriteFragment2;
import com.belvevio.global.nav_fragments.ServersFragment;
import com.google.gson.JsonParseException;
import com.inmobi.media.Ej;
import com.inmobi.media.ib;
import com.inmobi.media.ik;
import com.inmobi.media.t2;
import com.unity3d.ads.InitializationListener;
import com.unity3d.services.core.properties.SdkProperties;
import com.vungle.ads.internal.util.i;
import com.vungle.ads.internal.util.j;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Deferred action whose behaviour is selected by {@code opcode}; {@code target} and
 * {@code argument} are interpreted per opcode, {@code position} is usually a request id.
 */
public final class SwitchTask implements Runnable {

    /**
     * Receiver of the action; its runtime type must match the cast in the opcode's case, or run()
     * throws ClassCastException.
     */
    public final Object target;
    public final int position;
    public final Object argument;
    /**
     * Selects the branch in run(): values 0 to 25 have their own cases and every other value falls
     * to the default branch.
     */
    public final int opcode;

    /**
     * Both constructors store the same four fields; they differ only in where position sits among
     * the arguments, and the opcode is always last.
     */
    public SwitchTask(Object target, int position, Object argument, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.position = position;
        this.argument = argument;
    }

    public SwitchTask(Object target, Object argument, int position, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                AdultFavoriteFragment adultFragment = (AdultFavoriteFragment) this.target;
                Context context = (Context) this.argument;
                // The content-source filter is applied here, before posting, so opcode 1 only
                // converts and displays; position is forwarded unchanged so opcode 1 can compare
                // it with loadRequestId.
                adultFragment.handler.post(new SwitchTask(
                        adultFragment,
                        this.position,
                        MessageFormatter.filterBySource(AccessGuard.parseFavorites(AccessGuard.getPrefs(context).getString("favorites", "[]")), adultFragment.contentSource),
                        1));
                break;
            }
            case 1: {
                AdultFavoriteFragment adultFragment = (AdultFavoriteFragment) this.target;
                ArrayList<MovieFav> favorites = (ArrayList) this.argument;
                ArrayList<ListItem> items = adultFragment.items;
                // A result is stale when the fragment is detached or a newer load has changed
                // loadRequestId; stale results, or results arriving without adapter or empty-state
                // view, are dropped before items is cleared.
                if (!adultFragment.isAdded() || this.position != adultFragment.loadRequestId || adultFragment.adapter == null || adultFragment.coordinatorLayout == null) {
                    return;
                }
                items.clear();
                for (MovieFav movieFav : favorites) {
                    ListItem item = new ListItem();
                    AdultContentSource contentSource = adultFragment.contentSource;
                    String videosId = movieFav.getVideosId();
                    // Throws NullPointerException here if contentSource is null, before any id is
                    // computed.
                    contentSource.getClass();
                    if (videosId == null) {
                        videosId = "";
                    }
                    // Anime ids carrying the 15-character prefix just lose it, e.g.
                    // "anime:favorite:42" becomes "42"; every other id, including anime ids
                    // without the prefix, goes through normalizeId.
                    if (contentSource.isAnime() && videosId.startsWith("anime:favorite:")) {
                        videosId = videosId.substring(15);
                    } else {
                        videosId = contentSource.normalizeId(videosId);
                    }
                    item.setId(videosId);
                    item.setSourceId(adultFragment.contentSource.getSourceId());
                    item.setTitle(movieFav.getTitle());
                    item.setPosterUrl(movieFav.getPosterUrl());
                    items.add(item);
                }
                // Notified before the empty check, so the adapter reflects the refilled list
                // whichever branch runs.
                adultFragment.adapter.notifyDataSetChanged();
                // Visibility 0 is View.VISIBLE and 8 is View.GONE; the empty state shows with a
                // subtitle that depends on whether the source is anime, and the content is hidden.
                if (items.isEmpty()) {
                    CoordinatorLayout coordinatorLayout = adultFragment.coordinatorLayout;
                    String title = adultFragment.getString(R_Strings.no_item_found);
                    String subtitle = adultFragment.getString(adultFragment.contentSource.isAnime()
                                    ? R_Strings.adult_anime_favorites_empty
                                    : R_Strings.adult_mode_favorites_empty);
                    AdAccess.showEmptyState(coordinatorLayout, title, subtitle);
                    adultFragment.coordinatorLayout.setVisibility(0);
                    adultFragment.setContentVisible(false);
                } else {
                    adultFragment.coordinatorLayout.setVisibility(8);
                    adultFragment.setContentVisible(true);
                }
                break;
            }
            case 2: {
                androidx.activity.result.ActivityResultRegistry registry = (androidx.activity.result.ActivityResultRegistry) this.target;
                int requestCode = this.position;
                // argument is a PlayerHolder whose value must be Serializable, or the cast fails.
                Serializable result = (Serializable) ((PlayerHolder) this.argument).value;
                // The registry maps the request code to its key and delivers the result to the
                // registered callback, or keeps it as a pending result when none is registered.
                registry.dispatchResult(requestCode, result);
                break;
            }
            case 3: {
                androidx.activity.result.ActivityResultRegistry registry = (androidx.activity.result.ActivityResultRegistry) this.target;
                int requestCode = this.position;
                IntentSender.SendIntentException intentSenderException = (IntentSender.SendIntentException) this.argument;
                // The failed IntentSender launch is reported as result code 0 with an Intent whose
                // action names an intent-sender request and whose extra carries the
                // SendIntentException, so the exception travels with the result.
                registry.dispatchResult(requestCode, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", intentSenderException));
                break;
            }
            case 4:
                ((com.inmobi.media.ik) this.target).onGreatestScrollPercentageIncreased(this.position, (Bundle) this.argument);
                break;
            case 5: {
                OwnerCallback callback = (OwnerCallback) this.target;
                int requestId = this.position;
                String message = (String) this.argument;
                final DetailsAdultActivity detailsAdultActivity = (DetailsAdultActivity) callback.owner;
                // Only a failure for the still-current request re-enables the load button and
                // shows the short toast; older failures are ignored.
                if (detailsAdultActivity.isCurrentRequest(requestId, message)) {
                    View view = detailsAdultActivity.watchNowButton;
                    if (view != null) {
                        view.setEnabled(true);
                    }
                    Toast.makeText(detailsAdultActivity, "Failed to load video data", 0).show();
                    break;
                }
                break;
            }
            // position and argument are forwarded unchanged to the consumer held by the
            // CacheSourceFactory target.
            case 6:
                ((IndexedConsumer) ((CacheSourceFactory) this.target).consumer).accept(this.position, this.argument);
                break;
            case 7: {
                // Here target carries the pair and argument the listener, the reverse of most
                // cases; position becomes the third argument of onEvent.
                ArgumentPair pair = (ArgumentPair) this.target;
                ((PairListener) this.argument).onEvent(pair.first, pair.second, this.position);
                break;
            }
            case 8: {
                FavoriteFragment2 favoriteFragment = (FavoriteFragment2) this.target;
                Context context = (Context) this.argument;
                ArrayList<MovieFav> favorites = AccessGuard.parseFavorites(AccessGuard.getPrefs(context).getString("favorites", "[]"));
                ArrayList<MovieFav> arrayFilteredList = new ArrayList();
                if (!favorites.isEmpty()) {
                    for (MovieFav movieFav : favorites) {
                        // Null entries are kept and only entries whose type isAdultContent reports
                        // as adult are dropped.
                        if (movieFav == null || !MessageFormatter.isAdultContent(movieFav.getType())) {
                            arrayFilteredList.add(movieFav);
                        }
                    }
                }
                // Posts the filtered list to the fragment's handler as opcode 9 with the same
                // position, which opcode 9 compares against loadRequestId.
                favoriteFragment.mainHandler.post(new SwitchTask(favoriteFragment, this.position, arrayFilteredList, 9));
                break;
            }
            case 9: {
                FavoriteFragment2 favoriteFragment = (FavoriteFragment2) this.target;
                ArrayList<MovieFav> favorites = (ArrayList) this.argument;

                // The request check comes before the items, adapter and view null checks; failing
                // any of them drops the result without touching the list.
                if (!favoriteFragment.isAdded() || this.position != favoriteFragment.loadGeneration) {
                    return;
                }
                ArrayList<MovieFav> items = favoriteFragment.items;
                if (items == null || favoriteFragment.adapter == null || favoriteFragment.coordinatorLayout == null) {
                    return;
                }
                items.clear();
                favoriteFragment.items.addAll(favorites);
                if (favoriteFragment.items.isEmpty()) {
                    CoordinatorLayout coordinatorLayout = favoriteFragment.coordinatorLayout;
                    String title = favoriteFragment.getString(R_Strings.no_item_found);
                    String subtitle = favoriteFragment.getString(R_Strings.state_subtitle_favorites);
                    AdAccess.showEmptyState(coordinatorLayout, title, subtitle);
                    favoriteFragment.coordinatorLayout.setVisibility(0);
                    favoriteFragment.setContentVisible(false);
                } else {
                    favoriteFragment.coordinatorLayout.setVisibility(8);
                    favoriteFragment.setContentVisible(true);
                }
                // Unlike opcode 1, the adapter is notified after the visibility switch.
                favoriteFragment.adapter.notifyDataSetChanged();
                break;
            }
            case 10: {
                CopyOnWriteArraySet<ListenerEntry> entries = (CopyOnWriteArraySet<ListenerEntry>) this.target;
                ListenerEvent event = (ListenerEvent) this.argument;
                // CopyOnWriteArraySet iterates over a snapshot, so listeners added or removed
                // while invoke runs neither change this loop nor throw
                // ConcurrentModificationException.
                for (ListenerEntry entry : entries) {
                    if (!entry.released) {
                        // A position of -1 records no flag; any other position is added to the
                        // entry's flags, and notified is set in both cases before the listener
                        // runs.
                        if (this.position != -1) {
                            entry.flags.add(this.position);
                        }
                        entry.notified = true;
                        event.invoke(entry.listener);
                    }
                }
                break;
            }
            case 11: {
                // Same dispatch as opcode 10 over ListenerEntry entries: released records are
                // skipped, a position other than -1 is added to flags and notified is set before
                // the action runs.
                CopyOnWriteArraySet<ListenerEntry> records = (CopyOnWriteArraySet<ListenerEntry>) this.target;
                ListenerAction action = (ListenerAction) this.argument;
                for (ListenerEntry record : records) {
                    if (!record.released) {
                        if (this.position != -1) {
                            record.flags.add(this.position);
                        }
                        record.notified = true;
                        action.invoke(record.listener);
                    }
                }
                break;
            }
            case 12: {
                OwnerCallback callback = (OwnerCallback) this.target;
                int position = this.position;
                MagicEpisode episode = (MagicEpisode) this.argument;

                EpisodeScreen episodeScreen = (EpisodeScreen) callback.owner;
                // position serves both as the request check and as the index handed to
                // showEpisode; episodes for an older request are discarded.
                if (episodeScreen.isCurrentRequest(position)) {
                    episodeScreen.showEpisode(position, episode);
                    return;
                }
                break;
            }
            case 13: {
                RepositoryCallback callback = (RepositoryCallback) this.target;
                JsonParseException exception = (JsonParseException) this.argument;
                // The parse failure is wrapped as a PARSE-kind RepositoryError with a fixed
                // user-facing message, position and the original exception, and reported through
                // onError.
                callback.onError(new MagicStreamsRepository$RepositoryError(MagicStreamsRepository$ErrorKind.PARSE,
                        "El servidor devolvió una respuesta inválida.", this.position, exception));
                return;
            }
            case 14: {
                EventRelay relay = (EventRelay) this.target;
                // The pair's first and second become the first two arguments and position the
                // third; relay.host.listener must be a PeriodListener.
                Pair<Integer, MediaPeriodKey> pair = (Pair<Integer, MediaPeriodKey>) this.argument;
                ((PeriodListener) ((MediaEventRelay) relay.host).listener).onPeriodEvent(pair.first, pair.second, this.position);
                break;
            }
            case 15: {
                OwnerCallback callback = (OwnerCallback) this.target;
                int requestId = this.position;
                ParsedRequest request = (ParsedRequest) this.argument;
                PlayerActivity playerActivity = (PlayerActivity) callback.owner;
                // The parsed request is dropped unless it matches loadRequestId and the activity
                // is neither finishing nor destroyed and still has a player.
                if (requestId != playerActivity.channelLoadGeneration || playerActivity.isFinishing() || playerActivity.isDestroyed() || playerActivity.player == null) {
                    return;
                }
                playerActivity.videoUrl = request.url;
                playerActivity.toHeaderMap = Logger2.copyHeaders(request.headers);
                // Any pending retry is cancelled and the view is reset to buffering before the
                // media source is replaced.
                playerActivity.cancelRetry();
                playerActivity.playerView.resetState();
                playerActivity.playerView.setBuffering(true);
                // retryCount is reset only while liveStartElapsed still equals this exact
                // constant; any other value keeps the current count.
                if (playerActivity.liveStartElapsed == -9223372036854775807L) {
                    playerActivity.retryCount = 0;
                }
                playerActivity.wasLoaded = false;
                // elapsedRealtime is monotonic, so differences against loadStartMs are unaffected
                // by wall-clock changes.
                playerActivity.loadStartMs = SystemClock.elapsedRealtime();
                playerActivity.player.setMediaSource(playerActivity.buildMediaSource(new DefaultDataSource.Factory(playerActivity, playerActivity.buildHttpDataSourceFactory())));
                playerActivity.player.prepare();
                // prepare() always runs, but playback starts on its own only when isForeground()
                // is true.
                playerActivity.player.setPlayWhenReady(playerActivity.isForeground());
                playerActivity.updateControls();
                break;
            }
            case 16: {
                PlayerOwner playerOwner = (PlayerOwner) this.target;
                int requestId = this.position;
                // The owner and URL are wrapped in ActionTask action 26 and handed to runWhenReady
                // together with the request id.
                String url = (String) this.argument;
                playerOwner.owner.runWhenReady(new ActionTask(26, playerOwner, url), requestId);
                return;
            }
            case 17: {
                ServersCallback callback = (ServersCallback) this.target;
                int requestId = this.position;
                ServerLoadError error = (ServerLoadError) this.argument;
                PluginServersModel model = callback.model;
                // Only the latest servers request of a model that is not released is applied: the
                // in-flight call is cleared, loading stops, the described error and failure text
                // are stored, render(false) runs and the listener is notified.
                if (!(boolean) model.released && requestId == (int) model.serversRequestId) {
                    model.serversCall = null;
                    model.loading = false;
                    model.errorMessage = model.describeError(error);
                    model.errorTextRes = R_Strings.plugins_servers_failed;
                    model.render(false);
                    ((ServersModelListener) model.listener).notifyChanged();
                    return;
                }
                return;
            }
            case 18: {
                PluginSearchCallback callback = (PluginSearchCallback) this.target;
                int requestId = this.position;
                String query = (String) this.argument;
                PluginServersModel model = (PluginServersModel) callback.model;
                if (!(boolean) model.released && requestId == (int) model.searchRequestId) {
                    model.searchCall = null;
                    SearchResultTask task = new SearchResultTask(callback, requestId, query);
                    // A resumed model runs the search result at once; otherwise the task is parked
                    // in pendingSearchTask, replacing any task parked earlier.
                    if (model.resumed) {
                        task.run();
                        return;
                    } else {
                        model.pendingSearchTask = task;
                        return;
                    }
                }
                return;
            }
            case 19: {
                TextView view = (TextView) this.target;
                int limit = this.position;
                ArrayList servers = (ArrayList) this.argument;

                // The view is enabled only while the list is shorter than limit: with limit 5,
                // four servers keep it enabled at full alpha, while five disable it and dim it to
                // 0.45.
                boolean belowLimit = servers.size() < limit;
                view.setEnabled(belowLimit);
                view.setAlpha(belowLimit ? 1.0f : 0.45f);
                break;
            }
            case 20: {
                InitializationListener listener = (InitializationListener) this.target;
                SdkProperties.d(listener, this.position, (String) this.argument);
                break;
            }
            case 21: {
                ServersFragment serversFragment = (ServersFragment) this.target;
                String strQuery = (String) this.argument;
                // searchRunnable is cleared before the checks, so even a run that is dropped no
                // longer counts as pending.
                serversFragment.searchRunnable = null;

                if (!serversFragment.isFragmentReady()) return;
                if (this.position != serversFragment.searchGeneration) return;
                // The query must still equal the trimmed search-field text; if the text was edited
                // after scheduling, the search is skipped.
                if (!strQuery.equals(serversFragment.searchEditText.getText().toString().trim())) return;

                serversFragment.searchPlugin(strQuery);
                break;
            }
            case 22: {
                OwnerCallback callback = (OwnerCallback) this.target;
                StreamLink streamLink = (StreamLink) this.argument;
                ServersFragment serversFragment = (ServersFragment) callback.owner;
                // Only the current request for the "original" link shows the playback error bar,
                // whose retry action is ActionClickListener action 14 bound to the same callback
                // and stream link.
                if (serversFragment.isCurrentSource(this.position, "original")) {
                    serversFragment.hideOpeningOverlay();
                    View anchor = serversFragment.getView();
                    MessageBar messageBar = MessageBar.make(R_Strings.live_tv_mobile_playback_error, anchor);
                    messageBar.setAction(R_Strings.live_tv_native_retry, new ActionClickListener(14, callback, streamLink));
                    messageBar.show();
                }
                break;
            }
            case 23: {
                VideoPlayerActivity activity = (VideoPlayerActivity) this.target;
                String url = (String) this.argument;
                // The URL plays with the stored headers only when the request is current, the
                // activity is not released, finishing or destroyed, and a player exists.
                if (this.position != activity.generation || activity.webView == null || activity.isFinishing() || activity.isDestroyed()) return;
                activity.loadPage(url, activity.baseHeaders);
                break;
            }
            case 24:
                com.vungle.ads.internal.util.i.a((com.vungle.ads.internal.util.j) this.target, (Bitmap) this.argument, this.position);
                break;

            case 25:
                com.inmobi.media.ib.a((Ej) this.target, (com.inmobi.media.ib) this.argument, this.position);
                break;

            // Every opcode without its own case, including 26 and above and negatives, arrives
            // here and casts target and argument to these types.
            default:
                com.inmobi.media.t2.a((com.inmobi.media.t2) this.target, (Ej) this.argument, this.position);
                break;
        }

    }
}
