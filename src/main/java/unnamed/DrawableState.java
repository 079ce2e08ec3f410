/*
 * Constant state for a drawable. newDrawable builds a zak from this shared state, and
 * getChangingConfigurations reports the stored mask.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.base.zak;

public final class DrawableState extends Drawable.ConstantState {
    public int changingConfigs;
    public int sizeCode;
    @Override
    public final Drawable newDrawable() {
        // Passes this shared state object itself to each new drawable.
        return new zak(this);
    }
    @Override
    public final int getChangingConfigurations() {
        return this.changingConfigs;
    }
}
