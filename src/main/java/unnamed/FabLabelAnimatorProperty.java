/*
 * Animatable property with two modes fixed by the constructor used. Mode 0 maps a float in [0,1]
 * to an extended FAB's fill opacity relative to its normal fill color, and mode 1 reads and writes
 * an ImageView's image matrix. The value field holds a FabHolder in mode 0 and a reusable Matrix
 * in mode 1, and get and set cast it to match.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Property for an extended FAB's label opacity (mode 0) or an ImageView's image matrix (mode 1).
 */
public final class FabLabelAnimatorProperty extends Property {

  public final Object value;

  public FabLabelAnimatorProperty(FabHolder fab) {
    super(Float.class, "LABEL_OPACITY_PROPERTY");
    mode = 0;
    this.value = fab;
  }

  @Override
  public Object get(Object object) {
    switch (mode) {
      case 0:
        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) object;
        int fabAlpha = Color.alpha(fab.OIl0.getColorForState(fab.getDrawableState(), ((FabHolder) value).button.OIl0.getDefaultColor()));
        // Returns text alpha over fill alpha: text alpha 128 with fill alpha 255 gives about 0.5,
        // and a fully transparent fill returns 0 rather than dividing by zero.
        return MotionInterpolators.lerp(0.0f, 1.0f, fabAlpha == 0 ? 0.0f : Color.alpha(fab.getCurrentTextColor()) / 255.0f / (fabAlpha / 255.0f));
      case 1:
      default:
        ImageView view = (ImageView) object;
        Matrix matrix = (Matrix) value;
        // The same Matrix instance is refilled and returned on every call, so a caller that keeps
        // it must copy it.
        matrix.set(view.getImageMatrix());
        return matrix;
    }
  }

  @Override
  public void set(Object object, Object value) {
    switch(mode) {
      case 0:
        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) object;
        Float alphaFloat = (Float) value;
        int fabAlpha = fab.OIl0.getColorForState(fab.getDrawableState(), ((FabHolder) this.value).button.OIl0.getDefaultColor());
        // Scales the fill color's own alpha by the animated value and keeps its RGB: fill alpha
        // 255 at 0.5 yields int(127.5) = 127.
        ColorStateList fillColorStateList = ColorStateList.valueOf(Color.argb((int) (MotionInterpolators.lerp(0.0f, Color.alpha(fabAlpha) / 255.0f, alphaFloat.floatValue()) * 255.0f), Color.red(fabAlpha), Color.green(fabAlpha), Color.blue(fabAlpha)));
        // At exactly 1.0 the original OIl0 list is passed back instead of the single-color one.
        if (alphaFloat.floatValue() == 1.0f) {
            fab.l(fab.OIl0);
        } else {
            fab.l(fillColorStateList);
        }
        break;
      default:
        ((ImageView) object).setImageMatrix((Matrix) value);
        break;
    }
  }

  public final int mode;

  public FabLabelAnimatorProperty() {
    super(Matrix.class, "imageMatrixProperty");
    mode = 1;

    this.value = new Matrix();
  }

}
