/*
 * Animation step that stores getValue(f) in slot 0 of the reused scaleValues array. It then passes
 * that array, with the target from setTarget, to SessionUtils for the view, so scaleValues must be
 * non-null and non-empty.
 */
package unnamed;

import android.view.View;

public final class FloatArrayAnimator extends PropertyAnimation {
    public float[] scaleValues;
    public FloatProperty2 target;

    @Override
    public final void setTarget(FloatProperty2 target) {
        this.target = target;
    }

    @Override
    public final void applyToView(View view, float f) {
        float[] values = this.scaleValues;
        values[0] = getValue(f);
        SessionUtils.applyPropertyValues(this.target, view, values);
    }
}
