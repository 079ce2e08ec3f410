/*
 * Helpers that put a c on an ImageView or seek existing c drawables to a frame. b reads the view's
 * attributes into GifAttributes and passes any non-negative frame to a for both image and
 * background; c builds a c from a resource id and installs it as image or background, reporting
 * success.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import pl.droidsonroids.gif.GifAttributes;

public abstract class f {
    /**
     * Resource type names c accepts; ids of any other type are declined.
     */
    public static final List a = Arrays.asList("raw", "drawable", "mipmap");

    public static void a(final Drawable drawable, final int frame) {
        if (drawable instanceof c) {
            ((c) drawable).g.u(frame);
        }
    }

    public static GifAttributes b(final ImageView view, final AttributeSet attrs, final int imageDrawableField) {
        // Editor previews and views without attributes get default GifAttributes and no frame
        // seek.
        if (attrs == null || view.isInEditMode()) {
            return new GifAttributes();
        }
        GifAttributes gifAttributes = new GifAttributes(view, attrs, imageDrawableField);
        final int frame = gifAttributes.frame;
        if (frame >= 0) {
            a(view.getDrawable(), frame);
            a(view.getBackground(), frame);
        }
        return gifAttributes;
    }

    public static boolean c(final ImageView targetView, final boolean isImageField, final int resId) {
        final Resources res = targetView.getResources();
        try {
            if (res != null && a.contains(res.getResourceTypeName(resId))) {
                final c animatedGifDrawable = new c(res, resId);
                if (isImageField) {
                    targetView.setImageDrawable(animatedGifDrawable);
                } else {
                    targetView.setBackground(animatedGifDrawable);
                }
                return true;
            }
        } catch (IOException | Resources.NotFoundException ignored) {
        }
        // Reached when the type is not listed or loading throws; the view is left unchanged.
        return false;
    }
}
