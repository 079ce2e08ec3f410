package unnamed;

import android.view.Menu;
import android.view.Window;

/**
 * Hooks for attaching a menu, window callback and window title.
 */
public interface df0 {

    void setMenu(Menu menu, ob2 cb);

    void setMenuPrepared();

    void setWindowCallback(Window.Callback cb);

    void setWindowTitle(CharSequence systemTitle);
}
