/*
 * Turns a click result into callbacks. When the result reports a click, the task listener gets
 * onClicked and the holder's ad process callback gets processClicked with the result's component.
 * In either case the listener's onFinished follows.
 */
package unnamed;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.util.SystemComponent;

public final class ClickCallbackAdapter implements ResultListener
{
   public final AdCallbackHolder holder;
   public final TaskStateListener listener;

   public ClickCallbackAdapter(AdCallbackHolder adCallbackHolder, TaskStateListener taskStateListener)
   {
      // getClass on a null holder throws NullPointerException, so construction fails early.
      adCallbackHolder.getClass();
      holder = adCallbackHolder;
      listener = taskStateListener;
   }

   @Override
   public final void onResult(Object obj)
   {
      ClickResult clickResult = (ClickResult)obj;
      clickResult.getClass();
      boolean clicked = clickResult.clicked;
      TaskStateListener taskStateListener = listener;
      if (clicked)
      {
         taskStateListener.onClicked();
         // holder must be a ProcessCallbackHolder whose callback is an AdProcessCallback, or the
         // casts throw ClassCastException. Any exception here skips onFinished.
         SystemComponent component = clickResult.component;
         ((AdProcessCallback)((ProcessCallbackHolder)holder).callback).processClicked(component);
      }
      taskStateListener.onFinished();
   }
}
