/*
 * Makes a seek bar run vertically. It swaps width and height when measuring and sizing, and
 * rotates the canvas before the parent's horizontal drawing. Touches set progress directly from
 * the y coordinate, with the top as maximum. Each progress change re-runs the parent's size
 * handling with swapped dimensions.
 */
package com.belvevio.global.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VerticalSeekBar extends AppCompatSeekBar {

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onDraw(Canvas c) {
        // Rotating by -90 and shifting by the height maps the parent's horizontal track onto the
        // view, starting at the bottom.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(h, w, oldH, oldW);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        if (!isEnabled()) {
            return false;
        }

        switch ( event.getAction() ){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int max = getMax();
                float mm=getMax();
                float py=event.getY();
                float hh=getHeight();
                // Example: max 100, height 400, touch at y 100 gives 25, so progress is 75.
                // Touches outside the bar give out-of-range values, which ProgressBar clamps.
                float multi=py*mm/hh;
                int ii=(int)multi;
                int progress = max - ii;
                setProgress(progress);
                super.onSizeChanged(getHeight(), getWidth(), 0, 0);
                break;
        }

        return true;

    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        super.onSizeChanged(getHeight(), getWidth(), 0, 0);
    }
}
