/*
 * Handles window insets by widening the view's right padding so content clears the right inset.
 * Left, top and bottom padding are kept, and the insets are returned unchanged.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetPaddingListener implements OnApplyWindowInsetsListener {
   public final LiveTouchPanel host;

   public InsetPaddingListener(LiveTouchPanel host) {
      this.host = host;
   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      Insets systemWindowInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout());

      int i = view.getPaddingLeft();
      int j = view.getPaddingTop();

      View viewRoot = host.rootView;

      DisplayMetrics metrics = viewRoot.getResources().getDisplayMetrics();
      int pdd12dp = Math.round(metrics.density * 12.0F);

      int l = Math.round(8.0F * viewRoot.getResources().getDisplayMetrics().density);
      // Right padding is the larger of 12dp and 8dp plus the right inset. At density 2 with a 20px
      // inset, max(24, 16+20) = 36px.
      int m = Math.max(pdd12dp, l + systemWindowInsets.right);

      view.setPadding(i, j, m, view.getPaddingBottom());
      return insets;
   }
}
