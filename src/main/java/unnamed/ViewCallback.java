/*
 * Extends CallbackBase with view operations: binding data with a weak reference and an enabled
 * flag, setting enabled state or an image, refresh, release, and returning the content view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

public interface ViewCallback extends CallbackBase {
   void refresh();

   void release();

   void bindAd(Object data, WeakReference reference, boolean enabled);

   void setEnabledState(boolean enabled);

   void setImage(Drawable drawable);

   View getContentView();
}
