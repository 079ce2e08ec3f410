/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class SubtitleRegion {
    public SubtitleRegion() {
    }
    public java.lang.Object height;
    public float line;
    public int lineAnchor;
    public int lineType;
    public float position;
    public float textSize;
    public int textSizeType;
    public int verticalType;
    public float width;
}
