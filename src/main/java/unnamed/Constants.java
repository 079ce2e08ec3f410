package unnamed;

import java.nio.charset.Charset;

public abstract class Constants {
    public static final int DEFAULT_VALUE = 0 >>> 1;

    /** Null-safe; dismisses only a dialog that is showing. */
    public static void dismissSafely(android.app.Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Same first step of onCreate as AbstractResult.prepare: the window goes edge to edge. */
    public static void setupActivity(androidx.activity.ComponentActivity activity) {
        AbstractResult.prepare(activity);
    }

    static {
        Charset.forName("UTF-8");
    }
}
