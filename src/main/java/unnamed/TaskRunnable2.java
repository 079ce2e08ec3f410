/*
 * Runnable that groups many small deferred jobs behind one class: kind picks a branch in run, and
 * target is cast to whatever type that branch expects. The branches cover screen updates for the
 * details activities and the home screen, an emoji font load, delivery of a player message, socket
 * accept loops for two local proxies, and hand-offs to library callbacks. Any kind without its own
 * case, such as 1, 8, 11, 14 or 16, runs the LocalHeaderProxy accept loop.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.belvevio.global.DetailsAdultActivity;
import com.belvevio.global.DetailsMovieActivity;
import com.belvevio.global.R;
import com.belvevio.global.fragments.HomeFragment;
import com.belvevio.global.room.EpisodeHistoryDao;
import com.firebase.ui.auth.ui.InvisibleFragmentBase;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.firebase.installations.FirebaseInstallations;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.E2;
import com.inmobi.media.L4;
import com.inmobi.media.Lo;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.MappedByteBuffer;

public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the branch in run. It must match target's runtime type, or the cast in that branch
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    /**
     * Constructor for kind 13; only the delivery is kept, and the player argument is not stored.
     */
    public TaskRunnable2(androidx.media3.exoplayer.a player, MessageDelivery delivery) {
        kind = 13;
        target = delivery;
    }

    /**
     * Constructor for kind 24; only the runner is kept, and run returns at once for this kind.
     */
    public TaskRunnable2(LazyRunner runner, String tag) {
        kind = 24;
        target = runner;
    }

    public TaskRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Loads the font described by the EmojiConfig target and reports to its loadCallback. It calls
     * onLoaded with the built repository, or onFailed with any Throwable raised along the way, and
     * then calls cleanUp in either case. Every read of the callback happens under config.lock.
     */
    private final void loadEmojiFont() {
        EmojiConfig config = (EmojiConfig)target;
        synchronized(config.lock) {
            // With no callback registered there is nobody to notify, so the fetch is skipped and
            // cleanUp is not called.
            if (config.loadCallback == null) {
                return;
            }
        }

        try {
            FetchedFont font = config.fetchFont();
            int resultCode = font.resultCode;
            if (resultCode == 2) {
                Object lock = config.lock;
                synchronized(lock) {
                }
            }

            // Any result code other than 0 becomes an exception, which the catch below turns into
            // onFailed.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }

            AppDataHub repo;
            // Each nested trace section closes in a finally, so begin and end stay paired even
            // when building the typeface or parsing the metadata throws.
            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
            try {
                MultiFormatHelper helper = config.helper;
                Context context = config.context;
                // Dereferences helper so that a null helper fails here, inside the try, and is
                // reported through onFailed.
                helper.getClass();
                FetchedFont[] fonts = new FetchedFont[]{font};
                Typeface typeface = TypefaceFactory.createFromFonts(context, fonts, 0);
                MappedByteBuffer buffer = FontFileUtils.mmap(config.context, font.uri);
                // Both the typeface and the memory-mapped font file are required; if either is
                // null, the load is reported as a failure.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }

                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                try {
                    repo = new AppDataHub(typeface, RunLengthEncodedGlyphInfo.parseMetadata(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }

            synchronized(config.lock) {
                // The callback is read again under the lock because it may have been cleared since
                // the first check.
                RunLengthEncodedGlyphInfo callback = config.loadCallback;
                if (callback != null) {
                    callback.onLoaded(repo);
                }
            }

            config.cleanUp();
        } catch (Throwable error) {
            synchronized(config.lock) {
                RunLengthEncodedGlyphInfo callback = config.loadCallback;
                if (callback != null) {
                    callback.onFailed(error);
                }
            }

            config.cleanUp();
        }
    }

    public final void run() {
        int kind = this.kind;
        View switchView;
        switch (kind) {
            case 0: {
                AudioPlayer player = (AudioPlayer)target;
                return;
            }
            // Cases 2 and 3 act on DetailsAdultActivity; cases 5 and 6 repeat the same steps on
            // DetailsMovieActivity using its own fields and methods.
            case 2: {
                DetailsAdultActivity activity = ((AdultActivityCallbacks)target).activity;
                DetailsAdultActivity.dismissSafely(activity.progressDialog);
                activity.runOnUiThread(new DispatchRunnable(activity, R.string.cinema_loading_preparing, 1));
                activity.updateRoomParticipants(activity.roomState);
                DetailsAdultActivity.checkSelectionState(activity);
                return;
            }
            // The flags are set before resetWebView and refreshOnUi run, so anything those methods
            // read already sees polling off and the user selected.
            case 3: {
                DetailsAdultActivity activity = ((AdultActivityCallbacks)target).activity;
                activity.roomPolling = false;
                activity.selectedUser = true;
                activity.resetWebView(false);
                activity.refreshOnUi();
                DetailsAdultActivity.dismissSafely(activity.secondaryDialog);
                activity.showWaitingDialog();
                activity.updateRoomParticipants(activity.roomState);
                return;
            }
            case 4: {
                DetailsAdultActivity activity = ((AdultActivityCallbacks)target).activity;
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, "Failed to load video data", 0).show();
                return;
            }
            case 5: {
                DetailsMovieActivity activity = ((MovieDetailsListener)target).activity;
                DetailsMovieActivity.dismissIfShowing(activity.loadingDialog);
                activity.runOnUiThread(new DispatchRunnable(activity, R.string.cinema_loading_preparing, 2));
                activity.updateRoomUi(activity.room);
                DetailsMovieActivity.onRoomReady(activity);
                return;
            }
            case 6: {
                DetailsMovieActivity activity = ((MovieDetailsListener)target).activity;
                activity.submittingReady = false;
                activity.selfReady = true;
                activity.stopWebView(false);
                activity.refreshUi();
                DetailsMovieActivity.dismissIfShowing(activity.serverSelectionDialog);
                activity.runRoomUpdate();
                activity.updateRoomUi(activity.room);
                return;
            }
            case 7:
                SupportManager.onSearchFinished((FieldHolder)target);
                return;
            case 9: {
                PopupHolder holder = (PopupHolder)target;
                boolean popupShowing = ((AutoCompleteTextView) holder.dropdownView).isPopupShowing();
                // updateDropdownState runs before dropdownShowing is overwritten, so during that
                // call the field still holds the previous state.
                holder.updateDropdownState(popupShowing);
                holder.dropdownShowing = popupShowing;
                return;
            }
            // Cases 10, 22, 23, 25, 26 and 28 only pass target to a static library method.
            case 10:
                com.inmobi.media.E2.a((E2)target);
                return;
            case 12:
                ((EpisodeHistoryDao)target).deleteAll();
                return;
            case 13: {
                MessageDelivery delivery = (MessageDelivery)target;

                try {
                    synchronized(delivery) {
                    }

                    // markProcessed(true) sits in a finally, so the message is marked processed
                    // even when the handler throws. An ExoPlaybackException is then logged and
                    // rethrown as an unchecked exception.
                    try {
                        delivery.target.handleMessage(delivery.messageType, delivery.payload);
                    } finally {
                        delivery.markProcessed(true);
                    }

                    return;
                } catch (ExoPlaybackException error) {
                    ExoLogger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error);
                    throw new RuntimeException(error);
                }
            }
            case 15:
                loadEmojiFont();
                return;
            case 17: {
                TokenRefreshProxy proxy = (TokenRefreshProxy)target;
                // Runs while proxy.running is true and stops as soon as serverSocket is null. Each
                // accepted socket gets a 30000 ms read timeout and is served on the proxy's
                // executor by a kind-9 TaskRunner, so the loop can go straight back to accept.
                while (proxy.running) {
                    try {
                        ServerSocket serverSocket = proxy.serverSocket;
                        if (serverSocket != null) {
                            Socket socket = serverSocket.accept();
                            socket.setSoTimeout(30000);
                            proxy.executor.execute(new TaskRunner(9, proxy, socket));
                            continue;
                        }
                    } catch (Throwable error) {
                        // Errors are logged only while the proxy is still running, so the
                        // exception accept throws when the socket is closed during shutdown stays
                        // quiet. The loop then checks running again, and every Throwable is caught
                        // here.
                        if (proxy.running) {
                            LogUtils.logError(new StringBuilder("accept error: "), error, "HlsTokenRefreshProxy");
                        }
                        continue;
                    }

                    break;
                }

                return;
            }
            case 18: {
                FeaturedEventsViewHolder viewHolder = (FeaturedEventsViewHolder)target;
                HomeAdapter owner = viewHolder.owner;
                ViewPager2 pager = viewHolder.featuredPager;
                // Does nothing until the pager has an adapter. eventsPage is recomputed from the
                // saved page and the item count and applied without animation. The indicator
                // update is then posted with that page, and auto-scroll restarts.
                if (pager.getAdapter() != null) {
                    owner.eventsPage = HomeAdapter.clampIndex(owner.eventsPage, viewHolder.adapter.getItemCount());
                    pager.setCurrentItem(owner.eventsPage, false);
                    int page = owner.eventsPage;
                    viewHolder.indicatorLayout.post(new DispatchRunnable(viewHolder, page, 7));
                    viewHolder.startAutoScroll();
                }

                return;
            }
            case 19: {
                LottieAnimationView animationView = (LottieAnimationView)target;
                // Visibility 0 is View.VISIBLE, and a null window token means the view is
                // detached. Checking isAnimating keeps a running animation from being restarted.
                if (animationView.getWindowToken() != null && animationView.getVisibility() == 0 && !animationView.isAnimating()) {
                    animationView.playAnimation();
                }

                return;
            }
            case 20: {
                HomeAdapter adapter = (HomeAdapter)target;
                // Rows are rebuilt first so that the full notifyDataSetChanged binds against the
                // new data.
                adapter.rebuildRows();
                adapter.notifyDataSetChanged();
                return;
            }
            case 21: {
                HomeFragment homeFragment = (HomeFragment)target;
                // The tutorial needs an attached fragment and the content_switch view inside the
                // row at adapter position 0. If the list is missing, that row is not laid out, or
                // the switch is not found, nothing is shown.
                if (homeFragment.isAdded() && homeFragment.getActivity() != null) {
                    RecyclerView recyclerView = homeFragment.recyclerView;
                    if (recyclerView != null) {
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                        if (holder != null) {
                            switchView = holder.itemView.findViewById(R.id.content_switch);
                        } else {
                            switchView = null;
                        }
                    } else {
                        switchView = null;
                    }

                    if (switchView != null) {
                        // Shows a cancelable overlay with a transparent target and a shadow over
                        // the switch; TutorialDismissListener receives its events.
                        TapTargetView.showFor(homeFragment.getActivity(), TapTarget.forView(switchView, "¡Acceso Total +18!", "Actívalo ahora y sumérgete en un mundo casi ilimitado de contenido exclusivo para adultos.").outerCircleColor(R.color.colorAccent).outerCircleAlpha(0.96F).targetCircleColor(R.color.white).targetRadius(80).titleTextSize(30).descriptionTextSize(22).titleTextColor(R.color.white).descriptionTextColor(R.color.black).textTypeface(Typeface.DEFAULT_BOLD).drawShadow(true).cancelable(true).transparentTarget(true), new TutorialDismissListener(homeFragment));
                    }
                }

                return;
            }
            case 22:
                com.inmobi.ads.InMobiAudio.a((InMobiAudio)target);
                return;
            case 23:
                com.firebase.ui.auth.ui.InvisibleFragmentBase.p((InvisibleFragmentBase)target);
                return;
            case 24:
                return;
            case 25:
                L4.a((L4)target);
                return;
            case 26:
                com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd.c((LevelPlayNativeAd)target);
                return;
            case 27: {
                Deferrable deferrable = (Deferrable)target;
                // target may be null here, in which case nothing is cancelled.
                if (deferrable != null) {
                    deferrable.cancel(null);
                }

                return;
            }
            case 28:
                Lo.a((Lo)target);
                return;
            // Reached by every kind without its own case. It runs the same accept loop as kind 17
            // but serves sockets with a kind-23 TaskRunner, and it catches only IOException, so
            // any other exception ends run.
            default: {
                LocalHeaderProxy proxy = (LocalHeaderProxy)target;
                while (proxy.running) {
                    try {
                        ServerSocket serverSocket = proxy.serverSocket;
                        if (serverSocket != null) {
                            Socket socket = serverSocket.accept();
                            socket.setSoTimeout(30000);
                            proxy.executor.execute(new TaskRunner(23, proxy, socket));
                            continue;
                        }
                    } catch (IOException error) {
                        if (proxy.running) {
                            Log.w("LocalHeaderProxy", "Error aceptando conexion: " + error.getMessage());
                        }
                        continue;
                    }

                    break;
                }

                return;
            }
        }

    }
}
