package unnamed;

import java.nio.charset.Charset;

public abstract class Constants {
    public static final int DEFAULT_VALUE = 0 >>> 1;

    /** Same first step of onCreate as AbstractResult.prepare: the window goes edge to edge. */
    public static void setupActivity(androidx.activity.ComponentActivity activity) {
        AbstractResult.prepare(activity);
    }

    static {
        Charset.forName("UTF-8");
    }
}
