/*
 * RelativeLayout that passes each touch seen during interception to a TouchHandler and can report
 * itself as invisible.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.TouchHandler;

public final class TouchInterceptLayout extends RelativeLayout {

    public final TouchHandler listener;
    public final boolean hidden;

    public TouchInterceptLayout(TouchHandler listener, Context context, boolean hidden) {
        super(context);
        this.listener = listener;
        this.hidden = hidden;
    }

    @Override
    public final int getVisibility() {
        // When hidden, anyone asking for visibility gets INVISIBLE whatever state was set on the
        // view.
        return hidden ? View.INVISIBLE : super.getVisibility();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        TouchHandler.handle(listener, event);
        // The handler only observes; whether the event is taken from child views is still decided
        // by the superclass.
        return super.onInterceptTouchEvent(event);
    }
}
