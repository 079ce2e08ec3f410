/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ColorBox {
    public ColorBox() {
    }
    public ColorBox(Object... args) {
    }
    public int lowerIndex;
    public int maxBlue;
    public int maxGreen;
    public int maxRed;
    public int minBlue;
    public int minGreen;
    public int minRed;
    public SupportManager owner;
    public int population;
    public int upperIndex;
    public <R> R fitBox(Object... args) {
        return null;
    }
}
