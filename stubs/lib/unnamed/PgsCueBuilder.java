/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). Nothing in the program creates one; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class PgsCueBuilder {
    public PgsCueBuilder() {
    }
    public DecoderInputSample bitmapData;
    public Object bitmapHeight;
    public Object bitmapWidth;
    public float bitmapX;
    public float bitmapY;
    public int[] colors;
    public int colorsSet;
    public float planeHeight;
    public float planeWidth;
}
