/*
 * Gives a ShapeableImageView's outline from its shape drawable h, sized to the view's bounds
 * rectangle b. Nothing is written to the outline while the view's i is null. h is created from i
 * only when missing.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeableOutlineProvider extends ViewOutlineProvider {

    public final Rect outlineRect = new Rect();
    public final ShapeableImageView imageView;

    public ShapeableOutlineProvider(ShapeableImageView shapeableImageView) {
        this.imageView = shapeableImageView;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView shapeableImageView = this.imageView;
        if (shapeableImageView.i == null) {
            return;
        }
        if (shapeableImageView.h == null) {
            // Created once and cached on the view; later changes to i do not rebuild h here.
            shapeableImageView.h = new OutlineShapeDrawable(shapeableImageView.i);
        }
        RectF bounds = shapeableImageView.b;
        // b is rounded into the reused outlineRect, so no Rect is allocated per call.
        bounds.round(this.outlineRect);
        shapeableImageView.h.setBounds(this.outlineRect);
        shapeableImageView.h.getOutline(outline);
    }
}
