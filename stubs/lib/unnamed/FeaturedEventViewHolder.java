/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class FeaturedEventViewHolder {
    public FeaturedEventViewHolder() {
    }
    public FeaturedEventViewHolder(Object... args) {
    }
    public java.lang.Object awayLogo;
    public java.lang.Object awayTeam;
    public android.widget.TextView badge;
    public java.lang.Object counter;
    public java.lang.Object homeLogo;
    public java.lang.Object homeTeam;
    public android.widget.TextView servers;
    public java.lang.Object status;
    public java.lang.Object time;
    public java.lang.String title;
}
