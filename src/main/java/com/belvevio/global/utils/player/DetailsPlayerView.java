/*
 * A media3 PlayerView that finds its PlayerControlView child once at construction. While l is set
 * and l.i() is true, a touch-down sets the controls' show timeout to Integer.MAX_VALUE and
 * touch-up or cancel calls i(); every event is still passed on to super.
 */
package com.belvevio.global.utils.player;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

import unnamed.LayoutTransitionListener;

public final class DetailsPlayerView extends PlayerView {

    public final PlayerControlView controlView;

    public DetailsPlayerView(Context context) {
        this(context, null);
    }

    public DetailsPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailsPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only direct children are searched and the first PlayerControlView found is kept; with
        // none, controlView stays null and touches take the default path.
        PlayerControlView control = null;
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            if (child instanceof PlayerControlView) {
                control = (PlayerControlView) child;
                break;
            }
        }
        controlView = control;
        // The listener is attached only when the view has a LayoutTransition.
        LayoutTransition lt = getLayoutTransition();
        if (lt != null) {
            lt.addTransitionListener(new LayoutTransitionListener());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The control view must exist, l must be non-null and l.i() true; otherwise events pass
        // straight through.
        if (controlView == null || !isControllerFullyVisible()) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Integer.MAX_VALUE keeps the controls showing while the finger is down; this
                // method does not restore the timeout, it only calls i() on up or cancel.
                controlView.setShowTimeoutMs(Integer.MAX_VALUE);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showController();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
