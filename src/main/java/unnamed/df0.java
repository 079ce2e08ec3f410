/*
 * A contract for receiving a menu with its presenter callback, a menu-prepared signal, a window
 * callback and a window title.
 */
package unnamed;

import android.view.Menu;
import android.view.Window;
import androidx.appcompat.view.menu.MenuPresenter;

public interface df0 {

    void setMenu(Menu menu, MenuPresenter.Callback cb);

    void setMenuPrepared();

    void setWindowCallback(Window.Callback cb);

    void setWindowTitle(CharSequence systemTitle);
}
