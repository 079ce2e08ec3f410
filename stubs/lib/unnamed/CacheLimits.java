/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class CacheLimits {
    public CacheLimits() {
    }
    public static int BRAND_MAX_FILES;
    public static int DEFAULT_MAX_FILES;
    public static int REWARD_FULL_MAX_FILES;
    public static int SPLASH_MAX_FILES;
}
