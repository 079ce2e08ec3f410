/*
 * Drawable constant state whose behaviour is chosen by kind. Kind 0 delegates to a wrapped
 * Drawable.ConstantState held in source, kind 1 hands back a DrawableHolder held in source, and
 * other kinds build a ConstantStateDrawable around this state. For kind 0, each newDrawable
 * overload asks the wrapped state for a fresh drawable, places it inside a new DrawableWrapper and
 * installs the wrapper's callback on it, so the inner drawable's callbacks go to the wrapper's
 * callback.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableStateWrapper extends Drawable.ConstantState {
    public final int kind;
    public final Object source;

    /**
     * The object must match kind: a Drawable.ConstantState for 0 or a DrawableHolder for 1,
     * otherwise the casts below throw ClassCastException.
     */
    public DrawableStateWrapper(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public boolean canApplyTheme() {
        switch (this.kind) {
            case 0:
                return ((Drawable.ConstantState) this.source).canApplyTheme();
            case 1:
            default:
                return super.canApplyTheme();
            case 2:
                return super.canApplyTheme();
        }
    }

    @Override
    public final int getChangingConfigurations() {
        switch (this.kind) {
            case 0:
                return ((Drawable.ConstantState) this.source).getChangingConfigurations();
            // Kinds other than 0 report 0, meaning no configuration bits.
            case 1:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final Drawable newDrawable() {
        switch (this.kind) {
            case 0:
                DrawableWrapper drawableWrapper = new DrawableWrapper(null, 0);
                Drawable newDrawable = ((Drawable.ConstantState) this.source).newDrawable();
                drawableWrapper.drawable = newDrawable;
                newDrawable.setCallback(drawableWrapper.callback);
                return drawableWrapper;
            case 1:
                // Kind 1 returns the held DrawableHolder itself rather than a new instance, so
                // every drawable made from this state is the same object.
                return (DrawableHolder) this.source;
            default:
                return new ConstantStateDrawable(this);
        }
    }

    public DrawableStateWrapper(DrawableHolder drawableHolder) {
        this.kind = 1;
        this.source = drawableHolder;
    }

    @Override
    public Drawable newDrawable(Resources resources) {
        switch (this.kind) {
            case 0:
                DrawableWrapper drawableWrapper = new DrawableWrapper(null, 0);
                Drawable newDrawable = ((Drawable.ConstantState) this.source).newDrawable(resources);
                drawableWrapper.drawable = newDrawable;
                newDrawable.setCallback(drawableWrapper.callback);
                return drawableWrapper;
            case 1:
            default:
                // Kind 1 and unknown kinds take the platform default for this overload, which
                // falls back to newDrawable(). Only kind 2 builds the ConstantStateDrawable
                // directly here.
                return super.newDrawable(resources);
            case 2:
                return new ConstantStateDrawable(this);
        }
    }

    @Override
    public Drawable newDrawable(Resources resources, Resources.Theme theme) {
        switch (this.kind) {
            case 0:
                DrawableWrapper drawableWrapper = new DrawableWrapper(null, 0);
                Drawable newDrawable = ((Drawable.ConstantState) this.source).newDrawable(resources, theme);
                drawableWrapper.drawable = newDrawable;
                newDrawable.setCallback(drawableWrapper.callback);
                return drawableWrapper;
            default:
                // Every kind except 0 takes the platform default, which calls
                // newDrawable(Resources) without the theme.
                return super.newDrawable(resources, theme);
        }
    }
}
