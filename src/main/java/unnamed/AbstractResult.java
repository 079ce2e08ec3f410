package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

/**
 * Shared static helpers (R8 merged them into one class). The screens call one of the activity
 * setups first thing in onCreate: the window is laid out edge to edge, and each screen pads its
 * content with WindowUtils.applyInsets or colours the bars itself.
 */
public final class AbstractResult {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    private AbstractResult() {
    }

    public static void prepare(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }

    public static void setup(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }

    public static void init(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }

    public static void applyBaseTheme(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }
}
