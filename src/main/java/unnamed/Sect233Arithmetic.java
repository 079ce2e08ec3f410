package unnamed;

// Static helpers that the decompiled hubs name under this merged class: the login state (the "login_status" preferences
// that the start screen and SessionUtils.isLoggedIn read), a list copy, and the carry steps of MediaHelper's arithmetic
// modulo p = 2^192 - 2^32 - 4553. The header pairs are read only by Dispatcher2.resolveEmbed, which nothing in this build
// calls, and nothing sets them.
import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;

public final class Sect233Arithmetic {
    public static String firstHeaderName;
    public static String firstHeaderValue;
    public static String secondHeaderName;
    public static String secondHeaderValue;
    public static String thirdHeaderName;
    public static String thirdHeaderValue;
    public static String fourthHeaderName;
    public static String fourthHeaderValue;
    public static String fifthHeaderName;
    public static String fifthHeaderValue;

    private Sect233Arithmetic() {
    }

    /** The login flag that the start screen and SessionUtils.isLoggedIn read. */
    public static void setLoggedIn(Context context, boolean loggedIn) {
        context.getSharedPreferences("login_status", Context.MODE_PRIVATE).edit().putBoolean("login_status", loggedIn).apply();
    }

    /**
     * Its one caller, BackgroundTask case 3 (an older start screen's configuration step), is created by nothing in this
     * build, and nothing in the tree reads the flag, so it keeps nothing.
     */
    public static void setDebugFlag(Context context, boolean debug) {
    }

    public static ArrayList toArrayList(Collection items) {
        return new ArrayList(items);
    }

    /** Adds one at word from of the len-word value z, carrying upwards; the carry out of the top word (0 or 1). */
    public static int incrementFrom(int len, int from, int[] z) {
        for (int i = from; i < len; i++) {
            if (++z[i] != 0) return 0;
        }
        return 1;
    }

    /** Adds 2^32 + x (2^192 mod p for x = 4553) to the len-word value z; the carry out of the top word. */
    public static int addReduction(int len, int x, int[] z) {
        long c = (z[0] & 0xffffffffL) + (x & 0xffffffffL);
        z[0] = (int) c;
        c = (c >>> 32) + (z[1] & 0xffffffffL) + 1L;
        z[1] = (int) c;
        return c >>> 32 == 0 ? 0 : incrementFrom(len, 2, z);
    }

    /** A carry out of the top word is worth 2^192, which is 2^32 + x modulo p: it is added back. */
    public static int addReductionWithCarry(int len, int x, int[] z) {
        return addReduction(len, x, z);
    }
}
