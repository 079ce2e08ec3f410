/*
 * Acts as a menu-presenter callback and a window-inset listener for an ActionBarHost, with kind
 * choosing the behaviour. When a menu closes, kind 2 hands it straight to the host. Other kinds
 * find the host panel whose menu is the root of the closed menu and close that panel. Sub-menu
 * opens go to the window callback; unless kind is 2, they are gated on the host's menuOpened and
 * suppressOpen flags. Inset handling uses the host's contentInsets, tempRect and statusGuard to
 * recompute the action bar margins and the guard view's size, colour and visibility, then passes
 * the insets, possibly with a new top value, to f74.j.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public final class ActionBarInsetsListener implements ChangeListener, MenuPresenterCallback, ob2 {
    /**
     * Only the value 2 selects the direct host paths; any other value runs the default branches of
     * both menu callbacks.
     */
    public final int kind;
    public final ActionBarHost host;

    public ActionBarInsetsListener(ActionBarHost host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onCloseMenu(Menu2 menu, boolean allMenusAreClosing) {
        switch (this.kind) {
            case 2: {
                this.host.onSubMenuClosed(menu);
                return;
            }
            default: {
                // A sub-menu close is redirected to its root menu, because panels are matched
                // against root menus.
                Menu2 rootMenu = menu.getRootMenu();
                boolean isSubMenu = rootMenu != menu;
                if (isSubMenu) {
                    menu = rootMenu;
                }
                ActionBarHost host = this.host;
                PanelState[] panels = host.panels;
                int count = panels != null ? panels.length : 0;
                PanelState panel = null;
                // Linear search over the host's panels; a null array or no matching menu leaves
                // panel null, and nothing is closed.
                for (int i = 0; i < count; i++) {
                    PanelState candidate = panels[i];
                    if (candidate != null && candidate.menu == menu) {
                        panel = candidate;
                        break;
                    }
                }
                if (panel != null) {
                    // For a sub-menu, the host first gets onPanelMenuClosed with the root menu,
                    // and then the panel is closed with true; a root-menu close passes
                    // allMenusAreClosing through unchanged.
                    if (isSubMenu) {
                        host.onPanelMenuClosed(panel.featureId, panel, rootMenu);
                        host.closePanel(panel, true);
                    } else {
                        host.closePanel(panel, allMenusAreClosing);
                    }
                }
                return;
            }
        }
    }

    @Override
    public final boolean onOpenSubMenu(Menu2 subMenu) {
        // Every branch returns true; the only side effect is an optional onMenuOpened(108,
        // subMenu) on the window callback.
        switch (this.kind) {
            case 2: {
                Window.Callback windowCallback = this.host.window.getCallback();
                if (windowCallback != null) {
                    windowCallback.onMenuOpened(108, subMenu);
                }
                return true;
            }
            default: {
                // The default kind forwards only a root menu while the host's menuOpened is set; a
                // missing callback or a set suppressOpen also skips it.
                if (subMenu != subMenu.getRootMenu() || !this.host.menuOpened) {
                    return true;
                }
                ActionBarHost host = this.host;
                Window.Callback windowCallback = host.window.getCallback();
                if (windowCallback == null || host.suppressOpen) {
                    return true;
                }
                windowCallback.onMenuOpened(108, subMenu);
                return true;
            }
        }
    }

    // Moves the action bar below the status bar and keeps a guard view behind the status bar in sync
    @Override
    public final oe4 onApplyWindowInsets(View view, oe4 insets) {
        boolean guardShowing;
        int guardInsetTopEffective;
        int topInsets = insets.d();
        ActionBarHost host = this.host;
        Context context = host.context;
        int topInset = insets.d();
        guardInsetTopEffective = topInset;
        View actionBarView = host.actionBarView;
        // i holds 8 (View.GONE), the visibility given to the guard when it should be hidden.
        int i = 8;
        // With no action bar view, or one without margin params, no margins change and the guard
        // ends up hidden.
        if (actionBarView == null || !(actionBarView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            guardShowing = false;
        } else {
            ViewGroup.MarginLayoutParams marginParams =
                    (ViewGroup.MarginLayoutParams) host.actionBarView.getLayoutParams();
            boolean showGuard;
            if (host.actionBarView.isShown()) {
                // Both rects are created together on first use and reused on later passes.
                if (host.contentInsets == null) {
                    host.contentInsets = new Rect();
                    host.tempRect = new Rect();
                }
                Rect contentInsets = host.contentInsets;
                Rect tempRect = host.tempRect;
                // Rect.set takes left, top, right, bottom, so the rect is filled from b(), d(),
                // c() and a() in that order before the fit computation adjusts it.
                contentInsets.set(insets.b(), insets.d(), insets.c(), insets.a());
                ViewGroup decorView = host.decorView;
                // On API 29 and up a helper computes the fit; on older levels
                // View.computeFitSystemWindows(Rect, Rect) is found by reflection.
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean reflectionAttempted = FitSystemWindowsHelper.reflectionAttempted;
                    FitSystemWindowsApi29.computeFitSystemWindows(decorView, contentInsets, tempRect);
                } else {
                    // The flag is set before the lookup, so a missing method is searched for only
                    // once; later passes find computeFitMethod still null and skip the call.
                    if (!FitSystemWindowsHelper.reflectionAttempted) {
                        FitSystemWindowsHelper.reflectionAttempted = true;
                        try {
                            Class[] paramTypes = new Class[]{Rect.class, Rect.class};
                            Method m = View.class.getDeclaredMethod("computeFitSystemWindows", paramTypes);
                            FitSystemWindowsHelper.computeFitMethod = m;
                            if (!m.isAccessible()) {
                                FitSystemWindowsHelper.computeFitMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException ignored) {
                        }
                    }
                    Method m = FitSystemWindowsHelper.computeFitMethod;
                    if (m != null) {
                        // If invoke throws, contentInsets keep the values copied from the insets,
                        // so the margins follow the raw insets.
                        try {
                            m.invoke(decorView, contentInsets, tempRect);
                        } catch (Exception ignored) {
                        }
                    }
                }
                int newTopMargin = contentInsets.top;
                int newLeftMargin = contentInsets.left;
                int newRightMargin = contentInsets.right;
                ViewGroup rootView = host.decorView;
                WeakHashMap map = f74.a;
                oe4 lastInsets = WindowInsetsHelper.getRootInsets(rootView);
                // The guard's side margins come from the root insets' b() and c(), or 0 when
                // getRootInsets returns null.
                int insetLeft = lastInsets == null ? 0 : lastInsets.b();
                int insetRight = lastInsets == null ? 0 : lastInsets.c();
                // Despite its name, showGuard here only records whether any margin changed, so
                // setLayoutParams further down runs only then and no needless layout is requested.
                if (marginParams.topMargin == newTopMargin
                        && marginParams.leftMargin == newLeftMargin
                        && marginParams.rightMargin == newRightMargin) {
                    showGuard = false;
                } else {
                    marginParams.topMargin = newTopMargin;
                    marginParams.leftMargin = newLeftMargin;
                    marginParams.rightMargin = newRightMargin;
                    showGuard = true;
                }
                // A positive top margin creates the guard once. Later passes, including ones where
                // the margin dropped to 0, only resize the existing guard when its height or side
                // margins differ. Example: a first margin of 63 creates a 63 px guard, and a later
                // 0 shrinks it to height 0.
                boolean newGuardRequired = newTopMargin > 0;
                if (newGuardRequired && host.statusGuard == null) {
                    host.statusGuard = new View(context);
                    // The guard starts as GONE, so the colour step below runs for it before it is
                    // first shown.
                    host.statusGuard.setVisibility(8);
                    // The guard gets MATCH_PARENT width, a height equal to the new top margin and
                    // gravity 51 (TOP 48 | LEFT 3), and index -1 appends it as the decor view's
                    // last child.
                    FrameLayout.LayoutParams guardLp = new FrameLayout.LayoutParams(-1, marginParams.topMargin, 51);
                    guardLp.leftMargin = insetLeft;
                    guardLp.rightMargin = insetRight;
                    host.decorView.addView(host.statusGuard, -1, guardLp);
                } else {
                    View guard = host.statusGuard;
                    if (guard != null) {
                        ViewGroup.MarginLayoutParams guardLp =
                                (ViewGroup.MarginLayoutParams) guard.getLayoutParams();
                        if (guardLp.height != marginParams.topMargin
                                || guardLp.leftMargin != insetLeft
                                || guardLp.rightMargin != insetRight) {
                            guardLp.height = marginParams.topMargin;
                            guardLp.leftMargin = insetLeft;
                            guardLp.rightMargin = insetRight;
                            host.statusGuard.setLayoutParams(guardLp);
                        }
                    }
                }
                boolean guardExists = host.statusGuard != null;
                // The colour is refreshed only while the guard is not visible. The
                // light-status-bar bit (8192) in the window's system UI flags picks the light
                // colour.
                if (guardExists && host.statusGuard.getVisibility() != 0) {
                    View guard = host.statusGuard;
                    int windowFlags = guard.getWindowSystemUiVisibility();
                    int guardColor;
                    if ((windowFlags & 8192) != 0) {
                        guardColor = t50.getColor(context, ColorIds.abc_decor_view_status_guard_light);
                    } else {
                        guardColor = t50.getColor(context, ColorIds.abc_decor_view_status_guard);
                    }
                    guard.setBackgroundColor(guardColor);
                }
                // Outside overlay mode, an existing guard covers the status bar area, so 0 is
                // passed on as the top inset; in overlay mode or without a guard, the original top
                // value is kept.
                guardInsetTopEffective = !host.overlayMode && guardExists ? 0 : topInset;
                guardShowing = guardExists;
            } else {
                // When the action bar is hidden, its top margin is reset to 0 and the guard is
                // hidden below.
                if (marginParams.topMargin != 0) {
                    marginParams.topMargin = 0;
                    showGuard = true;
                } else {
                    showGuard = false;
                }
                guardShowing = false;
            }
            if (showGuard) {
                host.actionBarView.setLayoutParams(marginParams);
            }
        }
        View guard = host.statusGuard;
        if (guard != null) {
            // 0 is VISIBLE, so the guard shows only when the action bar is shown and a guard
            // exists; in every other case it becomes GONE, even if it was visible before.
            guard.setVisibility(guardShowing ? 0 : i);
        }
        // A new insets object is built only when the top value changed; b(), c() and a() are
        // carried over as they were.
        if (topInsets != guardInsetTopEffective) {
            insets = insets.f(insets.b(), guardInsetTopEffective, insets.c(), insets.a());
        }
        return f74.j(view, insets);
    }
}
