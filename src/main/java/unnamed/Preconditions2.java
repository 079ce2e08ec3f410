package unnamed;

import okhttp3.OkHttpClient;

/** The shared OkHttp client of the players and web screens, built on first use. */
public final class Preconditions2 {
    public static volatile OkHttpClient instance;

    private Preconditions2() {
    }

    public static OkHttpClient getInstance() {
        if (instance == null) {
            synchronized (Preconditions2.class) {
                if (instance == null) {
                    instance = new OkHttpClient();
                }
            }
        }
        return instance;
    }

    /** Whether the package is installed (the login screen's check for partner apps). */
    public static boolean isPackageInstalled(android.content.Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Returns the argument, or throws NullPointerException with the message when it is null. */
    public static <T> T checkNotNull(T arg, String message) {
        if (arg == null) {
            throw new NullPointerException(message);
        }
        return arg;
    }

    /** Throws IllegalArgumentException when the check fails. */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Throws IllegalArgumentException with the template filled by the value when the check fails. */
    public static void checkArgument(String template, long value, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(template.replace("%s", String.valueOf(value)));
        }
    }

    /** Throws IllegalStateException when the check fails. */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
