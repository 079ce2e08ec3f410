/*
 * Keeps a view visually in place while window insets animate. onPrepare records the view's
 * on-screen Y before layout, and onStart measures it again after layout. The view is then
 * translated by the difference, and onEnd resets it to zero. Each platform animation is wrapped
 * once in a WindowAnimationCompat cached by animation. onProgress updates each wrapper's fraction
 * and passes the running list to the state's applyTranslation. All four callbacks read and write
 * fields on the shared state object.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ViewInsetsAnimationCallback extends WindowInsetsAnimation.Callback {
   /**
    * Maps each platform animation to its WindowAnimationCompat wrapper. Entries are created on
    * first sight and removed in onEnd.
    */
   public final HashMap animationsByHandle = new HashMap();
   public final IndexedMinHeap state;
   /**
    * mutableRunning is refilled on every progress call. runningAnimations is an unmodifiable view
    * of that same list, so its contents change on the next call.
    */
   public ArrayList mutableRunning;
   public List runningAnimations;

   public ViewInsetsAnimationCallback(IndexedMinHeap state) {
      super(0);
      this.state = state;
   }

   @Override public WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation, WindowInsetsAnimation.Bounds bounds) {
      this.getOrCreateAnimation(animation);
      Insets2 lowerbound = Insets2.fromPlatform(bounds.getLowerBound());
      Insets2 upperbound = Insets2.fromPlatform(bounds.getUpperBound());
      // state.keys serves as the two-element buffer for the view's screen location, and index 1 is
      // Y.
      int[] locationArray = this.state.keys;
      ((View)state.slots).getLocationOnScreen(locationArray);
      int top2 = locationArray[1];
      // Offsets the view by the Y change since onPrepare. If it sat at 1200 px before layout and
      // at 800 px after, it is translated by 400 px so it still appears at 1200.
      this.state.freeHead = this.state.size - top2;
      ((View)state.slots).setTranslationY(this.state.freeHead);
      InsetsHelper.prepareBounds();
      // Returns bounds rebuilt from the converted lower and upper insets.
      return InsetsHelper.createBounds(lowerbound.toPlatform(), upperbound.toPlatform());
   }

   public final WindowAnimationCompat getOrCreateAnimation(WindowInsetsAnimation animation) {
      WindowAnimationCompat windowanimationcompat = (WindowAnimationCompat)this.animationsByHandle.get(animation);
      if (windowanimationcompat == null) {
         windowanimationcompat = new WindowAnimationCompat(0, null, 0L);
         // Only on API 30 and above does the wrapper get an implementation backed by the platform
         // animation.
         if (Build.VERSION.SDK_INT >= 30) {
            windowanimationcompat.impl = new InsetsAnimationControllerApi30(animation);
         }

         this.animationsByHandle.put(animation, windowanimationcompat);
      }

      return windowanimationcompat;
   }

   @Override public WindowInsets onProgress(WindowInsets insets, List runningAnimations) {
      if (this.mutableRunning == null) {
         ArrayList listcompat = new ArrayList(runningAnimations.size());
         this.mutableRunning = listcompat;
         this.runningAnimations = Collections.unmodifiableList(listcompat);
      } else {
         this.mutableRunning.clear();
      }

      // Walks the platform list from the end, so wrappers are added in reverse of the order they
      // arrive in.
      for (int i = runningAnimations.size() - 1; i >= 0; --i) {
         WindowInsetsAnimation animation = (WindowInsetsAnimation)runningAnimations.get(i);
         WindowAnimationCompat runningAnimation = this.getOrCreateAnimation(animation);
         float fraction = animation.getFraction();
         runningAnimation.impl.setFraction(fraction);
         this.mutableRunning.add(runningAnimation);
      }

      // The insets are wrapped before applyTranslation gets them with the running list, and the
      // converted result is returned.
      oe4 result = oe4.h(null, insets);
      this.state.applyTranslation(result, this.runningAnimations);
      return result.g();
   }

   @Override public void onEnd(WindowInsetsAnimation animation) {
      this.getOrCreateAnimation(animation);
      ((View)state.slots).setTranslationY(0.0F);
      this.animationsByHandle.remove(animation);
   }

   @Override public void onPrepare(WindowInsetsAnimation animation) {
      this.getOrCreateAnimation(animation);
      int[] locationArray = this.state.keys;
      ((View)state.slots).getLocationOnScreen(locationArray);
      // Stores the pre-layout screen Y in state.size, which onStart compares against.
      this.state.size = locationArray[1];
   }
}
