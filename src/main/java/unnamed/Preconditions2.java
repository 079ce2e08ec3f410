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
}
