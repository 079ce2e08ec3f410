/*
 * One gesture listener serves several widgets, and type selects both the behaviour and the
 * concrete class of target: 0 a bottom-sheet drag handle, 1 the custom player view, 2 a ripple
 * layout, 3 the shorts player activity, 4 a time picker. Each callback switches on type and casts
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
import android.view.ViewConfiguration;

import androidx.media3.exoplayer.ExoPlayer;

import com.balysv.materialripple.MaterialRippleLayout;
import com.belvevio.global.PlayerActivity;
import com.belvevio.global.ShortsPlayerActivity;
import com.belvevio.global.utils.CustomPlayerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimePickerView;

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
            final BottomSheetBehavior behavior = ((BottomSheetDragHandleView) target).e;
            // The double tap is consumed only when a behavior exists and its A flag is set;
            // otherwise the default applies, which returns false.
            if (behavior != null && behavior.A) {
               behavior.hh(5);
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
            if (playerView.player != null && !playerView.locked && playerView.doubleTapSeekEnabled) {
               // left half seeks back, right half seeks forward
               if (e.getX() < playerView.getWidth() / 2.0F) {
                  // A width of 1080 splits at 540.0, so a tap at x=400 seeks backward and one at
                  // x=700 seeks forward.
                  playerView.seekBackward();
               } else {
                  playerView.seekForward();
               }
               playerView.showGestureHint();
            } else {
               playerView.toggleController();
            }
            handled = true;
            break;
         }
         case 4: {
            final MaterialTimePicker picker = ((TimePickerView) target).x;
            // Without a picker the double tap is reported as unhandled.
            if (picker != null) {
               picker.y = 1;
               picker.s(picker.w);
               picker.m.b();
               handled = true;
            } else {
               handled = false;
            }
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
            ((MaterialRippleLayout) target).O = false;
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
            final ChannelSwipeListener listener = view.swipeListener;
            boolean consumed = false;
            // A fling needs a listener, a start event (e1 may be null) and swiping enabled;
            // otherwise it is not consumed.
            if (listener != null && e1 != null && view.swipeEnabled) {
               // n is the vertical and n2 the horizontal travel; a negative n means the finger
               // moved up.
               final float n = e2.getY() - e1.getY();
               final float n2 = e2.getX() - e1.getX();
               // a vertical swipe away from the top and bottom edges switches the channel
               if (!(e1.getY() < view.edgeMargin)
                       && !(e1.getY() > view.getHeight() - view.edgeMargin)
                       && !(Math.abs(n) < view.minSwipeDistance)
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
                  // The listener must be a PlayerSwipeHandler, since the whole switch runs against
                  // its activity.
                  final PlayerActivity activity = ((PlayerSwipeHandler) listener).activity;
                  final ChannelSwitchTask switchTask = activity.channelSwitchTask;
                  final Handler handler = activity.handler;
                  // Any overlay is dismissed first, even when no channel is chosen later.
                  if (activity.overlay != null) {
                     activity.dismissOverlay();
                  }
                  final ChannelCatalog catalog = activity.channelCatalog;
                  // With no catalog or a finishing activity nothing switches, yet the fling still
                  // counts as consumed.
                  if (catalog != null && !activity.isFinishing()) {
                     Channel current = activity.selectedChannel;
                     // The selectedChannel from an earlier swipe takes priority, so quick repeated
                     // swipes step on from the last preview rather than from the playing channel.
                     if (current == null) {
                        current = catalog.getCurrentChannel();
                     }
                     final List channels = catalog.getVisibleChannels();
                     final boolean empty = channels.isEmpty();
                     Channel next = null;
                     // current channel is not in the visible list: pick the category it belongs to
                     if (empty || current != null && ChannelCatalog.indexOfChannel(channels, current) < 0) {
                        // A key is chosen for a category that should hold the current channel.
                        // Without sources it is the all-channels key if loaded, otherwise the
                        // channel's group key if loaded. With sources it is the key derived from
                        // the channel's source.
                        final Map loaded = catalog.loadedCategories;
                        String key;
                        if (!catalog.sourceBased) {
                           key = "zuper://local/live-tv/all";
                           if (!loaded.containsKey("zuper://local/live-tv/all")) {
                              final ChannelGroupIndex groups = catalog.groupIndex;
                              ChannelGroup group;
                              if (groups != null && current != null) {
                                 group = groups.findGroup(current.groupId);
                              } else {
                                 group = null;
                              }
                              if (group != null) {
                                 key = group.key;
                                 if (!loaded.containsKey(key)) {
                                    key = null;
                                 }
                              } else {
                                 key = null;
                              }
                           }
                        } else {
                           ChannelSource source;
                           if (current == null) {
                              source = null;
                           } else {
                              source = (ChannelSource) catalog.sourcesById.get(current.id);
                           }
                           if (source != null) {
                              key = ChannelCatalog.keyForSource(catalog, source);
                           } else {
                              key = null;
                           }
                        }
                        // The category changes only when a key was found and the category index
                        // resolves it; otherwise the visible list stays as it was.
                        if (key != null && ChannelCatalog.findCategory(key, catalog.categoryIndex) != null) {
                           catalog.currentCategoryKey = key;
                        }
                     }
                     // The list is read again because currentCategoryKey may have just changed.
                     final List updated = catalog.getVisibleChannels();
                     if (!updated.isEmpty()) {
                        if (current != null) {
                           // The channel is located first by object and then, failing that, by the
                           // catalog's lastChannelId.
                           currentIndex = ChannelCatalog.indexOfChannel(updated, current);
                        }
                        if (currentIndex < 0) {
                           currentIndex = ChannelCatalog.indexOfId(catalog.lastChannelId, updated);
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
                           // stay on the last channel while more pages of the category can still load
                           if (channelDelta > 0 && currentIndex + channelDelta >= size
                                   && catalog.isPaged(catalog.currentCategoryKey)
                                   && !catalog.isFullyLoaded(catalog.currentCategoryKey)) {
                              // Stays on the last loaded channel; the prefetch check below then
                              // loads more, because that index is within the last five.
                              next = (Channel) updated.get(size - 1);
                           } else {
                              // Wraps in both directions: with size 10, index 9 plus 1 gives 0,
                              // and index 0 minus 1 gives (-1 % 10 + 10) % 10 = 9.
                              next = (Channel) updated.get(((currentIndex + channelDelta) % size + size) % size);
                           }
                        }
                     }
                     // An empty list gives no channel, so the current category is loaded instead
                     // of switching.
                     if (next == null) {
                        activity.loadMoreChannels(catalog.currentCategoryKey);
                     } else {
                        activity.selectedChannel = next;
                        activity.previewChannel(next, catalog.currentCategoryKey);
                        // Each swipe removes any pending switchTask and reposts it 650 ms later,
                        // so rapid swipes run it only once, after the last one.
                        handler.removeCallbacks(switchTask);
                        handler.postDelayed(switchTask, 650L);
                        final List visible = catalog.getVisibleChannels();
                        // Prefetches when the chosen channel is among the last five visible
                        // entries: with 40 channels, index 35 or later triggers loading.
                        if (ChannelCatalog.indexOfId(next.id, visible) >= visible.size() - 5) {
                           activity.loadMoreChannels(catalog.currentCategoryKey);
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
            if (player != null && !view.locked) {
               // Only a player at normal speed is raised to 2x, while the gesture hint shows
               // whenever the view is unlocked and has a player.
               if (((qr1) player).v().speed == 1.0F) {
                  final ExoPlayer currentPlayer = view.player;
                  final PlaybackSpeed doubleSpeed = new PlaybackSpeed(2.0F);
                  ((qr1) currentPlayer).yy(doubleSpeed);
               }
               view.showGestureHint();
            }
            return;
         }
         case 2: {
            final MaterialRippleLayout materialRippleLayout = (MaterialRippleLayout) target;
            // O records whether the child's long click was handled, and only then does the ripple
            // update run.
            if ((materialRippleLayout.O = materialRippleLayout.q.performLongClick())) {
               if (materialRippleLayout.e) {
                  materialRippleLayout.e(null);
               }
               materialRippleLayout.b();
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
               activity.shortsPlayer.setSpeed(2.0f);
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
            return bottomSheetDragHandleView.b();
         }
         case 1: {
            // A confirmed single tap arrives only after the double-tap timeout, so toggling the
            // controller here never conflicts with double-tap seeking.
            final CustomPlayerView view = (CustomPlayerView) target1;
            view.toggleController();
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
}
