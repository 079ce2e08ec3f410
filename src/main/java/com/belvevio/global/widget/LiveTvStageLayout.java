/*
 * A FrameLayout that sets its own size: the full available width, and a height of 16:9 of that
 * width, lowered to a fraction of the parent's height bound when there is one. The fraction is
 * read from a resource on the first height-bounded measure and cached in aspectRatio. Without a
 * bounded, positive width, measuring is left to FrameLayout.
 */
package com.belvevio.global.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.belvevio.global.R;

public final class LiveTvStageLayout extends FrameLayout {
    /** Negative means not yet read from {@code live_deco_stage_max_height} on {@link #onMeasure}. */
    public float aspectRatio;

    public LiveTvStageLayout(
            final Context aContext) {
        super(aContext);
        this.aspectRatio = -1f;
    }

    public LiveTvStageLayout(
            final Context aContext,
            final AttributeSet aAttrs) {
        super(aContext, aAttrs);
        this.aspectRatio = -1f;
    }

    public LiveTvStageLayout(
            final Context aContext,
            final AttributeSet aAttrs,
            final int aDefStyleAttr) {
        super(aContext, aAttrs, aDefStyleAttr);
        this.aspectRatio = -1f;
    }

    @Override
    public final void onMeasure(
            final int widthMeasureSpec,
            final int heightMeasureSpec) {

        final int maxW = View.MeasureSpec.getSize(widthMeasureSpec);
        final int modeW = View.MeasureSpec.getMode(widthMeasureSpec);

        // UNSPECIFIED width or a zero size skips all sizing and lets FrameLayout measure as usual.
        if (modeW != MeasureSpec.UNSPECIFIED && maxW > 0) {

            // Integer math: maxW 1920 gives 9 * 1920 / 16 = 1080.
            int height16By9 = 9 * maxW / 16;

            final int modeH = MeasureSpec.getMode(heightMeasureSpec);
            final int maxH = MeasureSpec.getSize(heightMeasureSpec);

            if (modeH != View.MeasureSpec.UNSPECIFIED && maxH > 0) {

                float ar = this.aspectRatio;

                // The resource is read only once per view; later passes reuse the cached value.
                if (ar < 0f) {

                    ar = 0.46f;

                    try {
                        // getFraction(id, 1, 1) returns the fraction as a multiplier of 1, so 50%
                        // reads as 0.5; values outside (0, 1] and a missing resource both keep the
                        // 0.46 default.
                        final float v = getResources().getFraction(
                                R.fraction.live_deco_stage_max_height,
                                1,
                                1);

                        if (v > 0f && v <= 1f) {
                            ar = v;
                        }

                    } catch (final Resources.NotFoundException ignored) {
                    }

                    this.aspectRatio = ar;
                }

                // Example: maxH 1000 and ar 0.46 give 460, and with maxW 1920 the 16:9 height is
                // 1080, so 460 wins; the fraction can only lower the height, never raise it above
                // 16:9.
                int h = Math.round(maxH * ar);
                h = Math.min(height16By9, h);

                height16By9 = h;
            }

            // The minimum height can still push past both caps, so the exact height may exceed
            // maxH.
            height16By9 = Math.max(
                    height16By9,
                    getSuggestedMinimumHeight());

            // Both specs are EXACTLY, so children are measured against the computed box rather
            // than the parent's bounds.
            super.onMeasure(
                    View.MeasureSpec.makeMeasureSpec(
                            maxW,
                            View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(
                            height16By9,
                            View.MeasureSpec.EXACTLY));
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
