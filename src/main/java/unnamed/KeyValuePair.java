/*
 * String pair with value equality, whose key is passed through BundleUtil.normalize at
 * construction, so equals and hashCode see the normalized key.
 */
package unnamed;

public final class KeyValuePair {
    public final String key;
    public final String value;

    static {
        BundleUtil.keyFor(0);
        BundleUtil.keyFor(1);
    }

    public KeyValuePair(String key, String value) {
        this.key = BundleUtil.normalize(key);
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o != null) {
            Class clazz = o.getClass();
            if (KeyValuePair.class == clazz) {
                KeyValuePair other = (KeyValuePair) o;
                if (BundleUtil.areEqual((Object) key, (Object) other.key) && BundleUtil.areEqual((Object) value, (Object) other.value)) {
                    return true;
                }
                return false;
            }
            return false;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the value's hash plus the key's hash, with a null key adding 0; for
        // example, value "b" (hash 98) and key "a" (hash 97) give 98 * 31 + 97 = 3135.
        int result = value.hashCode() * 31;
        String k = this.key;
        int keyHash = (k != null ? k.hashCode() : 0);
        return result + keyHash;
    }
}
