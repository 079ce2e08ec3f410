/*
 * Collects inset values into a platform WindowInsets.Builder and turns the result into an oe4.
 * Each setter converts an Insets2 to platform Insets and stores it in the builder. build() first
 * calls applyInsetTypes, then wraps the built WindowInsets and hands this object's insetsByType to
 * the result. Setters must come before build(), since later calls change only this builder and not
 * an oe4 already returned.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsBuilderImpl extends WindowInsetsImplBase {
    public final WindowInsets.Builder builder;

    public WindowInsetsBuilderImpl() {
        builder = WindowInsetsHelper.newBuilder();
    }

    /**
     * Seeds the builder from an existing oe4 so that insets not set later keep that object's
     * values; when g() returns null, it starts from an empty builder.
     */
    public WindowInsetsBuilderImpl(final oe4 insets) {
        super(insets);
        final WindowInsets from = insets.g();
        builder = from != null
                ? WindowInsetsHelper.newBuilderFrom(from)
                : WindowInsetsHelper.newBuilder();
    }

    @Override
    public void setSystemWindowInsets(final Insets2 insets) {
        WindowInsetsHelper.setSystemWindowInsets(builder, insets.toPlatformInsets());
    }

    @Override
    public void setStableInsets(final Insets2 insets) {
        WindowInsetsHelper.setStableInsets(builder, insets.toPlatformInsets());
    }

    @Override
    public void setSystemGestureInsets(final Insets2 insets) {
        WindowInsetsHelper.setSystemGestureInsets(builder, insets.toPlatformInsets());
    }

    @Override
    public void setTappableElementInsets(final Insets2 insets) {
        WindowInsetsHelper.setTappableElementInsets(builder, insets.toPlatformInsets());
    }

    @Override
    public void setDisplayCutoutInsets(final Insets2 insets) {
        WindowInsetsHelper.setDisplayCutoutInsets(builder, insets.toPlatformInsets());
    }

    @Override
    public oe4 build() {
        applyInsetTypes();
        // oe4.h receives a null first argument and the freshly built WindowInsets, and the wrapped
        // object's o is then given insetsByType.
        oe4 compatInsets = oe4.h(null, builder.build());
        compatInsets.a.o(this.insetsByType);
        return compatInsets;
    }
}
