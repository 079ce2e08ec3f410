/*
 * Bundles many one-method callbacks into one object that carries a target and an integer kind, so
 * a single class serves swipe-to-refresh, LiveData observation, Play services task results, Rhino
 * script execution, IME content commits and player listener events. Four callbacks (onRefresh,
 * invoke, onFailure and onSuccess) branch on kind. In each of them the default branch takes every
 * value not listed, so an unknown kind is routed as that method's last case and is never rejected.
 * The object holds no state beyond its two final fields.
 */
package unnamed;

import android.content.ClipData;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.media3.common.Metadata;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvevio.global.FavoritosActivity;
import com.belvevio.global.HistorialActivity;
import com.belvevio.global.ItemMovieActivity;
import com.belvevio.global.ItemSeriesActivity;
import com.belvevio.global.R;
import com.belvevio.global.nav_fragments.GenreFragment;
import com.firebase.ui.auth.KickoffActivity;
import com.firebase.ui.auth.data.remote.GenericIdpAnonymousUpgradeLinkingHandler;
import com.firebase.ui.auth.viewmodel.email.EmailProviderResponseHandler;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableList;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.inmobi.media.F1;
import com.ironsource.B;
import com.ironsource.C;
import com.ironsource.E;
import com.ironsource.I;
import com.ironsource.If;
import com.ironsource.L2;
import com.ironsource.M5;

import java.util.List;
import java.util.concurrent.ScheduledFuture;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.JavaAdapter;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;

/**
 * One class for many callbacks. kind selects the branch where a method switches on it. Methods
 * without a switch cast target to one fixed type, so a mismatched target and kind fails with
 * ClassCastException. (Brought in with the app's roles: swipe refresh, the history observer and the
 * login screen's VPN card; the library-internal callbacks merged into it went.)
 */
public final class MultiTypeDispatcher
        implements
        SwipeRefreshLayout.OnRefreshListener, Observer, VpnStateListener, Consumer2,
        RequirementsWatcher.Listener,
        OnFailureListener, InsetsCallback,
        OnSuccessListener,
        CommitContentListener,
        ConnectionListener, ChangeListener,
        ContextAction, E, EventTransformer,
        Refreshable
{
    /**
     * The object each callback acts on, such as an activity, a task handler, a Rhino Script or a
     * view; it is never reassigned.
     */
    public final Object target;
    /**
     * Read only by the switching callbacks. onRefresh names 13, 18 and 22, invoke names 0, 7, 8
     * and 9, onFailure names 5 and 17, and onSuccess names 12.
     */
    public final int kind;

    public MultiTypeDispatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    public MultiTypeDispatcher(final PeriodRequest request, Object target, long time) {
        kind = 0;
        this.target = target;

    }

    @Override
    public B a(C c, I i) {
            return L2.l((L2) target, c, i);
        }

    @Override
    public Object apply(final Object event) {
        // Used as an event transformer: target must be an EventGDTLogger and each incoming event a
        // SessionEvent, and the static helper's result is returned as the transformed value.
        return EventGDTLogger.a((EventGDTLogger) target, (SessionEvent) event);
    }

    @Override
    public void onRefresh() {
        // Kind 13 reloads favorites, 18 reloads genres and 22 reloads a movie list; any other
        // value is treated as the series screen.
        switch (kind) {
            case 13:
                FavoritosActivity activity13 = (FavoritosActivity) target;
                // Views, the page counter, the list and the adapter are reset before connectivity
                // is checked, so even offline the list shows empty instead of the old items.
                activity13.recyclerView.removeAllViews();
                activity13.currentPage = 1;
                activity13.favorites.clear();
                activity13.favoritesAdapter.notifyDataSetChanged();

                ConnectivityManager connectivityManager13 =
                        (ConnectivityManager) activity13.getSystemService("connectivity");
                // A null active network means no connection at all; isConnected also rejects a
                // network that exists but is not yet connected.
                NetworkInfo activeNetwork13 = connectivityManager13.getActiveNetworkInfo();

                if (activeNetwork13 != null && activeNetwork13.isConnected()) {
                    // Cargar la primera página
                    String userToken = activity13.userToken;
                    activity13.loadFavorites(activity13.currentPage, userToken);
                } else {
                    // No hay conexión a internet, mostrar el mensaje
                    AdAccess.showNoInternet(activity13.coordinatorLayout);
                    // On this path loadFavorites is never called, so the refresh spinner and
                    // loading indicator are stopped here, and the content-loading view and overlay
                    // are shown.
                    activity13.loadingProgress.setVisibility(View.GONE);
                    activity13.contentLoading.setVisibility(View.VISIBLE);
                    activity13.swipeLayout.setRefreshing(false);
                    activity13.coordinatorLayout.setVisibility(View.VISIBLE);
                }
                break;

            case 18:
                ((GenreFragment) target).loadGenres();
                break;

            case 22:
                ItemMovieActivity activity = (ItemMovieActivity) target;
                // Any in-flight request is cancelled and cleared first, so the page-1 load started
                // below is the only request the activity tracks.
                if (activity.pendingRequest != null) {
                    activity.pendingRequest.cancel();
                    activity.pendingRequest = null;
                }
                // hasMorePages is set back to true before loadPage(1, true) runs, so paging can
                // continue past the first page after the reload.
                activity.hasMorePages = true;
                activity.loadPage(1, true);
                break;

            // Every kind other than 13, 18 and 22, including 0, lands here and repeats the movie
            // steps on an ItemSeriesActivity.
            default:
                ItemSeriesActivity activity2 = (ItemSeriesActivity) target;
                if (activity2.pendingRequest != null) {
                    activity2.pendingRequest.cancel();
                    activity2.pendingRequest = null;
                }
                activity2.hasMorePages = true;
                activity2.loadPage(1, true);
                break;
        }
    }

    @Override
    public void cancel() {
        // Cancelling is passed to M5.b with target cast to ScheduledFuture, so target must be the
        // future itself.
        M5.b((ScheduledFuture) target);
    }

    /**
     * Optionally takes the IME's read permission, wraps the committed content as a ClipData and
     * offers it to the edit text. It returns true only when the view consumes all of it.
     */
    public boolean onCommitContent(InputContentInfoCompat request, int flags, Bundle opts) {
        AppCompatEditText editText = (AppCompatEditText) target;
        // From API 25 on, the read permission is requested here when the
        // IME sets the grant flag (1), before the content is handed on.
        if (Build.VERSION.SDK_INT >= 25
                && (flags & 1) != 0) {
            try {
                request.requestPermission();
            } catch (Exception e) {
                Log.w(
                        "InputConnectionCompat",
                        "Can't insert content from IME; requestPermission() failed",
                        e
                );
                // If the permission cannot be obtained, the commit ends with false and the content
                // is never dispatched to the view.
                return false;
            }
            // The unwrapped platform InputContentInfo is put into a copy of opts, never into the
            // caller's bundle, and a null opts becomes a fresh bundle; a content receiver can then
            // read it back under that key.
            Parcelable inputContentInfo =
                    (Parcelable) request.unwrap();
            opts = (opts == null) ? new Bundle() : new Bundle(opts);
            opts.putParcelable(
                    "androidx.core.view.extra.INPUT_CONTENT_INFO",
                    inputContentInfo
            );
        }

        // Dispatch the commit request to the View.
        InputContentInfoCompat wrapper = request;
        // Only one item is sent: a single ClipData item built from the content URI and described
        // by the request's description.
        ClipData clip = new ClipData(
                wrapper.getDescription(),
                new ClipData.Item(wrapper.getContentUri())
        );

        // Source 2 marks content that comes from an input method.
        ContentInfoCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentInfoCompat.Builder(clip, 2);
        } else {
            builder = new ContentInfoCompat.Builder(clip, 2);
        }
        // The link URI and the extras pass along as they are; extras stay null when the permission
        // branch was skipped and the caller passed null.
        builder.setLinkUri(wrapper.getLinkUri());
        builder.setExtras(opts);

        // performReceiveContent returns the part the view did not consume. For example, a view
        // that takes the whole clip yields null, so flag is 1 and the method returns true, while
        // any leftover gives flag 0 and false.
        int flag = ViewCompat.performReceiveContent(
                editText, builder.build()
        )
                == null ? 1 : 0;

        return flag == 1;
    }

    @Override
    public void invoke(Object listener) {
        // Kind picks the player callback the listener receives: 7 and 9 deliver media metadata
        // changes, 8 delivers cues, 0 only dereferences the listener, and any other value delivers
        // raw Metadata.
        switch (kind) {
            case 0:
                ((PlayerEvent) listener).getClass();
                break;

            case 7:
                MediaMetadataInfo metadataInfo = (MediaMetadataInfo) target;
                VideoSizeListener2 playerListener = (VideoSizeListener2) listener;
                playerListener.onMediaMetadataChanged(metadataInfo);
                break;

            case 8:
                CueSet cues = (CueSet) target;
                ((VideoSizeListener2) listener).onCues(cues);
                break;

            case 9:
                // Kind 9 stores no metadata: it reads the wrapped player's current MediaMetadata
                // when the call is dispatched, so each listener gets the value current at that
                // moment.
                PlayerWrapper wrapper = (PlayerWrapper) target;
                ((VideoSizeListener2) listener).onMediaMetadataChanged(((androidx.media3.common.Player) wrapper.player).getMediaMetadata());
                break;

            default:
                Metadata metadata = (Metadata) target;
                ((VideoSizeListener2) listener).onMetadata(metadata);
                break;
        }
    }

    @Override
    public void onChanged(Object value) {
        // value is the list emitted by the observed data. A null list is shown as the empty state,
        // yet it is still handed unchanged to the adapter below.
        HistorialActivity activity = (HistorialActivity) target;
        List favoritos = (List) value;
        // Actualizar la visibilidad según si hay datos o no
        if (favoritos != null) {
            // When the list has items, the scrolling list is shown and the overlay that carries
            // the empty state is hidden.
            if (!favoritos.isEmpty()) {
                activity.nestedScrollView.setVisibility(View.VISIBLE);
                activity.coordinatorLayout.setVisibility(View.GONE);
            } else {
                activity.nestedScrollView.setVisibility(View.GONE);
                AdAccess.showEmptyState(activity.coordinatorLayout,
                        activity.getString(R.string.historial_empty_title),
                        activity.getString(R.string.historial_empty_subtitle)
                );
                activity.coordinatorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Si favoritos es null, mostramos el mensaje como si estuviera vacío
            activity.nestedScrollView.setVisibility(View.GONE);
            AdAccess.showEmptyState(activity.coordinatorLayout,
                    activity.getString(R.string.historial_empty_title),
                    activity.getString(R.string.historial_empty_subtitle)
            );
            activity.coordinatorLayout.setVisibility(View.VISIBLE);
        }

        // Actualizar el adaptador con los datos
        activity.adapter.items = favoritos;
        // notifyDataSetChanged runs on every emission, empty or not, so the adapter redraws from
        // whatever list was just assigned.
        activity.adapter.notifyDataSetChanged();
    }


    @Override
    public void onFailure(Exception e) {
        // Kinds 5 and 17 route the failure to the email and anonymous-upgrade handlers; every
        // other kind treats target as the KickoffActivity.
        switch (kind) {
            case 5:
                EmailProviderResponseHandler.b(
                        (EmailProviderResponseHandler) target, e);
                break;

            case 17:
                GenericIdpAnonymousUpgradeLinkingHandler.h(
                        (GenericIdpAnonymousUpgradeLinkingHandler) target, e);
                break;

            default:
                KickoffActivity.n((KickoffActivity) target, e);
                break;
        }
    }

    /**
     * Requirement-state changes are accepted and have no effect for any kind.
     */
    @Override
    public void onRequirementsStateChanged(RequirementsWatcher watcher, int notMetRequirements) {
    }

    @Override
    public void onSuccess(Object result) {
        // Only 12 is special. Every other kind expects target to be a Bundle and the result a
        // Void, so it fits tasks whose success carries no value.
        switch (kind) {
            case 12:
                F1.a((SuccessHandler) target, result);
                break;

            default:
                KickoffActivity.m((Bundle) target, (Void) result);
                break;
        }
    }

    /**
     * Executes target, which must be a compiled Rhino Script, in the top-level scope of the
     * supplied Context.
     */
    @Override
    public Object run(Context context) {
        ((Script) target).exec(context, ScriptRuntime.getGlobal(context));
        // The script's completion value from exec is discarded, so run always returns null.
        return null;
    }

    @Override
    public void onVpnStateChanged(boolean visible) {
        // The view is set to GONE and not INVISIBLE, so a hidden card also gives up its layout
        // space.
        View view = (View) target;
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
