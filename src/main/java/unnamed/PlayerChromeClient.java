package unnamed;

// Chrome client of the details screens' embed WebView: pages may not open their own windows (pop-up ads); JavaScript dialogs
// are dismissed.
import android.os.Message;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class PlayerChromeClient extends WebChromeClient {
    public final int mode;

    public PlayerChromeClient(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        result.cancel();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        result.cancel();
        return true;
    }
}
