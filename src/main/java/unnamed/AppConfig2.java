package unnamed;

// The site's web base (the API base without "rest-api/", set by ApiParams.init) and the poster image base; two list helpers.
import java.util.List;

public final class AppConfig2 {
    /** Base of the non-REST endpoints (remote_adblock.php, v100/plugins, serverLocale*.php). */
    public static String baseUrl = "";
    /** Prefix of relative poster paths. */
    public static String posterBaseUrl = "";

    private AppConfig2() {
    }

    /** Sets baseUrl from the REST API base ("…/rest-api/" → "…/"). */
    public static void init(String apiBaseUrl) {
        String base = apiBaseUrl == null ? "" : apiBaseUrl;
        if (base.endsWith("rest-api/")) base = base.substring(0, base.length() - "rest-api/".length());
        baseUrl = base;
        posterBaseUrl = base;
    }

    public static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    public static long[] concat(long[]... arrays) {
        int n = 0;
        for (long[] a : arrays) n += a.length;
        long[] out = new long[n];
        int pos = 0;
        for (long[] a : arrays) {
            System.arraycopy(a, 0, out, pos, a.length);
            pos += a.length;
        }
        return out;
    }
}
