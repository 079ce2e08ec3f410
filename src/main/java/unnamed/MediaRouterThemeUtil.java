/*
 * Static helpers that resolve media router dialog styling from the current theme: colours, theme
 * ids, disabled alpha, a light-theme check and tinting. createThemeWrapper wraps the context in
 * the dialog or alert-dialog theme. If that theme defines mediaRouteTheme, it adds a second
 * wrapper with the style chosen by getThemeId, which combines isLightTheme with the contrast
 * result that getContrastColor derives from colorPrimary.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.widget.ProgressBar;

public abstract class MediaRouterThemeUtil {
    public static final int dialogIconLightRes = R_Colors.mr_dynamic_dialog_icon_light;

    public static int resolveColorAttr(Context context, int colorAttrResId) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(colorAttrResId, value, true);
        // A reference resolves to its colour resource; an inline colour is taken from data. An
        // attribute that does not resolve leaves data at its default of 0.
        return value.resourceId != 0 ? context.getResources().getColor(value.resourceId) : value.data;
    }

    public static int resolveThemeResId(Context context, int themeAttrResId) {
        TypedValue value = new TypedValue();
        // Returns 0 when the attribute does not resolve, and callers treat 0 as absent.
        return context.getTheme().resolveAttribute(themeAttrResId, value, true) ? value.resourceId : 0;
    }

    public static ContextThemeWrapper createThemeWrapper(Context context, boolean hasAction) {
        ContextThemeWrapper contextThemeWrapper;
        int themeResId = resolveThemeResId(context, !hasAction ? R_Attrs.dialogTheme : R_Attrs.alertDialogTheme);
        ContextThemeWrapper contextThemeWrapper2 = new ContextThemeWrapper(context, themeResId);
        // getThemeId is evaluated against the first wrapper, so its light-theme and primary-colour
        // lookups see the dialog theme.
        if (resolveThemeResId(contextThemeWrapper2, R_MediaRouteAttrs.mediaRouteTheme) != 0) {
            contextThemeWrapper = new ContextThemeWrapper(contextThemeWrapper2, getThemeId(contextThemeWrapper2));
        } else {
            contextThemeWrapper = contextThemeWrapper2;
        }
        return contextThemeWrapper;
    }

    public static float getDisabledAlpha(Context context) {
        TypedValue value = new TypedValue();
        // Reads the float value of this platform attribute, falling back to 0.5 when the theme
        // does not define it.
        if (context.getTheme().resolveAttribute(16842803, value, true)) {
            return value.getFloat();
        }
        return 0.5f;
    }

    public static boolean isLightTheme(Context context) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(R_Attrs.isLightTheme, value, true) && value.data != 0;
    }

    public static int getThemeId(Context context) {
        // getContrastColor returns only -1 or -570425344, so the four branches cover every case. A
        // light theme gives Light or Light_DarkControlPanel; a dark theme gives MediaRouter for -1
        // and LightControlPanel otherwise.
        if (isLightTheme(context)) {
            if (getContrastColor(context) == -570425344) {
                return R_Styles.Theme_MediaRouter_Light;
            }
            return R_Styles.Theme_MediaRouter_Light_DarkControlPanel;
        } else if (getContrastColor(context) != -570425344) {
            return R_Styles.Theme_MediaRouter;
        } else {
            return R_Styles.Theme_MediaRouter_LightControlPanel;
        }
    }

    public static int getContrastColor(Context context) {
        // Picks -1 when its contrast ratio against colorPrimary is at least 3.0, otherwise
        // -570425344. For example, a ratio of 4.5 gives -1 and a ratio of 2.0 gives the other
        // value.
        return ColorMath.contrastRatio(-1, resolveColorAttr(context, R_Attrs.colorPrimary)) >= 3.0d ? -1 : -570425344;
    }

    public static Drawable getTintedIndicator(Context context, int tintAttr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{tintAttr});
        // An unset attribute passes resource id 0 to the drawable lookup. The TypedArray is
        // recycled only after the id has been read.
        Drawable drawable = CornerTreatment.getDrawable(context, a.getResourceId(0, 0));
        if (isLightTheme(context)) {
            DrawableTint.setTint(drawable, ColorResources.getColor(context, dialogIconLightRes));
        }
        a.recycle();
        return drawable;
    }

    public static void tintProgressBar(Context context, ProgressBar progressBar) {
        // Determinate progress bars are returned untouched; only indeterminate ones get the colour
        // filter.
        if (!progressBar.isIndeterminate()) {
            return;
        }
        int colorStateListId = isLightTheme(context) ? R_Colors.mr_cast_progressbar_progress_and_thumb_light : R_Colors.mr_cast_progressbar_progress_and_thumb_dark;
        // SRC_IN keeps the drawable's shape and alpha but replaces its colours with the chosen
        // one.
        progressBar.getIndeterminateDrawable().setColorFilter(ColorResources.getColor(context, colorStateListId), PorterDuff.Mode.SRC_IN);
    }
}
