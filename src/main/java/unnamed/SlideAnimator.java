/*
 * A FloatProperty variant whose slide axis is chosen by direction. Direction 0 slides on y by the
 * height plus the bottom margin. Direction 1 slides toward negative x by the width plus the left
 * margin. Any other value slides toward positive x by the width plus the right margin.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class SlideAnimator extends FloatProperty
{
    public final int direction;

    public SlideAnimator(int i)
    {
        super();
        direction = i;
    }

    @Override
    public final int getOuterSize(View view, ViewGroup.MarginLayoutParams marginlayoutparams)
    {
        switch (direction)
        {
        default:
            return view.getMeasuredWidth() + marginlayoutparams.rightMargin;

        case 0: // '\0'
            return view.getMeasuredHeight() + marginlayoutparams.bottomMargin;

        case 1: // '\001'
            return view.getMeasuredWidth() + marginlayoutparams.leftMargin;
        }
    }

    @Override
    public final int getSlideEdge()
    {
        switch (direction)
        {
        default:
            return 0;

        case 0: // '\0'
            return 1;

        case 1: // '\001'
            return 2;
        }
    }

    /**
     * Only direction 1 negates the offset, so animateSlide(100, v) animates v to translationX -100
     * there, and to +100 in the default case.
     */
    @Override
    public final ViewPropertyAnimator animateSlide(int i, View view)
    {
        switch (direction)
        {
        default:
            return view.animate().translationX(i);

        case 0: // '\0'
            return view.animate().translationY(i);

        case 1: // '\001'
            return view.animate().translationX(-i);
        }
    }
}
