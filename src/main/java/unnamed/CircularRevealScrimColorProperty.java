/*
 * Exposes a CircularRevealWidget's scrim color as an android.util.Property of Integer type through
 * the shared SCRIM_COLOR_PROPERTY instance. get casts the target to CircularRevealWidget and
 * returns its color, and set also casts the value to Integer.
 */
package unnamed;

import android.util.Property;
import com.google.android.material.circularreveal.CircularRevealWidget;

public final class CircularRevealScrimColorProperty extends Property {

    public static final CircularRevealScrimColorProperty SCRIM_COLOR_PROPERTY = new CircularRevealScrimColorProperty(Integer.class, "circularRevealScrimColor");

    @Override
    public final Object get(Object object) {
        return ((CircularRevealWidget) object).getCircularRevealScrimColor();
    }

    @Override
    public final void set(Object object, Object obj) {
        ((CircularRevealWidget) object).setCircularRevealScrimColor((Integer) obj);
    }

    public CircularRevealScrimColorProperty(Class type, String name) {
        super(type, name);
    }
}
