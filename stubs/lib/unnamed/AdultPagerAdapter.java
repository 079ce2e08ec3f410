/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class AdultPagerAdapter {
    public AdultPagerAdapter() {
    }
    public boolean extraTabShown;
    public java.lang.Object modeSettings;
    public <R> R getPageType(Object... args) {
        return null;
    }
    public <R> R notifyDataSetChanged(Object... args) {
        return null;
    }
}
