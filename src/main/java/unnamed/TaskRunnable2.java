package unnamed;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.belvevio.global.DetailsAdultActivity;
import com.belvevio.global.DetailsMovieActivity;
import com.belvevio.global.R;
import com.belvevio.global.fragments.HomeFragment;
import com.belvevio.global.room.EpisodeHistoryDao;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * One Runnable that dispatches on kind. target must be the type that the matching case casts it
 * to, or run() throws ClassCastException. (Brought in with the app's kinds; the ExoPlayer, EmojiCompat,
 * Firebase, FirebaseUI and ad-network internals merged into it went.)
 */
public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        int kind = this.kind;
        View switchView;
        switch (kind) {
            case 2: {
                DetailsAdultActivity activity = ((AdultActivityCallbacks)target).activity;
                DetailsAdultActivity.dismissSafely(activity.progressDialog);
                activity.runOnUiThread(new DispatchRunnable(activity, R.string.cinema_loading_preparing, 1));
                activity.updateRoomParticipants(activity.roomState);
                DetailsAdultActivity.checkSelectionState(activity);
                return;
            }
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
                boolean playingNow = DetailsAdultActivity.playingNow;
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
            case 12:
                ((EpisodeHistoryDao)target).deleteAll();
                return;
            // Accept loop. Each connection gets a 30 s read timeout and is handed to the executor,
            // so this thread goes straight back to accept(). A null server socket ends the loop.
            case 17: {
                TokenRefreshProxy proxy = (TokenRefreshProxy)target;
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
                        // Errors that arrive after running has been cleared are not logged, and
                        // the loop exits at its next check.
                        if (proxy.running) {
                            LogUtils.logError(new StringBuilder("accept error: "), error, "HlsTokenRefreshProxy");
                        }
                        continue;
                    }

                    break;
                }

                return;
            }
            // The saved page is clamped to the current item count before the jump, which is done
            // without smooth scrolling. Nothing happens until the pager has an adapter.
            case 18: {
                FeaturedEventsViewHolder viewHolder = (FeaturedEventsViewHolder)target;
                HomeAdapter owner = viewHolder.owner;
                ViewPager2 pager = viewHolder.featuredPager;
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
                // The animation plays only when the view is attached to a window (non-null token),
                // VISIBLE (0), and not already running.
                if (animationView.getWindowToken() != null && animationView.getVisibility() == 0 && !animationView.isAnimating()) {
                    animationView.playAnimation();
                }

                return;
            }
            case 20: {
                HomeAdapter adapter = (HomeAdapter)target;
                adapter.rebuildRows();
                adapter.notifyDataSetChanged();
                return;
            }
            // The tutorial targets the switch inside the holder at adapter position 0. If the
            // fragment is detached or that holder is not bound, nothing is shown.
            case 21: {
                HomeFragment homeFragment = (HomeFragment)target;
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
                        TapTargetView.showFor(homeFragment.getActivity(), TapTarget.forView(switchView, "¡Acceso Total +18!", "Actívalo ahora y sumérgete en un mundo casi ilimitado de contenido exclusivo para adultos.").outerCircleColor(R.color.colorAccent).outerCircleAlpha(0.96F).targetCircleColor(R.color.white).targetRadius(80).titleTextSize(30).descriptionTextSize(22).titleTextColor(R.color.white).descriptionTextColor(R.color.black).textTypeface(Typeface.DEFAULT_BOLD).drawShadow(true).cancelable(true).transparentTarget(true), new TutorialDismissListener(homeFragment));
                    }
                }

                return;
            }
            // Any unlisted kind is treated as a LocalHeaderProxy. Only IOException is caught, so
            // any other exception ends the loop and propagates.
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
