/*
 * Carries a touch event with its target and view so that the handler in a TouchHandlerHolder
 * processes it when the task executes. The handler is read from the holder at execution time, not
 * when the task is built.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchEventTask extends BackgroundTask {
    public final TouchTarget id;
    public final View obj;
    public final MotionEvent event;
    public final TouchHandlerHolder holder;

    public TouchEventTask(TouchHandlerHolder holder, TouchTarget id, View obj, MotionEvent event) {
        this.holder = holder;
        this.id = id;
        this.obj = obj;
        this.event = event;
    }

    @Override
    public final void execute() {
        TouchHandler handler = (TouchHandler) this.holder.handler;
        handler.onTouch(this.id, this.obj, this.event);
    }
}
