/*
 * Float property over one View transform picked by kind, read in getValue and written in setValue
 * through the matching View getter and setter.
 */
package unnamed;

import android.view.View;

public final class ViewPropertyAdapter extends FloatProperty {
    /**
     * 0 is alpha, 1 scaleX, 2 scaleY, 3 rotation and 4 rotationX. Any other value, negatives
     * included, falls through to rotationY, so both switches must keep this mapping in step.
     */
    public final int kind;

    public ViewPropertyAdapter(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final float getValue(Object target) {
        switch (kind) {
            case 0:
                // target is cast on each call, so a target that is not a View throws
                // ClassCastException.
                return ((View) target).getAlpha();
            case 1:
                return ((View) target).getScaleX();
            case 2:
                return ((View) target).getScaleY();
            case 3:
                return ((View) target).getRotation();
            case 4:
                return ((View) target).getRotationX();
            default:
                return ((View) target).getRotationY();
        }
    }

    @Override
    public final void setValue(Object target, float value) {
        switch (kind) {
            case 0:
                ((View) target).setAlpha(value);
                return;
            case 1:
                ((View) target).setScaleX(value);
                return;
            case 2:
                ((View) target).setScaleY(value);
                return;
            case 3:
                ((View) target).setRotation(value);
                return;
            case 4:
                ((View) target).setRotationX(value);
                return;
            default:
                ((View) target).setRotationY(value);
        }
    }
}
