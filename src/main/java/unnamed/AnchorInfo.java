/*
 * Holds a layout anchor: a position plus a coordinate, with layoutFromEnd choosing which side of
 * orientationHelper the coordinate is measured from. The assign methods fill coordinate either
 * from the helper's g()/k() values or from a given view. reset returns every field except the
 * helper to the unset state of position -1 and coordinate Integer.MIN_VALUE.
 */
package unnamed;

import android.view.View;

public final class AnchorInfo {
    /**
     * Must be set before any assign method runs; reset leaves it in place.
     */
    public bn2 orientationHelper;
    public int position;
    public int coordinate;
    public boolean layoutFromEnd;
    public boolean valid;

    public AnchorInfo() {
        reset();
    }

    public final void assignFromPadding() {
        this.coordinate = this.layoutFromEnd
                ? this.orientationHelper.g()
                : this.orientationHelper.k();
    }

    public final void assignFromView(int pos, View view) {
        if (this.layoutFromEnd) {
            int right = this.orientationHelper.b(view);
            bn2 helper = this.orientationHelper;
            // A helper.b of Integer.MIN_VALUE gives no adjustment; otherwise the adjustment is l()
            // minus b, e.g. l() 980 and b 1000 give -20, so b(view) 500 yields coordinate 480.
            int paddingAdjustment = Integer.MIN_VALUE == helper.b
                    ? 0
                    : helper.l() - helper.b;
            this.coordinate = right + paddingAdjustment;
        } else {
            this.coordinate = this.orientationHelper.e(view);
        }
        this.position = pos;
    }

    // Like assignFromView, but when the available space has shrunk the coordinate is
    // shifted so that the view stays within bounds.
    public final void assignFromViewIfVisible(int pos, View view) {
        bn2 helper = this.orientationHelper;
        int paddingAdjustment = Integer.MIN_VALUE == helper.b
                ? 0
                : helper.l() - helper.b;
        // Only a negative adjustment needs the clamping below; zero or more reuses assignFromView
        // unchanged.
        if (paddingAdjustment >= 0) {
            assignFromView(pos, view);
            return;
        }
        this.position = pos;
        if (this.layoutFromEnd) {
            // E.g. g() 1000, adjustment -20 and b(view) 900 give offset 120 and coordinate 880;
            // with c(view) 900 and minTop 0, startY is -20, so coordinate grows by min(120, 20) to
            // 900.
            int offset = (this.orientationHelper.g() - paddingAdjustment)
                    - this.orientationHelper.b(view);
            this.coordinate = this.orientationHelper.g() - offset;
            if (offset > 0) {
                int startY = this.coordinate - this.orientationHelper.c(view);
                int minTop = this.orientationHelper.k()
                        + Math.min(this.orientationHelper.e(view) - this.orientationHelper.k(), 0);
                int verticalDiff = startY - minTop;
                if (verticalDiff < 0) {
                    this.coordinate += Math.min(offset, -verticalDiff);
                }
            }
        } else {
            int baseY = this.orientationHelper.e(view);
            int offset = baseY - this.orientationHelper.k();
            this.coordinate = baseY;
            if (offset > 0) {
                int startY = this.orientationHelper.c(view) + baseY;
                int maxBottom = (this.orientationHelper.g() - paddingAdjustment)
                        - this.orientationHelper.b(view);
                // A negative gap means startY runs past g() less any negative maxBottom;
                // coordinate then drops by that overrun, but never by more than offset.
                int gap = (this.orientationHelper.g() - Math.min(0, maxBottom)) - startY;
                if (gap < 0) {
                    this.coordinate -= Math.min(offset, -gap);
                }
            }
        }
    }

    public final void reset() {
        this.position = -1;
        this.coordinate = Integer.MIN_VALUE;
        this.layoutFromEnd = false;
        this.valid = false;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AnchorInfo{");
        sb.append("mPosition=");
        sb.append(this.position);
        sb.append(", mCoordinate=");
        sb.append(this.coordinate);
        sb.append(", mLayoutFromEnd=");
        sb.append(this.layoutFromEnd);
        sb.append(", mValid=");
        return AppUtils.appendBoolChar(sb, this.valid, '}');
    }
}
