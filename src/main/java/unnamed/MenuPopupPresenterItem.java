/*
 * Menu item view that passes hover and selection events to an optional handler. It also builds
 * drop-down list views that report hover back to it. The static initializer looks up PopupWindow's
 * setTouchModal method once per class load.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.PopupWindow;

import androidx.appcompat.widget.MenuPopupWindow$MenuDropDownListView;

import java.lang.reflect.Method;

public final class MenuPopupPresenterItem extends BaseMenuItemView implements MenuItemHoverListener {
    /**
     * Null when running above API 28 or when the lookup throws NoSuchMethodException, so any use
     * must check for null first.
     */
    public static final Method setTouchModalMethod;
    /**
     * Optional handler. While it is null, hover and selection events are dropped without any
     * error.
     */
    public MenuEventHandler callback;

    static {
        // The hidden setTouchModal method is only looked up on API 28 and below.
        Method declaredMethod;
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            declaredMethod = null;
            if (sdkInt <= 28) {
                declaredMethod = PopupWindow.class.getDeclaredMethod("setTouchModal", new Class[]{Boolean.TYPE});
            }
        } catch (NoSuchMethodException noSuchMethodException) {
            declaredMethod = null;
        }
        setTouchModalMethod = declaredMethod;
    }

    public MenuPopupPresenterItem(final Context context, final AttributeSet attributeSet, final int n, final int n2) {
        super(context, attributeSet, n, n2);
    }

    @Override
    public final void onItemHover(final MenuBuilder menuBuilder, final MenuItemImpl menuItemImpl) {
        final MenuEventHandler handler = this.callback;
        if (handler != null) {
            handler.onItemHover(menuBuilder, menuItemImpl);
        }
    }

    @Override
    public final void onMenuItemSelected(final MenuBuilder menuBuilder, final MenuItem menuItem) {
        final MenuEventHandler handler = this.callback;
        if (handler != null) {
            handler.onMenuItemSelected(menuBuilder, menuItem);
        }
    }

    @Override
    public final MenuItemView createDropDownListView(final Context context, final boolean b) {
        final MenuPopupWindow$MenuDropDownListView menuPopupWindow$MenuDropDownListView = new MenuPopupWindow$MenuDropDownListView(context, b);
        // Registering this object as the hover listener routes the list's hover events into
        // onItemHover and on to the callback.
        menuPopupWindow$MenuDropDownListView.setHoverListener(this);
        return menuPopupWindow$MenuDropDownListView;
    }
}
