package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Behavior will automatically sets up a {@link ViewOffsetController} on a
 * {@link View}.
 */
public abstract class ViewOffsetBehaviorBase extends CoordinatorBehavior
{

    /**
     * Holds an offset requested before the first layout, until onLayoutChild can apply it.
     */
    public int tempTopBottomOffset = 0;
    public ViewOffsetController offsetHelper;

    public ViewOffsetBehaviorBase() {}

    /**
     * Get the current top and bottom offset, if set.
     */
    public final int getTopAndBottomOffset()
    {
        // Reads 0 until the first onLayoutChild has created the helper.
        return offsetHelper != null ? offsetHelper.topOffset : 0;
    }

    /**
     * Called when the parent {@link CoordinatorLayout} needs to layout a child.
     */
    public void layoutChild(
            final CoordinatorLayout parent, final View child, final int layoutDirection)
    {
        parent.v(layoutDirection, child);
    }

    @Override
    public boolean onLayoutChild(
            final CoordinatorLayout parent, final View child, final int layoutDirection)
    {
        // Let the parent lay out the child first
        layoutChild(parent, child, layoutDirection);
        // Create the helper for the current view
        if (offsetHelper == null)
        {
            // Bound to the first child seen and reused on later layouts, even if another child is
            // passed.
            offsetHelper = new ViewOffsetController(child);
        }
        // Record the laid-out position before applying offsets
        View helperView = offsetHelper.view;
        // Read again on every pass, because the parent may have placed the child somewhere new.
        offsetHelper.layoutTop = helperView.getTop();
        offsetHelper.layoutLeft = helperView.getLeft();
        offsetHelper.applyOffsets();
        // Now apply any offset that was requested before the helper existed
        if (tempTopBottomOffset != 0)
        {
            offsetHelper.setTopOffset(tempTopBottomOffset);
            // Cleared so the pending offset is applied once, not again on every later layout.
            tempTopBottomOffset = 0;
        }

        // true tells CoordinatorLayout this behavior laid out the child, so its default layout is
        // skipped.
        return true;
    }

    public ViewOffsetBehaviorBase(final int variant) {}
}
