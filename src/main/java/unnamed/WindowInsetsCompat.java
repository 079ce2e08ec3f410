/*
 * Wraps a platform WindowInsets in an InsetsBuilder implementation chosen by API level, with tiers
 * at 30, 29, 28 and a base below, and delegates to it. The side getters read impl.getInsets(),
 * equals and hashCode compare impl, and toWindowInsets unwraps it again. fromWindowInsets handles
 * insets delivered to a view and also records the root insets and root view.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsCompat {
    public static WindowInsetsCompat CONSUMED;
    public final InsetsBuilder impl;

    static {
        // CONSUMED follows the same split: API 30 and above uses that implementation's constant,
        // and older levels use the base one.
        if (Build.VERSION.SDK_INT >= 30) {
            CONSUMED = WindowInsetsImplApi30.CONSUMED;
        } else {
            CONSUMED = InsetsBuilder.CONSUMED;
        }
    }

    public WindowInsetsCompat(WindowInsets windowInsets) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 30) {
            this.impl = new WindowInsetsImplApi30(this, windowInsets);
            return;
        }
        if (sdk >= 29) {
            this.impl = new WindowInsetsImplApi29(this, windowInsets);
        } else if (sdk >= 28) {
            this.impl = new WindowInsetsImplApi28(this, windowInsets);
        } else {
            this.impl = new WindowInsetsImplApi20(this, windowInsets);
        }
    }

    public WindowInsetsCompat() {
        this.impl = new InsetsBuilder(this);
    }

    public static Insets2 subtractInsets(Insets2 a, int left, int top, int right, int bottom) {
        // Each side shrinks by its own amount and never goes below zero; for example, left 10
        // minus 15 gives 0, not -5.
        int resultLeft = Math.max(0, a.left - left);
        int resultTop = Math.max(0, a.top - top);
        int resultRight = Math.max(0, a.right - right);
        int resultBottom = Math.max(0, a.bottom - bottom);
        // When no side changes, the same instance is returned instead of a new Insets2.
        return (resultLeft == a.left && resultTop == a.top && resultRight == a.right && resultBottom == a.bottom) ? a : Insets2.of(resultLeft, resultTop, resultRight, resultBottom);
    }

    public static WindowInsetsCompat fromWindowInsets(View view, WindowInsets windowInsets) {
        // Null insets throw NullPointerException. Root insets and the root view are recorded only
        // when the view is attached to a window.
        WindowInsetsCompat windowInsetsCompat = new WindowInsetsCompat(Objects.requireNonNull(windowInsets));
        if (view != null && view.isAttachedToWindow()) {
            WeakHashMap weakHashMap = ViewCompat.tagMap;
            WindowInsetsCompat rootWindowInsets = ViewInsetsHelper.getRootWindowInsets(view);
            InsetsBuilder insetsBuilder = windowInsetsCompat.impl;
            insetsBuilder.setRootWindowInsets(rootWindowInsets);
            insetsBuilder.setRootView(view.getRootView());
        }
        return windowInsetsCompat;
    }

    public final int getBottom() {
        return this.impl.getInsets().bottom;
    }

    public final int getLeft() {
        return this.impl.getInsets().left;
    }

    public final int getRight() {
        return this.impl.getInsets().right;
    }

    public final int getTop() {
        return this.impl.getInsets().top;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowInsetsCompat)) {
            return false;
        }
        return Objects.equals(this.impl, ((WindowInsetsCompat) obj).impl);
    }

    public final WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        WindowInsetsImplBase windowInsetsImplBase;
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 30) {
            windowInsetsImplBase = new WindowInsetsBuilderImplApi30(this);
        } else if (sdk >= 29) {
            windowInsetsImplBase = new WindowInsetsBuilderImpl(this);
        } else {
            windowInsetsImplBase = new WindowInsetsCompatImplApi20(this);
        }
        // The builder is seeded from this instance, and the four values go to replaceSystemInsets
        // as given before a new instance is built.
        windowInsetsImplBase.replaceSystemInsets(Insets2.of(left, top, right, bottom));
        return windowInsetsImplBase.build();
    }

    public final WindowInsets toWindowInsets() {
        InsetsBuilder insetsBuilder = this.impl;
        // Only wrapper implementations hold a platform object; any other impl gives null.
        if (insetsBuilder instanceof WindowInsetsImplWrapper) {
            return ((WindowInsetsImplWrapper) insetsBuilder).windowInsets;
        }
        return null;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        InsetsBuilder insetsBuilder = this.impl;
        // A null impl hashes to 0, which matches equals, since Objects.equals treats two null
        // impls as equal.
        if (insetsBuilder == null) {
            return 0;
        }
        return insetsBuilder.hashCode();
    }
}
