/*
 * Immutable value key built from host, path, query and fragment strings plus two ints. Two keys
 * are equal when every part matches, with null matching only null. hashCode uses the same parts,
 * so equal keys always hash alike and the class works as a HashMap key.
 */
package unnamed;

import android.text.TextUtils;

public final class CacheKey {

    public final int major;
    public final int minor;

    public final String host;
    public final String path;
    public final String query;
    public final String fragment;

    public CacheKey(String host, String path, String query, int major, int minor, String fragment) {
        this.major = major;
        this.minor = minor;
        this.host = host;
        this.path = path;
        this.query = query;
        this.fragment = fragment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // getClass comparison rather than instanceof; since the class is final the two behave the
        // same here.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CacheKey cacheKey = (CacheKey) o;

        // TextUtils.equals is null-safe, so two null hosts compare equal and a null never equals a
        // non-null.
        return major == cacheKey.major && minor == cacheKey.minor
                && TextUtils.equals(host, cacheKey.host)
                && TextUtils.equals(path, cacheKey.path)
                && TextUtils.equals(query, cacheKey.query)
                && TextUtils.equals(fragment, cacheKey.fragment);
    }

    @Override
    public int hashCode() {
        // Each part is folded in with the usual 31 multiplier. For example, major 1, minor 0 and
        // all strings null give 1, then 31, 961, 29791, 923521 and 28629151.
        int result = major;

        result = 31 * result + minor;
        result = 31 * result + (host != null ? host.hashCode() : 0);
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (query != null ? query.hashCode() : 0);
        result = 31 * result + (fragment != null ? fragment.hashCode() : 0);
        return result;
    }
}
