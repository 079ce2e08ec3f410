/*
 * Shows three dots in equal-width cells of a horizontal row and fades them one after another as a
 * loading indicator. The dot color is taken from a plain color background, which is then cleared.
 * The first onLayout sizes the dots to a fifth of the row width and starts animateDots, which
 * staggers a 400 ms alpha change per dot and attaches a DotsAnimationListener to the last one.
 * onDetachedFromWindow ends any animators started or still waiting. Every constructor builds
 * the dots.
 */
package com.belvevio.global.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.DotsAnimationListener;

public class ViewLoadingDotsFade extends LinearLayout {

    public Context context;
    public ImageView[] dots;
    public ObjectAnimator[] animators;
    public static final int DEFAULT_VALUE = 0;

    public ViewLoadingDotsFade(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewLoadingDotsFade(Context context) {
        super(context);
        init(context);
    }

    public ViewLoadingDotsFade(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Set on the first layout so dot sizing and the first animation run once per instance, not on
     * every relayout.
     */
    public boolean laidOut = false;

    @SuppressWarnings("deprecation")
    private void init(Context _context) {
        int accentColor = Color.GRAY;
        this.context = _context;

        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);

        this.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Only a ColorDrawable background supplies the dot color, otherwise gray is used; the
        // background is then made transparent so only the dots show.
        Drawable bgDraw = this.getBackground();
        if (bgDraw instanceof ColorDrawable)
            accentColor = ((ColorDrawable) bgDraw).getColor();
        this.setBackgroundColor(Color.TRANSPARENT);

        // Clears any children left from inflation before the three cells are added.
        this.removeAllViews();

        dots = new ImageView[3];

        // One drawable is shared by all three dots, so any change to it shows on each; its 200x200
        // size is only intrinsic, since onLayout sets the shown size.
        GradientDrawable dotDraw = new GradientDrawable();
        dotDraw.setShape(GradientDrawable.OVAL);
        dotDraw.setColor(accentColor);
        dotDraw.setSize(200, 200);

        // Width 0 with weight 1 splits the row into three equal cells, and the same params object
        // is reused for every cell.
        LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;

        LinearLayout[] itemLoadLay = new LinearLayout[dots.length];
        for (int i = 0; i < dots.length; i++) {
            itemLoadLay[i] = new LinearLayout(context);
            itemLoadLay[i].setGravity(Gravity.CENTER);
            itemLoadLay[i].setLayoutParams(layoutParams);

            dots[i] = new ImageView(context);
            dots[i].setBackgroundDrawable(dotDraw);
            itemLoadLay[i].addView(dots[i]);
            this.addView(itemLoadLay[i]);
        }

    }

    public final void animateDots(boolean reverse) {
        animators = new ObjectAnimator[3];
        for (int i = 0; i < 3; i++) {
            // reverse fades each dot to 0.2 alpha, otherwise to 1; with a single value,
            // ObjectAnimator starts from the dot's current alpha.
            PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("alpha", 0.2f);
            PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("alpha", 1f);

            if (reverse)
                animators[i] = ObjectAnimator.ofPropertyValuesHolder(dots[i], p1);
            else
                animators[i] = ObjectAnimator.ofPropertyValuesHolder(dots[i], p2);

            // A repeat count of 0 makes each animator run once, so the REVERSE mode has no effect;
            // delays of 0, 400 and 800 ms make the dots change in turn, the last finishing at 1200
            // ms.
            animators[i].setRepeatCount(0);
            animators[i].setRepeatMode(ObjectAnimator.REVERSE);
            animators[i].setDuration(400);
            animators[i].setStartDelay(400 * i);
            animators[i].start();
        }
        // Only the last dot's animator gets the listener, so it fires after all three have run; it
        // receives this view, the direction and 4.
        animators[2].addListener(new DotsAnimationListener(this, reverse, 4));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nothing to stop if the view never got laid out.
        if (animators == null) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            // Listeners are removed before end() so ending the animator does not reach the
            // DotsAnimationListener.
            if (animators[i].isStarted()) {
                animators[i].removeAllListeners();
                animators[i].end();
                animators[i].cancel();
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (!laidOut) {
            laidOut = true;

        // Set the size of the dots
        LinearLayout.LayoutParams params = new LayoutParams(getWidth() / 5, getWidth() / 5);
        // A 300 px wide row gives 60x60 dots, and one params object is shared by all three.
        for (int i = 0; i < dots.length; i++) {
            dots[i].setLayoutParams(params);
        }
            // The first run passes reverse as true, fading the dots down toward 0.2.
            animateDots(true);
        }
    }
}
