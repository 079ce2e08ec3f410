/*
 * One layout-change listener serving three kinds of target, chosen by kind: a
 * CarouselLayoutManager for 0, a NavigationBarItemView for 1 and a StyledPlayerControlView for any
 * other value, with target cast to match. Kind 0 posts a CarouselRelayoutTask when the view's size
 * changes. Kind 1 refits the item's ActiveIndicatorDrawable and container to the new bounds. Every
 * other kind is handed to StyledPlayerControlView.c.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.navigation.NavigationBarItemView;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0: {
                CarouselLayoutManager manager = (CarouselLayoutManager) target;
                // Only widths and heights are compared, not positions, so a move without a resize
                // posts nothing. Posting runs the task later from the view's queue rather than
                // inside this callback.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    view.post(new CarouselRelayoutTask(manager, 9));
                }
                return;
            }
            case 1: {
                NavigationBarItemView item = (NavigationBarItemView) target;
                View container = item.r;
                View activeIndicator = item.t;
                // The drawable is resized to activeIndicator's drawing rectangle and re-anchored
                // only while activeIndicator is visible.
                if (activeIndicator.getVisibility() == 0) {
                    ActiveIndicatorDrawable indicatorDrawable = item.OIl0;
                    if (indicatorDrawable != null) {
                        Rect rect = new Rect();
                        activeIndicator.getDrawingRect(rect);
                        indicatorDrawable.setBounds(rect);
                        indicatorDrawable.updateAnchor(activeIndicator, null);
                    }
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) item.q.getLayoutParams();
                // The wanted size is the changed view's size plus item.q's margins; for example,
                // 100 wide with 8 px side margins gives 116.
                int width = right - left + layoutParams.rightMargin + layoutParams.leftMargin;
                int height = bottom - top + layoutParams.topMargin + layoutParams.bottomMargin;
                int labelMode = item.l0Il;
                int flag = 1;
                if (labelMode == 1 && item.O0l == -2) {
                    FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) container.getLayoutParams();
                    int changed;
                    if (item.O0l == -2 && container.getMeasuredWidth() != width) {
                        // Width becomes the larger of that size and min(Il0, item width minus 2 *
                        // OIl): with 116, Il0 200, item width 300 and OIl 20, that is max(116,
                        // 200) = 200.
                        layoutParams1.width = Math.max(width, Math.min(item.Il0, item.getMeasuredWidth() - item.OIl * 2));
                        changed = 1;
                    } else {
                        changed = 0;
                    }
                    // Height only ever grows. flag stays nonzero only if the width or height was
                    // changed, so setLayoutParams, which requests a new layout, is skipped when
                    // nothing changed.
                    if (container.getMeasuredHeight() < height) {
                        layoutParams1.height = height;
                    } else {
                        flag = changed;
                    }
                    if (flag != 0) {
                        container.setLayoutParams(layoutParams1);
                    }
                }
                return;
            }
            default:
                StyledPlayerControlView.c((StyledPlayerControlView) target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
        }
    }
}
