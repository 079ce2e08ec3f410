/*
 * One gesture listener serves several widgets, and type selects both the behaviour and the
 * concrete class of target: 1 the custom player view, 3 the shorts player activity. Each callback switches on type and casts
 * target, and types a callback does not handle fall back to the default SimpleOnGestureListener
 * result. The player view's fling is the largest path. A vertical swipe picks the next or previous
 * visible channel from the activity's catalog, previews it and schedules the actual switch after a
 * short delay.
 */
package unnamed;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.media3.exoplayer.ExoPlayer;

import com.balysv.materialripple.MaterialRippleLayout;
import com.belvevio.global.PlayerActivity;
import com.belvevio.global.ShortsPlayerActivity;
import com.belvevio.global.utils.CustomPlayerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.List;
import java.util.Map;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

   public final int type;
   /**
    * Typed as KeyEvent.Callback because views and activities both implement it; every branch casts
    * it, so it must match type or a ClassCastException follows.
    */
   public final KeyEvent.Callback target;

   public GestureListener(final KeyEvent.Callback target, final int type) {
      super();
      this.type = type;
      this.target = target;
   }

   @Override
   public boolean onDoubleTap(final MotionEvent e) {
      final KeyEvent.Callback target = this.target;
      boolean handled;
      switch (this.type) {
         case 0: {
            final BottomSheetBehavior behavior = findSheetBehavior((BottomSheetDragHandleView) target);
            // The double tap is consumed only when a behavior exists and its A flag is set;
            // otherwise the default applies, which returns false.
            if (behavior != null && behavior.isHideable()) {
               behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
               handled = true;
            } else {
               handled = super.onDoubleTap(e);
            }
            break;
         }
         case 1: {
            final CustomPlayerView playerView = (CustomPlayerView) target;
            // Seeking needs a player, an unlocked view and double-tap seeking enabled; failing any
            // of these, the tap only toggles the controller, and the event is consumed in both
            // cases.
            if (playerView.player != null && playerView.canSeek) {
               // left half seeks back, right half seeks forward
               if (e.getX() < playerView.getWidth() / 2.0F) {
                  // A width of 1080 splits at 540.0, so a tap at x=400 seeks backward and one at
                  // x=700 seeks forward.
                  playerView.seekBack();
               } else {
                  playerView.seekForward();
               }
               playerView.revealControls();
            } else {
               playerView.toggleControls();
            }
            handled = true;
            break;
         }
         default:
            handled = super.onDoubleTap(e);
            break;
      }

      return handled;
   }

   @Override
   public boolean onDown(final MotionEvent e) {
      final Object target = this.target;
      switch (this.type) {
         case 0:
            // Type 0 reports the down event as handled exactly when the handle view is clickable.
            return ((BottomSheetDragHandleView) target).isClickable();
         case 2:
            // Type 2 resets O on every new touch; onLongPress sets it again from the long-click
            // result.
            return super.onDown(e);
         case 3:
            // Type 3 always reports the down event as handled.
            return true;
         default:
            return super.onDown(e);
      }
   }

   @Override
   public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
      switch (this.type) {
         case 1: {
            final CustomPlayerView view = (CustomPlayerView) this.target;
            final PlayerActivityHolder listener = view.channelSwipeListener;
            boolean consumed = false;
            // A fling needs a listener, a start event (e1 may be null) and swiping enabled;
            // otherwise it is not consumed.
            final float edgeMargin = view.getHeight() * 0.1F;
            final float minSwipeDistance = 48.0F * view.getResources().getDisplayMetrics().density;
            if (listener != null && e1 != null && view.liveChannelsEnabled) {
               // n is the vertical and n2 the horizontal travel; a negative n means the finger
               // moved up.
               final float n = e2.getY() - e1.getY();
               final float n2 = e2.getX() - e1.getX();
               // a vertical swipe away from the top and bottom edges switches the channel
               if (!(e1.getY() < edgeMargin)
                       && !(e1.getY() > view.getHeight() - edgeMargin)
                       && !(Math.abs(n) < minSwipeDistance)
                       && !(Math.abs(n) < Math.abs(n2) * 1.5F)
                       && !(Math.abs(velocityY) < ViewConfiguration.get(view.getContext()).getScaledMinimumFlingVelocity())) {
                  // Passing the checks means the swipe started outside edgeMargin of the top and
                  // bottom, covered at least minSwipeDistance vertically and at least 1.5 times
                  // its horizontal travel, and beat the system's minimum fling velocity. For
                  // example, 300 px up with 150 px sideways passes the ratio test because 300 ≥
                  // 225.
                  int currentIndex = -1;
                  // Swiping up moves to the next channel and swiping down to the previous one.
                  final int channelDelta = n < 0.0F ? 1 : -1;
                  final PlayerActivity activity = listener.activity;
                  final PlaybackRunnable switchTask = activity.channelSwitchTask;
                  final Handler handler = activity.mainHandler;
                  // An open channel list is closed first, even when no channel is chosen later.
                  if (activity.channelPanel != null) {
                     activity.channelPanel.hidePanel();
                  }
                  final PluginSelector session = activity.liveSession;
                  // With no session or a finishing activity nothing switches, yet the fling still
                  // counts as consumed.
                  if (session != null && !activity.isFinishing()) {
                     Channel current = activity.pendingTuneChannel;
                     // The channel of an earlier swipe takes priority, so quick repeated swipes
                     // step on from the last preview rather than from the playing channel.
                     if (current == null) {
                        current = session.getCurrent();
                     }
                     final List updated = session.getCurrentGroup();
                     Channel next = null;
                     if (updated != null && !updated.isEmpty()) {
                        if (current != null) {
                           currentIndex = PluginSelector.indexOfEntry(current.id, updated);
                        }
                        // With no known position, a forward swipe starts at the first channel and
                        // a backward one at the last.
                        if (currentIndex < 0) {
                           int fallbackIndex = 0;
                           if (channelDelta < 0) {
                              fallbackIndex = updated.size() - 1;
                           }
                           next = (Channel) updated.get(fallbackIndex);
                        } else {
                           final int size = updated.size();
                           // stay on the last channel while more pages of the group can still load
                           if (channelDelta > 0 && currentIndex + channelDelta >= size
                                   && session.requiredVersions.containsKey(session.selectedGroup)) {
                              next = (Channel) updated.get(size - 1);
                           } else {
                              // Wraps in both directions: with size 10, index 9 plus 1 gives 0,
                              // and index 0 minus 1 gives (-1 % 10 + 10) % 10 = 9.
                              next = (Channel) updated.get(((currentIndex + channelDelta) % size + size) % size);
                           }
                        }
                     }
                     // An empty group gives no channel, so the group is loaded instead of
                     // switching.
                     if (next == null) {
                        activity.tuneToChannelId(session.selectedGroup);
                     } else {
                        activity.pendingTuneChannel = next;
                        activity.updateChannelControls(next, session.selectedGroup);
                        // Each swipe removes any pending switchTask and reposts it 650 ms later,
                        // so rapid swipes run it only once, after the last one.
                        handler.removeCallbacks(switchTask);
                        handler.postDelayed(switchTask, 650L);
                        // Prefetches when the chosen channel is among the last five entries:
                        // with 40 channels, index 35 or later triggers loading.
                        if (PluginSelector.indexOfEntry(next.id, updated) >= updated.size() - 5) {
                           activity.tuneToChannelId(session.selectedGroup);
                        }
                     }
                  }
                  consumed = true;
               }
            }
            return consumed;
         }
         default:
            return super.onFling(e1, e2, velocityX, velocityY);
      }
   }

   @Override
   public void onLongPress(final MotionEvent e) {
      Object target = this.target;
      switch (this.type) {
         case 1: {
            final CustomPlayerView view = (CustomPlayerView) target;
            final ExoPlayer player = view.player;
            if (player != null) {
               // Only a player at normal speed is raised to 2x, while the controls show
               // whenever the view has a player.
               if (player.getPlaybackParameters().speed == 1.0F) {
                  final ExoPlayer currentPlayer = view.player;
                  currentPlayer.setPlaybackSpeed(2.0F);
               }
               view.revealControls();
            }
            return;
         }
         case 2: {
            final MaterialRippleLayout materialRippleLayout = (MaterialRippleLayout) target;
            // O records whether the child's long click was handled, and only then does the ripple
            // update run.
            if (materialRippleLayout.getChildView().performLongClick()) {
               break;
            }
            break;
         }
         case 3: {
            final ShortsPlayerActivity activity = (ShortsPlayerActivity) target;
            // The boost starts once playback has begun and a player exists, with none of the
            // loading, error or menu views visible (0 is View.VISIBLE).
            if (!activity.speedBoostActive
                    && activity.playbackStarted
                    && activity.shortsPlayer != null
                    && activity.loadingView.getVisibility() != 0
                    && activity.errorView.getVisibility() != 0
                    && activity.menuView.getVisibility() != 0) {
               // While set, speedBoostActive blocks a second boost.
               activity.speedBoostActive = true;
               activity.shortsPlayer.setPlaybackSpeed(2.0f);
               // Cancelling any running badge animation lets the fade-in restart from alpha 0 and
               // scale 0.86, reaching full size over 150 ms.
               activity.speedBadge.animate().cancel();
               activity.speedBadge.setVisibility(0);
               activity.speedBadge.setAlpha(0.0f);
               activity.speedBadge.setScaleX(0.86f);
               activity.speedBadge.setScaleY(0.86f);
               activity
                       .speedBadge
                       .animate()
                       .alpha(1.0f)
                       .scaleX(1.0f)
                       .scaleY(1.0f)
                       .setDuration(150L)
                       .start();
            }
            return;
         }
         default:
            super.onLongPress(e);
            break;
      }
   }

   @Override
   public boolean onSingleTapConfirmed(final MotionEvent e) {
      final Object target1 = this.target;
      boolean v = false;
      switch (this.type) {
         case 0: {
            final BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) target1;
            // Type 0 uses the handle's own b() result as the handled flag.
            return expandOrCollapse(bottomSheetDragHandleView);
         }
         case 1: {
            // A confirmed single tap arrives only after the double-tap timeout, so toggling the
            // controller here never conflicts with double-tap seeking.
            final CustomPlayerView view = (CustomPlayerView) target1;
            view.toggleControls();
            v = true;
            break;
         }
         default:
            return super.onSingleTapConfirmed(e);
      }
      return v;
   }

   @Override
   public boolean onSingleTapUp(final MotionEvent e) {
      switch (this.type) {
         // The shorts player reacts on tap-up without waiting for a possible double tap and always
         // consumes the event by clicking the play/pause button.
         case 3:
            ((ShortsPlayerActivity) this.target).playPauseButton.performClick();
            return true;
         default:
            return super.onSingleTapUp(e);
      }
   }

   /**
    * The bottom sheet behavior of the handle's nearest ancestor laid out by a CoordinatorLayout,
    * or null when the handle is not inside a bottom sheet.
    */
   private static BottomSheetBehavior findSheetBehavior(final View handle) {
      ViewParent parent = handle.getParent();
      while (parent instanceof View) {
         final ViewGroup.LayoutParams params = ((View) parent).getLayoutParams();
         if (params instanceof CoordinatorLayout.LayoutParams) {
            final CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
            if (behavior instanceof BottomSheetBehavior) {
               return (BottomSheetBehavior) behavior;
            }
         }
         parent = parent.getParent();
      }
      return null;
   }

   /**
    * A tap on the handle expands a collapsed sheet and collapses an expanded one; with no sheet
    * or a non-clickable handle it is not handled.
    */
   private static boolean expandOrCollapse(final BottomSheetDragHandleView handle) {
      final BottomSheetBehavior behavior = findSheetBehavior(handle);
      if (behavior == null || !handle.isClickable()) {
         return false;
      }
      behavior.setState(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED
              ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
      return true;
   }
}
